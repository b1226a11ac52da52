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
 * Modal dialog asking for one line of text. The label text is also used as the title.
 */
public class SingleTextDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public static final int OK_ANSWER = 1;

	public static final int CANCEL_ANSWER = 3;

	public int myReturn;

	public SingleTextDialog(Frame parent, String label, String defaultValue) {
		// The owner is Global.mainFrame. parent only positions the dialog and must not be null.
		super(Global.mainFrame, true);
		init(label, defaultValue);
		setLocationRelativeTo(parent);
		pack();
		setPosition(parent.getLocation(), parent.getSize());
	}

	/**
	 * Centres over the parent with the packed size and clamps negative coordinates to 0. Example:
	 * a 400x150 dialog over an 800x600 parent at (-100,0) gives x = -100 + 200 = 100 and y = 225.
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

	public SingleTextDialog(JDialog parent, String label, String defaultValue) {
		// The given dialog is the owner, so the text dialog stays above it while modal.
		super(parent, true);
		init(label, defaultValue);
		setLocationRelativeTo(parent);
		pack();
		setPosition(parent.getLocation(), parent.getSize());
	}

	private void init(String labelText, String defaultValue) {

		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SingleTextDialog.this.myReturn = OK_ANSWER;
				SingleTextDialog.this.setVisible(false);
			}

		});

		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SingleTextDialog.this.myReturn = CANCEL_ANSWER;
				SingleTextDialog.this.setVisible(false);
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
		JLabel label = new XJLabel(labelText);
		textPanel.setLayout(new BorderLayout());
		textPanel.add(label, BorderLayout.WEST);
		myTextField.setText(defaultValue);
		textPanel.add(myTextField, BorderLayout.CENTER);

		dim = new Dimension(40, 15);
		Box.Filler topFiller = new Box.Filler(dim, dim, dim);
		Box.Filler bottomFiller = new Box.Filler(dim, dim, dim);

		getContentPane().setLayout(new VerticalFlowLayout());
		getContentPane().add(topFiller);
		getContentPane().add(textPanel);
		getContentPane().add(bottomFiller);
		getContentPane().add(buttonPanel);

		// The title repeats the label, as the open() documentation states.
		setTitle(labelText);
	}

	// ////////////////////////////////////////////////
	// calling the Dialog

	/**
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param label
	 *            Label and title of the dialog
	 * @return the String entered by the user or null.
	 */
	public static String open(Frame parent, String label) {
		// Starts with an empty input field.
		return open(parent, label, "");
	}

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param label
	 *            Label and title of the dialog
	 * @param defaultValue
	 *            Initial text of the input field
	 * @return the String entered by the user or null.
	 */
	public static String open(Frame parent, String label, String defaultValue) {
		SingleTextDialog d = new SingleTextDialog(parent, label, defaultValue);
		d.setVisible(true); // modal until hidden
		// Cancel and closing the window both give null. OK returns the field text, which may be
		// empty.
		String text = d.myReturn == OK_ANSWER ? d.myTextField.getText() : null;
		d.dispose();
		return text;
	}

	/**
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param label
	 *            Label and title of the dialog
	 * @return the String entered by the user or null.
	 */
	public static String open(JDialog parent, String label) {
		return open(parent, label, "");
	}

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param label
	 *            Label and title of the dialog
	 * @param defaultValue
	 *            Initial text of the input field
	 * @return the String entered by the user or null.
	 */
	public static String open(JDialog parent, String label, String defaultValue) {
		SingleTextDialog d = new SingleTextDialog(parent, label, defaultValue);
		d.setVisible(true); // modal until hidden
		String text = d.myReturn == OK_ANSWER ? d.myTextField.getText() : null;
		d.dispose();
		return text;
	}

	private final JButton okButton = new XJButton();

	private final JButton cancelButton = new XJButton();

	/**
	 * Read by open() after the modal dialog has been hidden.
	 */
	public JTextField myTextField = new XJTextField();
}
