package tests;

/**
 * Holds 32 statements and an int per statement, indexed 0–31; descriptions are stored separately
 * in a 16-slot array.
 */
public class VerbalTest {
    private String questions[];
    private int results[];
    private String description[];
    private int number = 0;

    /**
     * Arrays must be allocated before the fill calls, which write into them by index and would
     * throw NullPointerException on null fields.
     */
    public VerbalTest() {
        questions = new String[32];
        description = new String[16];
        // Sized to match questions, so results[n] can sit alongside questions[n].
        results = new int[32];

        fillResults();
        fillQuestions();
        fillDescriptions();
    }

    /**
     * Returns the field's own array, so writes through it change this object's state.
     */
    public String[] getQuestions() {
        return questions;
    }

    /**
     * Replaces the array outright; setResult and later reads then use whatever length the caller
     * supplied.
     */
    public void setQuestions(String[] questions) {
        this.questions = questions;
    }

    public int[] getResults() {
        return results;
    }

    public void setResults(int[] results) {
        this.results = results;
    }

    public String[] getDescription() {
        return description;
    }

    public void setDescription(String[] description) {
        this.description = description;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * No bounds check: n must lie in 0..results.length-1 (0–31 with the default array) or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public void setResult(int n, int v) {
        this.results[n] = v;
    }

    private void fillResults(){
        for(int i = 0; i < 24; i++){
            this.results[i] = 0;
        }
    }

    /**
     * Each slot i carries text whose printed number is i+1, e.g. questions[0] starts with "1.", so
     * the label is one more than the array index.
     */
    private void fillQuestions(){
        this.questions[0] = "1. Существуют растения, корневая система которых " +
                "идет параллельно магнитному меридиану";
        this.questions[1] = "2. Экранирование геомагнитного поля даже на короткое время " +
                "вредит живым организмам";
        this.questions[2] = "3. Никакой другой метод терапии аллергии, кроме аллерген-специфического лечения, " +
                "не меняет реакцию организма на аллерген, вместо того чтобы действовать на симптомы аллергии";
        this.questions[3] = "4. За счет некоторых механизмов действия СИТ " +
                "у больного исчезает потребность в приеме лекарств";
        this.questions[4] = "5. Психиатрическое литературоведение позволяет поставить " +
                "психиатрический диагноз или выявить имеющиеся склонности к заболеванию у автора текста";
        this.questions[5] = "6. Существуют примеры того, как связываются литературные формы " +
                "с психологическим анализом, при этом не затрагивается психика автора";
        this.questions[6] = "7. Ракета Р-7 состояла из пяти блоков";
        this.questions[7] = "8. До создания ракеты Р-7 баки опорожнялись последовательно, что приводило " +
                "к большой потере дальности";
        this.questions[8] = "9. Если раньше не были определены необходимые и достаточные условия " +
                "достижения интеллектуальности, то с появлением теста Тьюринга эта проблема решилась";
        this.questions[9] = "10. Сверхзадачу искусственного интеллекта позволит эффективнее решить " +
                "нейрокибернетическое направление, так как оно моделирует отдельные низкоуровневые структуры мозга";
        this.questions[10] = "11. У натуралистического монизма значительно больше последователей, чем у идеалистического";
        this.questions[11] = "12. Так как нейтральная первичная субстанция обладает и ментальными, " +
                "и физическими свойствами – нейтральный монизм становится наиболее близким к дуализму";
        this.questions[12] = "13. Тариф на экспорт отдельных видов товаров, установленный правительством страны, " +
                "зависит от места ввоза товара и окончательно определяется таможенными органами";
        this.questions[13] = "14. Специфические пошлины на экспорт товаров во многом зависят от того, что это за товар";
        this.questions[14] = "15. Не существует таких факторов, которые могли бы с сохранением условий " +
                "изменить цену товара или услуги при рыночном равновесии";
        this.questions[15] = "16. Спрос на благо увеличивает несовпадение цены на него с равновесной ценой";
        this.questions[16] = "17. Увеличение проницаемости сосудов приводит к ослаблению эффективности антигистаминных препаратов";
        this.questions[17] = "18. Признаки атопии могут передаться ребенку от родителей – примерно в половине случаев и от отца, и от матери";
        this.questions[18] = "19. В транзакции сделки переговорная сила и равенство в правовом отношении сторон находятся во взаимно противоположной зависимости";
        this.questions[19] = "20. Все транзакции требуют обоюдного согласия контрагентов и симметричности правовых отношений между ними";
        this.questions[20] = "21. Иммунологическая эффективность позволяет оценить работу вакцины, сравнив уровень заболеваемости в группах привитых и непривитых лиц";
        this.questions[21] = "22. Высокие показатели эпидемиологической эффективности вакцинного препарата означают отличное состояние популяционного иммунитета";
        this.questions[22] = "23. Количественные физические методы ранее не применялись для теоретических метеорологических наблюдений";
        this.questions[23] = "24. Применение автоматизации обработки метеорологических данных постоянно возрастает";
        this.questions[24] = "25. Рациональная процедура должна определить все ценности и вероятности возможных результатов, затем их сложить – в итоге получится «ожидаемая ценность»";
        this.questions[25] = "26. Проблемы ортодоксальной статистической теории не имеют никакого отношения к теории принятия решений";
        this.questions[26] = "27. Федеральный налог на пользование автомобильными дорогами может использоваться для выравнивания уровня развития сети автомобильных дорог общего пользования";
        this.questions[27] = "28. Размер субвенций и дотаций ежегодно увеличивается из-за увеличения ставки федерального налога на пользователей автомобильных дорог";
        this.questions[28] = "29. Проживание большого количества людей в узкоограниченном пространстве комфортно и не имеет негативных последствий";
        this.questions[29] = "30. Разрастание пригородных зон крупных мегаполисов вызвано загрязненной средой обитания внутри границ этого мегаполиса";
        this.questions[30] = "31. Оффшорная компания – это компания, вся деятельность которой осуществляется не на Каймановых Островах";
        this.questions[31] = "32. Оффшорная компания с освобожденным статусом раз в год должна подавать декларацию и выплачивать пошлину";
    }

}
