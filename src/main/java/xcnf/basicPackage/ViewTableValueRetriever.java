/*
 * Returns cell values as the table displays them: the shared XcnfRenderer.r renders the cell as
 * unselected and unfocused, and a JLabel's text replaces the model value.
 */
package xcnf.basicPackage;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import xcnf.columnPackage.XcnfRenderer;

/* --------------------------------------------------------------------- *
 * Retrieves the rendered values of a table backed by an IViewModel.    *
 * --------------------------------------------------------------------- */
public final class ViewTableValueRetriever implements ITableValueRetriever {

  private final JTable table;

  public ViewTableValueRetriever(JTable table) {
	this.table = table;
    TableModel tm = table.getModel();
    // Rejects any table whose model is not an IViewModel with IllegalArgumentException.
    if (!(tm instanceof IViewModel))
      throw new IllegalArgumentException();
  }

  @Override
  public JTable getTable() {
	return table;
  }

  @Override
  public Object getValueAt(int row, int column) {
	Object value = table.getValueAt(row, column);
    ICellRenderer r = XcnfRenderer.r;
    Component c = r.getTableCellRendererComponent(table, value, false,
        false, row, column);
    // Other renderer components fall back to the raw value.
    return c instanceof JLabel ? ((JLabel)c).getText() : value;
  }

}
