/*
 * Presents a single value as a one-row, one-column table model, tied to a column descriptor and
 * optionally to a selector descriptor. setValueAt changes the value only through row 0; when the
 * value really differs, it marks the model modified and fires an update for cell (0,0). getValueAt
 * ignores the column: it returns the value for row 0 and for rows above 3, and fixed values for
 * rows 1 to 3. confirm and resetModified both clear the modified flag.
 */
package xcnf.basicPackage;

import xcnf.utilsPackage.Utilities;

public class SingleValueModel extends DummyModel {
    private static final long serialVersionUID = 1L;

    public void setColumnDesc(AColumnDesc cd) {
        myCd = cd;
    }

    public void setSelectorDesc(SelectorDesc sd) {
        mySd = sd;
    }

    /**
     * A selector descriptor, when set, takes precedence over the column descriptor for every
     * column index.
     */
    @Override
    public EditDesc getEditDesc(int columnIndex) {
        if (mySd != null) {
            return mySd;
        }
        return myCd;
    }
    @Override
    public AColumnDesc getColumnDesc(int columnIndex) {
        return myCd;
    }
    @Override
    public void confirm() {
        myModified = false;
    }

    @Override
    public boolean isModified(int row, int column) {
        return isModified();
    }

    @Override
    public boolean isModified() {
        return myModified;
    }

    /**
     * Whatever is searched for, the answer is row 0.
     */
    @Override
    public int getRowByString(String str, int columnIndex) {
        return 0;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return myCd.columnName;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return myCd.classObj;
    }

    /**
     * Rows 1 and 2 report FALSE, row 3 reports null, and any other row reports the stored value.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object obj;
        switch (rowIndex) {
        case 0:
            return myValue;
        case 1:
            obj = Boolean.FALSE;
            break;
        case 2:
            obj = Boolean.FALSE;
            break;
        case 3:
            obj = null;
            break;
        default:
            obj = myValue;
        }
        return obj;
    }

    @Override
    public AColumnDesc getColumnDescOfRow(int rowIndex) {
        return myCd;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (rowIndex != 0) {
            return;
        }
        // Setting an equal value, as judged by objectEquals, changes nothing and fires no event.
        if (Utilities.objectEquals(myValue, value)) {
            return;
        }
        myValue = value;
        myModified = true;
        fireTableCellUpdated(0, 0);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    /**
     * The copy shares the parent, the value object and both descriptors, and keeps the modified
     * flag.
     */
    @Override
    public IViewModel makeClone() {
        SingleValueModel m = new SingleValueModel();
        m.myParent = myParent;
        m.myValue = myValue;
        m.myCd = myCd;
        m.mySd = mySd;
        m.myModified = myModified;
        return m;
    }

    @Override
    public void resetModified() {
        this.myModified = false;
    }

    protected Object myValue;
    protected AColumnDesc myCd;
    protected SelectorDesc mySd;
    protected boolean myModified;
}
