/*
 * Brings a destination view model into line with the rows of a source model, matching rows by a
 * text key built from paired key columns. upgrade runs with the destination's listeners off. It
 * first collects every source key into resultTable and deletes destination rows whose key is not
 * there. It then indexes the remaining destination rows in modelTable, copies mapped columns into
 * rows that match, and appends a row for each source key still missing. The two maps are fields
 * filled by one step and read by the next, so the steps only work in the order upgrade calls them.
 */
package xcnf.viewModelPackage;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescDate;

public class NewModelUpgrader {

    protected Object[] resultSet;

    /**
     * Key of each destination row mapped to its row index; it is built after deletions so the
     * indexes point at current rows.
     */
    protected Map<String, Integer> modelTable;

    /**
     * Each source key mapped to itself, used as a set of the keys that must survive in the
     * destination.
     */
    protected Map<String, String> resultTable;

    /**
     * Deleting before makeModelTable keeps the stored row indexes valid, and updateModel runs
     * before insertIntoModel so only pre-existing rows are overwritten; any failure is reported,
     * not rethrown, and the finally block turns listeners back on either way.
     */
    public void upgrade(IViewModel dstModel, int[] dstKeyIndex, int[] dstIndex, IViewModel srcModel, int[] srcKeyIndex, int[] srcIndex) {
        try {
            dstModel.setListenersDisabled(true);
            // make a look up table of the selected master rows

            makeResultTable(srcModel, srcKeyIndex);
            deleteFromModel(dstModel, dstKeyIndex);
            // walk through the rows in Model
            makeModelTable(dstModel, dstKeyIndex);
            // With no dstIndex only key columns are kept in line, and matching rows are left as
            // they are.
            if (dstIndex != null)
                updateModel(dstModel, dstKeyIndex, dstIndex, srcModel, srcKeyIndex, srcIndex);
            insertIntoModel(dstModel, dstKeyIndex, dstIndex, srcModel, srcKeyIndex, srcIndex);
        } catch (Throwable exc) {
            Global.err("can't upgrade view model " + dstModel.getViewDesc().viewName, exc);
        } finally {
            dstModel.setListenersDisabled(false);
        }

    }

    protected void makeResultTable(IViewModel srcModel, int[] srcKeyIndex) {
        resultTable = new HashMap<String, String>();
        int rows = srcModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            String key = getResultKey(srcModel, i, srcKeyIndex);
            resultTable.put(key, key);
        }
    }

    /**
     * Joins the key values in keyIndex order with "/", so key columns holding 7, "A" and null give
     * "7/A/<null>"; an empty keyIndex yields null. getModelKey builds keys the same way, so equal
     * key values in both models give equal strings.
     */
    protected String getResultKey(IViewModel srcModel, int row, int[] keyIndex) {
        String result = null;
        for (int i = 0; i < keyIndex.length; i++) {
            if (i == 0)
                result = getString(srcModel.getValueAt(row, keyIndex[i]));
            else
                result += "/" + getString(srcModel.getValueAt(row, keyIndex[i]));
        }
        return result;
    }

    /**
     * Dates are formatted through myDateCd so the same date gives the same text in both models,
     * and null becomes "<null>" so a null key part still matches a null in the other model.
     */
    protected String getString(Object value) {
        if (value instanceof Date)
            return myDateCd.formatValue(value);
        if (value != null)
            return value.toString();
        return "<null>";
    }

    /**
     * Walking from the last row down means deleting row i never shifts the rows still to be
     * checked.
     */
    protected void deleteFromModel(IViewModel dstModel, int[] dstKeyIndex) {
        for (int i = dstModel.getRowCount() - 1; i >= 0; i--) {
            String key = getModelKey(dstModel, i, dstKeyIndex);
            if (resultTable.get(key) == null) {
                dstModel.deleteRow(i);
            }
        }
    }

    /**
     * When two rows share a key, the later index overwrites the earlier one.
     */
    protected void makeModelTable(IViewModel m, int[] keyIndex) {
        modelTable = new HashMap<String, Integer>();
        int rows = m.getRowCount();
        for (int i = 0; i < rows; i++) {
            String key = getModelKey(m, i, keyIndex);
            modelTable.put(key, i);
        }
    }

    protected String getModelKey(IViewModel m, int row, int[] keyIndex) {
        String result = null;
        for (int i = 0; i < keyIndex.length; i++) {
            if (i == 0)
                result = getString(m.getValueAt(row, keyIndex[i]));
            else
                result += "/" + getString(m.getValueAt(row, keyIndex[i]));
        }
        return result;
    }

    /**
     * Source key column srcKeyIndex[k] is copied to dstKeyIndex[k] position by position. Inserted
     * rows are not added to modelTable, so two source rows with the same missing key each insert a
     * row.
     */
    protected void insertIntoModel(IViewModel dstModel, int[] dstKeyIndex, int[] dstIndex,
                                       IViewModel srcModel, int[] srcKeyIndex, int[] srcIndex) {
        // Walk through selection
        int rows = srcModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            String key = getResultKey(srcModel, i, srcKeyIndex);
            if (modelTable.get(key) == null) {
                int row = dstModel.insertRow();
                for (int k = 0; k < srcKeyIndex.length; k++) {
                    Object value = srcModel.getValueAt(i, srcKeyIndex[k]);
                    dstModel.setValueAt(value, row, dstKeyIndex[k]);
                }
                if (dstIndex != null)
                    for (int k = 0; k < dstIndex.length; k++) {
                        // A -1 on either side skips that column pair; srcIndex is read at each
                        // dstIndex position, so it must be at least as long.
                        if (dstIndex[k] != -1 && srcIndex[k] != -1) {
                            Object value = srcModel.getValueAt(i, srcIndex[k]);
                            dstModel.setValueAt(value, row, dstIndex[k]);
                        }
                    }
            }
        }
    }

    /**
     * Each source row whose key is in modelTable has its mapped columns copied into that
     * destination row, pair by pair as in insertIntoModel.
     */
    protected void updateModel(IViewModel dstModel, int[] dstKeyIndex, int[] dstIndex,
                                   IViewModel srcModel, int[] srcKeyIndex, int[] srcIndex) {
        // Walk through selection
        int rows = srcModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            String key = getResultKey(srcModel, i, srcKeyIndex);
            Integer row = modelTable.get(key);
            if (row != null) {
                for (int k = 0; k < dstIndex.length; k++) {
                    if (dstIndex[k] != -1 && srcIndex[k] != -1) {
                        Object value = srcModel.getValueAt(i, srcIndex[k]);
                        dstModel.setValueAt(value, row, dstIndex[k]);
                    }
                }
            }
        }
    }

    /**
     * Formatter that turns Date key parts into text.
     */
    protected ColumnDescDate myDateCd = new ColumnDescDate();

}
