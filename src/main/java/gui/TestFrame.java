package gui;

import encryption.EncryptFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import tests.NumericTest;
import tests.Registration;
import tests.ResultsProcessing;
import tests.VerbalTest;

/**
 * This is the test window with two tabs, numeric then verbal. The verbal test unlocks only after
 * the numeric one ends, and ending the verbal test saves the results and closes the window.
 */
public class TestFrame extends JFrame {

	// файл результатов тестирования
	private File resultsFile;
	
	// класс, отвечающий за работу с результатами тестирования
	private ResultsProcessing resultsProcessing;
	
	// класс регистрации, чтобы вытащить данные про тестируемого
	private Registration registration = null;
	
	// класс числового теста
	private NumericTest numericTest = null;
	
	// класс вербального теста
	private VerbalTest verbalTest = null;
	
	// флаг завершения числового теста
	private boolean numericFinished = false;
	
	// флаг завершения вербального теста
	private boolean verbalFinished = false;
	
	// для выбора диектории, в которой будет сохраняться файл результатов
	private JFileChooser directoryChooser;
	
	// лейбл таймера
	private JLabel lblTimer;
	
	// таймер для числового теста
	private Timer numericTimer = null;
	
	// таймер для вербального теста
	private Timer verbalTimer = null;

	/**
	 * JFrame is Serializable, so a fixed version id is declared.
	 */
	private static final long serialVersionUID = 1L;
	
	private JPanel contentPane;
	private JScrollBar vertScrollBar;
		
	private JPanel tab1;
	private JPanel tab2;
	
	private JMenuBar menuBar;
	private JButton btnExit;
	
	private JTextArea taNumericDescription;
	private JTextArea taVerbalDescription;
	private JLabel lblNumericPicture;
	private JTextArea taNumericQuestion;
	private JTextArea taNumericIntroduction;
	
	private JScrollPane scrollPaneNumeric;
	private MyTableModel2 modelForNumeric = null;
	private JTable tableNumeric;
	private JButton btnPrevNumeric;
	private JButton btnNextNumeric;
	
	private JScrollPane scrollPaneVerbal;
	private MyTableModel2 modelForVerbal = null;
	private JTable tableVerbal;
	
	private ButtonGroup groupNumeric;
	private ButtonGroup groupVerbalOdd;
	private ButtonGroup groupVerbalEven;
	
	private JRadioButton oddA;
	private JRadioButton oddB;
	private JRadioButton oddC;
	private JRadioButton evenA;
	private JRadioButton evenB;
	private JRadioButton evenC;
	
	private JTextArea taOddQuestion;
	private JTextArea taEvenQuestion;
	
	private JRadioButton num1;
	private JRadioButton num2;
	private JRadioButton num3;
	private JRadioButton num4;
	private JRadioButton num5;
	private JButton btnNextVerbal;
	private JButton btnPrevVerbal;
	private JButton btnFinishNumeric;
	private JButton btnStartVerbal;
	private JButton btnFinishVerbal;
	
	private JTextArea taVerbalIntoduction;
	
	/**
	 * Create the frame.
	 */
	public TestFrame(Registration reg) {
		// The registration supplies the fields written into the results file and the names used in
		// both file names.
		registration = reg;
		setTitle("Тесты способностей");
		setIconImage(Toolkit.getDefaultToolkit().getImage(TestFrame.class.getResource("/gui/rctLogo.jpg")));
		
		// изменение поведения иконки на красном кресте
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// размеры окна
		setBounds(100, 100, 932, 635);
		
		// панель меню для текста и кнопки
		menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		
		// кнопка с выходом
		btnExit = new JButton("Выход");
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This ends the whole program at once; answers given so far are not saved.
				System.exit(0);
			}
		});
		btnExit.setFont(new Font("Tahoma", Font.PLAIN, 12));
		menuBar.add(btnExit);
		
		//до окончания теста осталось
		JLabel labelText = new JLabel("      До завершения этого теста осталось: ");
		labelText.setFont(new Font("Tahoma", Font.BOLD, 12));
		menuBar.add(labelText);
		
		// вертикальная скрол бар для общего окна
		vertScrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 255);
		getContentPane().add(vertScrollBar);
		
		// отступ в 5 со всех сторон
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		// все вкладки (2)
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		contentPane.add(tabbedPane, BorderLayout.CENTER);
				
		// первая вкладка
		tab1 = new JPanel();
		tabbedPane.addTab("Числовой тест", null, tab1, null);
		// With a null layout every component here is placed only by its setBounds call, so
		// resizing one means editing coordinates by hand.
		tab1.setLayout(null);
		
		// модель таблицы и выставление. ячейки
		modelForNumeric = new MyTableModel2(24);
		// The argument 24 matches the number of numeric questions. answerNumeric puts "+" in row 0
		// at the column equal to the question index, 0 to 23.
		tableNumeric = new JTable(modelForNumeric);
		// цвет границ
		tableNumeric.setBorder(new LineBorder(new Color(0, 0, 0)));
		// вставляем эту табличку в скрол бар
		scrollPaneNumeric = new JScrollPane(tableNumeric);
		scrollPaneNumeric.setBounds(10, 483, 878, 46);
		// добавляем ее в панель (первую)
		tab1.add(scrollPaneNumeric);
									
		// описание для ЧИСЛОВОГО теста (выставляем только размеры и таппи ареа)
		taNumericDescription = new JTextArea();
		// нельзя редактировать
		taNumericDescription.setEditable(false);
		// переносит по границам слов
		taNumericDescription.setWrapStyleWord(true);
		// переносит строки на следующую строку, а не просто обрезает
		taNumericDescription.setLineWrap(true);
		taNumericDescription.setFont(new Font("Tahoma", Font.BOLD, 12));
		// невидимое
		taNumericDescription.setVisible(false);
		// размеры
		taNumericDescription.setBounds(10, 11, 878, 34);
		// добавляем в первую панель
		tab1.add(taNumericDescription); 

		// изображение для ЧИСЛОВОГО теста (только размеры)
		lblNumericPicture = new JLabel("");
		lblNumericPicture.setBounds(10, 60, 718, 285);
		// невидимое
		lblNumericPicture.setVisible(false);
		// добавляем в первую панель
		tab1.add(lblNumericPicture);
			
		// кнопка начала теста (размеры, действие, добавление)
		JButton btnStartNumeric = new JButton("Начать тест");
		btnStartNumeric.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// делаем вступление невидимым
				taNumericIntroduction.setVisible(false);
				// описание видимое и на его месте будет находится первое поле
				taNumericDescription.setVisible(true);
				// начало теста невидимое
				btnStartNumeric.setVisible(false);
				// показываем варианты ответов
				num1.setVisible(true);
				num2.setVisible(true);
				num3.setVisible(true);
				num4.setVisible(true);
				num5.setVisible(true);
				// Prev is shown but disabled because the test always begins at question 0.
				btnPrevNumeric.setVisible(true);
				// нельзя пока еще нажать кнопку предыдущего вопроса
				btnPrevNumeric.setEnabled(false);
				btnFinishNumeric.setVisible(true);
				// запуск теста
				startNumericTest();
			}
		});
		btnStartNumeric.setFont(new Font("Tahoma", Font.PLAIN, 12));
		btnStartNumeric.setBounds(345, 190, 155, 23);
		tab1.add(btnStartNumeric);

		// поле с вопросами
		taNumericQuestion = new JTextArea();
		// переходит на следующую строку
		taNumericQuestion.setLineWrap(true);
		taNumericQuestion.setWrapStyleWord(true);
		// нельзя редактировать
		taNumericQuestion.setEditable(false);
		taNumericQuestion.setFont(new Font("Tahoma", Font.PLAIN, 12));
		taNumericQuestion.setBounds(10, 360, 878, 69);
		// невидимое
		taNumericQuestion.setVisible(false);
		tab1.add(taNumericQuestion);
		
		// 1 вариант ответа
		num1 = new JRadioButton("");
		num1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The question index is read at click time, so the answer is stored for whichever
				// question is shown. numericTest is set here because these buttons stay hidden
				// until startNumericTest has created it.
				answerNumeric(numericTest.getNumber(),1);					
			}
		});
		num1.setFont(new Font("Tahoma", Font.PLAIN, 12));
		num1.setBounds(705, 140, 230, 23);
		num1.setVisible(false);
		tab1.add(num1);
		
		// 2 вариант ответа
		num2 = new JRadioButton("");
		num2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerNumeric(numericTest.getNumber(),2);
			}
		});
		num2.setFont(new Font("Tahoma", Font.PLAIN, 12));
		num2.setBounds(705, 166, 230, 23);
		num2.setVisible(false);
		tab1.add(num2);
		
		// 3 вариант ответа
		num3 = new JRadioButton("");
		num3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerNumeric(numericTest.getNumber(),3); 
			}
		});
		num3.setFont(new Font("Tahoma", Font.PLAIN, 12));
		num3.setBounds(705, 190, 230, 23);
		num3.setVisible(false);
		tab1.add(num3);
		
		// 4 вариант ответа
		num4 = new JRadioButton("");
		num4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerNumeric(numericTest.getNumber(),4);
			}
		});
		num4.setFont(new Font("Tahoma", Font.PLAIN, 12));
		num4.setBounds(705, 216, 230, 23);
		num4.setVisible(false);
		tab1.add(num4);
		
		// 5 вариант ответа
		num5 = new JRadioButton("");
		num5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerNumeric(numericTest.getNumber(),5);
			}
		});
		num5.setFont(new Font("Tahoma", Font.PLAIN, 12));
		num5.setBounds(705, 242, 230, 23);
		num5.setVisible(false);
		tab1.add(num5);
		
		// группа вариантов ответов, чтобы нельзя было выбрать несколько
		groupNumeric = new ButtonGroup();
		// One group for all five options allows only one choice. The group is shared across
		// questions, so its selection has to be cleared or restored on every move, which
		// clearRadioNumeric does.
		groupNumeric.add(num1);
		groupNumeric.add(num2);
		groupNumeric.add(num3);
		groupNumeric.add(num4);
		groupNumeric.add(num5);
		
		// значок Следующий вопрос для числового теста
		btnNextNumeric = new JButton("Следующий вопрос");
		// The checks below read the index before nextNumeric increments it. Leaving 0 enables
		// Prev. Leaving 22 makes the new question 23, the last of 24, so Next is disabled.
		btnNextNumeric.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// если вдруг хочешь вернуться
				if (numericTest.getNumber() == 0) btnPrevNumeric.setEnabled(true);
				// если пора заканчивать
				if (numericTest.getNumber() == 22) btnNextNumeric.setEnabled(false);
				// переход на следующий вопрос
				nextNumeric();
				// если на новом вопросе уже был сдан ответ, то нужно показать его
				clearRadioNumeric(numericTest.getNumber());
			}
		});
		btnNextNumeric.setBounds(369, 440, 175, 23);
		btnNextNumeric.setVisible(false);
		tab1.add(btnNextNumeric);
		
		// теперь нужно создать кнопку в боттоме для пассинга на предыдущий вопрос
		btnPrevNumeric = new JButton("Предыдущий вопрос");
		// This mirrors Next and also uses the index before prevNumeric decrements it. Leaving 23
		// re-enables Next; leaving 1 lands on 0, so Prev is disabled.
		btnPrevNumeric.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// если уходим с последнего вопроса, то вперед снова можно
				if (numericTest.getNumber() == 23) btnNextNumeric.setEnabled(true);
				// если дошли до первого вопроса, то надо сделать возможность только вперед
				if (numericTest.getNumber() == 1) btnPrevNumeric.setEnabled(false);
				// переход на предыдущий вопрос
				prevNumeric();
				// если на новом вопросе уже был сдан ответ, то нужно показать его
				clearRadioNumeric(numericTest.getNumber());
			}
		});
		btnPrevNumeric.setBounds(149, 440, 175, 23);
		btnPrevNumeric.setVisible(false);
		tab1.add(btnPrevNumeric);
		
		// кнопка окончания теста для числового теста
		btnFinishNumeric = new JButton("Закончить тест");
		// numericFinished becomes true only when all 24 questions have an answer. Otherwise a
		// warning is shown and the test continues with the timer still running.
		btnFinishNumeric.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// проверка возможно ли окончить тест
				finishNumeric();
				// если да, то показываем сообщение
				if (numericFinished)
				{
					// выключаем таймер
					numericTimer.cancel();
					// можно будет пройти Вербальный тест
					btnStartVerbal.setEnabled(true);
					// The timer is already cancelled here, so no further tick can reach
					// stopNumeric while this dialog is open.
					JOptionPane.showMessageDialog(null,"Можно приступать к вербальному тесту",
							"Числовой тест завершен",JOptionPane.INFORMATION_MESSAGE);
					// недоступность кнопок на первой вкладке
					btnPrevNumeric.setEnabled(false);
					btnNextNumeric.setEnabled(false);
					btnFinishNumeric.setEnabled(false);
					// В ответах тоже нельзя более нажимать
					num1.setEnabled(false);
					num2.setEnabled(false);
					num3.setEnabled(false);
					num4.setEnabled(false);
					num5.setEnabled(false);
				}
				else
				{
					JOptionPane.showMessageDialog(null,"Для окончания теста необходимо ответить на все вопросы",
							"Нельзя закончить тест",JOptionPane.WARNING_MESSAGE);
				}
			}
		});
		btnFinishNumeric.setBounds(666, 440, 135, 23);
		btnFinishNumeric.setVisible(false);
		tab1.add(btnFinishNumeric);
		
		// поле вступления в тест (потом будет заменяться на bold поля)
		taNumericIntroduction = new JTextArea();
		taNumericIntroduction.setWrapStyleWord(true);
		taNumericIntroduction.setEditable(false);
		taNumericIntroduction.setLineWrap(true);
		taNumericIntroduction.setFont(new Font("Tahoma", Font.BOLD, 12));
		// The 24 questions and 50 minutes promised here must stay in step with finishNumeric, the
		// table model and the 50 * 60 seconds in TimerLabelNumeric.
		taNumericIntroduction.setText("Тест на анализ числовой информации представляет из себя ряд статистических таблиц и диаграмм, после каждой из которых следуют по два вопроса с пятью вариантами ответов, только один из которых является верным. При желании можно пользоваться калькулятором. Количество вопросов: 24. На прохождение теста отводится 50 минут.\nПосле нажатия на кнопку 'Начать тест' запустится таймер.");
		taNumericIntroduction.setBounds(10, 11, 878, 69);
		tab1.add(taNumericIntroduction);
		
		
		///////////////////////////////////////////////////////////////////////////////////////////////////
		
		// вторая вкладка
		tab2 = new JPanel();
		tabbedPane.addTab("Вербальный тест", null, tab2, null);
		tab2.setLayout(null);
		
		// описание только размеры у него
		taVerbalDescription = new JTextArea();
		taVerbalDescription.setEditable(false);
		taVerbalDescription.setWrapStyleWord(true);
		taVerbalDescription.setLineWrap(true);
		taVerbalDescription.setFont(new Font("Tahoma", Font.BOLD, 12));
		taVerbalDescription.setVisible(false);
		taVerbalDescription.setBounds(10, 11, 881, 179);
		tab2.add(taVerbalDescription);

		// вопрос о четном/нечетном вопросе
		taOddQuestion = new JTextArea();
		taOddQuestion.setFont(new Font("Tahoma", Font.PLAIN, 12));
		taOddQuestion.setEditable(false);
		taOddQuestion.setLineWrap(true);
		taOddQuestion.setWrapStyleWord(true);
		taOddQuestion.setBounds(10, 234, 420, 56);
		taOddQuestion.setVisible(false);
		tab2.add(taOddQuestion);
		
		// вопрос о четном/нечетном вопросе
		taEvenQuestion = new JTextArea();
		taEvenQuestion.setFont(new Font("Tahoma", Font.PLAIN, 12));
		taEvenQuestion.setEditable(false);
		taEvenQuestion.setLineWrap(true);
		taEvenQuestion.setWrapStyleWord(true);
		taEvenQuestion.setBounds(471, 234, 420, 56);
		taEvenQuestion.setVisible(false);
		tab2.add(taEvenQuestion);
		
		oddA = new JRadioButton("A - верно");
		oddA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The left column stores its answer at index getNumber()*2 and the right column at
				// getNumber()*2+1, so passage 3 fills results 6 and 7. Values 1 to 3 stand for A,
				// B and C; 0 stays as unanswered.
				answerVerbal(verbalTest.getNumber()*2,1);
			}
		});
		oddA.setFont(new Font("Tahoma", Font.PLAIN, 12));
		oddA.setBounds(108, 312, 193, 23);
		oddA.setVisible(false);
		tab2.add(oddA);
		
		oddB = new JRadioButton("B - не верно");
		oddB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerVerbal(verbalTest.getNumber()*2,2);
			}
		});
		oddB.setFont(new Font("Tahoma", Font.PLAIN, 12));
		oddB.setBounds(108, 356, 193, 23);
		oddB.setVisible(false);
		tab2.add(oddB);
		
		oddC = new JRadioButton("C - невозможно сказать");
		oddC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerVerbal(verbalTest.getNumber()*2,3);
			}
		});
		oddC.setFont(new Font("Tahoma", Font.PLAIN, 12));
		oddC.setBounds(108, 399, 193, 23);
		oddC.setVisible(false);
		tab2.add(oddC);
		
		evenA = new JRadioButton("A - верно");
		evenA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerVerbal(verbalTest.getNumber()*2+1,1);
			}
		});
		evenA.setFont(new Font("Tahoma", Font.PLAIN, 12));
		evenA.setBounds(639, 312, 193, 23);
		evenA.setVisible(false);
		tab2.add(evenA);
		
		evenB = new JRadioButton("B - не верно");
		evenB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerVerbal(verbalTest.getNumber()*2+1,2);
			}
		});
		evenB.setFont(new Font("Tahoma", Font.PLAIN, 12));
		evenB.setBounds(639, 356, 193, 23);
		evenB.setVisible(false);
		tab2.add(evenB);
		
		evenC = new JRadioButton("C - невозможно сказать");
		evenC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answerVerbal(verbalTest.getNumber()*2+1,3);
			}
		});
		evenC.setFont(new Font("Tahoma", Font.PLAIN, 12));
		evenC.setBounds(639, 399, 193, 23);
		evenC.setVisible(false);
		tab2.add(evenC);
		
		// нельзя выбрать сразу все варианты ответов
		groupVerbalOdd = new ButtonGroup();
		// Two separate groups let each of the two statements shown per passage keep its own single
		// choice.
		groupVerbalOdd.add(oddA);
		groupVerbalOdd.add(oddB);
		groupVerbalOdd.add(oddC);
		
		groupVerbalEven = new ButtonGroup();
		groupVerbalEven.add(evenA);
		groupVerbalEven.add(evenB);
		groupVerbalEven.add(evenC);		

		// строка результатов для ВЕРБАЛЬНОГО теста
		//вставка модели таблицы
		modelForVerbal = new MyTableModel2(32);
		// The argument 32 gives one column per verbal statement: 16 passages with two statements
		// each.
		tableVerbal = new JTable(modelForVerbal);
		tableVerbal.setBorder(new LineBorder(new Color(0, 0, 0)));
		//добавляем скрол бар
		scrollPaneVerbal = new JScrollPane(tableVerbal);
		scrollPaneVerbal.setBounds(10, 482, 881, 46);
		tab2.add(scrollPaneVerbal);
		
		// кнопка начала вербального теста
		btnStartVerbal = new JButton("Начать тест");
		// This stays disabled until the numeric test ends, by the finish button or by timeout. So
		// the verbal test cannot start first, and lblTimer already holds the numeric label when
		// startVerbalTest removes it.
		btnStartVerbal.setEnabled(false);
		btnStartVerbal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// вступление неактивное
				taVerbalIntoduction.setVisible(false);
				// описание активное
				taVerbalDescription.setVisible(true);
				// кнопка неактивная
				btnStartVerbal.setVisible(false);
				// открываем кнопку закончить тест
				btnFinishVerbal.setVisible(true);
				// доступные вопросы и ответы
				taOddQuestion.setVisible(true);
				taEvenQuestion.setVisible(true);
				oddA.setVisible(true);
				oddB.setVisible(true);
				oddC.setVisible(true);
				evenA.setVisible(true);
				evenB.setVisible(true);
				evenC.setVisible(true);
				startVerbalTest();
			}
		});
		btnStartVerbal.setBounds(377, 308, 149, 23);
		tab2.add(btnStartVerbal);
		
		// все как для первой вкладки
		btnNextVerbal = new JButton("Следующий вопрос");
		// These indices count passages, not statements. Leaving 14 moves to 15, the last of 16
		// passages, so Next is disabled; leaving 0 enables Prev.
		btnNextVerbal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// возвращаться можно
				if (verbalTest.getNumber() == 0) btnPrevVerbal.setEnabled(true);
				// уже надо заканчивать
				if (verbalTest.getNumber() == 14) btnNextVerbal.setEnabled(false);
				// переход на след вопрос
				nextVerbal();
				// рисуем результаты
				clearRadioVerbal(verbalTest.getNumber());
			}
		});
		btnNextVerbal.setBounds(360, 448, 178, 23);
		btnNextVerbal.setVisible(false);
		tab2.add(btnNextVerbal);
		
		btnPrevVerbal = new JButton("Предыдущий вопрос");
		// Leaving 15 re-enables Next; leaving 1 lands on 0, so Prev is disabled. Both checks use
		// the index before prevVerbal decrements it.
		btnPrevVerbal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// если уходим с последнего вопроса, то будет возможность вперед
				if (verbalTest.getNumber() == 15) btnNextVerbal.setEnabled(true);
				// дошли до первого вопроса, то возможность вернуться больше нет
				if (verbalTest.getNumber() == 1) btnPrevVerbal.setEnabled(false);
				// переход на предыдущий вопрос
				prevVerbal();
				// выводим результат на сохраненные места
				clearRadioVerbal(verbalTest.getNumber());
			}
		});
		btnPrevVerbal.setBounds(127, 448, 178, 23);
		btnPrevVerbal.setVisible(false);
		tab2.add(btnPrevVerbal);
		
		btnFinishVerbal = new JButton("Закончить тест");
		// As with the numeric test, finishing is allowed only once all 32 statements have an
		// answer.
		btnFinishVerbal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// проверка возможно ли окончить тест
				finishVerbal();
				// если да, то показываем сообщение
				if (verbalFinished)
				{
					verbalTimer.cancel();
					JOptionPane.showMessageDialog(null,"Тестирование завершено",
							"Вербальный тест завершен",JOptionPane.INFORMATION_MESSAGE);
					// недоступность кнопок на второй вкладке
					btnFinishVerbal.setEnabled(false);
					btnNextVerbal.setEnabled(false);
					btnPrevVerbal.setEnabled(false);					
					// В ответах тоже нельзя более нажимать
					oddA.setEnabled(false);
					oddB.setEnabled(false);
					oddC.setEnabled(false);
					evenA.setEnabled(false);
					evenB.setEnabled(false);
					evenC.setEnabled(false);
					// This blocks until a folder is chosen, then writes the files and closes this
					// window.
					chooseDirectory();
				}
				else
				{
					JOptionPane.showMessageDialog(null,"Для окончания теста необходимо ответить на все вопросы",
							"Нельзя закончить тест",JOptionPane.WARNING_MESSAGE);
				}
			}
		});
		btnFinishVerbal.setBounds(620, 448, 161, 23);
		btnFinishVerbal.setVisible(false);
		tab2.add(btnFinishVerbal);
		
		taVerbalIntoduction = new JTextArea();
		taVerbalIntoduction.setFont(new Font("Tahoma", Font.BOLD, 12));
		taVerbalIntoduction.setWrapStyleWord(true);
		taVerbalIntoduction.setLineWrap(true);
		taVerbalIntoduction.setEditable(false);
		// The 32 statements and 30 minutes promised here must match finishVerbal, the table model
		// and the 30 * 60 seconds in TimerLabelVerbal.
		taVerbalIntoduction.setText("Вербальный тест представляет из себя ряд текстовых отрывков, за каждым из которых следует несколько утверждений.\nВаша задача состоит в том, чтобы оценить каждое утверждение, опираясь только на информацию, приведенную в отрывке, в соответствии со следующими критериями:\n - Выберите вариант А (ВЕРНО), если утверждение аналогично информации, приведенной в отрывке, или может быть логически выведено из нее.\n - Выберите вариант В (НЕВЕРНО), если утверждение противоположно по смыслу информации, приведенной в отрывке.\n - Выберите вариант С (НЕВОЗМОЖНО СКАЗАТЬ), если вы не можете, не получив дополнительной информации, ответить, является ли данное утверждение верным или неверным.\n\nВаши ответы должны быть основаны только на информации, содержащейся в отрывке.\nКоличество вопросов: 32.\nНа прохождение теста отводится 30 минут.\nПосле нажатия на кнопку 'Начать тест' запустится таймер. \n\nСначала нужно пройти числовой тест");
		taVerbalIntoduction.setBounds(10, 11, 881, 238);
		tab2.add(taVerbalIntoduction);
		
	}

	// момент начала числового теста
	private void startNumericTest()
	{
		// если класса еще нет, то создаем его
		if (numericTest == null) numericTest = new NumericTest();
		// показываем изображение и вопрос
		lblNumericPicture.setVisible(true);
		// This runs when Start is pressed. It shows question 0 with its description, picture and
		// five options, then starts the 50-minute countdown.
		taNumericQuestion.setVisible(true);
		// вывести первый кусок текста
		taNumericQuestion.setText(numericTest.getQuestions()[0]);
		// Description 0 belongs to questions 0 and 1; see nextNumeric.
		taNumericDescription.setText(numericTest.getDescription()[0]);
		// выведем первую картинку (только по средствам пути)
		lblNumericPicture.setIcon(new ImageIcon(TestFrame.class.getResource(numericTest.getPicturePath()[0])));
		// - видимость следующего вопроса
		btnNextNumeric.setVisible(true);
		// - выставление вариантов ответов
		num1.setText(numericTest.getAnswers()[0][0]);
		num2.setText(numericTest.getAnswers()[0][1]);
		num3.setText(numericTest.getAnswers()[0][2]);
		num4.setText(numericTest.getAnswers()[0][3]);
		num5.setText(numericTest.getAnswers()[0][4]);
		// запуск таймера
		numericTimer = new Timer();
		// The label schedules its ticks in its own constructor, so creating it is what starts the
		// countdown.
		lblTimer = new TimerLabelNumeric(numericTimer);
		lblTimer.setFont(new Font("Tahoma", Font.PLAIN, 20));
		menuBar.add(lblTimer);
	}

	// окончание числового теста
	private void finishNumeric()
	{
		// первоночальное предположение, что тест закончен
		boolean finish = true;
		// проходимся по результатам вопросов
		for(int i =0;i<24;i++)
		{
			// если какое-то значение из них равно нулю, то тест не закончен
			if (numericTest.getResults()[i] == 0) 
			{
				// A result of 0 means unanswered, and one gap is enough to refuse finishing.
				// numericFinished is only ever set to true, never reset.
				finish = false;
				//цикл досрочно прерывается
				break;
			}
		}
		// если были завершены все вопросы
		if (finish)
		{
			// то можно начать вербальный тест
			numericFinished = true;
		}
	}
	
	// ответ на вопрос о нумерическом тесте
	private void answerNumeric(int number, int result)
	{
		// ставим вариант ответа
		numericTest.setResult(number, result);
		// добавляем в результаты по заполнению данные
		tableNumeric.getModel().setValueAt("+", 0, number);
	}
	
	// функция для следующего вопроса
	private void nextNumeric()
	{
		// увеличиваем номер текущего вопроса
		numericTest.setNumber(numericTest.getNumber()+1);
		// выставляем новый вопрос
		taNumericQuestion.setText(numericTest.getQuestions()[numericTest.getNumber()]);
		// выставляем новые варианты ответов
		num1.setText(numericTest.getAnswers()[numericTest.getNumber()][0]);
		num2.setText(numericTest.getAnswers()[numericTest.getNumber()][1]);
		num3.setText(numericTest.getAnswers()[numericTest.getNumber()][2]);
		num4.setText(numericTest.getAnswers()[numericTest.getNumber()][3]);
		num5.setText(numericTest.getAnswers()[numericTest.getNumber()][4]);
		// Two questions share one description and picture, so the index is the question number
		// halved and rounded down: questions 6 and 7 both use 3. Both branches give the same value
		// as plain integer division by 2.
		int num;
		// определяем какой текст нам надо взять (выполняется правило целой части)
		if (numericTest.getNumber() % 2 == 0)
		{
			// если вопрос четный
			num = numericTest.getNumber() / 2;
		}
		else
		{
			// если вопрос нечетный
			num = (numericTest.getNumber() - 1) / 2;
		}
		// заносим текст в нужную табличку
		taNumericDescription.setText(numericTest.getDescription()[num]);	
		// The picture changes together with the description, so both always belong to the same
		// pair of questions.
		lblNumericPicture.setIcon(new ImageIcon(TestFrame.class.getResource(numericTest.getPicturePath()[num])));
	}
	
	// очистка или восстановление отметок о выборе ответа для числового теста
	private void clearRadioNumeric(int number)
	{
		// если еще не заполнено, то ничего не выбрано
		if (numericTest.getResults()[number] == 0)
		{
			// чистим все поля
			groupNumeric.clearSelection();
		}
		else
		{
			// если запись есть, то выставляем ее на экран
			if (numericTest.getResults()[number] == 1) num1.setSelected(true);
			// Results 1 to 5 map to num1 to num5. setSelected does not fire an ActionEvent, so
			// restoring the mark does not call answerNumeric again.
			if (numericTest.getResults()[number] == 2) num2.setSelected(true);
			if (numericTest.getResults()[number] == 3) num3.setSelected(true);
			if (numericTest.getResults()[number] == 4) num4.setSelected(true);
			if (numericTest.getResults()[number] == 5) num5.setSelected(true);
		}
	}
	
	// функция для возврата к пред. вопросу
	private void prevNumeric()
	{
		// уменьшаем номер текущего вопроса
		numericTest.setNumber(numericTest.getNumber()-1);
		// выставляем новый вопрос
		taNumericQuestion.setText(numericTest.getQuestions()[numericTest.getNumber()]);
		// выставляем новые варианты ответов
		num1.setText(numericTest.getAnswers()[numericTest.getNumber()][0]);
		num2.setText(numericTest.getAnswers()[numericTest.getNumber()][1]);
		num3.setText(numericTest.getAnswers()[numericTest.getNumber()][2]);
		num4.setText(numericTest.getAnswers()[numericTest.getNumber()][3]);
		num5.setText(numericTest.getAnswers()[numericTest.getNumber()][4]);
		int num;
		// определяем какой текст нам надо взять (выполняется правило целой части)
		if (numericTest.getNumber() % 2 == 0)
		{
			// если вопрос четный
			num = numericTest.getNumber() / 2;
		}
		else
		{
			// если вопрос нечетный
			num = (numericTest.getNumber() - 1) / 2;
		}
		// заносим текст в нужную табличку
		taNumericDescription.setText(numericTest.getDescription()[num]);	
		// Same pairing rule as in nextNumeric: questions 2k and 2k+1 show description and picture
		// k.
		lblNumericPicture.setIcon(new ImageIcon(TestFrame.class.getResource(numericTest.getPicturePath()[num])));
	}

	// таймер для числового теста
	private class TimerLabelNumeric extends JLabel {
		/**
		 * This label shows the remaining numeric time as mm:ss and ends the test at zero. It keeps
		 * the Timer so its task can cancel it.
		 */
		private Timer timer;
		
		public TimerLabelNumeric(Timer timer)
		{
			this.timer = timer;
			// The first tick runs at once and then every 1000 ms. Each tick decrements before the
			// display is refreshed, so the label first shows 49:59 and reaches zero after 3000
			// ticks, about 50 minutes.
			timer.scheduleAtFixedRate(timerTask,0,1000);
		}
		
		/**
		 * This field is initialised before the constructor body runs, so the task already exists
		 * when the constructor schedules it.
		 */
		private TimerTask timerTask= new TimerTask()
		{
			// Seconds left: 50 * 60 = 3000. It is volatile because the Timer thread writes it and
			// the Swing event thread reads it in refresher.
			private volatile int time = 50 * 60;
			private Runnable refresher = new Runnable() {
				public void run() {
					// The value is read once so minutes and seconds come from the same number: 125
					// gives "02:05".
					int t = time;
					setText(String.format("%02d:%02d", t / 60, t % 60));
				}
			};
			
			public void run() {
				time--;
				// setText is handed to the event dispatch thread instead of being called on the
				// Timer thread.
				SwingUtilities.invokeLater(refresher);
				
				// This is checked right after the decrement, so it fires once, on the tick that
				// reaches 0. The timer is cancelled first so no further tick runs; stopNumeric is
				// then handed to the event dispatch thread too.
				if (time == 0) 
				{
					timer.cancel();
					SwingUtilities.invokeLater(TestFrame.this::stopNumeric);
				}
			}
		};
	}
	
	// конец числового теста
	private void stopNumeric()
	{
		// This is the same end state as a successful finish, except the answers need not be
		// complete: the verbal test is unlocked even with unanswered questions.
		// The finish button may have ended the test while this call waited in the event queue.
		if (numericFinished) return;
		numericFinished = true;
		btnStartVerbal.setEnabled(true);
		JOptionPane.showMessageDialog(null,"Время вышло. Можно приступать к вербальному тесту",
				"Числовой тест завершен",JOptionPane.INFORMATION_MESSAGE);
		// недоступность кнопок на первой вкладке
		btnPrevNumeric.setEnabled(false);
		btnNextNumeric.setEnabled(false);
		btnFinishNumeric.setEnabled(false);
		// В ответах тоже нельзя более нажимать
		num1.setEnabled(false);
		num2.setEnabled(false);
		num3.setEnabled(false);
		num4.setEnabled(false);
		num5.setEnabled(false);
	}
	
	// таймер для вербального теста
	private class TimerLabelVerbal extends JLabel {
		/**
		 * This works like TimerLabelNumeric but starts from 30 * 60 = 1800 seconds, so 29:59 is
		 * shown first.
		 */
		private Timer timer;
		
		public TimerLabelVerbal(Timer timer)
		{
			this.timer = timer;
			timer.scheduleAtFixedRate(timerTask,0,1000);
		}
		
		private TimerTask timerTask= new TimerTask()
		{
			private volatile int time = 30 * 60;
			private Runnable refresher = new Runnable() {
				public void run() {
					int t = time;
					setText(String.format("%02d:%02d", t / 60, t % 60));
				}
			};
			
			public void run() {
				time--;
				SwingUtilities.invokeLater(refresher);
				
				if (time == 0) 
				{
					timer.cancel();
					SwingUtilities.invokeLater(TestFrame.this::stopVerbal);
				}
			}
		};
	}
	
	// конец вербального теста
	private void stopVerbal()
	{
		// This is the timeout path of the verbal test. There is no completeness check; results are
		// written with whatever answers exist, then chooseDirectory closes the window.
		// The finish button may have ended the test while this call waited in the event queue.
		if (verbalFinished) return;
		verbalFinished = true;
		JOptionPane.showMessageDialog(null,"Тестирование завершено","Время вышло. Вербальный тест завершен",JOptionPane.INFORMATION_MESSAGE);
		// недоступность кнопок на второй вкладке
		btnFinishVerbal.setEnabled(false);
		btnNextVerbal.setEnabled(false);
		btnPrevVerbal.setEnabled(false);					
		// В ответах тоже нельзя более нажимать
		oddA.setEnabled(false);
		oddB.setEnabled(false);
		oddC.setEnabled(false);
		evenA.setEnabled(false);
		evenB.setEnabled(false);
		evenC.setEnabled(false);
		chooseDirectory();
	}
	
	// начало вербального теста
	private void startVerbalTest()
	{
		// если класса еще нет, то создаем его
		if (verbalTest == null) verbalTest = new VerbalTest();
		// - видимость следующего вопроса
		btnNextVerbal.setVisible(true);
		// - видимость предыдущего вопроса
		btnPrevVerbal.setVisible(true);
		// кнопка предыдущего вопроса неактивна
		btnPrevVerbal.setEnabled(false);
		// выставление самого описания
		taVerbalDescription.setText(verbalTest.getDescription()[0]);
		// выставление первого вопроса
		taOddQuestion.setText(verbalTest.getQuestions()[0]);
		// Each passage shows two statements: indices 0 and 1 for passage 0, and in general 2n and
		// 2n+1.
		taEvenQuestion.setText(verbalTest.getQuestions()[1]);
		// запуск таймера
		verbalTimer = new Timer();
		// убираем с экрана лейбл таймера числового теста
		menuBar.remove(lblTimer);
		// The numeric label is removed first so only one countdown stays in the menu bar; lblTimer
		// is then reused for the verbal label.
		lblTimer = new TimerLabelVerbal(verbalTimer);
		lblTimer.setFont(new Font("Tahoma", Font.PLAIN, 20));
		menuBar.add(lblTimer);
	}

	// проверка наличия отмеченного ответа на выбранном вопросе
	private void clearRadioVerbal(int number)
	{
		// номер четного вопроса
		int oddNum = number * 2;
		// номер нечетного вопроса
		int evenNum = number * 2 + 1;
		// если еще не заполнено, то ничего не выбрано
		if (verbalTest.getResults()[oddNum] == 0)
		{
			// чистим все поля
			groupVerbalOdd.clearSelection();
		}
		else
		{
			// если запись есть, то выставляем ее на экран
			if (verbalTest.getResults()[oddNum] == 1) oddA.setSelected(true);
			// Results 1 to 3 map to A, B and C in each column. The left column reads index
			// number*2, the right one number*2+1.
			if (verbalTest.getResults()[oddNum] == 2) oddB.setSelected(true);
			if (verbalTest.getResults()[oddNum] == 3) oddC.setSelected(true);
		}
		// если еще не заполнено, то ничего не выбрано
		if (verbalTest.getResults()[evenNum] == 0)
		{
			// чистим все поля
			groupVerbalEven.clearSelection();
		}
		else
		{
			// если запись есть, то выставляем ее на экран
			if (verbalTest.getResults()[evenNum] == 1) evenA.setSelected(true);
			if (verbalTest.getResults()[evenNum] == 2) evenB.setSelected(true);
			if (verbalTest.getResults()[evenNum] == 3) evenC.setSelected(true);
		}
	}
	
	// следующий вопрос
	private void nextVerbal()
	{
		// увеличиваем номер текущего отрывка
		verbalTest.setNumber(verbalTest.getNumber()+1);
		// выводим новый текст
		taVerbalDescription.setText(verbalTest.getDescription()[verbalTest.getNumber()]);
		// отмечаем четный вопрос
		taOddQuestion.setText(verbalTest.getQuestions()[verbalTest.getNumber()*2]);
		// отмечаем нечетный вопрос
		taEvenQuestion.setText(verbalTest.getQuestions()[verbalTest.getNumber()*2+1]);
	}
	
	// пред вопрос
	private void prevVerbal()
	{
		// уменьшаем номер текущего отрывка
		verbalTest.setNumber(verbalTest.getNumber()-1);
		// выводим новый текст
		taVerbalDescription.setText(verbalTest.getDescription()[verbalTest.getNumber()]);
		// отмечаем четный вопрос
		taOddQuestion.setText(verbalTest.getQuestions()[verbalTest.getNumber()*2]);
		// отмечаем нечетный вопрос
		taEvenQuestion.setText(verbalTest.getQuestions()[verbalTest.getNumber()*2+1]);		
	}

	// ответ на вербальный вопрос
	private void answerVerbal(int questionNumber,int answerNumber)
	{
		// ставим вариант ответа
		verbalTest.setResult(questionNumber, answerNumber);
		// добавляем в результаты по заполнению данные
		tableVerbal.getModel().setValueAt("+", 0, questionNumber);
	}
	
	// окончание вербального теста
	private void finishVerbal()
	{
		// первоночальное предположение, что тест закончен
		boolean finish = true;
		// проходимся по результатам вопросов
		for(int i =0;i<32;i++)
		{
			// если какое-то значение из них равно нулю, то тест не закончен
			if (verbalTest.getResults()[i] == 0) 
			{
				// Same rule as finishNumeric, applied to all 32 statements.
				finish = false;
				//цикл досрочно прерывается
				break;
			}
		}
		// если были завершены все вопросы
		if (finish)
		{
			verbalFinished = true;
		}
	}
	
	// выбор директории сохранения результатов
	private void chooseDirectory()
	{
		// This writes the results as plain text to "<surname>.txt", encrypts that into the second
		// file, deletes the plain file and closes the window. If that fails, the plain file is
		// deleted too, the student is told and picks another folder.
		boolean choosing = true;
		directoryChooser = new JFileChooser();
		directoryChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// обычный все файлы не подходят
		directoryChooser.setAcceptAllFileFilterUsed(false);
		directoryChooser.setDialogTitle("Выберите папку для создания файла с результатами теста");
		// Cancelling or closing the dialog just reopens it. The loop only ends when a folder is
		// approved, so getSelectedFile below is set.
		do
		{
			// результат диалога выбора
			// Owned by this window, so no hidden owner frame outlives the dialog and the program can
			// end once this window is disposed.
			int ret = directoryChooser.showDialog(this, "Выбрать папку");
			// пользователь выбрал папку, иначе диалог показывается снова
			if (ret == JFileChooser.APPROVE_OPTION) choosing = false;
		}while (choosing);
		
		// создание файлов
		File origFile = new File(directoryChooser.getSelectedFile().getAbsolutePath()+"/"+registration.getSurname()+".txt");
		// The date uses the "dd-MMM-yy " pattern with the default locale's month abbreviation. Its
		// trailing space plus the " " added below puts two spaces before the surname.
		String dt = new SimpleDateFormat("dd-MMM-yy ").format(Calendar.getInstance().getTime());
		resultsFile = new File(directoryChooser.getSelectedFile().getAbsolutePath()+"/"+dt + " "+registration.getSurname()+" "+registration.getName()+"_зашифрованный.txt");
		// если он не существует, то создаем это дело
		if (!resultsFile.exists())
			try {
				// A creation failure is only printed. The FileWriter below creates origFile or
				// truncates it by itself.
				resultsFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
		}

		// если он не существует, то создаем это дело
		if (!origFile.exists())
			try {
				origFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
		}
		
		// если обработчик результатов еще не создан, то создаем его
		if (resultsProcessing == null) resultsProcessing = new ResultsProcessing(verbalTest,numericTest);
		
		// записываем результаты в файл
		// FileWriter uses the platform default charset and replaces any earlier content of
		// origFile.
		try (FileWriter fileWriter = new FileWriter(origFile)) {
			// заносим в файл все нужные методы
			fileWriter.write("Результаты тестирования");
			// Each append starts with "\r\n", so the first line has no leading break and these
			// lines use Windows-style endings.
			fileWriter.append("\r\n").append("Фамилия: "+registration.getSurname());
			fileWriter.append("\r\n").append("Имя: "+registration.getName());
			fileWriter.append("\r\n").append("Отчество: "+registration.getPatronymic());
			fileWriter.append("\r\n").append("ВУЗ: "+registration.getUniversity());
			fileWriter.append("\r\n").append("Факультет: "+registration.getDepartment());
			fileWriter.append("\r\n").append("Специальность/направление: "+registration.getSpeciality());
			fileWriter.append("\r\n").append("Группа: "+registration.getGroup());
			fileWriter.append("\r\n").append("Дата и время регистрации: "+registration.getTestDate());
			// запускаем для записи результаты тестов
			resultsProcessing.writeResults(fileWriter);
			// The writer is closed before encryption so all buffered text is on disk when
			// EncryptFile reads origFile.
			fileWriter.close();
			// шифруем файл с результатом
			new EncryptFile(origFile,resultsFile);
			// удаление исходного файла
			origFile.delete();
			// закрытие окна
			setVisible(false);
		    dispose();
		} catch (IOException e) {
			// On an IOException the steps after the failing one are skipped: the plain file is
			// deleted here and the results are written anew, from scratch, to another folder.
			e.printStackTrace();
			origFile.delete();
			resultsProcessing = null;
			JOptionPane.showMessageDialog(this,"Не удалось сохранить результаты тестирования. Выберите другую папку",
					"Ошибка сохранения",JOptionPane.ERROR_MESSAGE);
			chooseDirectory();
		}
	}
}
