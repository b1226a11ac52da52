package xcnf.cnfViewPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.GridColumnModel;
import xcnf.utilsPackage.Utilities;

/**
 * SorterViewPanel: Sorter Panel
 */
public class SorterViewPanel
extends ViewPanel {
	
	private static final long serialVersionUID = 1L;
	
	protected void revertSort() {
		super.revertSort();
		// After a revert, the sort that was applied on load is applied again.
		sortOnLoad();
	}
	
	/**
	 * Method sortOnLoad: sort the view on load of the view
	 */
	public void sortOnLoad() {
    	AColumnDesc[] cds = myViewModel.getAllColumnDescs();
    	GridColumnModel sortGridModel =
    		new GridColumnModel(cds, 2, myCon);
    	sortGridModel.init();
    	CnfView cm =
    		new CnfView(myViewModel, sortGridModel, 1, false, null, myCon);
		IViewModel sortModel = cm.getGridModel();
		persistentSort(sortModel);
		if (myCnfDataTable != null) {
			myCnfDataTable.resetHeader();
		}
	}

	/**
	 * Method persistentSort: sort according to the sort model and save the resulting sort layout
	 * @param sortModel is the sort model
	 */
	protected void persistentSort(IViewModel sortModel) {
		sortModel.setExpanded(-1, false);
		int rowCount = sortModel.getRowCount();
		// Rows are applied from last to first, so the top row of the sort model is applied last.
		for (int ii = rowCount -  1; ii >= 0; ii--) {
			int baseIndex = sortModel.getBaseRow(ii);
			AColumnDesc cd =
				((GridColumnModel) sortModel.getBaseModel()).getColumnDescOfRow(baseIndex);
			String  column = cd.columnName;
			int index = myViewModel.findColumn(column);
			myViewModel.sort(index, !cd.sortDesc, cd.sortCtrl, false);
		}
		String oldLayout = myViewDesc.getSortLayout();
		String newLayout = AColumnDesc.getSortLayout(myViewModel.getAllColumnDescs());
		myViewDesc.setSortLayout(newLayout);
		// The view description is saved only when the sort layout string actually changed.
		if (!Utilities.objectEquals(oldLayout, newLayout)) {
			myViewDesc.save(myCon);
		}
		if (myCnfDataTable != null) {
			myCnfDataTable.resetHeader();
		}

	}

	/**
	 * Method getConfViewSort: 
	 * @return Returns the confViewSort.
	 */
	protected CnfView getConfViewSort(IViewModel model, int tabFilter, String viewName, ConnDesc con) {
		// tabFilter, viewName and con are not used; the panel's own model and connection are
		// passed instead.
		return new CnfViewSortCtrl(myViewModel, model, 1, null, myCon);
	}

}
