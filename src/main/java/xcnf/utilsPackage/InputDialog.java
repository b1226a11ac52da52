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
 * Dialog to get input parameter values (Strings, Integers, Longs)
 */
// TODO: Pass a Frame instead of calling Global.mainFrame
// TODO: Rename ...Answer to Button
public class InputDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * @param parent
	 * @param title
	 * @param labels
	 * @param values
	 */
	public InputDialog(Frame parent, String title, Object[] labels, Object[] values) {
		// The owner is always Global.mainFrame; parent is used only to place the dialog. Being
		// modal, setVisible(true) blocks until OK or Cancel hides the dialog.
		super(Global.mainFrame, true);
		init(title, labels, values);
		// TODO: Pass the parent frame
		setLocationRelativeTo(parent);
		pack();
		// This has to run after pack(), because setPosition reads getSize(). It also overrides the
		// setLocationRelativeTo placement above.
		setPosition(parent.getLocation(), parent.getSize());
	}

	/**
	 * Set the dialog to the position (=center) of the parent Frame
	 */
	private void setPosition(Point p, Dimension s) {
		Dimension myD = this.getSize();
		// For example, a parent at x=100 with width 800 and a dialog of width 300 gives myX = 100
		// + 250 = 350. A dialog larger than its parent near the screen edge is clamped to 0 below.
		int myX = p.x + (s.width - myD.width) / 2;
		int myY = p.y + (s.height - myD.height) / 2;
		if (myX < 0) myX = 0;
		if (myY < 0) myY = 0;
		setLocation(myX, myY);
	}
	
	/**
	 * Constructor
	 * @param parent
	 * @param title
	 * @param labels
	 * @param values
	 */
	public InputDialog(JDialog parent, String title, Object[] labels, Object[] values) {
		super(parent, true);
		init(title, labels, values);
		setLocationRelativeTo(parent);
		pack();
		setPosition(parent.getLocation(), parent.getSize());
	}
	
	/**
	 * Common init
	 */
	// TODO: Rewrite
	private void init(String title, Object[] labels, Object[] values) {
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myReturn = OK_ANSWER;
				setVisible(false);
			}
		});
		
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myReturn = CANCEL_ANSWER;
				setVisible(false);
			}
		});
		
		Dimension dim = new Dimension(93, 27);
		cancelButton.setPreferredSize(dim);
		okButton.setPreferredSize(dim);
		
		JPanel buttonPanel = new JPanel();
		dim = new Dimension(40, 27);
		Box.Filler f1 = new Box.Filler(dim, dim, dim);
		buttonPanel.add(okButton);
		buttonPanel.add(f1);
		buttonPanel.add(cancelButton);
		
		// Dialog itself
		getContentPane().setLayout(new VerticalFlowLayout());
		dim = new Dimension(40, 15);
		f1 = new Box.Filler(dim, dim, dim);
		getContentPane().add(f1);

		// Insert the fields to fill
		JPanel textPanel;
		JLabel label;
		int fields = labels.length;
		// The array has one slot per label, but only slots whose value is null get a field.
		// openResult reads exactly those slots, so values must not be longer than labels.
		myTextField = new XJTextField[fields];
		for (int i = 0; i < fields; i++) {
			// Only null values become input rows. Preset values are neither shown nor changed.
			if (values[i] == null) {
				textPanel = new JPanel();
				textPanel.setLayout(new BorderLayout());
				label = new XJLabel((String) labels[i] + " ");
				textPanel.add(label, BorderLayout.WEST);
				myTextField[i] = new XJTextField();
				textPanel.add(myTextField[i], BorderLayout.CENTER);
				getContentPane().add(textPanel);
				dim = new Dimension(40, 10);
				Box.Filler f = new Box.Filler(dim, dim, dim);
				getContentPane().add(f);
			}
		}
		
		dim = new Dimension(40, 15);
		Box.Filler f2 = new Box.Filler(dim, dim, dim);
		getContentPane().add(f2);
		getContentPane().add(buttonPanel);
		setTitle(title);
	}

	/**
	 * @param Frame parent
	 * @param String title
	 * @param Object[] labels
	 * @param int[] types
	 * @param Object[] values
	 */
	static public Object[] open(Frame parent, String title, Object[] labels, int[] types, Object[] values) {
		InputDialog d = new InputDialog(parent, title, labels, values);
		// This blocks until a button hides the modal dialog.
		d.setVisible(true);
		Object[] result = openResult(d, types, values);
		d.dispose();
		return result;
	}

	/**
	 * @param JDialog parent
	 * @param String title
	 * @param Object[] labels
	 * @param int[] types
	 * @param Object[] values
	 */
	static public Object[] open(JDialog parent, String title, Object[] labels, int[] types, Object[] values) {
		InputDialog d = new InputDialog(parent, title, labels, values);
		d.setVisible(true);
		Object[] result = openResult(d, types, values);
		d.dispose();
		return result;
	}
	
	static final public int OK_ANSWER = +1;
	static final public int CANCEL_ANSWER = +3;
	public JTextField[] myTextField;
	public int myReturn;
	
	/**
	 * Converts the entered texts into the requested types
	 * @param d
	 * @param types
	 * @param values
	 * @return Object[] the filled values, or null if the dialog was cancelled
	 */
	static public Object[] openResult(InputDialog d, int[] types, Object[] values) {
		// Closing through the window frame leaves myReturn at 0. That is neither constant, so it
		// returns null just like Cancel.
		if (d.myReturn == OK_ANSWER) {
			int length = values.length;
			for (int i = 0; i < length; i++) {
				// The caller's values array is filled in place and returned. Non-null entries pass
				// through untouched.
				if (values[i] == null) {
					String str = d.myTextField[i].getText();
					switch (types[i]) {
					case STRING_TYPE:
						values[i] = str;
						break;
					case INT_TYPE:
						// Integer.valueOf throws NumberFormatException on empty or non-numeric
						// text. It is not caught here, so it reaches the caller.
						values[i] = Integer.valueOf(str);
						break;
					case LONG_TYPE:
						values[i] = Long.valueOf(str);
						break;
					// An unknown type code yields the raw text.
					default:
						values[i] = str;
					}
				}
			}
			return values;
		} else {
			return null;
		}
	}

	static final public int STRING_TYPE = 1;
	static final public int INT_TYPE = 2;
	static final public int LONG_TYPE = 3;

	private final JButton okButton = new XJButton();
	private final JButton cancelButton = new XJButton();
}
