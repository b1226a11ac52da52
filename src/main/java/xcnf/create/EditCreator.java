/*
 * Inserts a row into an existing panel, then starts editing one named column, either in the JTable
 * or in the tabbed mask. parseParams accepts "t col", "m col" or just "col"; with only a column
 * name, table keeps its default of false, so the mask is used. openAndCreate does nothing, so this
 * creator works only on a panel that already exists.
 */
package xcnf.create;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.XTabbedPane;
import xcnf.editorPackage.LovEditor;
import xcnf.keyListPackage.KeyListEditor;

public class EditCreator extends SimpleCreator {
  public void parseParams(Object params) {
    if (params instanceof String) {
      StringTokenizer st = new StringTokenizer((String)params);
      // An empty parameter string makes nextToken throw NoSuchElementException, as does "t" or "m"
      // without a column name.
      String token = st.nextToken();
      if (token.equals("t")) table = true;
      else
      if (token.equals("m")) table = false;
      else {
        columnName = token;
        return;
      }
      columnName = st.nextToken();
    }  
  }
  public void openAndCreate(String viewName, Icon icon, ConnDesc con) throws Exception {
  }
  public void create(IViewPanel panel) {
    IViewModel m = panel.getViewModel();
    int rows = m.getRowCount();
    panel.doInsert();
    int row = m.getRowCount();
    // An unchanged row count means no row was inserted, so nothing is edited.
    if (rows == row) return;
    // The new row is taken to be the last one: a count of 5 after the insert gives row index 4.
    row--;
    int column = m.findColumn(columnName);
    if (column == -1) return;
    if (table) {
      JTable t = panel.getJTable();
      int tableIndex = t.convertColumnIndexToView(column);
      // The synthetic event carries a click count of 2, so editors that start only on a double
      // click also start editing.
      MouseEvent evt = new MouseEvent(t, 0, 0, 0, 0, 0, 2, false); 
      if (tableIndex != -1) {
        t.editCellAt(row, tableIndex, evt);
        TableCellEditor ed = t.getCellEditor(row, tableIndex);
        // List-of-values and key-list editors are started through startCellEditing; any other
        // editor only gets its component focused.
        if (ed instanceof KeyListEditor) ((KeyListEditor)ed).startCellEditing();
        else
        if (ed instanceof LovEditor) ((LovEditor)ed).startCellEditing();
        else {
          Component c = ed.getTableCellEditorComponent(t, m.getValueAt(row, column), true, row, tableIndex);
          if (c != null) c.requestFocus();
        }
      }
    }
    else {
      XTabbedPane xtp = (XTabbedPane)panel.getXTabbedPane();
      // In mask mode, focus moves to the column's field in the tabbed pane.
      xtp.setFocusAt(-1, column);      
    }      
  }
  public boolean isExtern() {
    return false;
  }
  public boolean mayIgnore() {
    return false;
  }
  public boolean mustCommit() {
    return false;
  }
  protected boolean table;
  protected String columnName;
}
