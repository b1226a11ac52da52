/*
 * Fills the key list of a view from the database's primary key when the button is pressed. getKeys
 * clears the current key rows and collects the database tables behind the view's query columns.
 * When there are several tables, it asks the user to pick one among those whose whole primary key
 * is visible. It then resolves the table's owner, reads the primary key columns through the
 * XDbMetaKey view, and inserts one key row per column before saving. getTableOwner sets the shared
 * field myTableName, which every primary-key query reads, so it must run before such a query is
 * built.
 */
package xcnf.xdev.key;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XListDialog;
import xcnf.parserPackage.SqlColumnDesc;
import xcnf.swingPackage.XJButton;

/**
 * Defines a command panel for key(s).
 */
public class CmdPanelKey
  extends ACmdPanel
{
  private static final long serialVersionUID = 1L;

  /**
   * Initalizes the key panel.
   */
  public void init() {
    myButton = new XJButton();
    myButton.setText("Key(s) from DB");
    myButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Inside the anonymous listener, plain this is the ActionListener, so the outer instance
        // is named explicitly.
        CmdPanelKey.this.getKeys();
      }
    });
    add(myButton);
  }

  /**
   * Gets keys from the database.
   */
  private void getKeys() {
    ViewModelGenerator vmg;
    IViewModel meta;
    String dbColumn;
    int columnNameIndex;
    // The cast sits before the try, so a model that is not a KeyModel fails here without the
    // rollback below.
    KeyModel m = (KeyModel) myViewPanel.getViewModel();
    try {
      int r = m.getRowCount();
      // Rows are deleted from the last index down so pending indices never shift, e.g. with 3 rows
      // it deletes 2, 1, 0.
      for (int i = r - 1; i >= 0; i--) {
        m.deleteRow(i);
      }
      String dbTable = "";
      JTable table = myViewPanel.getJTable();
      // makeAtt returns null when the view has no single base row or its query fails; att.values()
      // then throws and the catch rolls back.
      Map<String, SqlColumnDesc> att = m.makeAtt();
      // Maps each distinct table name to its schema, or to "" when there is none; the first column
      // seen for a table fixes that schema, and dbTable keeps the last new table, which is the
      // answer when only one exists.
      HashMap<String, String> tables = new HashMap<String, String>();
      for (SqlColumnDesc scd : att.values()) {
        if (scd.dbTable != null && tables.get(scd.dbTable) == null) {
          dbTable = scd.dbTable;
          String schema = (scd.schema != null) ? scd.schema : "";
          tables.put(scd.dbTable, schema);
        }
      }
      if (tables.size() == 0) {
        throw new Exception("table(s) not found");
      }
      // Only tables whose every primary key column appears among the view's columns are offered.
      if (tables.size() > 1) {
        int size = tables.size();
        String[] names = new String[size];
        int count = 0;
        for (Map.Entry<String, String> entry : tables.entrySet()) {
          String name = entry.getKey();
          if (checkTable(att, name, entry.getValue())) {
            names[count++] = name;
          }
        }
        if (count == 0) {
          throw new Exception("primary key(s) not found");
        }
        if (count == 1) {
          dbTable = names[0];
        } else {
          // Trims the array to the filled entries so the dialog shows no null names, e.g. 3 tables
          // with 2 qualifying gives an array of 2.
          if (names.length > count) {
            String[] newNames = new String[count];
            System.arraycopy(names, 0, newNames, 0, count);
            names = newNames;
          }
          dbTable = (String) XListDialog.openDialog(Global.mainFrame,
              "Tabelle?", names, 240, 160, table);
          // A cancelled dialog yields null and ends the command here; the refresh brings back
          // the key rows deleted above.
          if (dbTable == null) {
            m.refresh(null);
            return;
          }
        }
      }
      // A schema of "" is treated by getTableOwner as none, so PUBLIC names are searched instead.
      String dbSchema = tables.get(dbTable);
      // Must precede the where clause below because it sets myTableName, which that clause uses.
      String tableOwner = getTableOwner(dbTable, dbSchema);
      if (tableOwner == null) {
        throw new Exception("can't find table owner of " + dbTable);
      }
      vmg = new ViewModelGenerator();
      vmg.setConnection(myViewPanel.getConnection());
      vmg.setViewName("XDbMetaKey");
      // The filter selects the resolved table and owner and keeps only constraints of type 'P',
      // the primary key.
      vmg.addWhere("DTC.TABLE_NAME(+) = '" + myTableName + "'"
          + " and DTC.OWNER(+) = '" + tableOwner + "'"
          + " and DCC.TABLE_NAME(+) = '" + myTableName + "'"
          + " and DCC.OWNER(+) = '" + tableOwner + "'"
          + " and CONSTR.OWNER = '" + tableOwner + "'"
          + " and CONSTR.CONSTRAINT_TYPE = 'P'");
      meta = vmg.makeViewModel();
      columnNameIndex = meta.findColumn("COLUMN_NAME");
      int rows = meta.getRowCount();
      for (int i = 0; i < rows; i++) {
        dbColumn = (String) meta.getValueAt(i, columnNameIndex);
        addKey(att, dbTable, dbColumn);
      }
      // Saving then refreshing reloads the rows, so the selection below works on the stored state.
      m.save(true);
      m.refresh(null);
      // Skipped on an empty model, where the last index would be -1.
      if (m.getRowCount() > 0) {
        table.setRowSelectionInterval(m.getRowCount() - 1, m.getRowCount() - 1);
      }
    } catch (Exception exc) {
      // Any failure, including the messages thrown above, undoes the deletions and inserted rows
      // together.
      m.rollback();
      Global.err("can't get keys from DB", exc);
    }
  }

  /**
   * Determines if a set of table columns is a (primary) key for a database
   * table.
   * @param att the table columns
   * @param dbTable the database table
   * @param dbSchema the table schema
   * @return check result
   */
  private boolean checkTable(Map<String, SqlColumnDesc> att, String dbTable,
                             String dbSchema) {
    String dbColumn;
    // Returns false when the owner or the query fails and true when every key column maps; a table
    // with no primary key rows gives true because the loop never runs.
    String tableOwner = getTableOwner(dbTable, dbSchema);
    if (tableOwner == null) {
      return false;
    }
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(myViewPanel.getConnection());
    vmg.setViewName("XDbMetaKey");
    vmg.addWhere("DTC.TABLE_NAME(+) = '" + myTableName + "'"
        + " and DTC.OWNER(+) = '" + tableOwner + "'"
        + " and DCC.TABLE_NAME(+) = '" + myTableName + "'"
        + " and DCC.OWNER(+) = '" + tableOwner + "'"
        + " and CONSTR.CONSTRAINT_TYPE = 'P'");
    try {
      IViewModel meta = vmg.makeViewModel();
      int columnNameIndex = meta.findColumn("COLUMN_NAME");
      int rows = meta.getRowCount();
      for (int i = 0; i < rows; i++) {
        dbColumn = (String) meta.getValueAt(i, columnNameIndex);
        if (!checkKey(att, dbTable, dbColumn)) {
          return false;
        }
      }
      return true;
    } catch (Exception exc) {
      return false;
    }
  }

  /**
   * Determines if a single table column is a (primary) key column for a
   * database table.
   * @param att the table columns
   * @param dbTable the database table
   * @param dbColumn the table column
   * @return check result
   */
  private boolean checkKey(Map<String, SqlColumnDesc> att, String dbTable,
                           String dbColumn) {
    String tableSyn = null;
    String columnSyn = null;
    // The first column with this table and column decides; true only when both of its synonyms are
    // set.
    for (SqlColumnDesc scd : att.values()) {
      if (scd.dbTable == null || scd.dbColumn == null) {
        continue;
      }
      if (scd.dbTable.equals(dbTable) && scd.dbColumn.equals(dbColumn)) {
        tableSyn = scd.tableSyn;
        columnSyn = scd.columnSyn;
        break;
      }
    }
    return (tableSyn != null && columnSyn != null);
  }

  /**
   * Adds a new key.
   * @param att the table columns
   * @param dbTable the database table
   * @param dbColumn the table column
   */
  private void addKey(Map<String, SqlColumnDesc> att, String dbTable,
                      String dbColumn) {
    String tableSyn = null;
    String columnSyn = null;
    boolean found = false;
    // The first match supplies both synonyms; a second match means the column appears under
    // several synonyms, so the user picks the column synonym and the table synonym stays from the
    // first match. With no match a row of nulls is still inserted.
    for (SqlColumnDesc scd : att.values()) {
      if (scd.dbTable == null || scd.dbColumn == null) {
        continue;
      }
      if (scd.dbTable.equals(dbTable) && scd.dbColumn.equals(dbColumn)) {
        if (!found) {
          tableSyn = scd.tableSyn;
          columnSyn = scd.columnSyn;
          found = true;
        } else {
          columnSyn = askForColumn(att, dbTable, dbColumn);
          break;
        }
      }
    }
    IViewModel m = myViewPanel.getViewModel();
    int tableSynIndex = m.findColumn("TABLE_SYN");
    int columnSynIndex = m.findColumn("COLUMN_SYN");
    // TABLE_SYN is written first; KeyModel.setValueAt replaces a TABLE_SYN of "*" with the synonym
    // derived from the column once COLUMN_SYN is written.
    int newRow = m.insertRow();
    m.setValueAt(tableSyn, newRow, tableSynIndex);
    m.setValueAt(columnSyn, newRow, columnSynIndex);
  }

  /**
   * Asks for a key column.
   */
  private String askForColumn(Map<String, SqlColumnDesc> att, String dbTable,
                              String dbColumn) {
    // Collects every column synonym of this database column, so the dialog offers each alias.
    ArrayList<String> columns = new ArrayList<String>();
    for (SqlColumnDesc scd : att.values()) {
      if (scd.dbTable != null && scd.dbColumn != null) {
        if (scd.dbTable.equals(dbTable) && scd.dbColumn.equals(dbColumn)) {
          columns.add(scd.columnSyn);
        }
      }
    }
    String[] names = new String[columns.size()];
    names = columns.toArray(names);
    JTable table = myViewPanel.getJTable();
    // A cancelled dialog returns null, which addKey stores as the column synonym.
    String columnSyn = (String) XListDialog.openDialog(Global.mainFrame,
        "Column Synonym?", names, 240, 160, table);
    return columnSyn;
  }

  /**
   * Gets a table owner.
   */
  private String getTableOwner(String tableName, String dbSchema) {
    // An empty schema counts as none, so the lookup falls back to PUBLIC.
    if (dbSchema != null && dbSchema.isEmpty()) {
      dbSchema = null;
    }
    String owner = null;
    try {
      ConnDesc con = myViewPanel.getConnection();
      // Candidates are rows owned by the connected user, uppercased, or by the schema or PUBLIC.
      String schema = con.getDbUser().toUpperCase();
      String pub = (dbSchema != null) ? dbSchema : "PUBLIC";
      ViewModelGenerator vmg = new ViewModelGenerator();
      vmg.setConnection(con);
      vmg.setViewName("XTableOwner");
      vmg.addWhere("(X.NAME_OWNER = '" + schema + "'"
          + " or X.NAME_OWNER = '" + pub + "')"
          + " and X.OBJECT_NAME = '" + tableName + "'");
      IViewModel m = vmg.makeViewModel();
      if (m.getRowCount() > 0) {
        // Only the first match is used: column 1 gives the table name and column 0 the owner; with
        // no match myTableName becomes "" and owner stays null.
        myTableName = (String) m.getValueAt(0, 1);
        owner = (String) m.getValueAt(0, 0);
      } else {
        myTableName = "";
      }
    } catch (Exception exc) {
      // The error is reported here and null is returned, so getKeys also throws its own owner
      // message.
      Global.err("can't get table owner for " + tableName, exc);
    }
    return owner;
  }

  /**
   * The button to execute the key(s) command.
   */
  private JButton myButton;
  /**
   * The table name.
   */
  private String myTableName;
}
