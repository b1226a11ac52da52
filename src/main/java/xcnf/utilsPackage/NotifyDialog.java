package xcnf.utilsPackage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJLabel;

/**
 * Dialog to notify the user with a message and give him two answers:
 * OK, CTRL+OK (to display the details of the error)
 */
// TODO: Pass a Frame instead of calling Global.mainFrame everywhere
// TODO: Rename ...Answer to Button
// TODO: Detailed information within the same JDialog (à la BEEP)
// TODO: Updating of this information
public class NotifyDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public NotifyDialog(Frame parent, String text) {
		// The owner is always Global.mainFrame; parent is used only for placement.
		super(Global.mainFrame, true);
		initDialog(parent, text, null);
	}
	
	public NotifyDialog(Frame parent, String text, String contents) {
		super(Global.mainFrame, true);
		initDialog(parent, text, contents);
	}
	
	
	public void initDialog(Frame parent, String text, String contents){
		init(text, contents);
		
		// Center dialog at the given component or the screen
		if (parent != null)
			setLocationRelativeTo(parent);
		
		// pack() must come before setPosition, which reads getSize().
		pack();
		
		if (parent != null) {
			setPosition(parent.getLocation(), parent.getSize());
		}
		else {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dialogSize = getSize();

			// Only this local copy is clamped. That keeps the computed location at zero or above
			// even when the dialog exceeds the screen.
			if (dialogSize.height > screenSize.height)
				dialogSize.height = screenSize.height;	
			if (dialogSize.width > screenSize.width)
				dialogSize.width = screenSize.width;

			setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
		}
	}
	
	/**
	 * Set the dialog to the position (=center) of the parent Frame
	 */
	private void setPosition(Point p, Dimension s) {
		Dimension myD = this.getSize();
		int myX = p.x + (s.width - myD.width) / 2;
		int myY = p.y + (s.height - myD.height) / 2;
		if (myX < 0) myX = 0;
		if (myY < 0) myY = 0;
		setLocation(myX, myY);
	}
	
	
	/**
	 * Common init
	 * @param text
	 * @param contents
	 */
	private void init(String text, String contents) {
		
		// Define Ok button, CTRL+OK requests the details
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// INFO_ANSWER tells the caller to show the details of the message.
				if (okButton.isControlDown()) {
					myReturn = INFO_ANSWER;
				}
				else {
					myReturn = OK_ANSWER;
				}
				setVisible(false);
			}
		});
		
		Dimension dim = new Dimension(93, 27);
		okButton.setPreferredSize(dim);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);

		// Text label
		JPanel textPanel = new JPanel();
		JLabel label = new XJLabel(text);
		textPanel.add(label);

		// Dialog
		dim = new Dimension(40, 15);
		Box.Filler f1 = new Box.Filler(dim, dim, dim);
		Box.Filler f2 = new Box.Filler(dim, dim, dim);
		
		getContentPane().setLayout(new VerticalFlowLayout());
		getContentPane().add(f1);
		getContentPane().add(textPanel);
		getContentPane().add(f2);
		
		if (contents != null) {
			JTextField tf = new JTextField(contents);
			getContentPane().add(tf);
			// Re-adding f2 moves it, because a container holds a component only once. The spacer
			// ends up after the text field, and none remains above it.
			getContentPane().add(f2);	
		}
		
		getContentPane().add(buttonPanel);
		
		// The open overloads that take a title overwrite this.
		setTitle("Achtung");
	}
	
	static final public int OK_ANSWER = +1;
	public final static int INFO_ANSWER = +2;
	/**
	 * This stays 0 when the window is closed through its frame, which is neither answer.
	 */
	public int myReturn;

	static public int open(Frame parent, String text) {
		NotifyDialog d = new NotifyDialog(parent, text);
		// The beep comes first because setVisible blocks until the dialog is hidden.
		Toolkit.getDefaultToolkit().beep();
		d.setVisible(true);
		d.dispose();
		return d.myReturn;
	}
	
	static public int open(Frame parent, String title, String text) {
		return open(parent, title, text, null, null);
	}
	
	static public int open(Frame parent, String title, String text, String contents) {
		return open(parent, title, text, null, contents);
	}
	
	public static int open(Frame parent, String title, String text, Component locator) {
		return open(parent, title, text, locator, null);
	}
	
	/**
	 * @param parent
	 * @param title
	 * @param text
	 * @param locator
	 * @param contents
	 * @return the answer of the user
	 */
	public static int open(Frame parent, String title, String text, Component locator, String contents) {
		// With this fallback, initDialog always takes the parent branch here. Screen centering
		// happens only through the constructors with a null parent.
		if (parent == null) parent = Global.mainFrame;
		NotifyDialog d = new NotifyDialog(parent, text, contents);
		d.setTitle(title);
		Toolkit.getDefaultToolkit().beep();
		
		// Center the dialog at the given component
		if (locator != null)
			d.setLocationRelativeTo(locator);
		
		d.setVisible(true);
		d.dispose();
		return d.myReturn;
	}
	
	private final CtrlButton okButton = new CtrlButton();
}
