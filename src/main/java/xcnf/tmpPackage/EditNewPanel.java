/*
 * Extends a view panel so that inserting a row puts the cursor straight into an editor for one
 * configured column. parseParams stores the column name, finalInit resolves it to a model column
 * index after the base setup, and doInsert uses that index to start editing the new row.
 */
package xcnf.tmpPackage;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import xcnf.cnfViewPackage.ViewPanel;
import xcnf.editorPackage.LovEditor;
import xcnf.keyListPackage.KeyListEditor;

public class EditNewPanel extends ViewPanel 
{
	private static final long	serialVersionUID	= 1L;

	public void parseParams(Object params)
	{
		myParams  = (String) params;
		myParams = parseParams4Parents(myParams);
	}
	
	protected void finalInit()
	{
		super.finalInit();
		myColumnIndex = getViewModel().findColumn(myParams);
	}
	
	public int doInsert()
	{
		int rows = getViewModel().getRowCount();
		
		int row = super.doInsert();
		// A grown row count shows the insert really added a row; an unknown column (-1) skips
		// editing.
		if (getViewModel().getRowCount() > rows && myColumnIndex != -1)
		{	
			JTable t = getJTable();
			
			// The model index is mapped to the view because columns may be reordered or hidden; -1
			// means the column is not shown.
			int tableIndex = t.convertColumnIndexToView(myColumnIndex);
			
			// double click event so the editor starts immediately
			MouseEvent evt = new MouseEvent(getJTable(), 0, 0L, 0, 0, 0, 2, false);
			if (tableIndex != -1)
			{
				t.editCellAt(row, tableIndex, evt);
				TableCellEditor ed = getJTable().getCellEditor(row, tableIndex);
				if (ed instanceof KeyListEditor)
					((KeyListEditor) ed).startCellEditing();
				else if (ed instanceof LovEditor)
					((LovEditor) ed).startCellEditing();
				else if (t.getEditorComponent() != null)
					t.getEditorComponent().requestFocus();
			}
		}
			
		return row;
	}
	
	protected	String	myParams;
	protected   int                myColumnIndex;

}
