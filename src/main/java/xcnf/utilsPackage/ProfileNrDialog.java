package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJButton;
import xcnf.swingPackage.XJLabel;
import xcnf.swingPackage.XJTextField;

/**
 * Dialog asking the user for a profile number.
 * 
 */
public class ProfileNrDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public static final int OK_ANSWER = 1;

	public static final int CANCEL_ANSWER = 3;

	public int myReturn;

	public ProfileNrDialog(Frame parent, String defaultValue) {
		// The owner is Global.mainFrame, not parent. parent is used only for positioning and must
		// not be null.
		super(Global.mainFrame, true);
		init(defaultValue);
		setLocationRelativeTo(parent);
		pack();
		setPosition(parent.getLocation(), parent.getSize());
	}

	/**
	 * Centres the dialog over the parent using its packed size, with negative coordinates clamped
	 * to 0. For example, a 300x150 dialog over an 800x600 parent at (0,0) lands at (250,225).
	 */
	private void setPosition(Point p, Dimension s) {
		Dimension myD = getSize();
		int myX = p.x + (s.width - myD.width) / 2;
		int myY = p.y + (s.height - myD.height) / 2;
		if (myX < 0)
			myX = 0;
		if (myY < 0)
			myY = 0;
		setLocation(myX, myY);
	}

	public ProfileNrDialog(JDialog parent, String defaultValue) {
		// Here the given dialog is the owner, so the new dialog blocks on top of it.
		super(parent, true);
		init(defaultValue);
		setLocationRelativeTo(parent);
		pack();
		setPosition(parent.getLocation(), parent.getSize());
	}

	private void init(String defaultValue) {

		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ProfileNrDialog.this.myReturn = OK_ANSWER;
				ProfileNrDialog.this.setVisible(false);
			}

		});

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ProfileNrDialog.this.myReturn = CANCEL_ANSWER;
				ProfileNrDialog.this.setVisible(false);
			}
		});

		Dimension dim = new Dimension(93, 27);
		cancelButton.setPreferredSize(dim);
		okButton.setPreferredSize(dim);

		JPanel buttonPanel = new JPanel();
		dim = new Dimension(40, 27);

		Box.Filler middleFiller = new Box.Filler(dim, dim, dim);

		buttonPanel.add(okButton);
		buttonPanel.add(middleFiller);
		buttonPanel.add(cancelButton);

		JPanel textPanel = new JPanel();
		JLabel label = new XJLabel("Profile Nr  ");
		// The label takes its natural width on the left. The text field fills the remaining width.
		textPanel.setLayout(new BorderLayout());
		textPanel.add(label, BorderLayout.WEST);
		myTextField.setText(defaultValue);
		textPanel.add(myTextField, BorderLayout.CENTER);

		dim = new Dimension(40, 15);
		Box.Filler topFiller = new Box.Filler(dim, dim, dim);
		Box.Filler bottomFiller = new Box.Filler(dim, dim, dim);

		// The add order is the vertical order: spacer, input row, spacer, buttons.
		getContentPane().setLayout(new VerticalFlowLayout());
		getContentPane().add(topFiller);
		getContentPane().add(textPanel);
		getContentPane().add(bottomFiller);
		getContentPane().add(buttonPanel);

		setTitle("Profile Nr");
	}

	// ////////////////////////////////////////////////
	// calling the Dialog

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @return the String entered by the user or null.
	 */
	public static String open(Frame parent) {
		// Starts with an empty input field.
		return open(parent, "");
	}

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param defaultValue
	 *            Initial text of the input field
	 * @return the String entered by the user or null.
	 */
	public static String open(Frame parent, String defaultValue) {
		ProfileNrDialog d = new ProfileNrDialog(parent, defaultValue);
		d.setVisible(true); // modal until hidden
		// Returns null on Cancel or when the window is closed. On OK the text is returned as
		// typed, possibly empty.
		String result = null;
		if (d.myReturn == OK_ANSWER)
			result = d.myTextField.getText();
		d.dispose();
		return result;
	}

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @return the String entered by the user or null.
	 */
	public static String open(JDialog parent) {
		return open(parent, "");
	}

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param defaultValue
	 *            Initial text of the input field
	 * @return the String entered by the user or null.
	 */
	public static String open(JDialog parent, String defaultValue) {
		ProfileNrDialog d = new ProfileNrDialog(parent, defaultValue);
		d.setVisible(true); // modal until hidden
		String result = null;
		if (d.myReturn == OK_ANSWER)
			result = d.myTextField.getText();
		d.dispose();
		return result;
	}

	private final JButton okButton = new XJButton();

	private final JButton cancelButton = new XJButton();

	/**
	 * Public so open() can read the text after the modal dialog has been hidden.
	 */
	public JTextField myTextField = new XJTextField();
}
