/*
 * Holds a model, a list of row indices and a list of column indices, and renders all the cells
 * they select as a single string. Rows can be passed in directly, or gathered with addRow after
 * the column-only constructor and then turned into an array by initRows, which must run before
 * rendering.
 */
package xcnf.basicPackage;

import java.util.ArrayList;

public class MultiValue implements IRenderValue {

    protected IViewModel myModel;
    protected int[] myRow;
    protected int[] myColumn;
    protected ArrayList<Integer> myRowList;

    public MultiValue() {
    }

    public MultiValue(IViewModel model, int[] row, int[] column) {
        myModel = model;
        myRow = row;
        myColumn = column;
    }

    public MultiValue(IViewModel model, int[] column) {
        myModel = model;
        // Only this constructor creates the list, so addRow and initRows work only on objects
        // built with it.
        myRowList = new ArrayList<Integer>();
        myColumn = column;
    }

    /**
     * Copies the collected rows into myRow in insertion order, replacing any earlier array; later
     * addRow calls are not reflected until this runs again.
     */
    public void initRows() {
        int size = myRowList.size();
        myRow = new int[size];
        for (int i = 0; i < size; i++) {
            Integer row = myRowList.get(i);

            myRow[i] = row.intValue();

        }
    }

    public void addRow(int row) {
        myRowList.add(Integer.valueOf(row));
    }

    public void setModel(IViewModel model) {
        myModel = model;
    }

    public IViewModel getModel() {
        return myModel;
    }

    public void setRow(int[] row) {
        myRow = row;
    }

    public int[] getRow() {
        return myRow;
    }

    public void setColumn(int[] column) {
        myColumn = column;
    }

    public int[] getColumn() {
        return myColumn;
    }

    @Override
    public String getRenderedValue() {
        // Cells are visited row by row, each column in order, and every rendered value is preceded
        // by two spaces. For example, 2 rows and 3 columns give 6 segments.
        StringBuilder result = new StringBuilder();
        AColumnDesc cd;
        Object value;
        String rv;
        for (int i : myRow) {
            for (int col : myColumn) {
                cd = myModel.getColumnDesc(col);
                value = myModel.getValueAt(i, col);
                rv = cd.getRenderedValue(myModel, i, value);

                result.append("  ").append(rv);
            }
        }
        return result.toString();
    }

    public Object checkValue() throws Exception {
        return null;
    }

    public int getLines() {
        // The number of rendered cells, matching the nesting in getRenderedValue.
        return myRow.length * myColumn.length;
    }

    @Override
    public String toString() {
        return getRenderedValue();
    }

}
