package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILogView;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.swingPackage.XJButton;

/**
 * A Log View window, based on a view
 */
public class LogView extends JDialog implements ILogView {
	private static final long serialVersionUID = 1L;

	/**
	 * Start a new LogView asynchronously for a Logrun object
	 */
	public static void startLogging(ConnDesc con, String viewName, Logrun r, Frame parent, Component locator, boolean cancelButton, boolean hasButton) {
		// The log is attached before the thread starts, so the worker never writes to a null log.
		LogView l = new LogView(con, viewName, parent, locator, cancelButton, hasButton);
		r.setLog(l);
		Thread th = new Thread(r);
		// Low priority keeps the worker from starving the event thread that repaints the view.
		th.setPriority(Thread.MIN_PRIORITY);
		th.start();

		try {
			// This blocks, because the dialog is modal, until notifyFinish or OK hides it. Only
			// then is the dialog disposed.
			l.setVisible(true);
			l.dispose();
		} 
		catch (Throwable exc) {
		}
	}
	
	/**
	 * Constructor
	 * @param con
	 * @param viewName
	 * @param parent
	 * @param locator
	 * @param hasCancelButton
	 * @param hasOkButton
	 */
	public LogView(ConnDesc con, String viewName, Frame parent, Component locator, boolean hasCancelButton, boolean hasOkButton) {
		super(parent, true);
		init(con, viewName, hasCancelButton, hasOkButton);
		// Center the dialog window around the given component
		if (locator != null)
			setLocationRelativeTo(locator);
		else
			setLocation(60, 60);
		// The window close button does nothing until notifyFinish switches it to HIDE_ON_CLOSE, so
		// the user cannot close the view mid-run.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
	}
	
	/**
	 * Initialize the Log View as a dialog and the embedded view
	 * @param con
	 * @param viewName
	 * @param hasCancelButton
	 * @param hasOkButton
	 */
	private void init(ConnDesc con, String viewName, boolean hasCancelButton, boolean hasOkButton) {
		this.hasOkButton = hasOkButton;
		
		// Load and prepare the specified view
		ViewPanelGenerator vpg = new ViewPanelGenerator();
		vpg.setConnection(con);
		// The view is loaded without data. One inserted row holds the whole log, in the column
		// named LOG_COLUMN.
		vpg.setNoData();
		vpg.setViewName(viewName);
		IViewPanel p = null;
		try {
			p = vpg.makeViewPanel();
			myModel = p.getViewModel();
			myRow = myModel.insertRow();
			myLogColumn = myModel.findColumn("LOG_COLUMN");
			p.init();
			p.start();
		} catch (Exception exc) {
			// Failures are only reported here; construction goes on.
			Global.err("can't make " + viewName, exc);
		}
		
		// Get the default content pane, set the desired layout and add the view panel
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add(p.getComp(), BorderLayout.CENTER);
		
		// Add buttons, if requested
		JPanel buttonPanel = null;
		if(hasCancelButton || hasOkButton) 
			buttonPanel = new JPanel();
		
		if(hasCancelButton) {
			cancelButton = new XJButton();
			cancelButton.setText("Abbrechen");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Cancel only raises a flag. The worker has to poll isCancelled and stop on
					// its own.
					cancelled = true;
					cancelButton.setEnabled(false);
				}
			});
			buttonPanel.add(cancelButton);
		}
		
		if (hasOkButton) {
			okButton = new XJButton();
			okButton.setText("OK");
			// OK stays disabled until notifyFinish enables it.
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
		
		setTitle(myModel.getViewDesc().viewTitle);
	}
	
	/**
	 * Print a message without newline
	 * Setting a new value in the view
	 */
	public void print(String text) {
		// A worker's lines are handed to the event thread, in order, ahead of its notifyFinish.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> print(text));
			return;
		}
		// Each call appends to the current cell text. A null cell starts fresh.
		String msg = (String) myModel.getValueAt(myRow, myLogColumn);
		msg = msg!=null? msg+text: text;
		myModel.setValueAt(msg, myRow, myLogColumn);
	}
	
	/**
	 * Print a message with newline
	 * Setting a new value in the view
	 */
	public void println(String text) {
		if (!SwingUtilities.isEventDispatchThread()) {
			String line = text;
			SwingUtilities.invokeLater(() -> println(line));
			return;
		}
		text = text + "\n";
		String msg = (String) myModel.getValueAt(myRow, myLogColumn);
		msg = msg!=null? msg+text: text;
		myModel.setValueAt(msg, myRow, myLogColumn);
	}
	
	public void notifyFinish() {
		// Without an OK button, hiding the dialog ends the blocking setVisible in startLogging. The
		// worker's call is handed to the event thread, so it comes after the modal show and closes
		// the dialog even when the worker ends before it is shown.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this::notifyFinish);
			return;
		}
		setDefaultCloseOperation(javax.swing.JDialog.HIDE_ON_CLOSE);
		if (hasOkButton) {
			if (cancelButton != null) cancelButton.setEnabled(false);
			okButton.setEnabled(true);
		}
		else
			setVisible(false);
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	
	/**
	 * Redirect the method from MyViewModel
	 * @param columnName
	 * @return int Column index
	 */
	public int findColumn(String columnName) {
		return myModel.findColumn(columnName);
	}
	
	/**
	 * Redirect the method from MyViewModel
	 * @param value
	 * @param column
	 */
	public void setValueAt(Object value, int column) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> setValueAt(value, column));
			return;
		}
		myModel.setValueAt(value, myRow, column);
	}
	
	private boolean hasOkButton = true;
	private boolean cancelled;
	private IViewModel myModel;
	private int myRow;
	private int myLogColumn;
	private JButton okButton, cancelButton;
}
