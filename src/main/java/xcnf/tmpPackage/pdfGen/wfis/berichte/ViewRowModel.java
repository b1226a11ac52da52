/*
 * Gives access to one fixed row of an IViewTableModel, so callers read values, rendered text and
 * colors by column index or name without passing a row index each time. Every call forwards to the
 * wrapped model with the stored row. The name-based overloads first resolve the column through the
 * model's getColumnIndex, except getRenderedValueAt(String), which hands the name straight to the
 * model.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

import java.awt.Color;

/**
 * Kapselt ein ViewTableModel als Row-Angebot, so dass ich nicht immer ein Rowindex mitgeben muss.
 */
public final class ViewRowModel implements IViewRowModel {

	@Override
	public IViewTableModel getLinkedModel(String modelName) throws Exception {
		IViewTableModel linkModel=mModel.getLinkedModel(modelName);
		// Loading re-targets the returned model to this row; when the master returns the same
		// cached instance for every row, as ViewTableModel does, a model fetched earlier for
		// another row now shows this row's data.
		linkModel.load(mRow);
		return linkModel;
	}
	private final IViewTableModel mModel;
	private final int mRow;
	
	public ViewRowModel(IViewTableModel model, int row){
		mModel=model;
		mRow=row;
	}
	@Override
	final public int getRowIndex(){
		return mRow;
	}
	@Override
	public Object getValueAt(int columnIndex) {
		return mModel.getValueAt(mRow, columnIndex);
	}
	@Override
	public Object getValueAt(String columnName) {
		return mModel.getValueAt(mRow, mModel.getColumnIndex(columnName));
	}
	@Override
	public String getRenderedValueAt(int columnIndex) {
		return mModel.getRenderedValueAt(mRow, columnIndex);
	}
	@Override
	public String getRenderedValueAt(String columnName) {
		return mModel.getRenderedValueAt(mRow, columnName);
	}
	@Override
	final public IViewTableModel getMasterModel() {
		return mModel;
	}
	@Override
	public Color getForegroundColor(String columnName) {
		return getForegroundColor(mModel.getColumnIndex(columnName));
	}
	@Override
	public Color getForegroundColor(int columnIndex) {
		return mModel.getForegroundColor(mRow, columnIndex);
	}
	@Override
	public Color getTableColor(String columnName) {
		return getTableColor(mModel.getColumnIndex(columnName));
	}
	@Override
	public Color getTableColor(int columnIndex) {
		return mModel.getTableColor(mRow, columnIndex);
	}

}
