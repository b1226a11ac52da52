/*
 * Command panel that lets a caller pick a row and read back one column value from it. parseParams
 * must run before init: it takes the first whitespace-separated token as the column name, and init
 * resolves that name to an index in the panel's view model. OK stores the selected row's value and
 * hides the nearest enclosing ViewFrame or JDialog, and Cancel sets the cancelled flag and hides
 * it too. The caller then reads isCancelled and getValue.
 */
package xcnf.xdev.column;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.swingPackage.XJButton;

/**
 * Einen Spaltenwert an das Aufrufende ViewPanel zurueckliefern.
 */
public class CmdPanelGetValue extends ACmdPanel {	
	private static final long serialVersionUID = 1L;

	private XJButton okButton;

	private String myColumnName;	
	private int myColumnIndex;
	
	/** Paramete:
	 * - columnName : Name der Spalte deren Wert ermittelt werden muss
	 * @param params	wie beschrieben
	 */
	public void parseParams (Object params) {
		// A parameter that is not a String, or a blank one, is only logged, and myColumnName stays
		// null.
		if (params instanceof String) {
			StringTokenizer st = new StringTokenizer(params.toString());
			if (st.hasMoreTokens()) {
				myColumnName = st.nextToken();
			} else {
				Global.err("can't parse params '" + params+ "'");
			}
		} else {
			Global.err("can't parse params '" + params+ "'");
		}
	}

	public void init () {
		this.setLayout(new BorderLayout());
		
		JPanel buttonPanel = new JPanel();
		okButton = new XJButton();
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doOK();
			}
		});
		XJButton cancelButton = new XJButton();
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		this.add(buttonPanel, BorderLayout.CENTER);
		
		myColumnIndex = (myViewPanel.getViewModel()).findColumn(myColumnName);
	}

	private boolean cancelled = false;
	
	private void doCancel () {
		cancelled = true;
		closeFrame();
	}
	
	private void doOK () {
		// Without a selected row, OK does nothing and the window stays open.
		cancelled = false;
		IViewModel 
			m = myViewPanel.getViewModel();
		JTable table = myViewPanel.getJTable();
		int selected = table.getSelectedRow();
		if (selected == -1) {
			return;
		}
		myValue = m.getValueAt(selected, myColumnIndex);
		closeFrame();
	}
	
	/**
	 * Das enthaltende Window finden und schliessen.
	 */
	private void closeFrame () {
		// Walks up the parent chain and hides whichever ViewFrame or JDialog comes first.
		// setVisible(false) hides the window without disposing it.
		Container
			c = this.getParent();
		while (c != null) {
			if (c instanceof ViewFrame) {
				ViewFrame f = (ViewFrame) c;
				f.setVisible(false);
				return;
			}
			if (c instanceof JDialog) {
				JDialog dialog = (JDialog) c;
				dialog.setVisible(false);
				return;
			}
			c = c.getParent();
		}
		Global.err("can't find ViewFrame");
	}
	
	public void doubleClick () {
		// A double click behaves exactly like pressing OK.
		okButton.doClick();
	}
	
	/** 
	 * @return true wenn abzubrechen war
	 */
	public boolean isCancelled () {
		return cancelled;
	}
	
	public Object getValue () {
		return myValue;
	}
	
	private Object myValue;
}
