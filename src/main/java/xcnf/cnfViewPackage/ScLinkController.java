package xcnf.cnfViewPackage;

import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILinkController;
import xcnf.basicPackage.ITabbedPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.exportPackage.FileConn;
import xcnf.utilsPackage.Utilities;

/**
 * ScLinkController: 
 * switches / enables a button or tabulator based on one or more selected values in a column
 */
public class ScLinkController implements ILinkController, ListSelectionListener, TableModelListener {
	
	/**
	 * Method: parseParams
	 * first parameter is the name of the link controller
	 * the second the name of the column to control: must exists in view
	 * then the column values: at least one value
	 */
	public void parseParams(Object params) throws Exception {
		// Parameters are split on whitespace, so neither the column name nor any value can contain
		// a space.
		StringTokenizer st = new StringTokenizer((String) params);
		int count = st.countTokens();
		// Three tokens is the minimum: the class name, the column name and at least one value.
		if (count < 3) {
			String msg = "Requires at least 3 parameters, i.e. <Link Ctrl Class> <Column Name> <Column Value>+";
			throw new IllegalArgumentException(msg);
		}
		// 1. is own class name
		st.nextToken();
		// 2. is the column name
		myColumnName = st.nextToken();
		// then we have the values
		int valcount = count - 2;
		myKeys = new Integer[valcount];
		for (int ii = 0; ii < valcount; ii++) {
			// Each value must parse as an integer or a NumberFormatException ends parsing; keys
			// are kept as Integer objects for comparison with the column values.
			myKeys[ii] = Integer.valueOf(st.nextToken());
		}
	}
	
	/**
	 * Method: connect
	 * connect to Action of button of detail view
	 */
	public void connect(IViewPanel master, LinkDesc ld, JButton button) {
		connect(master, ld);
		// Only the button's Action is kept; enabling goes through it, so the button itself is
		// never touched here.
		myAction = button.getAction();
	}
	
	/**
	 * Method: connect
	 * connect to tabulator of detail view
	 */
	public void connect(IViewPanel master, LinkDesc ld, ITabbedPane tabbedPane, int index) {
		myTabbed = tabbedPane;
		myTabbedIndex = index;
		connect(master, ld);
	}
	
	/**
	 * Method: connect
	 */
	protected void connect(IViewPanel master, LinkDesc ld) {
		myMaster = master;
		myCon = myMaster.getConnection();
		myLinkDesc = ld;
		myColumnIndex = myMaster.getViewModel().findColumn(myColumnName);
		// An unknown column leaves the controller unregistered, so selection and model changes
		// never update the target.
		if (myColumnIndex == -1) {
			Global.err("can't find column " + myColumnName);
			return;
		}
		myMaster.getJTable().getSelectionModel().addListSelectionListener(this);
		myMaster.getViewModel().addTableModelListener(this);
	}
	
	/**
	 * Method: start
	 * is called after creation of detail view
	 */
	public void start() {
		// The event argument is ignored, so passing null computes the initial state from the
		// current selection.
		valueChanged(null);
	}
	
	/**
	 * Method: isEnabling
	 */
	public boolean isEnabling() {
		return true;
	}
	
	/**
	 * Method: tableChanged
	 * disables while the master model is modified (not for file connections)
	 */
	public void tableChanged(TableModelEvent e) {
		if (myCon instanceof FileConn) {
			return;
		}
		// Cached so selection changes also respect the modified state until the next model event.
		myModified = myMaster.getViewModel().isModified();
		// Reuses the last selection result; a modified master disables the target even if the
		// selection matches.
		setEnabled(myEnabled && !myModified);
	}
	
	/**
	 * Method: valueChanged
	 */
	public void valueChanged(ListSelectionEvent e) {
		int[] selected = myMaster.getJTable().getSelectedRows();
		IViewModel m = myMaster.getViewModel();
		// An empty selection disables. Every selected row must match one of the keys; with keys 1
		// and 2, rows holding 1 and 3 disable.
		myEnabled = (selected.length > 0);
		for (int ii = 0; ii < selected.length; ii++) {
			Object key = m.getValueAt(selected[ii], myColumnIndex);
			boolean enabled = false;
			for (int jj = 0; jj < myKeys.length; jj++) {
				if (Utilities.objectEquals(key, myKeys[jj])) {
					enabled = true;
					break;
				}
			}
			if (!enabled) {
				myEnabled = false;
				break;
			}
		}
		// For file connections the modified state is ignored and only the selection decides.
		if (myCon instanceof FileConn) {
			setEnabled(myEnabled);
		} else {
			setEnabled(myEnabled && !myModified);
		}
	}
	
	/**
	 * Method: setEnabled
	 * sets enable to both, action and tabulator
	 */
	protected void setEnabled(boolean enabled) {
		// Either target may be absent; with neither attached this does nothing.
		if (myAction != null) {
			myAction.setEnabled(enabled);
		}
		if (myTabbed != null) {
			myTabbed.setEnabledAt(myTabbedIndex, enabled);
		}
	}
	
	/**
	 * Field: myColumnName, myColumnIndex
	 * name and index of the column which is supervised
	 */
	protected String myColumnName;
	protected int      myColumnIndex;
	
	/**
	 * Field: myKeys
	 * values of the column which cause an enable signal
	 */
	protected Number[] myKeys;
	
	/**
	 * Field: myMaster
	 * reference of master view panel
	 */
	protected IViewPanel myMaster;
	
	/**
	 * Fields: myCon, myLinkDesc
	 */
	protected ConnDesc myCon;
	protected LinkDesc myLinkDesc;
	
	/**
	 * Field: myAction
	 * optional reference to action of button in detail view if this link controller
	 * was attached to a button on the view panel
	 */
	protected Action myAction;
	
	/**
	 * Fields: myTabbed, myTabbedIndex
	 * optional references to a tabbed pane and an index in the panes of this tabbed 
	 * if this link controller was attached to a tabbed pane on the view panel
	 */
	protected ITabbedPane myTabbed;
	protected int         myTabbedIndex;
	
	/**
	 * Field: myModified
	 */
	protected boolean myModified;
	
	/**
	 * Field: myEnabled
	 */
	protected boolean myEnabled;
	
}
