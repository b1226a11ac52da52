/*
 * A simple view model read as a cursor over rows loaded in batches. currentRow indexes the loaded
 * batch, and once it runs past myRowCount the next batch is pulled from the dbi through
 * loadViewModel, restarting at row 0. refresh records its where term so rewind can run the same
 * query again. The dbi must implement ISeqDbi for hasMore and the loading methods.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ISeqDbi;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.dbiPackage.SequentialDbi;

public class SeqViewModel extends SimpleViewModel implements ISeqViewModel {

    private static final long serialVersionUID = 1L;

    protected int currentRow;

    protected String lastWhereTerm;

    public SeqViewModel() {
    }

    public Object getValueAt(int columnIndex) {
        return super.getValueAt(currentRow, columnIndex);
    }

    public void setValueAt(Object value, int columnIndex) {
        super.setValueAt(value, currentRow, columnIndex);
    }

    /**
     * Rows still in the loaded batch count first; only after them is the dbi asked about further
     * rows.
     */
    public boolean hasMore() {
        if (currentRow < myRowCount)
            return true;
        ISeqDbi dbi = (ISeqDbi)myDbi;
        return dbi.hasMore();
    }

    /**
     * The cursor advances before the check: with myRowCount 3 and currentRow 2, the increment to 3
     * triggers loading the next batch.
     */
    public boolean next(boolean fire) {
        if (++currentRow < myRowCount)
            return true;
        return nextLoad(fire);
    }

    public boolean nextLoad(boolean fire) {
        boolean result = nLoad();
        if (fire)
            fireTableDataChanged();
        return result;
    }

    protected boolean nLoad() {
        ISeqDbi dbi = (ISeqDbi)myDbi;
        if (dbi.hasMore()) {
            try {
                myDbi.loadViewModel(this);
            } catch (Exception exc) {
                // A load failure is reported and counts as the end of the data.
                Global.err("can't load next rows", exc);
                return false;
            }
            currentRow = 0;
            // An empty batch counts as the end of the data.
            return myRowCount > 0;
        }
        return false;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public void refresh(String whereTerm) throws Exception {
        super.refresh(whereTerm);
        lastWhereTerm = whereTerm;
        currentRow = 0;
    }

    public void rewind() throws Exception {
        refresh(lastWhereTerm);
    }

    /**
     * Only a SequentialDbi has its result set closed; any other dbi is left as is.
     */
    public void close() {
        if (myDbi instanceof SequentialDbi)
            ((SequentialDbi)myDbi).closeRs();
    }
}
