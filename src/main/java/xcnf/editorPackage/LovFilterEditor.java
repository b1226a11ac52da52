package xcnf.editorPackage;

import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CmdPanelLov;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.XCursor;
import xcnf.xfilterPackage.FilterModel;

/**
 * LovEditor filtering the LOV by values of the master record.
 */
public class LovFilterEditor extends LovEditor {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Sets a value by selecting one, but only if there is exactly one.
	 * 
	 * @param model Data model to be used.
	 * @param row Row in model to be referenced.
	 * @param column Column in model to be referenced.
	 * @param con Database connection to be used.
	 * @return True if one value has been selected and set.
	 */
	public boolean setSingleValue(IDataModel model, int row, int column, ConnDesc con) {
		// The LOV panel is built once and reused on later calls.
		initParams();
		myModel = model;
		myEditDesc = myModel.getEditDesc(column);
		myRow = row;
		myColumn = column;
		myCon = con;
		try {
			boolean firstTime = false;
			if (myLovPanel == null) {
				firstTime = true;
				ViewFrameGenerator gen = new ViewFrameGenerator();
				if (myCon != null) {
					gen.setConnection(myCon);
				} else {
					gen.setConnection(Global.con);
				}
				gen.setViewName(myViewName);
				if (!myLovEditable) gen.setReadOnly();
				gen.setNoData();
				gen.setCmdPanel("xcnf.cnfViewPackage.CmdPanelLov", myLovParams);
				myLovPanel = gen.makeViewPanel();
				// A result of -1 means init failed. The panel is dropped so that the next call
				// tries again.
				if (myLovPanel.init() == -1) {
					myLovPanel = null;
					return false;
				}
				setSelectionMode(myLovPanel);
			}
			// As in startCellEditing, the filter columns are parsed only when the panel is built.
			if (firstTime) getFilter();
			refreshValues();
			FilterModel fm = (FilterModel)myLovPanel.getViewModel();
			doFilter(fm, firstTime);
			// A value is set only when the filter leaves exactly one LOV row.
			if (fm.getRowCount() != 1) return false;
			myLovPanel.start();
			CmdPanelLov cmd = (CmdPanelLov)myLovPanel.getCmdPanel();
			cmd.setEditingTable(myTable, myModel, myRow, myColumn);
			cmd.doUpdate(true);
			return true;
		} catch (Exception exc) {
			Global.err("can't create view " + myViewName, exc);
			return false;
		}
	}

	/**
	 * Erzeugt beim ersten Aufruf das über die LovParams definierte LovPanel mit
	 * einem CmdPanelLov, filtert es und zeigt es in einem modalen Dialog an.
	 * 
	 * @see xcnf.editorPackage.LovEditor
	 */
	public void startCellEditing()
	{
		initParams();
		boolean pushed = false;
		try {
			boolean firstTime = false;
			// Every push needs a matching pop, which is done on the init-failure path, after
			// the dialog closes, or in the catch block if neither was reached.
			AbstractEditor.push();
			pushed = true;
			if (myLovPanel == null) {
				firstTime = true;
				
				ViewFrameGenerator gen = new ViewFrameGenerator();
				
				if (myCon != null) {
					gen.setConnection(myCon);
				} else {
					gen.setConnection(Global.con);
				}
				gen.setViewName(myViewName);
				if (!myLovEditable) gen.setReadOnly();
				gen.setNoData();
				gen.setCmdPanel("xcnf.cnfViewPackage.CmdPanelLov", myLovParams);
				myLovPanel = gen.makeViewPanel();
				
				if (myLovPanel.init() == -1) {
					myLovPanel = null;
					firstTime = true;
					cancelCellEditing();
					AbstractEditor.pop();
					pushed = false;
					return;
				}
				
				setSelectionMode(myLovPanel);
			}
			
			// Fills masterIndex and filterIndex. On the first call doFilter replaces the column
			// indices in filterIndex with selector ids, so parsing after that would mix the two.
			if (firstTime) getFilter(); // must be called before remapping
			refreshValues();
			doFilter((FilterModel)myLovPanel.getViewModel(), firstTime);
			
			myLovPanel.start();
				
			ACmdPanel cmd = myLovPanel.getCmdPanel();

			if (isSelectMode == false) {
				cmd.setEditingTable(myTable, myModel, myRow, myColumn);
			}
			JDialog dialog = new JDialog(Global.mainFrame, true);
			myLovPanel.setParentDialog(dialog);
				
			myLovPanel.setPosition();
			dialog.setTitle(myLovPanel.getViewDesc().viewTitle);
			dialog.getContentPane().add((JPanel)myLovPanel);
			dialog.pack();
			XCursor.setDefaultCursor();
			
			// Modal, so this blocks until the LOV command panel closes the dialog.
			dialog.setVisible(true);
			
			dialog.dispose();
			AbstractEditor.pop();
			pushed = false;
				
			if (isSelectMode) {
				myResult = ((CmdPanelLov)cmd).getResult();
			} else {
				myResult = myModel.getValueAt(myRow, myColumn);
			}
				
			boolean cancelled = ((CmdPanelLov)cmd).isCancelled();
			if (cancelled) {
				cancelCellEditing();
			} else {
				stopCellEditing();
			}
		} catch (Exception exc) {
			Global.err("can't create view " + myViewName, exc);
			if (pushed) AbstractEditor.pop();
		}
	}

	
	/**
	 * Filtert das FilterModel des LovPanels mit den Werten des Master-Datensatzes.
	 * 
	 * @param m FilterModel des zu filternden Viewpanels.
	 * @param firstTime true/false...
	 */
	protected void doFilter(FilterModel m, boolean firstTime) {
		
		// On the first call each filter column gets a selector, and filterIndex then holds
		// selector ids. Later calls reuse those ids and only disable and re-enable them.
		if (firstTime) {
			for (int k = 0; k < filterCount; k++) {
				filterIndex[k] = m.addSelector(filterIndex[k], FilterModel.OBJECT_SELECTOR, null);
			}
		} else {
			m.disableAllSelectors(); // disable all set values
		}
		
		// If any master value is null, no selector is enabled and the LOV shows unfiltered.
		if (applyFilter()) {
			for (int k = 0; k < filterCount; k++) {
				m.enableSelector(filterIndex[k], masterValue[k]);
			}
			m.remap(true);
		}
	}
	
	
	/**
	 * Liefert true, wenn alle Filter-Werte gesetzt sind.
	 * 
	 * @return true/false...
	 */
	protected boolean applyFilter() {
		for (int k = 0; k < filterCount; k++) {
			if (masterValue[k] == null) return false;
		}
		return true;
	}

	
	/**
	 * Parst myLovParams und ermittelt die Bezeichnungen der Filter-Spalten und ihre 
	 * Indizes.
	 */
	protected void getFilter() {
		// Syntax: pairs inside "[ ... ]", where "@MCOL" names the master column and must come
		// before its LOV column. For example, "[ @A B ]" gives masterIndex[0] = master column A,
		// filterIndex[0] = LOV column B and filterCount = 1. Tokens outside the brackets are
		// ignored.
		filterCount = 0;
		if (myModel instanceof IViewModel) {
			IViewModel m = (IViewModel)myModel;
			StringTokenizer st = new StringTokenizer(myLovParams);
			boolean opened = false;
			try {
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					if (opened && token.equals("]")) opened = false;
					if (opened) {
						if (token.startsWith("@")) {
							token = token.substring(1);
							masterIndex[filterCount] = m.findColumn(token);
						} else {
							filterIndex[filterCount++] = myLovPanel.getViewModel().findColumn(token);
						}
					}
					if (token.equals("[")) opened = true;
				}
			} catch (Exception exc) {
				Global.err("can't parse myLovParams", exc);
			}
		}
	}


	// Holt sich die aktuellen Filter-Werte des gerade bearbeiteten Master-Datensatzes.
	protected void refreshValues() {
		// Must run after getFilter and before doFilter, because applyFilter and enableSelector
		// read masterValue.
		for (int k = 0; k < filterCount; k++) {
			masterValue[k] = myModel.getValueAt(myRow, masterIndex[k]);
		}
	}

	
	// Array von Objects, das die akt. Filter-Werte des Master-Datensatzes aufnimmt.
	protected Object [] masterValue = new Object[10];
	
	// Indizes der Referenz-Spalten im Master-Model, deren Werte in masterValue
	// aufgenommen werden.
	protected int [] masterIndex = new int[10];
	
	// Indizes der Filter-Spalten bzw. Selectors im FilterModel des LovPanels.
	protected int [] filterIndex = new int[10];
	
	// Anzahl der Filter-Spalten.
	protected int filterCount;
}
