/*
 * Collects a test taker's personal and study details, checks that every field is filled, and
 * passes them to the test window. The constructor places seven label and text field pairs at fixed
 * pixel positions and wires two buttons. The register button, which Enter also triggers, copies
 * the fields into a Registration and stamps it with the current time. It then queues a TestFrame
 * for that Registration and closes this dialog. The cancel button ends the whole program.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import tests.Registration;

public class RegistrationDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JTextField tfldSurname;
	private JTextField tfldName;
	private JTextField tfldPatron;
	private JTextField tfldUniv;
	private JTextField tfldDept;
	private JTextField tfldSpec;
	private JTextField tfldGroup;
	/**
	 * Stays null until a submit passes the empty-field check. The queued TestFrame reads it from
	 * this field, so it is filled in before that task is queued.
	 */
	private Registration registration = null;

	/**
	 * Starts the program: opens the registration dialog on the event thread.
	 */
	public static void main(String[] args)
	{
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				RegistrationDialog dialog = new RegistrationDialog();
				// Closing the window only disposes this dialog, while the cancel button exits the
				// JVM.
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
	}

	public RegistrationDialog()
	{
		setIconImage(Toolkit.getDefaultToolkit().getImage(RegistrationDialog.class.getResource("/gui/rctLogo.jpg")));
		setTitle("Регистрация пользователя");
		setBounds(100, 100, 450, 319);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, each component below keeps the rectangle given by its setBounds
		// call, in rows 31 pixels apart. Nothing moves or stretches when the dialog is resized.
		contentPanel.setLayout(null);
		
		JLabel lblSurname = new JLabel("Фамилия");
		lblSurname.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblSurname.setBounds(23, 25, 62, 14);
		contentPanel.add(lblSurname);
		
		tfldSurname = new JTextField();
		tfldSurname.setBounds(172, 22, 228, 20);
		contentPanel.add(tfldSurname);
		tfldSurname.setColumns(10);
		
		JLabel lblName = new JLabel("Имя");
		lblName.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblName.setBounds(23, 56, 62, 14);
		contentPanel.add(lblName);
		
		tfldName = new JTextField();
		tfldName.setBounds(172, 53, 228, 20);
		contentPanel.add(tfldName);
		tfldName.setColumns(10);
		
		JLabel lblPatron = new JLabel("Отчество");
		lblPatron.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblPatron.setBounds(23, 87, 85, 14);
		contentPanel.add(lblPatron);
		
		tfldPatron = new JTextField();
		tfldPatron.setBounds(172, 84, 228, 20);
		contentPanel.add(tfldPatron);
		tfldPatron.setColumns(10);
		
		JLabel lblUniv = new JLabel("ВУЗ (полностью)");
		lblUniv.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblUniv.setBounds(23, 118, 126, 14);
		contentPanel.add(lblUniv);
		
		tfldUniv = new JTextField();
		tfldUniv.setBounds(172, 115, 228, 20);
		contentPanel.add(tfldUniv);
		tfldUniv.setColumns(10);
		
		JLabel lblDept = new JLabel("Факультет");
		lblDept.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblDept.setBounds(23, 149, 85, 14);
		contentPanel.add(lblDept);
		
		tfldDept = new JTextField();
		tfldDept.setBounds(172, 146, 228, 20);
		contentPanel.add(tfldDept);
		tfldDept.setColumns(10);
		
		JLabel lblSpec = new JLabel("Специальность");
		lblSpec.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblSpec.setBounds(23, 180, 107, 14);
		contentPanel.add(lblSpec);
		
		tfldSpec = new JTextField();
		tfldSpec.setBounds(172, 177, 228, 20);
		contentPanel.add(tfldSpec);
		tfldSpec.setColumns(10);
		
		JLabel lblGroup = new JLabel("Группа");
		lblGroup.setFont(new Font("Tahoma", Font.PLAIN, 12));
		lblGroup.setBounds(23, 211, 85, 14);
		contentPanel.add(lblGroup);
		
		tfldGroup = new JTextField();
		tfldGroup.setBounds(172, 208, 228, 20);
		contentPanel.add(tfldGroup);
		tfldGroup.setColumns(10);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Зарегистрироваться");
				okButton.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// Each field must differ from the empty string. Text made only of spaces
						// passes, because nothing is trimmed before the comparison.
						if (tfldDept.getText().equals("")||
								tfldGroup.getText().equals("")||
								tfldName.getText().equals("")||
								tfldPatron.getText().equals("")||
								tfldSpec.getText().equals("")||
								tfldSurname.getText().equals("")||
								tfldUniv.getText().equals(""))
						{
							// The dialog stays open with the typed text kept, so the user can fill
							// in the blank fields and press the button again.
							JOptionPane.showMessageDialog(null, "Все поля обязательны для заполнения", "Сбой регистрации", JOptionPane.WARNING_MESSAGE); 
						}
						else
						{
							registration = new Registration();
							registration.setDepartment(tfldDept.getText());
							registration.setGroup(tfldGroup.getText());
							registration.setName(tfldName.getText());
							registration.setPatronymic(tfldPatron.getText());
							registration.setSpeciality(tfldSpec.getText());
							registration.setSurname(tfldSurname.getText());
							registration.setUniversity(tfldUniv.getText());
							// The month name comes from the default locale, so the stored date
							// text depends on the machine running the program.
							SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy HH:mm");
							String dt = sdf.format(Calendar.getInstance().getTime());
							registration.setTestDate(dt);
							
							// The message box is modal, so the test window is queued only after
							// the user dismisses it.
							JOptionPane.showMessageDialog(null, "Можно начинать тестирование", "Вы зарегистрированы", JOptionPane.INFORMATION_MESSAGE);
							// Queued rather than built here, so the TestFrame is created after
							// this handler returns and this dialog has been hidden and disposed.
							// An exception while building it is only printed.
							EventQueue.invokeLater(new Runnable() 
							{
								@Override
								public void run() 
								{
									try 
									{
									 	TestFrame frame = new TestFrame(registration);
										frame.setVisible(true);
										} catch (Exception e) 
										{
										 e.printStackTrace();
									}
								}
							});
							setVisible(false);
							dispose();
						}
					}
				});
				buttonPane.add(okButton);
				// Makes Enter anywhere in the dialog act like a click on the register button.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Отмена");
				cancelButton.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// Ends the whole JVM rather than only this dialog, so any other open
						// window closes as well.
						System.exit(0);
					}
				});
				buttonPane.add(cancelButton);
			}
		}
	}
}
