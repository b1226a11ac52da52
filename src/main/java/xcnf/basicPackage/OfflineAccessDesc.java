/*
 * Collects, for one table synonym, the database schema and table and the column names and index
 * lists that describe offline access. Callers fill the public lists, call load, then call prepare
 * once. prepare converts the lists into arrays, removing primary-key entries from the plain
 * indices, and drops the lists, so a second call would fail on them.
 */
package xcnf.basicPackage;

import java.util.ArrayList;
import java.util.List;

public class OfflineAccessDesc {

    public String tableSyn;
    public String dbSchema;
    public String dbTable;
    public List<String> dbColumns = new ArrayList<String>();
    public List<Integer> indizes = new ArrayList<Integer>();
    public List<Integer> pkIndizes = new ArrayList<Integer>();
    public String[] column;
    public int[] index;
    public int[] pkIndex;

    /**
     * When several descriptions share the synonym, the last one wins; with no match, schema and
     * table keep their previous values.
     */
    public void load(String tableSyn, List<TableDesc> tdv) {

        this.tableSyn = tableSyn;

        int size = tdv.size();
        TableDesc td;

        for (int i = 0; i < size; i++) {
            td = tdv.get(i);
            if (tableSyn.equals(td.tableSyn)) {
                this.dbSchema = td.dbSchema;
                this.dbTable = td.dbTable;
            }
        }
    }

    public boolean prepare(AColumnDesc[] cd) {
        int pkSize = pkIndizes.size();
        pkIndex = new int[pkSize];
        int cdIndex;
        int i, k;
        for (i = 0; i < pkSize; i++) {
            cdIndex = pkIndizes.get(i);
            // Primary-key positions refer to entries of cd and are stored as those entries'
            // columnIndex values.
            pkIndex[i] = cd[cdIndex].columnIndex;
        }

        int size = indizes.size();

        // remove primary key columns
        boolean isPk;
        // Walking backwards lets entries be removed without shifting positions that are still to
        // be checked.
        for (i = size - 1; i >= 0; i--) {
            cdIndex = indizes.get(i);
            isPk = false;
            for (k = 0; k < pkSize; k++) {
                if (cdIndex == pkIndex[k]) {
                    isPk = true;
                    break;
                }
            }
            if (isPk) {
                indizes.remove(i);
            }

        }

        size = indizes.size();

        index = new int[size];
        for (i = 0; i < size; i++) {
            index[i] = indizes.get(i).intValue();
        }

        size = dbColumns.size();

        column = new String[size];
        for (i = 0; i < size; i++) {
            column[i] = dbColumns.get(i);
        }

        // The lists are released here, so prepare can only run once and must precede print.
        dbColumns = null;
        indizes = null;
        pkIndizes = null;

        // Always returns false.
        return false;
    }

    public void print() {
        for (int i = 0; i < index.length; i++) {
            System.out.println("index[" + i + "]: " + index[i]);
        }

        for (int i = 0; i < pkIndex.length; i++) {
            System.out.println("pkIndex[" + i + "]: " + pkIndex[i]);
        }

    }
}
