/*
 * Base for command panels attached to a view. Subclasses must implement init, while the other
 * hooks (start, doubleClick, close, selectionChanged, processEnter, afterCommit, frameClosed) do
 * nothing until overridden. setEditingTable records the table, data model and cell being edited
 * for the getters.
 */
package xcnf.basicPackage;

import javax.swing.JPanel;
import javax.swing.JTable;

public abstract class ACmdPanel extends JPanel {

	public ACmdPanel() {}

	public void parseParams(Object params) {
	}

	public abstract void init();

	public void setViewPanel(IViewPanel viewPanel) {
		myViewPanel = viewPanel;
	}

	/**
	 * Row and column stay at -1 until this is called, so -1 means no cell has been recorded.
	 */
	public void setEditingTable(JTable editingTable, IDataModel model, int row, int column) {
		myEditingTable = editingTable;
		myDataModel = model;
		myRow = row;
		myColumn = column;
	}

	public void start() {
	}

	public void doubleClick() {
	}

	public void close() {
	}

	public void selectionChanged(int[] selected) {
	}

	public boolean reactsOnEnter() {
		return false;
	}

	public void processEnter() {
	}

	public void afterCommit() {
	}

	public IDataModel getDataModel() {
		return myDataModel;
	}

	public JTable getEditingTable() {
		return myEditingTable;
	}

	public void frameClosed() {
	}

	public int getRow() {
		return myRow;
	}

	public int getColumn() {
		return myColumn;
	}

	private static final long serialVersionUID = 1L;

	protected IViewPanel myViewPanel;
	protected JTable myEditingTable;
	protected IDataModel myDataModel;
	protected int myRow = -1, myColumn = -1;
}
