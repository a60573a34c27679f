/*
 * Holds a student's registration details as eight plain string properties, each with a getter and
 * setter. Nothing is checked: every field stays null until its setter runs, and any text,
 * including an empty string, is stored exactly as given.
 */
package tests;

/**
 * The student's registration data, filled in by RegistrationDialog and written into the results
 * file by TestFrame.
 */
public class Registration {
    /**
     * Surname, name and patronymic are kept as separate values. A caller that needs a non-empty
     * value must check it itself, since the getters return whatever was set.
     */
    private String surname;
    private String name;
    private String patronymic;
    private String university;
    private String department;
    private String speciality;
    private String group;
    /**
     * The test date is kept as text rather than a date type, so its format is whatever the caller
     * supplies.
     */
    private String testDate;

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatronymic() {
        return patronymic;
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }
}
