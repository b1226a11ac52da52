/*
 * Adapts a DefaultTableModel to the ITableModel interface by passing every read, edit and metadata
 * query straight to the wrapped model. A listener registered in the constructor re-fires each
 * change of the wrapped model through this wrapper, so the wrapper's listeners get the same row
 * range, column and event type.
 */
package xcnf.basicPackage;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Presents a DefaultTableModel as an ITableModel, e.g. as the source of a CopyBuffer. Changes of
 * the wrapped model reach this model's listeners.
 */
public class TableModelWrapper extends ExtAbstractTableModel implements ITableModel
{
  private static final long serialVersionUID = 1L;

  public TableModelWrapper(DefaultTableModel model)
  {
    myModel = model;
    myModel.addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e)
      {
        // The event is rebuilt rather than forwarded so that getSource() yields the wrapper
        // instead of the wrapped DefaultTableModel.
        fireTableChanged(new TableModelEvent(TableModelWrapper.this, e.getFirstRow(),
            e.getLastRow(), e.getColumn(), e.getType()));
      }
    });
  }

  public int getRowCount() { return myModel.getRowCount(); }
  public int getColumnCount() { return myModel.getColumnCount(); }
  public String getColumnName(int column) { return myModel.getColumnName(column); }
  public Class<?> getColumnClass(int column) { return myModel.getColumnClass(column); }
  public boolean isCellEditable(int row, int column) { return myModel.isCellEditable(row, column); }
  public Object getValueAt(int row, int column) { return myModel.getValueAt(row, column); }
  public void setValueAt(Object value, int row, int column) { myModel.setValueAt(value, row, column); }

  protected final DefaultTableModel myModel;
}
