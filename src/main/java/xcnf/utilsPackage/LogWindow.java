package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import xcnf.basicPackage.ILog;
import xcnf.swingPackage.XJButton;
import xcnf.swingPackage.XJTextArea;

/**
 * A scrollable text window to print longer error messages or logs
 * TODO: 
 *  default close operation DISPOSE instead of HIDE
 */
public class LogWindow extends JDialog implements ILog {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Start a new LogWindow asynchronously for a Logrun object
	 */
	public static void startLogging(Logrun r, Frame parent, String title, int rows, int columns) {
		LogWindow l = new LogWindow(parent, null, title, rows, columns, false, true);
		r.setLog(l);
		Thread th = new Thread(r);
		th.setPriority(Thread.MIN_PRIORITY);
		th.start();
		l.setVisible(true);
		l.dispose();
	}
	
	/**
	 * Cancel is enabled before the worker starts, so it is in force from the first moment.
	 */
	public static void startLogging(Logrun r, Frame parent, Component locator, String title, int rows, int columns, boolean cancelButton, boolean hasButton, boolean enableCancel) {
		LogWindow l = new LogWindow(parent, locator, title, rows, columns, cancelButton, hasButton); 
		r.setLog(l);
		if (enableCancel) l.enCancel();
		Thread th = new Thread(r);
		th.setPriority(Thread.MIN_PRIORITY);
		th.start();
		try {
			l.setVisible(true);
			l.dispose();
		} 
		catch (Throwable exc) {
		}
	}
	
	public static void startLogging(Logrun r, Frame parent, String title, int rows, int columns, boolean cancelButton, boolean hasButton) {
		startLogging(r, parent, null, title, rows, columns, cancelButton, hasButton, false);
	}
	
	/**
	 * @param parent
	 * @param locator
	 * @param title
	 * @param rows
	 * @param columns
	 * @param hasCancelButton
	 * @param hasOkButton
	 */
	public LogWindow(Frame parent, Component locator, String title, int rows, int columns, boolean hasCancelButton, boolean hasOkButton) {
		super(parent, true);
		init(title, rows, columns, hasCancelButton, hasOkButton);
		// Center the dialog window around the given component
		if (locator != null)
			setLocationRelativeTo(locator);
		else
			setLocation(60, 60);
		// The window close button does nothing until notifyFinish switches to HIDE_ON_CLOSE.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
	}
	
	/**
	 * Keep the Cancel button active after finishing, so that it closes the window
	 */
	public void enCancel() {
		enableCancel = true;
	}
	
	/**
	 * Init the LogWindow and embed the TextArea
	 * @param title
	 * @param rows
	 * @param columns
	 * @param hasCancelButton
	 * @param hasOkButton
	 */
	private void init(String title, int rows, int columns, boolean hasCancelButton, boolean hasOkButton) {
		this.hasOkButton = hasOkButton;
		// The area gets two spare rows. For example, rows=10 gives 12 visible rows, and growth
		// starts when lineCount passes 10.
		initialLineCount = rows;
				
		myArea = new XJTextArea(rows+2, columns);
		myArea.setAutoscrolls(true);
		myScrollPane = new JScrollPane(myArea);
		
		// Get the default content pane, set the desired layout and add the text area
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add(myScrollPane, BorderLayout.CENTER);
		
		// Add buttons, if requested
		JPanel buttonPanel = null;
		if(hasCancelButton || hasOkButton) 
			buttonPanel = new JPanel();
		
		if(hasCancelButton) {
			cancelButton = new XJButton();
			cancelButton.setText("Abbrechen");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With enableCancel, an OK button must exist. A press during the run only
					// flags the cancel and marks finished. A press after finish, or a second
					// press, closes the window.
					if (enableCancel) {
						cancelled = true;
						okButton.setEnabled(false);
						if (finished) setVisible(false);
						finished = true;
					}
					else {
						cancelled = true;
						cancelButton.setEnabled(false);
					}
				}
			});
			buttonPanel.add(cancelButton);
		}
		
		if (hasOkButton) {
			okButton = new XJButton();
			okButton.setText("OK");
			okButton.setEnabled(false);
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			});
			buttonPanel.add(okButton);
		}
		
		if (hasCancelButton || hasOkButton) 
			getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
		setTitle(title);
	}
	
	/**
	 * Print a message without newline
	 */
	public void print(String text) {
		// A worker's lines are handed to the event thread, in order, ahead of its notifyFinish.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> print(text));
			return;
		}
		myArea.append(text);
		int n = countNl(text);
		if (n > 0) {
			lineCount += n;
			// The area grows to keep two spare rows. For example, with initialLineCount 10,
			// lineCount 11 sets 13 rows.
			if (lineCount > initialLineCount) myArea.setRows(lineCount+2);
			try {
				Dimension dim = myArea.getSize();
				// This scrolls to the bottom edge of the area. Failures are ignored because
				// scrolling is cosmetic.
				myArea.scrollRectToVisible(new Rectangle(0, dim.height, 0, 0));
			}
			catch (Throwable exc) { }
		}
	}
	
	/**
	 * Print a message with newline
	 */
	public void println(String text) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> println(text));
			return;
		}
		int n = countNl(text);
		if (n > 0) lineCount += n;
		// This counts the newline appended below as well as any embedded ones. lineCount starts at
		// 1.
		++lineCount;
		if (lineCount > initialLineCount) myArea.setRows(lineCount+2);
		myArea.append(text+"\n");
		try {
			Dimension dim = myArea.getSize();
			myArea.scrollRectToVisible(new Rectangle(0, dim.height, 0, 0));
		}
		catch (Throwable exc) { }
	}
	
	public void notifyFinish() {
		// The worker's call is handed to the event thread, so it comes after the modal show and
		// closes the dialog even when the worker ends before it is shown.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this::notifyFinish);
			return;
		}
		setDefaultCloseOperation(javax.swing.JDialog.HIDE_ON_CLOSE);
		if (hasOkButton) {
			if (cancelButton != null) {
				if (!enableCancel) {
					cancelButton.setEnabled(false);
				}
					
			}
			okButton.setEnabled(true);
		}
		else
			setVisible(false);
		// This is set last, so a later Cancel press under enableCancel closes the window.
		finished = true;	
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	
	/**
	 * Counts the newlines in a string
	 */
	protected int countNl(String str) {
		int count = 0;
		int l = str.length();
		for(int i=0; i<l; i++) {
			// Only '\n' counts. "\r\n" counts once, and a lone '\r' not at all.
			if(str.charAt(i)=='\n') ++count;
		}
		return count;
	}
	
	/**
	 * Standard functions overridden
	 * 
	 * 1. setLocationRelativeTo
	 * This is a more sophisticated version for positioning dialoges relative
	 * to a given component. If a JInternalFrame is detected, the root component is replaced.
	 * 
	 * Sets the location of the window relative to the specified component. If the
	 * component is not currently showing, or <code>c</code> is <code>null</code>,
	 * the window is placed in the center of the screen.
	 */
	public void setLocationRelativeTo(Component c) {
		Component root = c;
		
		if (c != null) {
			// Any JInternalFrame ancestor becomes the anchor, so the dialog centers over the
			// internal frame rather than over a small child component.
			if (!(c instanceof JInternalFrame)) {
				Container parent = c.getParent();
				while (parent != null) {
					if (parent instanceof JInternalFrame) {
						root = parent;
						break;
					}
					parent = parent.getParent();
				}
			}
			else {
				root = c;
			}
		}
		
		if ((root == null) || (root.isShowing() == false)) {
			// By the specified behavior, center on the screen
			Dimension paneSize = getSize();
			Point centerPoint = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
			setLocation(centerPoint.x - paneSize.width / 2, centerPoint.y - paneSize.height / 2);
		}
		else {
			Dimension invokerSize = root.getSize();
			Point invokerScreenLocation = root.getLocationOnScreen();
			// The preferred size is used because the constructor calls this before pack(), when
			// getSize() may still be empty.
			Dimension mySize = getPreferredSize();
			// For example, an invoker at x=200 with width 600 and a dialog of width 400 gives 200
			// + 300 - 200 = 300.
			int dx = invokerScreenLocation.x + (invokerSize.width / 2) - (mySize.width / 2);
			int dy = invokerScreenLocation.y + (invokerSize.height / 2) - (mySize.height / 2);
			setLocation(dx, dy);
		}
	}
	
	// Attributes
	private int lineCount=1;
	private int initialLineCount;
	private boolean hasOkButton=true;
	private boolean enableCancel;	// for conditional cancel
	private boolean cancelled, finished;
	private JTextArea myArea;
	private JScrollPane myScrollPane;
	private JButton okButton, cancelButton;
}
