/*
 * Builds a form of select fields from saved criteria templates, one field per template row whose
 * CRITERIA_NAME matches a selector of the view model. build runs deferredBuild at once, so the
 * form exists as soon as build is called. Rows without a matching selector are left out, and the
 * fields are laid out in up to myDisplayColumns columns.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.SelectorDesc;
import xcnf.cnfViewPackage.GridbagPane;

public class TemplateSelectPane
	extends MaskSelectPane
{
	private static final long serialVersionUID = 1L;

	public TemplateSelectPane( IViewModel model, IViewModel columnModel,
						   	   int columns ) {
		super(model, columnModel, columns);
	}

	public void build() {
		deferredBuild();
	}

	public void deferredBuild() {
		AColumnDesc[] cds = myViewModel.getAllColumnDescs();
		SelectorDesc[] sds = myViewModel.getAllSelectorDescs();
		int[] selIndex = new int[myColumnModel.getRowCount()];
		IViewModel templateModel = myColumnModel.getBaseModel();
		int nameIndex = templateModel.findColumn("CRITERIA_NAME");

		// map each template row to its selector by criteria name
		myItemCount = 0;
		for (int i = 0, rows = myColumnModel.getRowCount(); i < rows; i++) {
			String critName =
				(String) templateModel.getValueAt(myColumnModel.getBaseRow(i),
												  nameIndex);
			// selIndex is filled compactly: a row with no match writes -1 into the current slot,
			// and the next row overwrites it. So names A, X, B with X unknown give two items, in
			// slots 0 and 1.
			selIndex[myItemCount] = EditDesc.getIndexByName(sds, critName);
			if ( selIndex[myItemCount] != -1 )
				myItemCount ++;
		}

		int displayColumns = myDisplayColumns;
		myMaskItem = new IMaskItem[myItemCount];
		// Two items with four requested columns are laid out in two columns.
		if (displayColumns > myItemCount) {
			displayColumns = myItemCount;
		}
		GridbagPane itemPane = new GridbagPane();
		itemPane.setColumns(displayColumns);
		for (int i = 0; i < myItemCount; i++) {
			if ( selIndex[i] != -1 ) {
				SelectorDesc sd = myViewModel.getSelectorDesc(selIndex[i]);
				myMaskItem[i] =
					new SelectMaskItem(sd.createSelectField(), true, true);
				myMaskItem[i].setSelectMode(sd.selectable);
				// Selectors come after all column descriptors in the select model, so with 5
				// columns, selector 2 binds to index 7.
				myMaskItem[i].setModel(mySelectModel, cds.length + selIndex[i]);
				myMaskItem[i].setSelectDialogPanel(myDialogPanel);
				myMaskItem[i].setEditColor(Global.enabledColor);
				itemPane.setItem(myMaskItem[i].getLabel(),
								 myMaskItem[i].getField(),
								 myMaskItem[i].getLines()
				);
			}
		}
		itemPane.conclude();

		EmptyBorder b = new EmptyBorder(Global.dataBorder);
		itemPane.setBorder(b);

		JScrollPane scrollPane = makeScrollPane(itemPane);
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
		toBeBuild = false;
	}
}
