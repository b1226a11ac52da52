/*
 * Static Swing helpers for message dialogs and busy cursors around one application component. init
 * stores that component and a title in static fields, and the deprecated and no-argument methods
 * read them, so init must run first. The cursor methods and getFrame/getWindow climb from a
 * component through its parents, and through a popup menu's invoker, to the enclosing frame or
 * window.
 */
package xcnf.dt.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class Functions {

	/**
	 * Read by every no-argument and deprecated helper. It stays null until init is called; until
	 * then the cursor helpers do nothing and dialogs get a null parent.
	 */
	private static Component mMainComp;
	/**
	 * Title for the showMessageDialogC overloads that take no title argument; null when
	 * init(Component) was used.
	 */
	private static String mTitle;
	
	public static void init(final Component main_comp) {
		init(main_comp, null);
	}

	public static void init(final Component main_comp, final String app_title) {
		mMainComp = main_comp;
		mTitle = app_title;
	}
	
	public static Component getMainComponent() {
		return mMainComp;
	}

	@Deprecated
	public static JFrame getFrame() {
		// Yields null when the stored component is not itself a JFrame, such as a panel;
		// getFrame(Component) walks up to the frame instead.
		return (mMainComp instanceof JFrame ? (JFrame) mMainComp : null);
	}
	
	public static String getTitle() {
		return mTitle;
	}

	@Deprecated
	public static Component getComponent() {
		return mMainComp;
	}
	
	public static Component getComponent(final ActionEvent evt) {
		// A null event and a source that is not a Component both yield null.
		final Object source = (evt == null ? null : evt.getSource());
		return (source instanceof Component ? (Component) source : null);
	}

	@Deprecated
	public static void message(final String msg) {
		showMessageDialogC(mMainComp, msg);
	}

	@Deprecated
	public static void showMessageDialog(final Object msg) {
		showMessageDialogC(mMainComp, msg);
	}

	@Deprecated
	public static void showMessageDialog(final Object msg, final int message_type) {
		showMessageDialogC(mMainComp, msg, message_type);
	}

	@Deprecated
	public static void showMessageDialog(final Object msg, final String title,
			final int message_type) {
		showMessageDialogC(mMainComp, msg, title, message_type);
	}

	@Deprecated
	public static void showMessageDialog(final Object msg, final int message_type,
			final Icon icon) {
		showMessageDialogC(mMainComp, msg, message_type, icon);
	}

	@Deprecated
	public static void showMessageDialog(final Object msg, final String title,
			final int message_type, final Icon icon) {
		showMessageDialogC(mMainComp, msg, title, message_type, icon);
	}

	public static void showMessageDialogC(final Component c, final Object msg) {
		JOptionPane.showMessageDialog(c, msg);
	}

	public static void showMessageDialogC(final Component c, final Object msg, 
			final int message_type) {
		JOptionPane.showMessageDialog(c, msg, mTitle, message_type);
	}

	public static void showMessageDialogC(final Component c, final Object msg, 
			final String title, final int message_type) {
		JOptionPane.showMessageDialog(c, msg, title, message_type);
	}

	public static void showMessageDialogC(final Component c, final Object msg, 
			final int message_type, final Icon icon) {
		JOptionPane.showMessageDialog(c, msg, mTitle, message_type, icon);
	}

	public static void showMessageDialogC(final Component c, final Object msg, 
			final String title, final int message_type, final Icon icon) {
		JOptionPane.showMessageDialog(c, msg, title, message_type, icon);
	}
	
	public static void mouseWait() {
		mouseWait(mMainComp);
	}

	public static void mouseWait(final javax.swing.JFrame jf) {
		mouseWait((Component) jf);
	}

	public static void mouseWait(final Component c) {
		setCursor(java.awt.Cursor.WAIT_CURSOR, c, true);
	}

	public static void mouseDefault() {
		// Passes false to setCursor, which hides the glass pane that mouseWait showed.
		mouseDefault(mMainComp);
	}

	public static void mouseDefault(final javax.swing.JFrame jf) {
		mouseDefault((Component) jf);
	}

	public static void mouseDefault(final Component c) {
		setCursor(java.awt.Cursor.DEFAULT_CURSOR, c, false);
	}

	public static void setWaitCursor(final Component c) {
		setCursor(java.awt.Cursor.WAIT_CURSOR, c, true);
	}

	public static void setDefaultCursor(final Component c) {
		setCursor(java.awt.Cursor.DEFAULT_CURSOR, c, false);
	}
	
	public static void setCursor(final int cursor_type, final Component c) {
		// The glass pane is shown only for WAIT_CURSOR; any other type, such as HAND_CURSOR,
		// passes false and hides it.
		setCursor(cursor_type, c, (cursor_type == java.awt.Cursor.WAIT_CURSOR));
	}

	/**
	 * Sets the cursor on c and on each ancestor up to the first JFrame, then stops. On that frame
	 * it also sets the glass pane's cursor and shows or hides the pane, so the cursor appears over
	 * the whole content. If no JFrame is reached, as inside a JDialog, every ancestor gets the
	 * cursor and no glass pane is touched; a null c does nothing.
	 */
	public static void setCursor(final int cursor_type, final Component c, final boolean show_glass_pane) {
		final Cursor curs = Cursor.getPredefinedCursor(cursor_type);
		Component c2 = c;
		while (c2 != null) {
			if (c2 instanceof JFrame) {
				final JFrame frame = (JFrame)c2;
				final Component gp = frame.getGlassPane();
				gp.setCursor(curs);
				gp.setVisible(show_glass_pane);
				frame.setCursor(curs);
				return;
			}
			c2.setCursor(curs);
			// A popup menu is not a child of the component that opened it, so the walk jumps to
			// the invoker to reach the owning frame.
			if (c2 instanceof JPopupMenu)
				c2 = ((JPopupMenu) c2).getInvoker();
			else
				c2 = c2.getParent();
		}
	}

	public static JFrame getFrame(final Component c) {
		Component c2 = c;
		while (c2 != null) {
			if (c2 instanceof JFrame)
				return (JFrame) c2;
			if (c2 instanceof JPopupMenu)
				c2 = ((JPopupMenu) c2).getInvoker();
			else
				c2 = c2.getParent();
		}
		return null;
	}
	
	/**
	 * Unlike getFrame, this stops at any Window, including a dialog, so it finds the top level
	 * even when there is no JFrame.
	 */
	public static Window getWindow(final Component c) {
		Component c2 = c;
		while (c2 != null) {
			if (c2 instanceof Window)
				return (Window) c2;
			if (c2 instanceof JPopupMenu)
				c2 = ((JPopupMenu) c2).getInvoker();
			else
				c2 = c2.getParent();
		}
		return null;
	}

}
