package alriren.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Lists the open internal frames of a desktop in a windows menu, below the menu's own items,
 * and arranges them.
 */
public class WindowsListManager implements MenuListener {

	private static final int X_OFFSET = 20;  // pixels along the x-Axis frames are skew
	private static final int Y_OFFSET = 20;  // pixels along the y-Axis frames are skew

	private final JDesktopPane desktop;
	private final JMenu menu;

	// Number of the menu's own entries, which stay in front of the frame list.
	private int fixedCount;

	public WindowsListManager(JDesktopPane desktop, JMenu menu) {
		this.desktop = desktop;
		this.menu = menu;
	}

	/**
	 * Start listing the frames whenever the menu opens.
	 * 
	 * @return this manager
	 */
	public WindowsListManager init() {
		fixedCount = menu.getMenuComponentCount();
		menu.addMenuListener(this);
		return this;
	}

	/**
	 * Cascade the open, not iconified frames, the selected one in front.
	 */
	public void doArrange() {
		JInternalFrame[] frames = desktop.getAllFrames();
		JInternalFrame selected = desktop.getSelectedFrame();
		int n = 0;
		// getAllFrames lists the front frame first, so the back frames are placed first.
		for (int i = frames.length - 1; i >= 0; i--) {
			JInternalFrame frame = frames[i];
			if (frame.isVisible() && !frame.isIcon()) {
				frame.setLocation(X_OFFSET * n, Y_OFFSET * n);
				frame.toFront();
				n++;
			}
		}
		if (null != selected) {
			selected.toFront();
		}
	}

	/**
	 * Rebuild the frame list.
	 */
	public void menuSelected(MenuEvent e) {
		while (menu.getMenuComponentCount() > fixedCount) {
			menu.remove(menu.getMenuComponentCount() - 1);
		}
		JInternalFrame[] frames = desktop.getAllFrames();
		boolean first = true;
		for (int i = 0; i < frames.length; i++) {
			final JInternalFrame frame = frames[i];
			if (!frame.isVisible() && !frame.isIcon()) {
				continue;
			}
			if (first && fixedCount > 0) {
				menu.addSeparator();
			}
			first = false;
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(frame.getTitle(), frame.isSelected());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					activate(frame);
				}
			});
			menu.add(item);
		}
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuCanceled(MenuEvent e) {
	}

	private void activate(JInternalFrame frame) {
		try {
			if (frame.isIcon()) {
				frame.setIcon(false);
			}
			frame.toFront();
			frame.setSelected(true);
		} catch (PropertyVetoException ignored) {
			// the frame refuses; it stays as it is
		}
	}
}
