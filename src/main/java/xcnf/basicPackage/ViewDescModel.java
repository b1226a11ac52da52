/*
 * Table model of one row and three columns that edits the case-distinction flag, select interval
 * and maximum row count of a ViewDesc directly. init builds the three column descriptions and must
 * run before any method that reads myCds. Each real value change writes the ViewDesc, marks the
 * model modified, calls fillOptions on the SelectDialogPanel and fires a data change.
 */
package xcnf.basicPackage;

import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.utilsPackage.Utilities;
import xcnf.xselectPackage.SelectDialogPanel;

public class ViewDescModel extends DummyModel {
  private static final long serialVersionUID = 1L;

  // Konstruktor
  public ViewDescModel(ViewDesc vd,SelectDialogPanel sdp) {
    myViewDesc = vd;
    mySdp = sdp;
  }

  @Override
  public void init() {
    // Every column gets editable 2, the only value isCellEditable accepts, and the view name of
    // the described view.
    myColumnCount = 3;
    myCds = new AColumnDesc[myColumnCount];

    myCds[0] = new ColumnDescBoolean("$CASE_DIFF");
    myCds[0].maskLabel = "Groß-/Kleinschr. unterscheiden";
    myCds[0].columnLabel = myCds[0].maskLabel;
    myCds[0].editable = 2;
    myCds[0].viewName = myViewDesc.viewName;

    myCds[1] = new ColumnDescInteger("$SELECT_INTERVAL");
    myCds[1].maskLabel = "Bestätigung nach";
    myCds[1].columnLabel = myCds[1].maskLabel;
    myCds[1].dataPrecision = 8;
    myCds[1].editable = 2;
    myCds[1].viewName = myViewDesc.viewName;

    myCds[2] = new ColumnDescInteger("$SELECT_MAX");
    myCds[2].maskLabel = "max. Anzahl Datensätze";
    myCds[2].columnLabel = myCds[2].maskLabel;
    myCds[2].dataPrecision = 8;
    myCds[2].editable = 2;
    myCds[2].viewName = myViewDesc.viewName;
  }

  @Override
  public EditDesc getEditDesc(int columnIndex) {
    return myCds[columnIndex];
  }

  @Override
  public AColumnDesc getColumnDesc(int columnIndex) {
    return myCds[columnIndex];
  }

  @Override
  public AColumnDesc[] getAllColumnDescs() {
    return myCds;
  }

  @Override
  public void setEditing(boolean editing, boolean fire) {
    this.editing = editing;
    if (fire) {
      this.fireTableDataChanged();
    }
  }

  @Override
  public boolean isModified(int row, int column) {
    // While editing is on, every cell reports modified even if no value changed.
    return modified || editing;
  }

  @Override
  public boolean isModified() {
    return modified || editing;
  }

  @Override
  public boolean isEditing() {
    return editing;
  }

  @Override
  public int getColumnCount() {
    return myColumnCount;
  }

  @Override
  public int getRowCount() {
    return 1;
  }

  @Override
  public String getColumnName(int columnIndex) {
    return myCds[columnIndex].columnName;
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    // Returns the class of the column description object, not of the cell values.
    return myCds[columnIndex].getClass();
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    switch (columnIndex) {
      case CASE_DIFF:
        return myViewDesc.caseDiff ? Boolean.TRUE : Boolean.FALSE;
      case SELECT_INTERVAL:
        // The stored defaults show as empty cells: selectInterval 0 and selectMax -1 both give
        // null, while selectMax 500 gives 500.
        return myViewDesc.selectInterval == 0 ? null : myViewDesc.selectInterval;
      case SELECT_MAX:
        return myViewDesc.selectMax == -1 ? null : myViewDesc.selectMax;
    }
    return null; // dummy Wert
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // Comparing with the displayed value makes null on a column holding its default a no-op,
    // without setting modified.
    Object oldValue = getValueAt(rowIndex, columnIndex);

    if (Utilities.objectEquals(oldValue, value)) {
      // Wert unverändert, nichts zu tun
      return;
    }
    switch (columnIndex) {
      case CASE_DIFF:
        // Null maps back to the stored defaults, the reverse of getValueAt.
        if (value == null) {
          myViewDesc.caseDiff = false;
        }
        else {
          myViewDesc.caseDiff = (Boolean) value;
        }
        modified = true;
        break;
      case SELECT_INTERVAL:
        if (value == null) {
          myViewDesc.selectInterval = 0;
        }
        else {
          myViewDesc.selectInterval = (Integer) value;
        }
        modified = true;
        break;
      case SELECT_MAX:
        if (value == null) {
          myViewDesc.selectMax = -1;
        }
        else {
          myViewDesc.selectMax = (Integer) value;
        }
        modified = true;
        break;
    }
    // Runs after any value that differs from the shown one, also when the column index matched no
    // case.
    mySdp.fillOptions();
    fireTableDataChanged();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // The model has a single row, index 0.
    if (rowIndex != 0) {
      return false;
    }
    return myCds[columnIndex].editable == 2;
  }

  @Override
  public void resetModified() {
    modified = false;
  }

  @Override
  public void confirm() {
    // Like resetModified, this clears only modified; the editing flag is left as is.
    modified = false;
  }

  protected ViewDesc myViewDesc;

  protected SelectDialogPanel mySdp;

  protected AColumnDesc[] myCds;

  protected boolean editing;

  protected boolean modified;

  protected int myColumnCount;

  public final static int CASE_DIFF = 0;

  public final static int SELECT_INTERVAL = 1;

  public final static int SELECT_MAX = 2;

}
