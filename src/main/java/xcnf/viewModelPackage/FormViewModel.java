/*
 * After every load, injectFormRows supplies the value indexes of prefilled form rows, and
 * postLoaded records them together with the insert base before confirming. While form rows exist,
 * only they are editable, and inserting or deleting rows is refused. store first pulls unmodified
 * form rows out of the base model. It then stores and confirms in a loop that reports, copies and
 * removes each row failing with a DbiException, and finally re-inserts the untouched and failed
 * rows as new form rows. Without form rows, store simply delegates and moves the insert base.
 */
package xcnf.viewModelPackage;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewModelX;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewModelEvent;
import xcnf.basicPackage.ViewModelListener;
import xcnf.cnfViewPackage.SqlErrDialog;
import xcnf.dbiPackage.DbiException;

/**
 * Formularfunktionalität: nach dem Laden werden vorbelegte Formularzeilen eingefügt. Nur diese Zeilen sind
 * editierbar; unveränderte Formularzeilen werden beim Speichern nicht gespeichert.
 */

public abstract class FormViewModel extends WrappedViewModel {
    public FormViewModel() {
        this(null);
    }

    public FormViewModel(IViewModelX underlyingModel) {
        super(underlyingModel);
    }

    /**
     * A row is a form row when its value index is at or above effectiveInsertBase; with a base of
     * 10, value index 12 is a form row and 9 is not.
     */
    public final boolean isFormRow(int rowIndex) {
        if (null == formRowSet) {
            return false;
        }
        return getValueIndex(rowIndex) >= effectiveInsertBase;
    }

    public void configure() {
        super.configure();
        // This listener is the only hook that makes postLoaded run after each load; the other
        // events are ignored.
        addViewModelListener(new ViewModelListener() {

            public void viewModelCleared(ViewModelEvent e) {
            }

            public void viewModelRefreshStarted(ViewModelEvent e) {
            }

            public void viewModelRefreshEnded(ViewModelEvent e) {
            }

            public void viewModelLoaded(ViewModelEvent e) {
                postLoaded();
            }
        });
    }

    public void store() throws Exception {
        if (null == formRowSet) {
            try {
                super.store();
            } finally {
                // The base advances to the current insert index even when storing throws, so a
                // later confirm uses the new boundary.
                effectiveInsertBase = getInsertIndex();
            }
        } else {
            int count = formRowSet.size();
            // leere Formulareinfügungen herausziehen
            List<Object[]> untouched = new ArrayList<Object[]>(count);
            List<Object[]> exceptional = null;
            try {
                IViewModel baseViewModel = getBaseModel();
                // A DBI base model drops all untouched rows in one removeRows call, which needs a
                // first pass to size the int array. Otherwise rows are deleted one by one with a
                // single event fired afterwards. Value indexes that map to no base row (-1) are
                // skipped in both paths.
                if (baseViewModel instanceof IViewModelDbi) {
                    int untouchedCount = 0;
                    for (int valueIndex: formRowSet) {
                        int baseRowIndex = baseViewModel.getRowIndex(valueIndex);
                        if (baseRowIndex != -1 && !isModified(baseViewModel, baseRowIndex)) {
                            untouchedCount++;
                        }
                    }
                    int[] untouchedRows = new int[untouchedCount];
                    untouchedCount = 0;
                    for (int valueIndex: formRowSet) {
                        int baseRowIndex = baseViewModel.getRowIndex(valueIndex);
                        if (baseRowIndex != -1 && !isModified(baseViewModel, baseRowIndex)) {
                            // The values are copied before removal so the row can be re-inserted
                            // as a form row after storing.
                            untouched.add(copyRow(baseViewModel, baseRowIndex));
                            untouchedRows[untouchedCount++] = valueIndex;
                        }
                    }
                    ((IViewModelDbi) baseViewModel).removeRows(untouchedRows, true);
                } else {
                    for (int valueIndex: formRowSet) {
                        int baseRowIndex = baseViewModel.getRowIndex(valueIndex);
                        if (baseRowIndex != -1 && !isModified(baseViewModel, baseRowIndex)) {
                            untouched.add(copyRow(baseViewModel, baseRowIndex));
                            baseViewModel.deleteRow(baseRowIndex);
                        }
                    }
                    baseViewModel.fireEvent(1);
                }
                // Store is retried until it succeeds. Each failing row named by the DbiException
                // is shown, copied, deleted and marked invalid, and the loop runs again. An
                // exception without a row index (-1) is rethrown and ends the loop.
                while (true) {
                    try {
                        super.store();
                        super.confirm();
                        break;
                    } catch (DbiException dbiex) {
                        int baseRowIndex = dbiex.getRowIndex();
                        Object parent = getParent();
                        Component component = parent instanceof IViewPanel ? ((IViewPanel) parent).getComp() : null;
                        if (parent instanceof IViewPanel) {
                            ((IViewPanel) parent).getComp();
                        }
                        // Insert errors get a modal SQL error dialog placed relative to the
                        // panel's component; other errors go to Global.err.
                        if (dbiex.getType() == DbiException.INSERT) {
                            SqlErrDialog d = new SqlErrDialog(Global.mainFrame, baseViewModel, baseRowIndex, dbiex, getDbi()
                                                                                                           .getConnection());
                            d.setLocationRelativeTo(component);
                            d.setModal(true);
                            d.setVisible(true);
                        } else {
                            Global.err(dbiex);
                        }
                        if (baseRowIndex != -1) {
                            int valueIndex = baseViewModel.getValueIndex(baseRowIndex);
                            // A base row without a value index cannot be marked invalid or
                            // restored, so store aborts with an internal error.
                            if (valueIndex == -1) {
                                throw new DbiException(DbiException.NON_SQL, "Interner Fehler: Undefinierte Index-Abbildung.", dbiex);
                            }
                            if (null == exceptional) {
                                exceptional = new ArrayList<Object[]>();
                            }
                            exceptional.add(copyRow(baseViewModel, baseRowIndex));
                            baseViewModel.deleteRow(baseRowIndex);
                            if (baseViewModel instanceof IViewModelDbi) {
                                ((IViewModelDbi) baseViewModel).getInvalid()[valueIndex] = true;
                            }
                            getBaseModel().fireEvent(1);
                        } else {
                            throw dbiex;
                        }
                    }
                }
                // Rows that stored successfully are committed before the summary exception tells
                // the caller that some form rows failed.
                if (null != exceptional) {
                    commit();
                    throw new DbiException(DbiException.SUMMARY, "Es wurden Fehler in Formularzeilen festgestellt.");
                }
            } finally {
                // Runs on both success and failure. It clears the form set and moves the base to
                // the current insert index, so rows inserted afterwards count as form rows.
                // Untouched rows are re-inserted before confirm and failed rows after it, so only
                // the failed rows carry changes past the confirm.
                formRowSet.clear();
                effectiveInsertBase = getInsertIndex();
                restoreFormRows(untouched);
                getBaseModel().fireEvent(1);
                confirm();
                if (null != exceptional) {
                    restoreFormRows(exceptional);
                    getBaseModel().fireEvent(1);
                }
            }
        }
    }

    /**
     * Each array becomes a newly inserted row whose value index joins formRowSet; values are set
     * column by column, so an array is expected to match the column count.
     */
    private void restoreFormRows(List<Object[]> rowValueList) {
        for (Object[] rowValueArray: rowValueList) {
            int row = insertRow();
            formRowSet.add(getValueIndex(row));
            Object[] rowValues = rowValueArray;
            for (int column = 0; column < rowValues.length; column++) {
                Object value = rowValues[column];
                setValueAt(value, row, column);
            }
        }
    }

    /**
     * After the superclass confirm, the insert base is reset to effectiveInsertBase, which keeps
     * the form-row boundary used by isFormRow.
     */
    public void confirm() {
        super.confirm();
        setInsertBase(effectiveInsertBase);
    }

    public boolean isCellEditable(int row, int column) {
        // Once form rows exist, every other row is read-only; form rows still obey the superclass
        // rules.
        if (null != formRowSet && !isFormRow(row)) {
            return false;
        }
        return super.isCellEditable(row, column);
    }

    /**
     * While form rows exist, the user can neither add rows (here) nor delete them (canDelete
     * below).
     */
    public final boolean canInsert(boolean accessControl) {
        if (null == formRowSet) {
            return super.canInsert(accessControl);
        } else {
            return false;
        }
    }

    public boolean canDelete(int rowIndex) {
        if (null == formRowSet) {
            return super.canDelete(rowIndex);
        } else {
            return false;
        }
    }

    /**
     * Called after each load. It returns the value indexes of the form rows it inserted; returning
     * null leaves form mode off, and every check then falls back to the superclass.
     */
    protected abstract Set<Integer> injectFormRows();

    private boolean isModified(IViewModel baseViewModel, int baseRowIndex) {
        // Scans columns from last to first and stops at the first modified cell; this model's
        // column count is applied to the base model.
        for (int column = getColumnCount(); column-- > 0;) {
            if (baseViewModel.isModified(baseRowIndex, column)) {
                return true;
            }
        }
        return false;
    }

    private Object[] copyRow(IViewModel baseViewModel, int baseRowIndex) {
        int count = getColumnCount();
        Object[] ret = new Object[count];
        for (int column = 0; column < count; column++) {
            ret[column] = baseViewModel.getValueAt(baseRowIndex, column);
        }
        return ret;
    }

    private void postLoaded() {
        // formRowSet and the base must be set before confirm, because confirm reads
        // effectiveInsertBase.
        formRowSet = injectFormRows();
        effectiveInsertBase = getInsertBase();
        confirm();
    }

    private Set<Integer> formRowSet;
    private int effectiveInsertBase;
}
