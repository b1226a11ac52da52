/*
 * Shows a modal login form with a user name field and a password field, either of which can be
 * prefilled. It checks the entered pair through XLogin.loggedIn when OK is pressed or Enter is
 * typed. A failed check warns the user and clears only the password, so the dialog stays open for
 * another try. A successful check, Cancel and the close box all just hide the dialog without
 * disposing it, so reset can refill it and it can be shown again. The constructor builds and
 * centers the dialog but does not show it, and the third button opens XPasswordChangeDialog for
 * the name currently typed.
 */
package xcnf.app;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import xcnf.basicPackage.ConnDesc;

public class XLoginDialog extends JDialog
{

	/** GLOBALS ******************************************************************************************************* */

	private static final long serialVersionUID = 1L;

	private static final String TITLE					= "Anmelden";
	private static final String LABEL_USERNAME			= "Benutzername";
	private static final String LABEL_PASSWORD			= "Kennwort";
	private static final String BUTTON_LABEL_OK			= "OK";
	private static final String BUTTON_LABEL_CANCEL		= "Abbrechen";
	private static final String BUTTON_LABEL_CHANGE = "Kennwort ändern";

	/**
	 * Passed unchanged to XLogin.loggedIn on every OK.
	 */
	private final int appId;
	/**
	 * Used for the login check and handed to the password change dialog.
	 */
	private final ConnDesc cd;

	/** END GLOBALS *************************************************************************************************** */

	/** ATTRIBUTES **************************************************************************************************** */

	private final JTextField user;
	private final JPasswordField password;

	/** END ATTRIBUTES ************************************************************************************************ */

	/** CONSTRUCTION/DESTRUCTION ************************************************************************************** */

	/**
	 * Generates a modal login dialog.
	 *
	 * @param cd
	 *            The connection.
	 * @param appId
	 *            The appId to use.
	 * @param user
	 *            The username to prefill in the user field.
	 * @param password
	 *            The password to prefill in the password field.
	 */
	public XLoginDialog(ConnDesc cd, int appId, String user, String password)
	{
		// No owner frame, and modal: once shown, setVisible(true) blocks its caller until
		// okClicked or cancelClicked hides the dialog.
		super((Frame) null, TITLE, true);
		this.cd = cd;

		this.appId = appId;
		this.user = new JTextField(user, 28);
		this.password = new JPasswordField(password, 28);

		// In TableLayout sizes, -2 means preferred size, -1 fills the remaining space and 7 is a
		// 7-pixel gap. So column 0 holds the labels, column 2 the stretching fields, and column 1
		// and row 1 are only spacers.
		final double[][] sizes = {
				{-2, 7, -1},
				{-2, 7, -2}
		};

		final JPanel formPane = new JPanel(new TableLayout(sizes));
		formPane.setBorder(BorderFactory.createEmptyBorder(17, 17, 17, 17));

		formPane.add(new JLabel(LABEL_USERNAME + ":"), "0,0");
		formPane.add(this.user, "2,0");
		formPane.add(new JLabel(LABEL_PASSWORD + ":"), "0,2");
		formPane.add(this.password, "2,2");

		// Enter in the password field submits directly, going through the same check as the OK
		// button.
		this.password.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				okClicked();
			}
		});

		final JButton okButton;
		{
			okButton = new JButton(BUTTON_LABEL_OK);
			okButton.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					okClicked();
				}
			});
		}

		final JButton cancelButton;
		{
			cancelButton = new JButton(BUTTON_LABEL_CANCEL);
			cancelButton.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					cancelClicked();
				}
			});
		}
		final JButton kennwortButton;
		{
			kennwortButton = new JButton(BUTTON_LABEL_CHANGE);
			kennwortButton.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					 // The change dialog shows itself from its own constructor and is modal, so
					 // this call returns only after it is closed. It gets the name typed at the
					 // moment of the click, and nothing it does flows back into this dialog's
					 // fields.
					 new XPasswordChangeDialog(getUser(), XLoginDialog.this.cd);
				}
			});
		}

		final JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPane.add(okButton);
		buttonPane.add(cancelButton);
		buttonPane.add(kennwortButton);

		final JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(formPane, BorderLayout.CENTER);
		contentPane.add(buttonPane, BorderLayout.SOUTH);

		getContentPane().add(contentPane);

		// pack must run before getSize so that the centering uses the final size.
		pack();
		setResizable(false);

		final Dimension windowSize = getSize();
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog on the screen: a 400x150 dialog on a 1920x1080 screen is placed at x
		// 760, y 465.
		setBounds((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2,
				windowSize.width, windowSize.height);

		// Enter typed in the user field also triggers OK through this default button.
		getRootPane().setDefaultButton(okButton);

		// One-shot handler: on the first focus gain it removes itself. If a user name is already
		// prefilled, it passes focus to the next component so typing starts in the password field;
		// later visits keep focus here.
		this.user.addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				XLoginDialog.this.user.removeFocusListener(this);

				final String text = XLoginDialog.this.user.getText();
				if (null != text && text.length() > 0)
				{
					XLoginDialog.this.user.transferFocus();
				}
			}

			@Override
			public void focusLost(FocusEvent e)
			{
			}
		});

		// The same one-shot skip for the password field: if it is prefilled on first focus, focus
		// moves on to the next component in traversal order.
		this.password.addFocusListener(new FocusListener()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				XLoginDialog.this.password.removeFocusListener(this);

				final char text[] = XLoginDialog.this.password.getPassword();
				if (null != text && text.length > 0)
				{
					XLoginDialog.this.password.transferFocus();
				}
			}

			@Override
			public void focusLost(FocusEvent e)
			{
			}
		});

		toFront();

		// The close box is routed to cancelClicked, which only hides the dialog, so closing never
		// disposes it.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				cancelClicked();
			}
		});
	}

	/** END CONSTRUCTION/DESTRUCTION ********************************************************************************** */

	/** PUBLIC METHODS ************************************************************************************************ */

	/**
	 * Resets the initial values in the user and password field.
	 *
	 * @param user
	 *            The username.
	 * @param password
	 *            The password.
	 */
	public void reset(String user, String password)
	{
		this.user.setText(user);
		this.password.setText(password);

		// Focus goes to the first empty field, and with both fields filled it moves past the
		// password field. The one-shot focus listeners may already be gone, so this is what sets
		// focus when the dialog is reused. Example: okClicked calls reset(name, null), which lands
		// focus in the emptied password field.
		if (null == user || user.length() == 0)
		{
			this.user.requestFocus();
		}
		else
		{
			this.password.requestFocus();
			if (null != password && password.length() > 0)
			{
				this.password.transferFocus();
			}
		}
	}

	public final String getUser()
	{
		return user.getText();
	}

	public final String getPassword()
	{
		// Builds a new String from the field's char array on each call.
		return new String(password.getPassword());
	}

	/**
	 * Validates the specified username and password.
	 *
	 * @param cd
	 *            The connection to use for the test.
	 * @param appId
	 *            The application ID to use.
	 * @param user
	 *            The username.
	 * @param password
	 *            The password.
	 * @return Returns true if and only if the user is allowed to login as specified. Returns false otherwise.
	 * @deprecated instead use XLogin.loggedIn
	 */
	@Deprecated
	public static boolean loggedIn(ConnDesc cd, int appId, String user, String password)
	{
		// Only delegates; the result is exactly what XLogin.loggedIn returns.
		return XLogin.loggedIn(cd, appId, user, password);
	}

	public void okClicked()
	{
		if (!XLogin.loggedIn(cd, appId, getUser(), getPassword()))
		{
			final String msg = "Möglicherweise ist der Benutzername oder das Kennwort falsch.\n"
					+ "Geben Sie Benutzername und Kennwort noch einmal ein.";

			// A null parent centers the warning on the screen.
			JOptionPane.showMessageDialog(null, msg, "Anmeldung", JOptionPane.WARNING_MESSAGE);

			// Keeps the typed name and empties the password; the dialog stays visible for a new
			// attempt.
			reset(getUser(), null);
		}
		else
			setVisible(false);
	}

	public void cancelClicked()
	{
		// Hiding is all that happens, the same as after a successful login, so the dialog itself
		// does not record which way it was left.
		setVisible(false);
	}

	/** END PUBLIC METHODS ******************************************************************************************** */
}
