package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import xcnf.swingPackage.XJButton;
import xcnf.swingPackage.XJTextArea;

/**
 * Easy-to-use text-area-based output window.
 * 
 */
public class TraceWindow extends JInternalFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Must be set before any TraceWindow is made visible, because setVisible(true) adds the window
	 * to this desktop and calls it without a null check.
	 */
	public static void setDesktop(JDesktopPane deskTop) {
		myDesktop = deskTop;
	}

	public static JDesktopPane getDesktop() {
		return myDesktop;
	}

	/** Simple constructor - calls <code>init</code>.
	 * The column count is used as something of a weak hint. Under a layout manager, a
	 * <code>JTextArea</code> will often be given less than its preferred column
	 * width. And even if it is given more, the window can be resized by the user.
	 */
	public TraceWindow(String title, int preferredRows, int preferredColumns) {
		super(title, true, true, true, true);
		// The window borrows the icon of the nearest JFrame above the desktop. With no desktop or
		// no such frame, the default frame icon stays.
		if (myDesktop != null) {
			Container c = myDesktop.getParent();
			Image i = null;
			while (c != null) {
				if (c instanceof JFrame) {
					i = ((JFrame) c).getIconImage();
					break;
				}
				c = c.getParent();
			}
			if (i != null) {
				setFrameIcon(new ImageIcon(i));
			}
		}
		// init must run before pack so the packed size includes the text area and the button row.
		init(preferredRows, preferredColumns);
		pack();
	}

	/* Sets up the scrollpane, clear and OK buttons */
	private void init(int rows, int columns) {
		initialLineCount = rows;
		// The area starts two rows taller than requested, and println keeps the same two-row
		// margin when it grows.
		myArea = new XJTextArea(rows + 2, columns);
		myScrollPane = new JScrollPane(myArea);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(myScrollPane, BorderLayout.CENTER);
		JPanel p = new JPanel();
		JButton b;

		b = new XJButton();
		b.setText("Clear");
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				myArea.setText("");
			}
		});
		p.add(b);

		b = new XJButton();
		b.setText("OK");
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// OK only hides the window, so the text is kept and the window can be shown again.
				TraceWindow.this.setVisible(false);
			}
		});
		p.add(b);
		getContentPane().add(p, BorderLayout.SOUTH);
	}

	/** Passes <code>text</code> on to the text area. */
	public void print(String text) {
		myArea.append(text);
	}

	/** Like {@link #print(String)}, but with a carriage return at the end. */
	public void println(String text) {
		// lineCount starts at 1 and print() does not count. With 10 initial rows, the 10th println
		// makes lineCount 11, and the area grows to 13 rows.
		if (++lineCount > initialLineCount) {
			myArea.setRows(lineCount + 2);
		}
		// The size is read before appending, so scrolling to the old height brings the start of
		// the new line into view.
		Dimension d = myArea.getSize();
		myArea.append(text + "\n");
		myArea.scrollRectToVisible(new Rectangle(0, d.height, 0, 0));
	}

	/**
	 * This one is particularly tricky. I check to see if it should be added, and
	 * add if so, then set de-iconized and selected and move to front, in order to
	 * simulate what one would think of visibility.
	 */
	@Override
	public void setVisible(boolean v) {
		if (v) {
			if (!isVisible()) {
				super.setVisible(true);
				// A window that was closed, or was never put on the desktop, is added again;
				// otherwise it is only shown.
				if (isClosed() || !myDesktop.isAncestorOf(this)) {
					myDesktop.add(this);
				}
			}
			// A vetoed change is ignored, and the window stays shown even if it remains iconified
			// or unselected.
			try {
				setIcon(false);
				setSelected(true);
			} catch (PropertyVetoException ignored) {
				// Do nothing
			}
			// This runs even when the window is already visible, so a repeated setVisible(true)
			// raises it.
			myDesktop.moveToFront(this);
		} else {
			super.setVisible(false);
		}
	}

	// -- PRIVATEs
	private static JDesktopPane myDesktop;
	private JTextArea myArea;
	private JScrollPane myScrollPane;
	private int lineCount = 1, initialLineCount;
}
