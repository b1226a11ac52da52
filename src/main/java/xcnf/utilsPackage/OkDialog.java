package xcnf.utilsPackage;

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

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJButton;
import xcnf.swingPackage.XJLabel;

/**
 * Dialog showing a message with the buttons OK and Cancel.
 * 
 */
public class OkDialog extends JDialog {
	/**
	 * The return codes are 1 and 3. myReturn stays 0 until a button sets it, and also when the
	 * window is closed by its title bar close button, because no listener sets it in that case.
	 */
	private static final long serialVersionUID = 1L;

	public static final int OK_ANSWER = 1;

	public static final int CANCEL_ANSWER = 3;

	public int myReturn;

	/**
	 * Non-modal dialog implementation with a label and two buttons: OK, Cancel.
	 * 
	 * @param text
	 *            The message show to the user
	 */
	public OkDialog(String text) {
		// Non-modal and owned by Global.mainFrame. setVisible(true) returns at once instead of
		// waiting for an answer.
		super(Global.mainFrame, false);
		init(text);
		pack();
	}

	/**
	 * Dialog Implementation with a label and two buttons: OK, Cancel.
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param text
	 *            The message show to the user
	 */
	public OkDialog(Frame parent, String text) {
		// Modal, so setVisible(true) blocks until a button hides the dialog.
		super(parent, true);
		init(text);
		// This runs before pack(), while the size is still unknown. setPosition recentres the
		// dialog once its real size is known. The parent must not be null.
		setLocationRelativeTo(parent);
		pack();
		setPosition(parent.getLocation(), parent.getSize());
	}

	/**
	 * Centres the dialog over the parent and clamps it to the top-left of the screen. Example: a
	 * parent at (100,50) of size 800x600 and a dialog of 300x150 give (350,275). A negative result
	 * becomes 0.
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

	/**
	 * Dialog Implementation with a label and two buttons: OK, Cancel.
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param text
	 *            The message show to the user
	 */
	public OkDialog(JDialog parent, String text) {
		super(parent, true);
		init(text);
		setLocationRelativeTo(parent);
		pack();
		setPosition(parent.getLocation(), parent.getSize());
	}

	/**
	 * Builds the content only. Size and position are set by the constructors afterwards.
	 */
	private void init(String text) {

		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				OkDialog.this.myReturn = OK_ANSWER;
				OkDialog.this.setVisible(false);
			}

		});

		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				OkDialog.this.myReturn = CANCEL_ANSWER;
				OkDialog.this.setVisible(false);
			}
		});

		// Both buttons get the same 93x27 size. The 40 px filler keeps them apart.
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
		JLabel label = new XJLabel(text);
		textPanel.add(label);

		dim = new Dimension(40, 15);
		Box.Filler topFiller = new Box.Filler(dim, dim, dim);
		Box.Filler bottomFiller = new Box.Filler(dim, dim, dim);

		// The add order below is the top-to-bottom order: spacer, message, spacer, buttons.
		getContentPane().setLayout(new VerticalFlowLayout());
		getContentPane().add(topFiller);
		getContentPane().add(textPanel);
		getContentPane().add(bottomFiller);
		getContentPane().add(buttonPanel);

		// Fixed default title. The open overloads with a title replace it after construction.
		setTitle("Eingabefehler");
	}

	// ////////////////////////////////////////////////
	// calling the Dialog

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param text
	 *            The message show to the user
	 * @return the choice made by the user, either OK_ANSWER or CANCEL_ANSWER
	 */
	public static int open(Frame parent, String text) {
		OkDialog dialog;
		// Without a parent the non-modal constructor is used and the dialog is made modal before
		// it is shown, so setVisible blocks until a button hides it.
		if (parent != null) {
			dialog = new OkDialog(parent, text);
			dialog.setVisible(true); // modal until hidden
		} else {
			dialog = new OkDialog(text);
			dialog.setModal(true);
			dialog.setVisible(true);
		}
		dialog.dispose();
		return dialog.myReturn;
	}

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param title
	 *            Title of the dialog
	 * @param text
	 *            The message show to the user
	 * @return the choice made by the user, either OK_ANSWER or CANCEL_ANSWER
	 */
	public static int open(Frame parent, String title, String text) {
		// No null check here: a null parent fails in the constructor when setPosition is called.
		OkDialog dialog;
		dialog = new OkDialog(parent, text);
		dialog.setTitle(title);
		dialog.setVisible(true); // modal until hidden
		dialog.dispose();
		return dialog.myReturn;
	}

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param text
	 *            The message show to the user
	 * @return the choice made by the user, either OK_ANSWER or CANCEL_ANSWER
	 */
	public static int open(JDialog parent, String text) {
		OkDialog dialog;
		dialog = new OkDialog(parent, text);
		dialog.setVisible(true); // modal until hidden
		dialog.dispose();
		return dialog.myReturn;
	}

	/**
	 * 
	 * @param parent
	 *            The Screen on which to open the dialog
	 * @param title
	 *            Title of the dialog
	 * @param text
	 *            The message show to the user
	 * @return the choice made by the user, either OK_ANSWER or CANCEL_ANSWER
	 */
	public static int open(JDialog parent, String title, String text) {
		OkDialog dialog;
		dialog = new OkDialog(parent, text);
		dialog.setTitle(title);
		dialog.setVisible(true); // modal until hidden
		dialog.dispose();
		return dialog.myReturn;
	}

	/**
	 * Field initialisers run before the constructor body, so init() can use these buttons even
	 * though they are declared last.
	 */
	private final JButton okButton = new XJButton();

	private final JButton cancelButton = new XJButton();
}
