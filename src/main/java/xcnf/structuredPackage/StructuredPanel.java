/*
 * Shows a structured model, whose rows each carry a type code backed by a view of its own, with
 * one detail tab set made by chaining the tab models of all types. The StructModel is taken from
 * the view model, or from the encapsulated model of a SeqViewModelAdapter. makeColumnCnfView
 * builds the tabs and records in myTabbedType which type owns each tab. notifySetSelected turns
 * the selected row's type into enabled tabs and buttons. mySm is assigned only in
 * makeColumnCnfView, so specialInit, makeCnfSelectCnf and getLinkDescs depend on it having run
 * first.
 */
package xcnf.structuredPackage;

import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.CnfView;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.columnPackage.GridColumnModel;
import xcnf.viewModelPackage.SeqDetailAdapter;
import xcnf.viewModelPackage.SeqViewModelAdapter;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.FilterPanel;

public class StructuredPanel extends ViewPanel {

    private static final long serialVersionUID = 1L;

    @Override
	protected CnfView getCnfViewSelect(){
    	return myCnfView;
    }

	@Override
    public int init() throws Exception {
		StructModel sm = null;
		if (myViewModel instanceof SeqViewModelAdapter) {
			sm = (StructModel) ((SeqViewModelAdapter)myViewModel).getEncapsModel().getBaseModel();
		} else {
			sm = (StructModel) myViewModel.getBaseModel();
		}
		// With type code 0 the base initialisation is skipped and -1 is returned to the caller.
		if (sm.getTypeCode() == 0)
			return -1;
		
		return super.init();
	}
	@Override
	public boolean showSelectDialog() {
		StructModel sm = (StructModel) myViewModel.getBaseModel();
		// Type code 0, or a panel without a select button, counts as success without showing any
		// dialog.
		if (sm.getTypeCode() == 0)
			return true;
		else if (selectButton != null)
			return super.showSelectDialog();
		else 
			return true;
	}

    @Override
    protected void specialInit() {
    	// Detail adapters keep their model as it is, with no filter wrapper and no filter panel.
    	if (myViewModel instanceof SeqDetailAdapter)
    		return;
    	
		// The view desc is read before wrapping and set on the FilterModel after preInit, so the
		// wrapper carries the original desc.
		ViewDesc vd = myViewModel.getViewDesc();
		myViewModel = new FilterModel(myViewModel);
		((FilterModel) myViewModel).preInit();
    	((IViewModelDbi)myViewModel).setViewDesc(vd);
    	// Unless the view selects first, data loads at once and the row count label is filled; a
    	// failed refresh is logged and setup goes on.
    	if (!myViewDesc.selectFirst) {
			try {
				myViewModel.refresh(null);
				myRowCountLabel.setText(""+myViewModel.getRowCount());
			}
			catch (Exception exc) {
				Global.err("can't refresh data model", exc);
			}
		}
    	if (myViewDesc.viewTable) {
    		TypeDesc[] tds = mySm.getTypeDescs();
    		myTypeIndex = mySm.getTypeIndex();
			StringBuilder buf = new StringBuilder();
    		// Joins the selection panel params of every type with trailing spaces, e.g. "a" and
    		// "b" give "a b "; with none, the filter panel parses null.
    		for (TypeDesc td : tds) {
    			if (td.vd.selPanelParams != null)
    				buf.append(td.vd.selPanelParams).append(' ');
    		}
    		String params = buf.length() > 0 ? buf.toString() : null;
			myFilterPanel = new FilterPanel();
			myFilterPanel.parseParams(params);
			initialSort();
		}
    }
    
    @Override
    public Action getModifiedAction() {
    	return myModifiedAction;
    }
    
	protected StructModel mySm;

    /**
     * The first type's tab model is cloned, and every later type's tab model is inserted into that
     * clone, giving one combined tab set.
     */
    @Override
    protected CnfView makeColumnCnfView() {
		if (myViewModel instanceof SeqViewModelAdapter) {
			mySm = (StructModel)((SeqViewModelAdapter)myViewModel).getEncapsModel().getBaseModel();
		} else {
			mySm = (StructModel) myViewModel.getBaseModel();
		}
		TypeDesc[] td = mySm.getTypeDescs();
		IViewModel tabModel = null;
    	ViewDesc vd = null;
		// tabSet holds each type's tab count and tabbedSize their sum; if creation fails partway,
		// the error is logged and the counts gathered so far still size myTabbedType.
		int[] tabSet = new int[td.length];
		int tabbedSize = 0;
    	try {
    		int sm = getViewDesc().selectMask;
    		int mm = getViewDesc().maskMask;
    		tabModel = ViewCache.cache.createCnfTabModel(td[0].viewName, 1,
					false, sm, mm, myCon);
    		tabModel = tabModel.makeClone();
    		vd = tabModel.getViewDesc();
			tabSet[0] = tabModel.getRowCount();
			tabbedSize = tabSet[0];
			for (int i = 1; i < td.length; i++) {
    			IViewModel tm = ViewCache.cache.createCnfTabModel(td[i].viewName,	1, false,
    					sm, mm, myCon);
    			tabModel.insertModel(tm);
    			tabSet[i] = tm.getRowCount();		
    			tabbedSize += tabSet[i];
    		}
    	}
    	catch (Exception exc) {
    		Global.err("can't create tab model for view "+myViewName, exc);
    	}
    	CnfView v = new CnfView(myViewModel, myColumnModel, 1,
    			false, myViewName, myCon);
    	v.setTabModel(tabModel, vd);
		myTabbedType = new int[tabbedSize];
		int count = 0;
		// Expands per-type counts into one type per tab, e.g. type 1 with 2 tabs and type 4 with 3
		// tabs give [1,1,4,4,4].
		for (int i = 0; i < td.length; i++) {
			int type = td[i].type;
			int size = tabSet[i];
			for (int k = 0; k < size; k++) {
				myTabbedType[count++] = type;
			}
		}
    	return v;
    }

    @Override
    protected CnfView makeCnfSelectCnf() {
		TypeDesc[] td = mySm.getTypeDescs();
		IViewModel tabModel = null;
    	ViewDesc vd = null;
    	try {
    		int sm = getViewDesc().selectMask;
    		int mm = getViewDesc().maskMask;
    		tabModel = ViewCache.cache.createCnfTabModel(td[0].viewName, 2,
					false, sm, mm, myCon);
    		tabModel = tabModel.makeClone();
    		vd = tabModel.getViewDesc();
    		for (int i = 1; i < td.length; i++) {
    			IViewModel tm = ViewCache.cache.createCnfTabModel(td[i].viewName,	2, false,
    					sm, mm, myCon);
				tabModel.insertModel(tm);
    		}
    	}
    	catch (Exception exc) {
    		Global.err("can't create tab model for view "+myViewName, exc);
    	}
    	CnfView v = new CnfView(myViewModel, mySelectModel, 2,
    			true, myViewName, myCon);
    	v.setTabModel(tabModel, vd);
    	return v;
    }
	
    @Override
	public LinkDesc[] getLinkDescs() {
		// Link descs are built once and cached for every later call.
		if (myLinkDesc != null)
			return myLinkDesc;
		TypeDesc[] tds = mySm.getTypeDescs();
		HashMap<String, LinkDesc> ht = new HashMap<String, LinkDesc>();
		int count = 0;
		for (int i = 0; i < tds.length; i++) {
			int linkMask = tds[i].model.getViewDesc().linkMask;
			LinkDesc[] lds = ViewCache.cache.makeLinkDescs(tds[i].viewName, linkMask, myCon);
			// Links are merged by name: the first one keeps the type that owns it, and each later
			// duplicate ORs its type in, so a link found in types 1 and 4 ends with type 5.
			for (int k = 0; k < lds.length; k++) {
				LinkDesc ld = ht.get(lds[k].linkName);
				if (ld == null) {
					lds[k].type = tds[i].type;
					ht.put(lds[k].linkName, lds[k]);
					count++;
				} else {
					ld.type |= tds[i].type;
				}
			}
			// Each type's raw array is parked in slot so the second pass can walk links in their
			// original order.
			tds[i].slot = lds;
		}
		myLinkDesc = new LinkDesc[count];
		count = 0;
		for (TypeDesc td : tds) {
			LinkDesc[] lds = (LinkDesc[]) td.slot;
			// Each name is emitted once, at its first appearance; removing it from the map skips
			// later duplicates, and count matches the number of distinct names.
			for (LinkDesc ld : lds) {
				if (ht.get(ld.linkName) != null) {
					myLinkDesc[count++] = ld;
					ht.remove(ld.linkName);
				}
			}
		}
		return myLinkDesc;
	}

	protected void initialSort() {
		// Builds a grid model over all columns and wraps it in a CnfView only to obtain the grid
		// model that persistentSort walks.
		AColumnDesc[] cds = myViewModel.getAllColumnDescs();
		GridColumnModel sortGridModel = new GridColumnModel(cds,
				2, myCon);
		sortGridModel.init();
		CnfView cm = new CnfView(myViewModel, sortGridModel, 1,
				false, null, myCon);
		IViewModel sortModel = cm.getGridModel();
		persistentSort(sortModel);
	}

	@Override
	protected void persistentSort(IViewModel sortModel) {
		// All rows are collapsed first, so each grid row maps to one column desc.
		sortModel.setExpanded(-1, false);
		int rowCount = sortModel.getRowCount();
		// Columns are sorted from the last grid row up to the first, so the first listed column is
		// sorted last.
		for (int i = rowCount - 1; i >= 0; i--) {
			int baseIndex = sortModel.getBaseRow(i);
			AColumnDesc cd = ((GridColumnModel) sortModel.getBaseModel()).getColumnDescOfRow(baseIndex);
			String column = cd.columnName;
			int index = myViewModel.findColumn(column);
			myViewModel.sort(index, true);
		}
		// The resulting sort layout is stored in the view desc.
		myViewDesc.setSortLayout(AColumnDesc.getSortLayout(myViewModel.getAllColumnDescs()));
	}

    @Override
	protected void notifySetSelected(boolean selected) {
    	if (!(myViewModel.getBaseModel() instanceof StructModel))
    		return;
    	StructModel sm = (StructModel) myViewModel.getBaseModel();
		// t stays -1 on deselect or when the row has no type; -1 has every bit set, so enableTabs
		// enables every tab.
		int t = -1;
		int row = -1;
		if (selected) {
			row = myCnfDataTable.getSelectedRow();
			// A stale or missing selection returns before tabs or buttons change.
			if (row == -1	|| row >= myViewModel.getRowCount())
				return;
			int baseRow = myViewModel.getBaseRow(row);
			Integer tVal = null;
			// The type is read from the base model through the row mapping of the view, then
			// widened by the type tree's expand.
			if (baseRow >=0 && baseRow < sm.getRowCount())
				tVal = (Integer) sm.getValueAt(baseRow, sm.getTypeIndex());
			if (tVal != null) {
				t = tVal;
				t = sm.getTypeTree().expand(t);
			}
			myAh.setSelected(selected, t, myViewModel.isNew(row));
		} else {
			myAh.setSelected(selected, t, false);
		}
		enableTabs(t);
		if (myTvp != null)
			myTvp.setMasterSelected(selected);
		enableButtons();
	}

    @Override
    public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		enableButtons();
	}
    
    protected void enableButtons() {
    	// Only the first selected row's type decides insert-copy; nothing happens without a
    	// selection or before myTypeIndex is known.
    	int[] sel = myCnfDataTable.getSelectedRows();
		if (sel.length == 0)
			return;
		if (myTypeIndex == -1)
			return;
		if (sel[0] >= myViewModel.getRowCount())
			return;
		Integer type = (Integer) myViewModel.getValueAt(sel[0], myTypeIndex);
		if (type == null)
			return;
		int mstType = type;
		StructModel sm = (StructModel) myViewModel.getBaseModel();
		int modelType = sm.getTypeCode();
		if (myInsertCopyAction != null) {
			// Insert-copy needs one row, an insertable model and a row type whose bits all lie in
			// the model's code, e.g. 2 with 6 passes, 1 with 6 fails.
			if (sel.length == 1	&& myInsertCopyAction != null
					&& myViewModel.canInsert(true)
					&& (mstType & modelType) == mstType) {
				myInsertCopyAction.setEnabled(true);
			} else {
				myInsertCopyAction.setEnabled(false);
			}
		}
		if (myDeleteAction != null) {
			int rows = myViewModel.getRowCount();
			// Delete is disabled as soon as any selected row can't be deleted; this method never
			// enables it again.
			for (int i = 0; i < sel.length; i++) {
				if (sel[i] < rows && !myViewModel.canDelete(sel[i])) {
					myDeleteAction.setEnabled(false);
					return;
				}
			}
		}
    }
    
    /**
     * Stays -1 until specialInit sets it for table views; enableButtons does nothing while it is
     * -1.
     */
    protected int myTypeIndex = -1;
    /**
     * One entry per tab in the combined tab set, holding the type that owns that tab.
     */
    protected int[] myTabbedType;
	
    protected void enableTabs(int selectedType) {
		for (int i = 0; i < myTabbedType.length; i++) {
			final JTabbedPane tp = (JTabbedPane) myTabbedPane.getComp();
			// A tab stays enabled when its owning type shares at least one bit with the selected
			// type.
			if ((selectedType & myTabbedType[i]) != 0) {
				tp.setEnabledAt(i, true);
			} else {
				tp.setEnabledAt(i, false);
				// When the selected tab is disabled, an HTML title is shortened by fixed offsets
				// at both ends and selection moves to tab 0.
				if (tp.getSelectedIndex() == i) {
					String title = tp.getTitleAt(i);
					if (title.startsWith("<html>")) {
						int length = title.length();
						tp.setTitleAt(i, title.substring(9, length-11));
					}
					tp.setSelectedIndex(0);
				}
			}
		}

	}
    
    @Override
    public void tableChanged(final TableModelEvent e) {
    	super.tableChanged(e);
		checkButtons();
    }

	/**
	 * Replays selection handling so tabs and buttons follow changes to data, modification state,
	 * insert-copy and refresh.
	 */
	protected void checkButtons() {
		int[] sel = myCnfDataTable.getSelectedRows();
		if (sel.length > 0) {
			notifySetSelected(true);
		}
	}

    @Override
    public void setModified(final boolean modified) {
    	super.setModified(modified);
		checkButtons();
    }

    @Override
    public int doInsertCopy() {
    	int result = super.doInsertCopy();
		checkButtons();
		return result;
    }

    @Override
    protected void refresh(final String status, final boolean configure,	final boolean layout, String whereTerm) {
		super.refresh(status, configure, layout, whereTerm);
		checkButtons();
    }
}
