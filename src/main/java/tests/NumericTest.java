/*
 * Holds one fixed numerical-reasoning test in memory: 24 multiple-choice questions, five answer
 * options for each, one integer result slot per question, and 12 chart captions with 12 matching
 * image paths. The constructor fills every array once from hard-coded Russian text. After that,
 * callers read the arrays through getters and record outcomes with setResult. The question texts
 * come in consecutive pairs about the same chart, so questions 2k and 2k+1 draw on the data
 * captioned by description[k] and pictured at picturePath[k]. That pairing exists only in the
 * order of the texts; no member computes it. The getters hand out the live arrays, so this object
 * shares its state with every caller.
 */
package tests;

/**
 * A mutable holder with no validation. Array sizes come from the field initializers below, and the
 * fill methods assume exactly those lengths, so a size change needs matching edits in both places.
 */
public class NumericTest {

    /**
     * Zero-based, indices 0 to 23. Each text starts with its one-based label and a newline, so
     * index i carries label i+1; for example, index 0 reads "Вопрос 1.".
     */
    private String[] questions = new String[24];
    /**
     * answers[q][k] is option k of question q. Every option string starts with its one-based
     * number, so answers[3][4] is displayed as option 5. The inner length of 5 is what fillAnswers
     * writes to, so a question with more options needs a larger second dimension.
     */
    private String[][] answers = new String[24][5];
    /**
     * One slot per question, using the same index as questions. It is written only by setResult or
     * by replacing the whole array, and nothing here interprets the stored values.
     */
    private int[] results = new int[24];
    /**
     * Twelve captions, half as many as questions, because each caption serves two consecutive
     * questions.
     */
    private String[] description = new String[12];
    /**
     * Index k belongs with description[k], so each image also serves questions 2k and 2k+1.
     */
    private String[] picturePath = new String[12];
    /**
     * No other member reads or writes this field, so it stays 0 unless setNumber is called.
     */
    private int number = 0;

    /**
     * Field initializers have already created all arrays before this body runs. The five fill
     * steps write separate arrays and none reads another's output, so their order can change
     * without effect.
     */
    public NumericTest() {

        fillResults();

        fillQuestions();

        fillAnswers();

        fillDescription();

        fillPicturePath();
    }

    /**
     * Returns the internal array itself, not a copy, so a caller that edits an element changes the
     * text this test holds.
     */
    public String[] getQuestions() {
        return questions;
    }

    /**
     * Only the reference is stored. Later changes the caller makes to the passed array show
     * through this object, and no length check is made.
     */
    public void setQuestions(String[] questions) {
        this.questions = questions;
    }

    /**
     * The outer array and each inner row are the live ones, so editing answers[q][k] through this
     * reference alters the option seen by every other holder.
     */
    public String[][] getAnswers() {
        return answers;
    }

    /**
     * Accepts any shape, including rows shorter than 5. Nothing in this class reads answers after
     * construction, so it does not check the shape.
     */
    public void setAnswers(String[][] answers) {
        this.answers = answers;
    }

    /**
     * The same array that setResult writes into, so a caller holding it sees later results without
     * calling again.
     */
    public int[] getResults() {
        return results;
    }

    /**
     * setResult indexes whatever array is set here. An array shorter than 24 makes setResult throw
     * for the missing indices, and a null array makes it throw NullPointerException.
     */
    public void setResults(int[] results) {
        this.results = results;
    }

    public String[] getDescription() {
        return description;
    }

    /**
     * The captions are not cross-checked against the question count, so a replacement array can
     * break the pairing of caption k with questions 2k and 2k+1.
     */
    public void setDescription(String[] description) {
        this.description = description;
    }

    public String[] getPicturePath() {
        return picturePath;
    }

    /**
     * Kept in step with description only by index. Replacing one array without the other separates
     * captions from their images.
     */
    public void setPicturePath(String[] picturePath) {
        this.picturePath = picturePath;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Stores v for the zero-based question index n, from 0 to 23, overwriting any earlier value.
     * If n is outside the current array, Java throws ArrayIndexOutOfBoundsException. For example,
     * setResult(0, 3) records 3 for the question labelled "Вопрос 1.".
     */
    public void setResult(int n, int v) {
        results[n] = v;
    }

    /**
     * Sets every slot to 0, the value a new int array already holds, so a fresh test starts with
     * all results at 0. The bound 24 is written out here and must change together with the array
     * size.
     */
    private void fillResults() {
        for (int i = 0; i < 24; i++) {
            this.results[i] = 0;
        }
    }

    /**
     * Each text is split into several literals only to keep source lines short; the + joins them
     * into one string, and the leading label plus newline puts the number on its own line.
     */
    private void fillQuestions() {
        // This question and the next draw on the data captioned by description[0] and pictured at
        // picturePath[0].
        this.questions[0] = "Вопрос 1.\n"
                + "Если бы при продажах косметических продуктов компании "
                + "«Экстракс Косметикс» в 2013г. наблюдалась такая же тенденция, "
                + "как от 2011г. к 2012г. (в количественном отношении), то "
                + "какова была бы суммарная чистая прибыль компании от продажи"
                + " продуктов линии «Экстракт Лесной Груши»?";

        this.questions[1] = "Вопрос 2.\n"
                + "Если объем чистой прибыли от продажи шампуня с экстрактом "
                + "лесной груши будет ежегодно увеличиваться на 7%, а объем "
                + "прибыли от продажи лосьонов – на 2%, то каково будет "
                + "соотношение между прибылью компании от этих продуктов к 2014г.?";

        // Questions at indices 2 and 3 form the pair for description[1] and picturePath[1].
        this.questions[2] = "Вопрос 3.\n"
                + "Какой примерно процент студентов в Тамбове "
                + "обучаются по гуманитарному направлению подготовки?";

        this.questions[3] = "Вопрос 4.\n"
                + "Если предположить, что количество "
                + "студентов, обучающихся по физико-математическому направлению в "
                + "государственных ВУЗах, останется неизменным, а количество "
                + "студентов, проходящих обучение по гуманитарному направлению "
                + "в негосударственных ВУЗах, будет снижаться из года в год на "
                + "5%, то через какое время их количество примерно сравняется "
                + "(с точностью до 10 человек)? ";

        // Indices 4 and 5 form the pair for description[2], following the 2k and 2k+1 pattern.
        this.questions[4] = "Вопрос 5.\n"
                + "Если доход от строительства жилых многоквартирных домов в "
                + "2011 году возрос на 15% и достиг 7,50 млрд рублей, то "
                + "какой доход был получен от строительства промышленных "
                + "объектов в 2010 году?";

        this.questions[5] = "Вопрос 6.\n"
                + "Если в 2010 году доход от строительства жилых коттеджей "
                + "составил 2/3 дохода от строительства промышленных объектов в "
                + "2011 году, а другие статьи прибыли в 2011 году составили 5,8 "
                + "млрд рублей, то каков был доход от капитального ремонта "
                + "объектов и их реконструкции в 2010 году?  ";

        // Indices 6 and 7 form the pair for description[3].
        this.questions[6] = "Вопрос 7.\n"
                + "Сколько людей (в тыс.чел.), зарабатывающих в 2004 году "
                + "менее 8000 руб., в 2008 году перешли в категорию "
                + "зарабатывающих от 8000 до 21999 руб.?";

        this.questions[7] = "Вопрос 8.\n"
                + "Насколько возросла доля населения, зарабатывающего более "
                + "22000 руб., в 2012 году по сравнению с 2004 годом? ";

        this.questions[8] = "Вопрос 9.\n"
                + "Если все менеджеры ООО «Натали» имеют законченное высшее "
                + "образование, то сколько специалистов этой компании не имеют "
                + "высшего образования?";

        this.questions[9] = "Вопрос 10.\n"
                + "Какова разница в количестве клиентов ЗАО «Хоум» в расчете на "
                + "1 специалиста (в среднем, за месяц) по сравнению с ЮФ «Про»?";

        this.questions[10] = "Вопрос 11.\n"
                + "Какую прибыль за 2 года принёс сети магазинов одежды отдел обуви?";

        this.questions[11] = "Вопрос 12.\n"
                + "На сколько процентов выросла сумма чистой прибыли от "
                + "продажи детской одежды в 2012 году?";

        // Indices 12 and 13 form the pair for description[6]. The team sizes given in this text
        // are inputs the reader combines with the chart.
        this.questions[12] = "Вопрос 13.\n"
                + "Если старшая команда состоит из 8 человек и 1 руководителя, "
                + "в роли которого выступает учитель, а младшая – из 9 человек и "
                + "2 руководителей, то сколько всего школьников участвуют в "
                + "соревнованиях?";

        this.questions[13] = "Вопрос 14.\n"
                + "Какой процент руководителей, приехавших на соревнования, "
                + "сопровождает команды школ Пролетарского района?";

        this.questions[14] = "Вопрос 15.\n"
                + "Если считать, что тенденция увеличения затрат на сахар и "
                + "муку сохранится (в процентном отношении), то какова будет "
                + "разница в стоимости между закупками этих продуктов в августе?";

        this.questions[15] = "Вопрос 16.\n"
                + "Если считать, что 1 кг сахара стоит столько же, сколько "
                + "стоят 0,3 кг сухого молока (независимо от месяца), а "
                + "закупки сахара в июле составили 615 кг, что превысило "
                + "показатель июня на 12%, то сколько сухого молока было "
                + "куплено в июне? ";

        this.questions[16] = "Вопрос 17.\n"
                + "Если тенденция роста цен на лекарства В и D сохранится, "
                + "то на сколько процентов лекарство D в 2013 году будет стоить "
                + "дороже, чем лекарство В?";

        this.questions[17] = "Вопрос 18.\n"
                + "Если суммарные продажи лекарств А и С в 2011г. составили 340 "
                + "тысяч рублей, при этом препаратов было продано равное "
                + "количество, то какова была сумма продаж этих лекарств в 2012 "
                + "году, если соотношение количеств по-прежнему одинаково? ";

        // Indices 18 and 19 form the pair for description[9].
        this.questions[18] = "Вопрос 19.\n"
                + "Если в 2010г. были проданы конструкторы на общую сумму "
                + "278500 рублей, а в последующие годы цена на товары "
                + "данной группы увеличивалась в среднем на 9% ежегодно, "
                + "то какую сумму составили продажи конструкторов в 2012г.?";

        this.questions[19] = "Вопрос 20.\n"
                + "Если в 2012г. мягких игрушек было продано на 453500 рублей, "
                + "а в 2013г. цены на игрушки по прогнозам вырастут в среднем "
                + "на 8%, то сколько игрушек будет продано в 2013г.? ";

        this.questions[20] = "Вопрос 21.\n"
                + "Приблизительно какая часть учеников Гимназии №46 обучается "
                + "в начальных классах?";

        this.questions[21] = "Вопрос 22.\n"
                + "В какой школе процентное отношение учащихся 8-9 классов к "
                + "общему количеству всех учеников максимальное?";

        this.questions[22] = "Вопрос 23.\n"
                + "На сколько заказов в отделах бухгалтерских, аудиторских "
                + "услуг и маркетинга в августе было больше, чем в июле?";

        // The last question, index 23, closes the pair for description[11], so questions and
        // captions both end at the same chart.
        this.questions[23] = "Вопрос 24.\n"
                + "Какой процент заказов в июне пришелся на IT-отдел и "
                + "HR-отдел компании?";
    }

    /**
     * Fills all 24 rows with exactly 5 options each, labelled 1 to 5 in order, so the displayed
     * number of option k is always k+1. Several rows end with a non-numeric catch-all text instead
     * of a value, so option 5 cannot be assumed to hold a number.
     */
    private void fillAnswers() {
        this.answers[0][0] = "1. 117,2 тыс.руб.";
        this.answers[0][1] = "2. 315,7 тыс.руб.";
        this.answers[0][2] = "3. 422,3 тыс.руб.";
        this.answers[0][3] = "4. 432,2 тыс.руб.";
        this.answers[0][4] = "5. 432,6 тыс.руб.";

        this.answers[1][0] = "1. 2:1";
        this.answers[1][1] = "2. 3:2";
        this.answers[1][2] = "3. 5:3";
        this.answers[1][3] = "4. 8:5";
        this.answers[1][4] = "5. 11:8";

        this.answers[2][0] = "1. 16%";
        this.answers[2][1] = "2. 20%";
        this.answers[2][2] = "3. 34%";
        this.answers[2][3] = "4. 36%";
        this.answers[2][4] = "5. 40%";

        this.answers[3][0] = "1. через 1,5 года";
        this.answers[3][1] = "2. через 3 года";
        this.answers[3][2] = "3. через 4 года";
        this.answers[3][3] = "4. через 6 лет";
        // A catch-all final option. Any code that reads the options as numbers has to allow for
        // text like this in the last position.
        this.answers[3][4] = "5. ни один из вариантов";

        this.answers[4][0] = "1. 8,65 млрд руб.";
        this.answers[4][1] = "2. 9,23 млрд руб.";
        this.answers[4][2] = "3. 9,94 млрд руб.";
        this.answers[4][3] = "4. 12,70 млрд руб.";
        this.answers[4][4] = "5. 16,00 млрд руб.";

        this.answers[5][0] = "1. 3,14 млрд руб.";
        this.answers[5][1] = "2. 4,28 млрд руб.";
        this.answers[5][2] = "3. 4,71 млрд руб.";
        this.answers[5][3] = "4. 4,83 млрд руб.";
        this.answers[5][4] = "5. ответ невозможен";

        this.answers[6][0] = "1. 0,4 тыс.чел.";
        this.answers[6][1] = "2. 2,5 тыс.чел.";
        this.answers[6][2] = "3. 4,7 тыс.чел.";
        this.answers[6][3] = "4. 20,0 тыс.чел.";
        this.answers[6][4] = "5. ответ невозможен";

        this.answers[7][0] = "1. на 5%";
        this.answers[7][1] = "2. на 6%";
        this.answers[7][2] = "3. на 11%";
        this.answers[7][3] = "4. на 12,7%";
        this.answers[7][4] = "5. на 60,5%";

        this.answers[8][0] = "1. 23";
        this.answers[8][1] = "2. 27";
        this.answers[8][2] = "3. 31";
        this.answers[8][3] = "4. 50";
        this.answers[8][4] = "5. ни один из вариантов";

        this.answers[9][0] = "1. меньше на 2 человека";
        this.answers[9][1] = "2. меньше на 1 человека";
        this.answers[9][2] = "3. одинаково ";
        this.answers[9][3] = "4. больше на 4 человека";
        this.answers[9][4] = "5. больше на 442 человека";

        this.answers[10][0] = "1. 6,79 млн рублей";
        this.answers[10][1] = "2. 8,84 млн рублей";
        this.answers[10][2] = "3. 12,15 млн рублей";
        this.answers[10][3] = "4. 14,92 млн рублей";
        this.answers[10][4] = "5. 15,09 млн рублей";

        this.answers[11][0] = "1. на 3% ";
        this.answers[11][1] = "2. на 23%";
        this.answers[11][2] = "3. на 26%";
        this.answers[11][3] = "4. на 167%";
        this.answers[11][4] = "5. ни один из вариантов";

        this.answers[12][0] = "1. 821";
        this.answers[12][1] = "2. 824";
        this.answers[12][2] = "3. 828";
        this.answers[12][3] = "4. 977";
        this.answers[12][4] = "5. 1649";

        this.answers[13][0] = "1. 26,6%";
        this.answers[13][1] = "2. 27,5%";
        this.answers[13][2] = "3. 28,8%";
        this.answers[13][3] = "4. 37,0%";
        this.answers[13][4] = "5. 42,3%";

        this.answers[14][0] = "1. 8580 рублей";
        this.answers[14][1] = "2. 8790 рублей";
        this.answers[14][2] = "3. 9870 рублей";
        this.answers[14][3] = "4. 10410 рублей";
        this.answers[14][4] = "5. 10950 рублей";

        this.answers[15][0] = "1. 84,8 кг";
        this.answers[15][1] = "2. 86 кг";
        this.answers[15][2] = "3. 94,2 кг";
        this.answers[15][3] = "4. 283 кг";
        this.answers[15][4] = "5. 287 кг";

        this.answers[16][0] = "1. на 13,7%";
        this.answers[16][1] = "2. на 15,7%";
        this.answers[16][2] = "3. на 18,1%";
        this.answers[16][3] = "4. на 18,6%";
        this.answers[16][4] = "5. ни один из вариантов";

        this.answers[17][0] = "1. 350200 рублей";
        this.answers[17][1] = "2. 373000 рублей";
        this.answers[17][2] = "3. 377000 рублей";
        this.answers[17][3] = "4. 393700 рублей";
        this.answers[17][4] = "5. ответ невозможен";

        this.answers[18][0] = "1. 307750";
        this.answers[18][1] = "2. 325280";
        this.answers[18][2] = "3. 330890";
        this.answers[18][3] = "4. 363150";
        this.answers[18][4] = "5. 365640";

        this.answers[19][0] = "1. 1617";
        this.answers[19][1] = "2. 1644";
        this.answers[19][2] = "3. 1886";
        this.answers[19][3] = "4. 1959";
        this.answers[19][4] = "5. ответ невозможен";

        this.answers[20][0] = "1. одна третья";
        this.answers[20][1] = "2. одна четвертая";
        this.answers[20][2] = "3. одна пятая";
        this.answers[20][3] = "4. две пятых";
        this.answers[20][4] = "5. три седьмых";

        this.answers[21][0] = "1. МБОУ СОШ №45";
        this.answers[21][1] = "2. Гимназия №46";
        this.answers[21][2] = "3. МОАУ СОШ №48";
        this.answers[21][3] = "4. МБОУ СОШ №55";
        this.answers[21][4] = "5. МОАУ СОШ №56";

        this.answers[22][0] = "1. количество одинаковое";
        this.answers[22][1] = "2. на 1";
        this.answers[22][2] = "3. на 4";
        this.answers[22][3] = "4. на 22";
        this.answers[22][4] = "5. ни один из вариантов";

        this.answers[23][0] = "1. 13%";
        this.answers[23][1] = "2. 21%";
        this.answers[23][2] = "3. 28%";
        this.answers[23][3] = "4. 32%";
        this.answers[23][4] = "5. 48%";
    }

    /**
     * Fills 12 captions, one for each pair of questions. For example, caption 1 describes student
     * counts and matches questions labelled 3 and 4, which ask about students.
     */
    private void fillDescription() {
        this.description[0] = "Чистая прибыль компании «Экстракс Косметикс» от продажи "
                + "косметических продуктов линии «Экстракт Лесной Груши», в тыс.рублей";

        this.description[1] = "Количество студентов в ВУЗах города Тамбова";

        this.description[2] = "Статьи доходов строительной компании «AGTD»";

        this.description[3] = "Деление работающего населения города Великого "
                + "Новгорода по уровню средней заработной платы (без вычета налогов), тыс.чел.";

        this.description[4] = "Исследование квалификации персонала 4 компаний "
                + "города Санкт-Петербурга";

        this.description[5] = "Прибыль сети магазинов одежды ";

        this.description[6] = "Соревнования по туристической технике среди "
                + "школьников города Твери, количество команд младшего и старшего "
                + "школьного возраста по районам";

        this.description[7] = "Затраты детского оздоровительного лагеря «Ястреб» "
                + "на приобретение продуктов питания, рублей/месяц";

        this.description[8] = "Цены, установленные на лекарства, выпускаемые ООО «Фармтехсбыт», "
                + "рублей за упаковку";

        this.description[9] = "Количество игр и игрушек разных групп наименований, проданных в гипермаркете «Игроград» за последние три года";

        this.description[10] = "Количество учащихся школ Октябрьского района города Кирова";

        this.description[11] = "Количество заказов от корпоративных клиентов "
                + "консалтинговой компании «Преамбула», данные по отделам";
    }

    /**
     * Paths follow the pattern numericPictures/(k+1).jpg for index k, so picturePath[11] ends in
     * 12.jpg. The leading slash makes each path start from the classpath root when it is resolved
     * with Class.getResource.
     */
    private void fillPicturePath() {
        this.picturePath[0] = "/tests/numericPictures/1.jpg";
        this.picturePath[1] = "/tests/numericPictures/2.jpg";
        this.picturePath[2] = "/tests/numericPictures/3.jpg";
        this.picturePath[3] = "/tests/numericPictures/4.jpg";
        this.picturePath[4] = "/tests/numericPictures/5.jpg";
        this.picturePath[5] = "/tests/numericPictures/6.jpg";
        this.picturePath[6] = "/tests/numericPictures/7.jpg";
        this.picturePath[7] = "/tests/numericPictures/8.jpg";
        this.picturePath[8] = "/tests/numericPictures/9.jpg";
        this.picturePath[9] = "/tests/numericPictures/10.jpg";
        this.picturePath[10] = "/tests/numericPictures/11.jpg";
        this.picturePath[11] = "/tests/numericPictures/12.jpg";
    }
}
