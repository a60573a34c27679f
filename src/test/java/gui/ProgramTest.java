/*
 * Runs the whole program through its Swing windows and checks what it shows and saves. A Swing
 * timer on the event thread closes every message box, recording its text, and answers each folder
 * chooser. Meanwhile the test thread clicks buttons through invokeAndWait and reads private fields
 * by reflection. Each test registers, works through the numeric and verbal tests, and decrypts the
 * single saved report with the key read from EncryptFile. The after-step disposes every window so
 * that the next test starts with none.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

import encryption.EncryptFile;
import tests.VerbalTest;

/**
 * Drives the program as a student would: RegistrationDialog, TestFrame with both tests, and the
 * saved results. Modal messages are closed (their text recorded) and the folder chooser is answered
 * with a temporary folder.
 */
public class ProgramTest {
    /**
     * Key answers for the 24 numeric questions, each 1 to 5 to match buttons num1 to num5; the
     * reports below expect these to score 24 of 24.
     */
    static final int[] NUMERIC_KEY = {4,5,4,3,3,2,5,3,4,1,5,5,3,2,1,2,4,5,5,5,4,2,1,2};
    /**
     * Key answers for the 32 verbal statements, two per passage, each 1 to 3 for buttons A to C;
     * answerVerbal also accepts 0 to leave a statement unanswered.
     */
    static final int[] VERBAL_KEY = {3,2,1,2,3,1,1,3,2,3,3,3,2,1,1,3,1,2,3,2,2,3,3,1,2,2,1,3,2,1,3,1};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The temporary folder the chooser is normally answered with, and the one report() reads the
     * saved file from.
     */
    private File folder;
    /** Where the folder chooser is answered the first time, if not in folder. */
    private File firstChoice;
    /**
     * Synchronized because the timer adds messages on the event thread while test methods read
     * them on their own thread.
     */
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private javax.swing.Timer answerer;

    @Before
    public void answerDialogs() throws Exception {
        folder = tmp.newFolder();
        // Every 50 ms, looks at the first content component of each showing dialog. A JOptionPane
        // has its message recorded and is closed with OK. A JFileChooser is given the folder and
        // approved. Any other dialog is left alone.
        answerer = new javax.swing.Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog) || !w.isShowing()) continue;
                Component c = ((JDialog) w).getContentPane().getComponent(0);
                if (c instanceof JOptionPane) {
                    messages.add(String.valueOf(((JOptionPane) c).getMessage()));
                    ((JOptionPane) c).setValue(JOptionPane.OK_OPTION);
                } else if (c instanceof JFileChooser) {
                    ((JFileChooser) c).setSelectedFile(firstChoice != null ? firstChoice : folder);
                    // Cleared after one use, so any later chooser in the same test gets folder;
                    // aFailedSaveIsToldAndAnotherFolderIsAsked relies on this for its second try.
                    firstChoice = null;
                    ((JFileChooser) c).approveSelection();
                }
            }
        });
        answerer.start();
    }

    @After
    public void closeWindows() throws Exception {
        // Stopped before disposal so it no longer answers windows while they are being torn down.
        answerer.stop();
        SwingUtilities.invokeAndWait(() -> {
            // Disposing on the event thread and waiting for it ensures that no window of this test
            // is still displayable when the next test starts.
            for (Window w : Window.getWindows()) if (w.isDisplayable()) w.dispose();
        });
    }

    @Test
    public void registrationNeedsEveryFieldThenOpensTheTestWindow() throws Exception {
        RegistrationDialog closed = start();
        // Closing the first dialog through its window-closing event must end the program without
        // opening anything else.
        SwingUtilities.invokeAndWait(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
        await(ProgramTest::noWindowLeft);

        RegistrationDialog dialog = start();
        // Only the group field is left empty, and that one empty field is enough for registration
        // to be refused.
        fill(dialog, "");
        click(dialog.getRootPane().getDefaultButton());
        assertEquals("Все поля обязательны для заполнения", lastMessage());
        assertTrue(dialog.isShowing());
        assertNull(testFrame());

        fill(dialog, "ПМ-21");
        click(dialog.getRootPane().getDefaultButton());
        assertEquals("Можно начинать тестирование", lastMessage());
        await(() -> testFrame() != null && testFrame().isShowing());
        assertEquals("Тесты способностей", testFrame().getTitle());
        // After a successful registration the dialog is disposed, not just hidden.
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void numericTestKeepsAnswersAndEndsOnlyWhenAllAreGiven() throws Exception {
        TestFrame frame = numericTestStarted();
        assertTrue(((JTextArea) field(frame, "taNumericQuestion")).getText().startsWith("Вопрос 1."));
        assertNotNull(((JLabel) field(frame, "lblNumericPicture")).getIcon());

        // Answers question 1 with its key answer 4 and moves on. Question 2 then starts with no
        // choice selected, and going back shows the 4 again.
        click(field(frame, "num4"));
        click(field(frame, "btnNextNumeric"));
        assertNull(((ButtonGroup) field(frame, "groupNumeric")).getSelection());
        click(field(frame, "btnPrevNumeric"));
        assertTrue(((AbstractButton) field(frame, "num4")).isSelected());
        JTable table = field(frame, "tableNumeric");
        // The progress row marks only answered questions: column 0 holds "+" and column 1 is still
        // empty.
        assertEquals("+", table.getValueAt(0, 0));
        assertNull(table.getValueAt(0, 1));

        // With 23 questions unanswered, finishing is refused and the verbal test stays locked.
        click(field(frame, "btnFinishNumeric"));
        assertEquals("Для окончания теста необходимо ответить на все вопросы", lastMessage());
        assertFalse(((AbstractButton) field(frame, "btnStartVerbal")).isEnabled());

        answerNumeric(frame);
        assertEquals("Можно приступать к вербальному тесту", lastMessage());
        assertTrue(((AbstractButton) field(frame, "btnStartVerbal")).isEnabled());
    }

    @Test
    public void verbalTestShowsEachPassageWithItsStatements() throws Exception {
        TestFrame frame = numericTestStarted();
        answerNumeric(frame);
        // Every key answer except the last statement, index 31, which stays 0 and so unanswered;
        // finishing is therefore refused and the window stays open.
        int[] answers = VERBAL_KEY.clone();
        answers[31] = 0;
        answerVerbal(frame, answers);
        assertEquals("Для окончания теста необходимо ответить на все вопросы", lastMessage());
        assertTrue(frame.isDisplayable());

        // the last answer and the finish click come as time runs out: the results are saved once
        timeRunsOutDuring(field(frame, "lblTimer"), () -> {
            ((AbstractButton) field(frame, "evenA")).doClick(0);
            ((AbstractButton) field(frame, "btnFinishVerbal")).doClick(0);
        });
        await(ProgramTest::noWindowLeft);
        // The late answer A equals VERBAL_KEY[31] = 1, so the report still counts 32 of 32. The
        // completion message appears only once, even though time also ran out.
        assertEquals(1, Collections.frequency(messages, "Тестирование завершено"));
        assertTrue(report(folder).contains("КОЛИЧЕСТВО ПРАВИЛЬНЫХ ОТВЕТОВ: 32 из 32"));
    }

    @Test
    public void finishingSavesOnlyTheEncryptedReport() throws Exception {
        TestFrame frame = numericTestStarted();
        answerNumeric(frame);
        answerVerbal(frame, VERBAL_KEY);
        await(ProgramTest::noWindowLeft);

        String report = report(folder);
        // Report lines end with \r\n and begin with the title, then the surname and the name.
        assertTrue(report, report.startsWith("Результаты тестирования\r\nФамилия: Иванов\r\nИмя: Иван"));
        assertTrue(report, report.contains("Группа: ПМ-21\r\n"));
        assertTrue(report, report.contains("КОЛИЧЕСТВО ПРАВИЛЬНЫХ ОТВЕТОВ: 24 из 24"));
        // The last verbal line reads 32 1; together with 18 0 in ResultsProcessingTest, this
        // matches 1 for a right answer and 0 for a wrong one.
        assertTrue(report, report.contains("\r\n32 1\r\nКОЛИЧЕСТВО ПРАВИЛЬНЫХ ОТВЕТОВ: 32 из 32"));
        assertTrue(report, report.endsWith("ОБЩИЙ РЕЗУЛЬТАТ В ПРОЦЕНТАХ: 100 из 100%"));
    }

    @Test
    public void aFailedSaveIsToldAndAnotherFolderIsAsked() throws Exception {
        // The first folder answered already holds a directory with the report's file name, so
        // writing there fails. That name is today's date in dd-MMM-yy with its trailing space, a
        // second space, and then the name, which is also the ending report() checks.
        firstChoice = tmp.newFolder();
        String date = new SimpleDateFormat("dd-MMM-yy ").format(new Date());
        File taken = new File(firstChoice, date + " Иванов Иван_зашифрованный.txt");
        assertTrue(taken.mkdir());
        // Kept in a local because the answerer clears firstChoice after the first chooser.
        File first = firstChoice;
        TestFrame frame = numericTestStarted();
        answerNumeric(frame);
        answerVerbal(frame, VERBAL_KEY);
        await(ProgramTest::noWindowLeft);

        assertTrue(messages.contains("Не удалось сохранить результаты тестирования. Выберите другую папку"));
        // The failed attempt leaves only the blocking directory in the first folder, and the
        // second chooser, answered with folder, receives the report.
        assertEquals(Arrays.asList(taken), Arrays.asList(first.listFiles()));
        assertTrue(report(folder).contains("КОЛИЧЕСТВО ПРАВИЛЬНЫХ ОТВЕТОВ: 24 из 24"));
    }

    @Test
    public void countdownEndsEachTestWhenTimeRunsOut() throws Exception {
        TestFrame frame = numericTestStarted();
        JLabel numericTimer = field(frame, "lblTimer");
        // The numeric countdown shows mm:ss from 50 minutes. Waiting for 49:5x and then for any
        // smaller text shows that it counts down; because the texts have equal width, compareTo
        // orders them as times.
        await(() -> numericTimer.getText().matches("49:5\\d"));
        String shown = numericTimer.getText();
        await(() -> numericTimer.getText().compareTo(shown) < 0);
        AbstractButton startVerbal = field(frame, "btnStartVerbal");
        // While the event thread is held past zero, the verbal test is still locked; the timeout
        // is only handled afterwards.
        timeRunsOutDuring(numericTimer, () -> assertFalse(startVerbal.isEnabled()));
        await(() -> messages.contains("Время вышло. Можно приступать к вербальному тесту"));
        assertTrue(((AbstractButton) field(frame, "btnStartVerbal")).isEnabled());
        // Running out of time also disables the numeric answer buttons.
        assertFalse(((AbstractButton) field(frame, "num1")).isEnabled());

        click(field(frame, "btnStartVerbal"));
        JLabel verbalTimer = field(frame, "lblTimer");
        // The verbal countdown shows 29:5x shortly after starting, so it begins at 30 minutes.
        await(() -> verbalTimer.getText().matches("29:5\\d"));
        // Until the timeout is handled, the verbal test is not marked finished.
        timeRunsOutDuring(verbalTimer, () -> assertFalse((Boolean) field(frame, "verbalFinished")));
        await(ProgramTest::noWindowLeft);
        // Running out of time saves exactly one report, even though no verbal answer was given.
        assertEquals(1, folder.list().length);
    }

    private RegistrationDialog start() throws Exception {
        // The dialog is polled for rather than assumed to be showing when main returns.
        RegistrationDialog.main(null);
        await(() -> dialog() != null);
        return dialog();
    }

    /**
     * Only a showing RegistrationDialog counts, so a disposed one from an earlier step is never
     * returned.
     */
    private static RegistrationDialog dialog() {
        for (Window w : Window.getWindows())
            if (w instanceof RegistrationDialog && w.isShowing()) return (RegistrationDialog) w;
        return null;
    }

    /**
     * Any displayable TestFrame counts, even before it is showing;
     * registrationNeedsEveryFieldThenOpensTheTestWindow waits for showing separately.
     */
    private static TestFrame testFrame() {
        for (Frame f : Frame.getFrames())
            if (f instanceof TestFrame && f.isDisplayable()) return (TestFrame) f;
        return null;
    }

    private static void fill(RegistrationDialog dialog, String group) throws Exception {
        // The dialog's private text fields are filled by reflection; group is the only value a
        // test varies.
        String[] names = {"tfldSurname", "tfldName", "tfldPatron", "tfldUniv", "tfldDept", "tfldSpec", "tfldGroup"};
        String[] values = {"Иванов", "Иван", "Иванович", "ТГУ", "Экономический", "Финансы", group};
        for (int i = 0; i < names.length; i++) ((JTextField) field(dialog, names[i])).setText(values[i]);
    }

    /** Registers, then presses "Начать тест" on the numeric tab of the new test window. */
    private TestFrame numericTestStarted() throws Exception {
        RegistrationDialog dialog = start();
        fill(dialog, "ПМ-21");
        click(dialog.getRootPane().getDefaultButton());
        await(() -> testFrame() != null);
        // The start button is found by its text among the direct children of tab1.
        click(button(field(testFrame(), "tab1"), "Начать тест"));
        return testFrame();
    }

    /** From question 1, gives the key answer to each of the 24 questions, then finishes. */
    private static void answerNumeric(TestFrame frame) throws Exception {
        // Starts at question 1 and presses next after each of the first 23 answers; at question
        // 24, next must already be disabled.
        for (int i = 0; i < 24; i++) {
            click(field(frame, "num" + NUMERIC_KEY[i]));
            if (i < 23) click(field(frame, "btnNextNumeric"));
        }
        assertFalse(((AbstractButton) field(frame, "btnNextNumeric")).isEnabled());
        click(field(frame, "btnFinishNumeric"));
    }

    /** Starts the verbal test, checks each passage and gives the answers (0 leaves one), then finishes. */
    private static void answerVerbal(TestFrame frame, int[] answers) throws Exception {
        click(field(frame, "btnStartVerbal"));
        VerbalTest verbal = field(frame, "verbalTest");
        String[] letters = {"A", "B", "C"};
        // There are 16 passages, each shown with two statements: passage n holds statement 2n in
        // the odd area and 2n+1 in the even area, so passage 0 holds statements 0 and 1.
        for (int n = 0; n < 16; n++) {
            assertEquals(verbal.getDescription()[n], ((JTextArea) field(frame, "taVerbalDescription")).getText());
            assertTrue(verbal.getDescription()[n].length() > 400);
            assertEquals(verbal.getQuestions()[2 * n], ((JTextArea) field(frame, "taOddQuestion")).getText());
            assertEquals(verbal.getQuestions()[2 * n + 1], ((JTextArea) field(frame, "taEvenQuestion")).getText());
            // An answer of 1 to 3 clicks button A to C, and 0 clicks nothing.
            if (answers[2 * n] > 0) click(field(frame, "odd" + letters[answers[2 * n] - 1]));
            if (answers[2 * n + 1] > 0) click(field(frame, "even" + letters[answers[2 * n + 1] - 1]));
            if (n < 15) click(field(frame, "btnNextVerbal"));
        }
        // The test object must hold exactly the given answers, including 0 for an unanswered
        // statement.
        for (int i = 0; i < 32; i++) assertEquals(answers[i], verbal.getResults()[i]);
        click(field(frame, "btnFinishVerbal"));
    }

    private static void setRemaining(JLabel timerLabel, int seconds) throws Exception {
        // Reaches the countdown task kept in the label's private timerTask field and sets its
        // remaining seconds through that task's int field time.
        Object task = field(timerLabel, "timerTask");
        Field time = task.getClass().getDeclaredField("time");
        time.setAccessible(true);
        time.setInt(task, seconds);
    }

    /** Lets the countdown reach zero while the event thread is busy, then runs then on that thread, before the timeout's end. */
    private static void timeRunsOutDuring(JLabel timerLabel, ThrowingRunnable then) throws Exception {
        // The whole sequence runs as one event-thread task. With 1 second left and the thread
        // asleep for 1.5 s, anything the countdown must do on the event thread at zero waits until
        // then has run. A failure is rethrown as an AssertionError, which invokeAndWait passes
        // back to the test wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                setRemaining(timerLabel, 1);
                Thread.sleep(1500);
                then.run();
            } catch (Throwable e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Decrypts the one report in the folder. */
    private static String report(File folder) throws Exception {
        File[] files = folder.listFiles();
        // Exactly one file must exist, and its name ends with two spaces followed by the student's
        // surname and name.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("  Иванов Иван_зашифрованный.txt"));
        // Uses EncryptFile's private KEY, read by reflection, with the same AES/ECB/PKCS5Padding
        // transformation; the text is then decoded with the platform default charset.
        Field key = EncryptFile.class.getDeclaredField("KEY");
        key.setAccessible(true);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, (Key) key.get(null));
        return new String(cipher.doFinal(Files.readAllBytes(files[0].toPath())), Charset.defaultCharset());
    }

    /** With no displayable window left, AWT shuts down and the program ends. */
    private static boolean noWindowLeft() {
        return Arrays.stream(Window.getWindows()).noneMatch(Window::isDisplayable);
    }

    private String lastMessage() {
        // Throws IndexOutOfBoundsException if no message has been recorded yet.
        return messages.get(messages.size() - 1);
    }

    private static AbstractButton button(Container root, String text) {
        // Searches only root's direct children, not nested containers.
        for (Component c : root.getComponents())
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
        return null;
    }

    private static void click(Object button) throws Exception {
        // doClick(0) presses with no visual delay, and invokeAndWait returns only after the
        // click's listeners have run on the event thread.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) button).doClick(0));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses, and the
        // unchecked cast fails only where the caller uses the value.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Polls up to 100 times at 100 ms, about 10 s in all, then checks once more so that a
        // condition never met fails as an assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }
}
