/*
 * Table model for editable views. Besides cell access, it exposes an EditDesc per column, value
 * checks, not-null tests, a modified flag with confirm, and an editing mode. It also supplies
 * table, mask and foreground colours and a switch column with its colour.
 */
package xcnf.basicPackage;

import java.awt.Color;

public interface IDataModel extends ITableModel {
  
  public int findColumn(String name);
  public boolean isCellEditable(int row, int column);
  public void setValueAt(Object aValue, int rowIndex, int columnIndex);
  public Object getValueAt(int rowIndex, int columnIndex);
  public EditDesc getEditDesc(int index);
  public void setEditing(boolean val, boolean adjust);
  public boolean isModified();
  public void confirm();
  public String checkValueAt(Object aValue, int row, int column);
  public boolean notNull(int row, int column);
  public Object checkValue(Object aValue, int row, int column) throws Exception;
  public Color getTableColor(int row, int column);
  public Color getMaskColor(int row, int column);
  public Color getFgColor(int row, int column);
  public void setSwitchColumn(int switchColumn, Color color);
  public int getSwitchColumn();

}
