/*
 * Drills down from a selected cross-table cell to the source rows behind it. The Details action
 * maps the selected view row to a label (row) section and the model column to a header (column)
 * section, collects that cell's key columns and key values, and opens a new view frame over the
 * source rows that match all of them. All setters must have run before the action, because every
 * lookup reads the arrays they supply, and dstLabelKey is derived from them on first use.
 * Cross-table columns are laid out as the label columns, one more column, then for each header
 * section m a block of (headerSize[m]+1) * vIndex[m].length columns.
 */
package xcnf.exportPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescMChoiceLong;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;

public class CmdPanelCross extends ACmdPanel {
    private static final long serialVersionUID = 1L;

    protected IViewModel srcModel;
    protected int[][] hIndex;
    /**
     * Per header section m, the source column indices that identify a header column; position k
     * also selects element k of the header key string for multi-choice columns.
     */
    protected int[][] headerKey;
    /**
     * One descriptor per leading label column of the cross table; the array length is the count of
     * those columns, and getColumnIndex gives the source column shown there.
     */
    protected LabelDesc [] lDesc;
    protected int[] lFunc;
    /**
     * Per label section n, the positions in lDesc of the label columns belonging to that section.
     */
    protected int[][] lMapIndex;
    /**
     * Per label section n, the source column indices that identify a cross-table row; an empty
     * array makes doDetails do nothing for that section.
     */
    protected int[][] labelKey;
    /**
     * Per header section m, only the length is used here: the number of header-width blocks in
     * that section's column range.
     */
    protected int[][] vIndex;
    /**
     * Filled lazily by getDstLabelKey and parallel to labelKey: the cross-table column holding
     * each label key's value, or -1.
     */
    protected int[][] dstLabelKey;
    /**
     * Computed columns, addressed by key indices at or above the source column count, at index
     * (key minus column count).
     */
    protected IAddColumn[] addColumn;
    protected IViewModel[] labelModel;
    protected int[] labelRowIndex;
    /**
     * Data rows per label section, in section order; getRowSection sums them to place a row.
     */
    protected int[] labelSize;
    /**
     * Per header section, a model with one row per header column; headerRowIndex and
     * headerKeyIndex name the columns holding its source row number and its key string.
     */
    protected IViewModel[] headerModel;
    protected int[] headerRowIndex;
    protected int[] headerKeyIndex;
    protected int[] headerSize;



    /**
     * Builds the single Details button; its action is also registered with the view's action
     * handler, and any exception from the drill-down is logged, not thrown.
     */
    public void init(){
        ActionHandler ah = myViewPanel.getActionHandler();

        JPanel buttonPanel = new JPanel();

        AbstractAction action = new AbstractAction("Details"){
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e){
                try {
                    doDetails();
                } catch (Exception exc) {
                    Global.err("can't upgrade", exc);
                }
            }
        };

        XJButton upgradeButton = new XJButton(action);
        ah.add(action, 64);

        buttonPanel.add(upgradeButton);



        // Gesamtlayout

        this.setLayout(new BorderLayout());
        this.add(buttonPanel, BorderLayout.CENTER);
    }




    public void setSrcModel(IViewModel srcModel) {
        this.srcModel = srcModel;
    }


    public void setColumns(
        int [][]        hIndex,
        LabelDesc []    lDesc,
        int []          lFunc,
        int [][]        lMapIndex,
        int [][]        vIndex
    ) {
        this.hIndex = hIndex;
        this.lDesc = lDesc;
        this.lFunc = lFunc;
        this.lMapIndex = lMapIndex;
        this.vIndex = vIndex;
    }


    public void setKeys(int[][] headerKey, int[][] labelKey) {
        this.headerKey = headerKey;
        this.labelKey = labelKey;
    }


    public void setRowModel(
        IViewModel[]	labelModel, int [] labelRowIndex, int []	labelSize
    ){
        this.labelModel = labelModel;
        this.labelRowIndex = labelRowIndex;
        this.labelSize = labelSize;
    }


    public void setColModel(
        IViewModel[]	headerModel, int [] headerRowIndex, int [] headerKeyIndex, int []   headerSize
    ){
        this.headerModel = headerModel;
        this.headerRowIndex = headerRowIndex;
        this.headerKeyIndex = headerKeyIndex;
        this.headerSize = headerSize;
    }


    public void setAddColumns(IAddColumn [] addColumn) {
        this.addColumn = addColumn;
    }


    /**
     * For each label key, searches the section's label columns for one whose source column equals
     * the key. Example: labelKey[0]={5}, lMapIndex[0]={0,1}, lDesc[1] showing column 5 gives
     * dstLabelKey[0]={1}. A key with no such column stays -1.
     */
    protected void getDstLabelKey() {
        dstLabelKey = new int[labelKey.length][];
        for (int n = 0; n < labelKey.length; ++n) {
            dstLabelKey[n] = new int[labelKey[n].length];
            for (int k = 0; k < labelKey[n].length; ++k) {
                dstLabelKey[n][k] = -1;
                for (int i = 0; i < lMapIndex[n].length; ++i) {
                    int columnIndex = lDesc[lMapIndex[n][i]].getColumnIndex();
                    if (labelKey[n][k] == columnIndex){
                        dstLabelKey[n][k] = lMapIndex[n][i];
                        break;
                    }
                }
            }
        }
    }


    /**
     * Runs on the current table selection; it stops without a frame when the cell's section has no
     * key columns, so the result is filtered by every label key and, for cells outside the label
     * columns, every header key.
     */
    protected void doDetails() throws Exception {
        // Computed once and reused, so it reflects the arrays set before the first drill-down.
        if (dstLabelKey == null) getDstLabelKey();
        JTable t = myViewPanel.getJTable();
        int row = t.getSelectedRow();
        int rowSection = getRowSection(row);
        int crossColumn = t.getSelectedColumn();
        // Sections and header positions are computed in model column order, so view reordering
        // must be undone first.
        crossColumn = t.convertColumnIndexToModel(crossColumn);
        int colSection = getColSection(crossColumn);
        int headerColumn = getHeaderColumn(colSection, crossColumn);
        if (colSection >= 0) {
            if (headerKey[colSection].length == 0) {
                return;
            }
        }
        if (rowSection >= 0) {
            if (labelKey[rowSection].length == 0) {
                return;
            }
        }
        if (colSection == -1 && lFunc[crossColumn] == 0) {
            int columns = srcModel.getColumnCount();
            if (headerColumn >= columns) {
                return;
            }
        }
        int [] keyColumn = getKeyColumns(rowSection, colSection, crossColumn);
        // A cell in a label column is filtered by the row's label keys only; any other cell also
        // uses the header keys.
        boolean line = crossColumn < lDesc.length;
        Object [] values = getValues(row, line, rowSection, colSection, headerColumn);
        IViewModel dstModel = getDstModel(srcModel, keyColumn, values);
        ViewFrame vf = makeFrame(dstModel);
        vf.setVisible(true);
    }


    /**
     * Scans every source row in order, keeps those that match, then copies just those row indices
     * into a new model; no matches gives an empty selection.
     */
    protected IViewModel getDstModel(IViewModel srcModel, int [] srcColumn, Object [] values) {
        ArrayList<Integer> al = new ArrayList<Integer>();
        int srcRows = srcModel.getRowCount();
        for (int i = 0; i < srcRows; ++i) {
            if (matches(srcModel, i, srcColumn, values)) {
                al.add(Integer.valueOf(i));
            }
        }
        int size = al.size();
        int [] selected = new int[size];
        for (int i = 0; i < selected.length; ++i) {
            Integer row = al.get(i);
            selected[i] = row.intValue();
        }
        return srcModel.copy(selected, true, false);
    }


    /**
     * A row matches only if every key column matches, so an empty key list accepts every row.
     * Computed columns get no column descriptor and so are compared by plain equality.
     */
    protected boolean matches(IViewModel srcModel, int srcRow, int [] srcColumn, Object [] value) {
        int columns = srcModel.getColumnCount();
        for (int k = 0; k < srcColumn.length; ++k) {
            Object srcValue = srcColumn[k] < columns
                ? srcModel.getValueAt(srcRow, srcColumn[k])
                : addColumn[srcColumn[k] - columns].makeValue(srcModel, srcRow);
            AColumnDesc cd = srcColumn[k] < columns ? srcModel.getColumnDesc(srcColumn[k]) : null;
            if (!matches(cd, srcValue, value[k])) {
                return false;
            }
        }
        return true;
    }


    /**
     * Multi-choice values are numbers used as bit sets and match when they share a bit: 5 (binary
     * 101) and 4 (100) give 4, a match; 5 and 2 do not. Two nulls match, one null does not.
     */
    protected boolean matches(AColumnDesc cd, Object o1, Object o2) {
        if (cd instanceof ColumnDescMChoice || cd instanceof ColumnDescMChoiceLong) {
            if (o1 != null) {
                if (o2 != null) {
                    long v1 = ((Number)o1).longValue();
                    long v2 = ((Number)o2).longValue();
                    return (v1 & v2) != 0;
                } else {
                    return false;
                }
            } else {
                if (o2 != null) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return Utilities.objectEquals(o1, o2);
        }
    }


    /**
     * The new frame uses this panel's connection and the filtered model's own view description.
     */
    protected ViewFrame makeFrame(IViewModel dstModel) throws Exception {
        ViewFrameGenerator vfg = new ViewFrameGenerator();
        vfg.setConnection(myViewPanel.getConnection());
        vfg.setViewModel(dstModel, dstModel.getViewDesc());
        return vfg.makeViewFrame();
    }


    /**
     * Turns a cross-table column into a column within its header block. Example: 3 label columns,
     * headerSize {2}: column 10 becomes 10-4=6, then 6-3=3, then 0. Label columns give -1.
     */
    protected int getHeaderColumn(int section, int column) {
        if (column < lDesc.length) return -1;
        column -= (lDesc.length + 1);
        for (int m = 0; m < section; ++m) {
            column -= (headerSize[m] + 1) * vIndex[m].length;
        }
        int size = headerSize[section] + 1;
        // Repeated subtraction acts as a modulo by the block width, which repeats once per vIndex
        // entry.
        for ( ; column >= size; column -= size);
        return column;
    }


    /**
     * Maps the view row to its data index, then walks the cumulative labelSize totals. Example:
     * labelSize {3,4}, data index 5: 5<3 fails, base 3, 5<7 gives section 1. Rows past the last
     * section give -1.
     */
    protected int getRowSection(int row) {
        int vi = myViewPanel.getViewModel().getValueIndex(row);
        int rowBase = 0;
        for (int n = 0; n < labelSize.length; ++n) {
            if (vi < rowBase + labelSize[n]) return n;
            rowBase += labelSize[n];
        }
        return -1;
    }


    /**
     * Label columns give -1; otherwise the column, offset past the label columns and the extra
     * column, is located by cumulative block widths. Example: 3 label columns, headerSize {2},
     * vIndex[0] of length 2: section 0 covers offsets 0 to 5. Columns past every section give -1.
     */
    protected int getColSection(int column) {
        if (column < lDesc.length) {
            return -1;
        }
        column -= lDesc.length + 1;
        int colBase = 0;
        for (int m = 0; m < headerSize.length; ++m) {
            if (column < colBase + (headerSize[m] + 1) * vIndex[m].length) {
                return m;
            }
            colBase += (headerSize[m] + 1) * vIndex[m].length;
        }
        return -1;
    }


    /**
     * Label keys come first, then header keys; getValues fills its array in the same order, so
     * keys and values pair by index. For label cells the labelKey array itself is returned.
     */
    protected int [] getKeyColumns(int rowSection, int colSection, int crossColumn) {
        int n = rowSection;
        int m = colSection;
        int [] result = null;
        if (crossColumn < lDesc.length) {
            result = labelKey[n];
        } else {
            result = new int[labelKey[n].length + headerKey[m].length];
            for (int i = 0; i < labelKey[n].length; ++i) {
                result[i] = labelKey[n][i];
            }
            for (int i = 0; i < headerKey[m].length; ++i) {
                result[labelKey[n].length + i] = headerKey[m][i];
            }
        }
        return result;
    }


    /**
     * Sizes the value array to match getKeyColumns for the same cell.
     */
    protected Object [] getValues(int row, boolean line, int rowSection, int colSection, int headerColumn) {
        int n = rowSection;
        int m = colSection;
        Object [] result = line
            ? new Object[dstLabelKey[n].length]
            : new Object[dstLabelKey[n].length + headerKey[m].length];
        result = getValues(result, row, line, rowSection, colSection, headerColumn);
        return result;
    }


    /**
     * Label values are read from the selected cross-table row at the mapped columns; header values
     * are rebuilt from the source row behind the selected header column.
     */
    protected Object [] getValues(Object [] result, int row, boolean line, int rowSection, int colSection, int headerColumn) {
        int n = rowSection;
        int m = colSection;
        IViewModel model = myViewPanel.getViewModel();
        if (line) {
            for (int k = 0; k < dstLabelKey[n].length; ++k) {
                result[k] = model.getValueAt(row, dstLabelKey[n][k]);
            }
        } else {
            for (int k = 0; k < dstLabelKey[n].length; ++k) {
                result[k] = model.getValueAt(row, dstLabelKey[n][k]);
            }
            for (int k = 0; k < headerKey[m].length; ++k) {
                result[dstLabelKey[n].length + k] = getHeaderValue(srcModel, k, headerKey[m][k], m, headerColumn);
            }
        }
        return result;
    }


    /**
     * The header model row for headerColumn supplies the source row and key string. Computed
     * columns are evaluated on that source row, multi-choice columns take element pos of the key
     * string, and any other column returns the stored source value.
     */
    protected Object getHeaderValue(IViewModel src, int pos, int hKey, int colSection, int headerColumn) {
        int m = colSection;
        int row = getHeaderSrcRow(m, headerColumn);
        String key = getHeaderKey(m, headerColumn);
        int valueIndex = src.getValueIndex(row);
        Object [][] data = src.getData();
        int columns = src.getColumnCount();
        if (hKey >= columns) {
            return addColumn[hKey - columns].makeValue(src, data[valueIndex], row);
        } else {
            AColumnDesc cd = src.getColumnDesc(hKey);
            // For multi-choice columns the key string holds the element the header stands for, so
            // that element is loaded instead of the row's whole value.
            if (cd instanceof ColumnDescMChoice || cd instanceof ColumnDescMChoiceLong) {
                String ke = CrossTable.getKeyElement(key, pos);
                return cd.loadInitialValue(ke);
            }
            return data[valueIndex][hKey];
        }
    }


    /**
     * hid is a header-model row, i.e. the header column from getHeaderColumn; the cell is cast to
     * Integer, so it must hold one.
     */
    protected int getHeaderSrcRow(int m, int hid) {
        // Quellzeile steht in der Zeilen-Spalte des Header-Modells der Dimension
        Integer row = (Integer)headerModel[m].getValueAt(hid, headerRowIndex[m]);
        return row.intValue();
    }


    /**
     * Returns the key string stored for that header column; the cast requires a String in that
     * cell.
     */
    protected String getHeaderKey(int m, int hid) {
        return (String)headerModel[m].getValueAt(hid, headerKeyIndex[m]);
    }


}
