/*
 * Builds a one-column form of select fields, one per row of myColumnModel, each bound to the view
 * model column that row maps to. build does nothing, so the form appears only when deferredBuild
 * runs. setEditable records its state so deferredBuild can apply it to the items it creates.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.GridbagPane;

public class TableSelectPane extends MaskSelectPane {

	private static final long serialVersionUID = 1L;

	public TableSelectPane(IViewModel gridModel, IViewModel model) {
		// The view model is passed first and the grid model second, with one display column.
		super(model, gridModel, 1);
	}

	public void build() {
		
	}

	public void deferredBuild() {
		int displayColumns = 1;
		myColumnModel.setExpanded(-1, false);
		myItemCount = myColumnModel.getRowCount();
		myMaskItem = new IMaskItem[myItemCount];
		// With no rows the pane gets no layout and toBeBuild is left as it was.
		if ( myItemCount == 0 )
			return;
		if ( displayColumns > myItemCount ) {
			displayColumns = myItemCount;
		}
		GridbagPane itemPane = new GridbagPane();
		itemPane.setColumns(displayColumns);
		for ( int i = 0 ; i < myItemCount ; i ++ ) {
			int baseRow = myColumnModel.getBaseRow(i);
			AColumnDesc cd = myViewModel.getColumnDesc(baseRow);
			myMaskItem[i] = new SelectMaskItem(cd.createSelectField(), false, false);
			// Columns that are not selectable still get a field, shown read-only.
			if (!cd.selectable) myMaskItem[i].setReadOnly();
			myMaskItem[i].setSelectMode(cd.selectable);
			myMaskItem[i].setModel(mySelectModel, baseRow);
			myMaskItem[i].setSelectDialogPanel(myDialogPanel);
			myMaskItem[i].setEditColor(Global.enabledColor);
			itemPane.setItem(
				myMaskItem[i].getLabel(),
				myMaskItem[i].getField(),
				myMaskItem[i].getLines()
			);
		}
		itemPane.conclude();
		EmptyBorder b = new EmptyBorder(Global.dataBorder);
		itemPane.setBorder(b);
		JScrollPane scrollPane = makeScrollPane(itemPane);
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
		toBeBuild = false;
		// Applies to the new items the editable state set before they existed.
		setEditable(myEditable);
	}
	
	public void setEditable(boolean editable) {
		myEditable = editable;
		super.setEditable(editable);
	}
	
	protected boolean myEditable = true;
}
