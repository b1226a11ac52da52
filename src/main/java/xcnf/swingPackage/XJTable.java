/*
 * Table whose setFont also resets the row height to the shared global table row height on every
 * font change.
 */
package xcnf.swingPackage;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import xcnf.basicPackage.Global;

public class XJTable extends JTable
{
	private static final long serialVersionUID = 1L;

	public XJTable()
	{
	}

	public XJTable(TableModel dataModel)
	{
		super(dataModel);
	}

	public void setFont(Font font)
	{
		super.setFont(font);
		setRowHeight(Global.tableRowHeight);
	}
}
