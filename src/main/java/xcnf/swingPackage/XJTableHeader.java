/*
 * Table header that gives each column a tool tip looked up from the model's view name and column
 * name. Results are cached in an array indexed by view column; resetToolTips drops the cache so it
 * is rebuilt on the next hover.
 */
package xcnf.swingPackage;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.XToolTip;

public class XJTableHeader extends JTableHeader
{
	private static final long serialVersionUID = 1L;

	public void resetToolTips()
	{
		myToolTip = null;
	}

	public String getToolTipText(MouseEvent evt)
	{
		if(evt == null) return null;
		int tableColumn = columnAtPoint(evt.getPoint());
		if(tableColumn == -1) return null;

		JTable t = getTable();
		// The cache is indexed by the view position, while the column description is fetched by
		// this model index.
		int column = t.convertColumnIndexToModel(tableColumn);

		if(!(t.getModel() instanceof IViewModel)) return null;
		IViewModel m = (IViewModel)t.getModel();
		if(m == null) return null;
		if(m.getViewDesc() == null)
		{
			return null;
		}

		String viewName = m.getViewDesc().viewName;
		if(column < 0 || column > m.getColumnCount())
			return null;
		if(myToolTip == null)
			myToolTip = new String[t.getColumnCount()];
		if(myToolTip[tableColumn] == null)
		{
			String columnName = m.getColumnDesc(column).columnName;
			myToolTip[tableColumn] = XToolTip.getToolTip(viewName, columnName);
			// "*" marks a column without a tool tip
			if(myToolTip[tableColumn] == null)
				myToolTip[tableColumn] = "*";
		}
		// The "*" marker keeps a failed lookup from being repeated, yet still returns null to
		// Swing.
		return myToolTip[tableColumn].equals("*") ? null : myToolTip[tableColumn];
	}
	
	protected String[] myToolTip;
}
