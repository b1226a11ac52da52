/*
 * Asks for a view name in a modal dialog with a text field, OK and Cancel. The static open methods
 * build the dialog and block in setVisible(true) until a button hides it. They return the field
 * text only when OK was pressed, and null otherwise, including when the window is closed.
 * Constructors run init, then pack, then setPosition, which must come after pack because it
 * centres using the packed size. The field initializers create the buttons and text field before
 * the constructor body runs, so init can use them.
 */
package xcnf.utilsPackage;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJButton;
import xcnf.swingPackage.XJLabel;
import xcnf.swingPackage.XJTextField;

public class ViewNameDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public static final int OK_ANSWER = 1;
	public static final int CANCEL_ANSWER = 3;

	/** Builds the modal dialog. Once it has been shown and closed with "OK",
	 * "myTextField" holds the entry.
	 */
	public ViewNameDialog(java.awt.Frame parentFrame, String initVal) {
		// The owner is always Global.mainFrame; parentFrame only supplies the bounds used for
		// centring.
		super(Global.mainFrame, true);
		init(initVal);
		// This placement is superseded by setPosition once pack has fixed the size.
		setLocationRelativeTo(parentFrame);
		pack();
		setPosition(parentFrame.getLocation(), parentFrame.getSize());
	}

	/**
	 * Centres the dialog over the given bounds. For example, a parent at (100,50) sized 800x600
	 * and a 300x150 dialog give (350,275). A result left of or above the screen origin is clamped
	 * to 0; for instance, a 300-wide dialog over a 200-wide parent at x=0 gives -50, which becomes
	 * 0.
	 */
	private void setPosition(java.awt.Point p, java.awt.Dimension s) {
		java.awt.Dimension myD = getSize();
		int myX = p.x + (s.width - myD.width) / 2;
		int myY = p.y + (s.height - myD.height) / 2;

		if (myX < 0) {
			myX = 0;
		}
		if (myY < 0) {
			myY = 0;
		}
		setLocation(myX, myY);
	}

	public ViewNameDialog(JDialog parent, String initVal) {
		super(parent, true);
		init(initVal);
		setLocationRelativeTo(parent);
		pack();
		setPosition(parent.getLocation(), parent.getSize());
	}

	private void init(String initVal) {
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				myReturn = OK_ANSWER;
				setVisible(false);
			}
		});

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				myReturn = CANCEL_ANSWER;
				setVisible(false);
			}
		});

		java.awt.Dimension dim = new java.awt.Dimension(93, 27);
		cancelButton.setPreferredSize(dim);
		okButton.setPreferredSize(dim);

		JPanel p = new JPanel();
		dim = new java.awt.Dimension(40, 27);
		javax.swing.Box.Filler f1 = new javax.swing.Box.Filler(dim, dim, dim);
		p.add(okButton);
		p.add(f1);
		p.add(cancelButton);

		JPanel tp = new JPanel();
		JLabel lb = new XJLabel("View name  ");
		tp.setLayout(new java.awt.BorderLayout());
		tp.add(lb, java.awt.BorderLayout.WEST);
		myTextField.setText(initVal);
		tp.add(myTextField, java.awt.BorderLayout.CENTER);
		dim = new java.awt.Dimension(40, 15);
		f1 = new javax.swing.Box.Filler(dim, dim, dim);
		javax.swing.Box.Filler f2 = new javax.swing.Box.Filler(dim, dim, dim);
		getContentPane().setLayout(new VerticalFlowLayout());
		getContentPane().add(f1);
		getContentPane().add(tp);
		getContentPane().add(f2);
		getContentPane().add(p);
		setTitle("View name");
	}
	/**
	 * The text field is public so callers holding the dialog can read the entry after it closes.
	 */
	public JTextField myTextField = new XJTextField();
	/**
	 * This is OK_ANSWER or CANCEL_ANSWER after a button press, and stays 0 if the window is closed
	 * any other way.
	 */
	public int myReturn;

	public static String open(java.awt.Frame parentFrame) {
		return open(parentFrame, "");
	}

	public static String open(java.awt.Frame parentFrame, String initVal) {
		ViewNameDialog d = new ViewNameDialog(parentFrame, initVal);
		d.setVisible(true);
		// The text is read before dispose, and only an OK answer yields text; any other outcome
		// returns null.
		String text = d.myReturn == OK_ANSWER ? d.myTextField.getText() : null;
		d.dispose();
		return text;
	}

	public static String open(JDialog parent) {
		return open(parent, "");
	}

	public static String open(JDialog parent, String initVal) {
		ViewNameDialog d = new ViewNameDialog(parent, initVal);

		d.setVisible(true);

		String text = d.myReturn == OK_ANSWER ? d.myTextField.getText() : null;
		d.dispose();
		return text;
	}

	//-----------------------------------------------------------------------

	private final JButton okButton = new XJButton();
	private final JButton cancelButton = new XJButton();

}
