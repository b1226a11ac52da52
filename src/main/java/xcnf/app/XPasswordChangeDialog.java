/*
 * Collects a user name, the old password and the new one typed twice, then asks Login.changePasswd
 * to make the change. The constructor builds, centers and shows the dialog; since it is modal,
 * construction returns only after the dialog is closed. OK checks the four fields in order and
 * stops with a message at the first empty one. It then requires the two new entries to match
 * before any call is made. A false return from Login.changePasswd is reported as success and
 * closes the dialog, while a true return, an exception or a mismatch shows a message and leaves
 * the dialog open.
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import xcnf.basicPackage.ConnDesc;
import xcnf.mainPackage.Login;

public final class XPasswordChangeDialog extends JDialog
{
	/** GLOBALS ******************************************************************************************************* */

	private static final long serialVersionUID = 1L;
	private static final String BUTTON_LABEL_OK = "OK";
	private static final String BUTTON_LABEL_CANCEL = "Abbrechen";

	/** END GLOBALS *************************************************************************************************** */

	/** ATTRIBUTES **************************************************************************************************** */

	private final JTextField name;
	private final JPasswordField passwdAlt;
	private final JPasswordField passwdNeu;
	private final JPasswordField passwdBestaetigung;
	/**
	 * Connection handed to Login.changePasswd.
	 */
	private final ConnDesc cd;

	/** END ATTRIBUTES ************************************************************************************************ */

	/** CONSTRUCTION/DESTRUCTION ************************************************************* */

	public XPasswordChangeDialog(String user,ConnDesc _cd)
	{		
		super((Frame) null, "Kennwort ändern", true);
		
		cd=_cd;
		
		// The name is prefilled but still editable; all three password fields start empty.
		name = new JTextField(user, 28);
		passwdAlt = new JPasswordField(28);
		passwdNeu = new JPasswordField(28);
		passwdBestaetigung = new JPasswordField(28);
				
		// Same grid as the login dialog, with field rows at 0, 2, 4 and 6 separated by 7-pixel gap
		// rows.
		final double[][] sizes = {
				{-2, 7, -1},
				{-2, 7, -2, 7, -2, 7, -2}
		};

		final JPanel formPane = new JPanel(new TableLayout(sizes));
		formPane.setBorder(BorderFactory.createEmptyBorder(17, 17, 17, 17));

		formPane.add(new JLabel("Benutzername" + ":"), "0,0");
		formPane.add(name, "2,0");
		formPane.add(new JLabel("Altes Kennwort" + ":"), "0,2");
		formPane.add(passwdAlt, "2,2");
		formPane.add(new JLabel("Neues Kennwort" + ":"), "0,4");
		formPane.add(passwdNeu, "2,4");
		formPane.add(new JLabel("Kennwortbestätigung" + ":"), "0,6");
		formPane.add(passwdBestaetigung, "2,6");
				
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

		final JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPane.add(okButton);
		buttonPane.add(cancelButton);

		final JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(formPane, BorderLayout.CENTER);
		contentPane.add(buttonPane, BorderLayout.SOUTH);

		getContentPane().add(contentPane);

		pack();
		setResizable(false);

		final Dimension windowSize = getSize();
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centered on the screen from the packed size, as in the login dialog.
		setBounds((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2,
				windowSize.width, windowSize.height);

		getRootPane().setDefaultButton(okButton);
		// Modal, so this call blocks inside the constructor until okClicked or cancelClicked hides
		// the dialog.
		setVisible(true);
	}

public void okClicked(){
	
	String userName = name.getText();
	// Only an exactly empty name is refused; a name made of spaces passes on to the server call.
	if ("".equals(userName))
	{
		JOptionPane.showMessageDialog(null, "Bitte geben Sie Ihren Benutzernamen ein.");
		return;
	}
	String passwdAlt = new String(this.passwdAlt.getPassword());
	if(passwdAlt.equals(""))
	{
		JOptionPane.showMessageDialog(null, "Bitte geben Sie Ihr bisheriges Kennwort ein.");
		return;
	}
	String passwdNeu = new String(this.passwdNeu.getPassword());
	if(passwdNeu.equals(""))
	{
		JOptionPane.showMessageDialog(null, "Bitte geben Sie Ihr neues Kennwort ein.");
		return;
	}
	String passwdBestaetigung = new String(this.passwdBestaetigung.getPassword());
	if(passwdBestaetigung.equals(""))
	{
		JOptionPane.showMessageDialog(null, "Bitte geben Sie Ihre Kennwortbestätigung ein.");
		return;
	}
	// The mismatch check runs before any server call, so a typo in the confirmation never reaches
	// Login.
	if(passwdNeu.equals(passwdBestaetigung)){
	try{
		// A false return is the success case here; a true return is reported as lacking
		// permission.
		if(!Login.changePasswd(userName,passwdAlt,passwdNeu,cd))
		{
		JOptionPane.showMessageDialog(null, "Kennwort des Benutzers " + userName + " wurde geändert.");
		this.setVisible(false);
		// Disposing after hiding releases the window, and the modal setVisible call in the
		// constructor then returns.
		this.dispose();
		}
		else
			JOptionPane.showMessageDialog(null, "Keine Berechtigung zum Ändern des Kennworts von Benutzer " + userName 
				+ " - Kennwort wurde nicht geändert.");
	}catch (Exception ex){
		// Any exception from the call ends here, not only SQL ones, and the fields keep their
		// values for another try.
		JOptionPane.showMessageDialog(null, "Beim Ändern des Kennworts ist ein Fehler aufgetreten - Kennwort wurde nicht geändert.");
	}	
	}
	else
		JOptionPane.showMessageDialog(null, "Kennwortbestätigung ist nicht korrekt - Kennwort wurde nicht geändert.");
}

public void cancelClicked(){
	// Cancel also disposes the dialog, unlike in the login dialog, so each change dialog is used
	// only once.
	this.setVisible(false);
	this.dispose();
}

	/** END CONSTRUCTION/DESTRUCTION ********************************************************************************** */

}
