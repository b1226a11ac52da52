package xcnf.dataViewPackage;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.CnfView;
import xcnf.cnfViewPackage.CnfViewSortCtrl;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.columnPackage.GridColumnModel;

/**
 * panel for the on return expanded bases
 */
public abstract class AExpandPanel extends ViewPanel {
	private static final long serialVersionUID = 1L;

	/** panel where the stack was when detail action occurs */
	protected IViewPanel		mySourcePanel;

	public AExpandPanel() {
		super();
	}

	@Override
	protected void makeColumnModel(
			AColumnDesc[] cds) {
		// Exclusions must happen before super builds the model, or the excluded columns would
		// still be built.
		excludeColumns(cds);
		super.makeColumnModel(cds);
	}
	
	/** @return column width */
	abstract protected int getColumnWidth();

	@Override
	protected void makeScrollPane() {
		myScrollPane = new JScrollPane(myCnfDataTable);
		myScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		// Without auto-resize, columns keep their own widths and the always-shown horizontal
		// scrollbar handles overflow.
		myCnfDataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}

	/**
	 * exclude the uninterested columns of the column describer
	 * 
	 * @param cds column describer
	 */
	protected void excludeColumns(
			AColumnDesc[] cds) {
	}

	/**
	 * exclude a column
	 * 
	 * @param cds column describer
	 * @param columnName name to exclude
	 */
	protected void exclude(
			AColumnDesc[] cds, String columnName) {
		int index = AColumnDesc.findColumnByName(cds, columnName);
		// An unknown column name is ignored.
		if (index != -1) {
			AColumnDesc cd = cds[index];
			cd.maskPane = null;
		}
	}

	/** remembers source panel when an detail action occurs */
	public void setSourcePanel(
			IViewPanel source) {
		mySourcePanel = source;
	}

	/** @return source panel */
	public IViewPanel getSourcePanel() {
		return mySourcePanel;
	}

	@Override
	protected void specialInit() {
		initialSort();
	}

	@Override
	protected CnfView getConfViewSort(
			IViewModel model,int tabFilter,String viewName,ConnDesc con) {
		return new CnfViewSortCtrl(myViewModel, model, 1, null, myCon);
	}

	/**
	 * sort initial
	 */
	protected void initialSort() {
		AColumnDesc[] cds = myViewModel.getAllColumnDescs();

		GridColumnModel sortGridModel = new GridColumnModel(cds, 2, myCon);
		sortGridModel.init();
		CnfView cm = new CnfView(this.myViewModel, sortGridModel, 1, false, null,
				myCon);

		IViewModel sortModel = cm.getGridModel();
		persistentSort(sortModel);
	}

	@Override
	protected void persistentSort(
			IViewModel sortModel) {
		// Expansion is reset before getRowCount so the count and the base rows are read in the
		// collapsed state.
		sortModel.setExpanded(-1, false);
		int rowCount = sortModel.getRowCount();
		// Rows are walked from last to first, so the sort from the first row is applied last.
		for (int i = rowCount - 1; i >= 0;  i--) {
			int baseIndex = sortModel.getBaseRow(i); 
			
			
			
			AColumnDesc cd = ((GridColumnModel)sortModel.getBaseModel()).getColumnDescOfRow(baseIndex);
			String column = cd.columnName;
			int index = myViewModel.findColumn(column);
			myViewModel.sort(index, !cd.sortDesc,cd.sortCtrl ,false);

		}
		// The sort layout is rebuilt from the column descs only after all sorts are applied, then
		// saved through myCon.
		myViewDesc.setSortLayout(AColumnDesc.getSortLayout(myViewModel.getAllColumnDescs()));
		myViewDesc.save(myCon);
	}

	/** used for multiple data changing */
	@Override
	protected void doClusteredChange() {
		// Multiple changes are always refused in this view.
		JOptionPane.showMessageDialog(myParentFrame, "in dieser Ansicht nicht möglich!", "Mehrfach-Änderung",
				JOptionPane.ERROR_MESSAGE);
		return;
	}

}
