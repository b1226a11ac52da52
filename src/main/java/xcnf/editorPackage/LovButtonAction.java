/*
 * Button action that opens the editor of one column, named by the params, on one row of the view
 * model. parseParams looks that column up by name, so the view model from init must already be
 * set. actionPerformed picks the row, and doEdit starts the editor.
 */
package xcnf.editorPackage;

import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

import xf.xt.DefaultButtonAction;

public class LovButtonAction extends DefaultButtonAction {
	
	
	public void init(IViewPanel viewPanel, IViewModel viewModel, JButton button, 
	                 String text, Icon icon, int tableMode) {
		myMEdit = (tableMode == IDataPanel.MEDIT);
		super.init(viewPanel, viewModel, button, text, icon, tableMode);
	}
	
	public void parseParams(String params) {
		myParams = params;
		if (myViewModel == null) return;
		IViewModel m = myViewModel;
		int index = m.findColumn(myParams);
		myCd = m.getColumnDesc(index);
	}

	
	public String getParams() {
		return (myParams != null ? myParams : "");
	}
	
	
	public void actionPerformed(ActionEvent evt) {
		
			IEditor edt = myCd.getEditor();
			if (!myMEdit) {
				JTable t = myViewPanel.getJTable();
				int [] selected = t.getSelectedRows();
				// In normal table mode nothing happens unless exactly one row is selected. In
				// MEDIT mode row 0 is always used.
				if (selected.length != 1) return;
				doEdit(edt, selected[0]);
			} else {
				doEdit(edt, 0);
			}
			
	}
	
	
	public void doEdit(IEditor edt, int row) {
		
		int col = myCd.columnIndex;
		IViewModel m = myViewModel;
		if (!m.isCellEditable(row, col)) return;
		edt.getMaskCellEditorComponent(myViewPanel.getComp(), m, m.getValueAt(row, col), false, row, col);
		edt.shouldSelectCell((EventObject)null);
		// After editing in MEDIT mode, every column whose value in row 3 is TRUE gets TRUE written
		// into row 1.
		if (myMEdit) {
			int cols = m.getColumnCount();
			for (int k = 0; k < cols; k++) {
				Boolean b = (Boolean)m.getValueAt(3, k);
				if (b != null && b.booleanValue()) {
					m.setValueAt(Boolean.TRUE, 1, k);
				}
			}
		}
	}	

	protected String myParams;
	protected JButton myButton;
	protected AColumnDesc myCd;
	protected boolean myMEdit;
}
