/*
 * Aggregates the assessment rows by their value in column 2 into one row each of a separate view
 * model, then writes the aggregate back into the assessment rows. The same model drives a frame
 * whose table selection filters the assessment model through one selector on its FilterModel.
 * makeOwkModel must run before checkOpenOwk, which builds the frame from owkModel. The frame, the
 * selector index and the listener flag are state shared across calls, and close resets all three
 * so that the next open starts over.
 */
package wbt.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.FilterModel;

public class Owk {
    
    public ViewFrame getOwkFrame() {
        return owk;
    }
    
    public IViewModel getOwkModel() {
        return owkModel;
    }
    
    /**
     * Only the frame reference, selector index and listener flag are reset, so the next
     * checkOpenOwk builds a new frame and the next selection calls addSelector again.
     */
    public void close() {
        owk = null;
        owkSelectIndex = -1;
        listenerAdded = false;
    }
    
    /**
     * Registers only the first listener given after each close; later calls are ignored until
     * close clears the flag. Needs a frame, so checkOpenOwk must have run.
     */
    public void addFrameListener(final InternalFrameListener l) {
        if (!listenerAdded) {
            owk.addInternalFrameListener(l);
            listenerAdded = true;
        }
    }
    
    /**
     * The model is created with no data and then filled row by row by fillOwk, which also writes
     * results into assessModel. Any exception is logged and leaves owkModel as far as it got.
     */
    public void makeOwkModel(IViewModel assessModel) {
        try {
            String viewName = "WBT_OWK";
            ViewModelGenerator vmg = new ViewModelGenerator();
            vmg.setViewName(viewName);
            vmg.setNoData();
            owkModel = vmg.makeViewModel();
            fillOwk(owkModel, assessModel);
        } catch (Exception exc) {
            Global.err("can't make OWK model", exc);
        }
    }
    
    /**
     * If a frame already exists it is only shown again, and in batch mode nothing is shown at all.
     */
    public void checkOpenOwk(final ViewFrame assessFrame, IViewModel assessModel) {
        if (owk != null) {
            if (!Global.isBatch) {
                owk.setVisible(true);
            }
            return;
        }
        try {
            ViewFrameGenerator vfg = new ViewFrameGenerator();
            vfg.setViewModel(owkModel, owkModel.getViewDesc());
            owk = vfg.makeViewFrame();
            final ViewFrame aFrame = assessFrame;
            final JTable t = owk.getViewPanel().getJTable();
            t.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent evt) {
                    // Skipping adjusting events runs the filter once per finished selection change
                    // instead of once per intermediate step of a drag.
                    if (evt.getValueIsAdjusting()) {
                        return;
                    }
                    selectOwk(t, owkModel, aFrame);
                }
            });
            if (!Global.isBatch) {
                owk.setVisible(true);
                owk.getJTable().clearSelection();
            }
        } catch (Exception exc) {
            Global.err("can't open OWK", exc);
        }
    }
    
    /**
     * The selector is added lazily on the first selection after construction or close. No selected
     * row clears the filter, one row passes its column 0 value, and several rows pass an array of
     * those values, so three selected rows give an Object[3].
     */
    public void selectOwk(JTable t, IViewModel owkModel, ViewFrame assessFrame) {
        IViewModel assessModel = assessFrame.getViewModel();
        JTable assessTable = assessFrame.getJTable();
        if (owkSelectIndex == -1) {
            addSelector(assessModel);
        }
        int[] selected = t.getSelectedRows();
        switch (selected.length) {
        case 0:
            filterOwk(assessTable, assessModel, null);
            break;
        case 1:
            Object owk = owkModel.getValueAt(selected[0], 0);
            filterOwk(assessTable, assessModel, owk);
            break;
        default:
            Object[] owkk = new Object[selected.length];
            for (int i = 0; i < selected.length; i++) {
                owkk[i] = owkModel.getValueAt(selected[i], 0);
            }
            filterOwk(assessTable, assessModel, owkk);
            break;
        }
    }

    public void addSelector(IViewModel assessModel) {
        owkSelectIndex = ((FilterModel)assessModel).addSelector(2, 
                                                                6, 
                                                                null);
    }

    public void removeSelector(IViewModel assessModel) {
        ((FilterModel)assessModel).removeSelector(owkSelectIndex);
    }

    /**
     * After filtering, the first remaining assessment row is selected so that the assessment table
     * keeps a current row; an empty result leaves it unselected.
     */
    public void filterOwk(JTable t, IViewModel assessModel, Object owk) {
        filterOwk(assessModel, owk);
        if (t.getRowCount() > 0) {
            t.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * A null value disables the selector and a non-null one enables it with that value, and either
     * way the model is re-evaluated. Nothing happens while no selector has been added or the model
     * is null.
     */
    public void filterOwk(IViewModel assessModel, Object owk) {
        FilterModel fm = (FilterModel)assessModel;
        if (owk != null) {
            if (owkSelectIndex != -1) {
                if (assessModel != null) {
                    fm.enableSelector(owkSelectIndex, owk);
                    fm.evaluate(-1, -1);
                }
            }
        } else if (owkSelectIndex != -1) {
            if (assessModel != null) {
                fm.disableSelector(owkSelectIndex);
                fm.evaluate(-1, -1);
            }
        }
    }

    /**
     * The first pass builds one Entry per value of owkId and checks its consistency. The second
     * pass inserts one row per Entry in the order of first appearance and attaches the remarks.
     * For example, 4 distinct mstId with classes 2 and 3 on two of them gives anzahlKlassen 2,
     * which is not below 4/2, so the row is marked as gesichert and gets the mean 2.5 in columns 4
     * and 5.
     */
    protected void fillOwk(IViewModel owkModel, IViewModel assessModel) {
        Map<String, Entry> ht = new HashMap<>();
        Map<String, Count> mst = new HashMap<>();
        int rows = assessModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            Integer dmCode = (Integer)assessModel.getValueAt(i, 8);
            Integer mpCode = (Integer)assessModel.getValueAt(i, 7);
            String owkId = (String)assessModel.getValueAt(i, 2);
            Entry e = ht.get(owkId);
            if (e == null) {
                e = new Entry();
                e.owkId = owkId;
                e.dmCode = dmCode;
                e.mpCode = mpCode;
                ht.put(owkId, e);
            } else {
                // Any row whose dmCode or mpCode differs from the first row of the same owkId sets
                // codeErr, which later suppresses the mean.
                if (!(Utilities.objectEquals(e.dmCode, dmCode)
                      && Utilities.objectEquals(e.mpCode, mpCode))) {
                    e.codeErr = true;
                }
            }
            // The mst map spans all rows, not one owkId, so an mstId adds to anzahlMst only for
            // the Entry of the row where it first appears.
            String mstId = (String)assessModel.getValueAt(i, 0);
            Count c = mst.get(mstId);
            if (c == null) {
                ++e.anzahlMst;
                c = new Count();
                mst.put(mstId, c);
            }
            ++e.anzahlProben;
            Number klasseEnd = (Number)assessModel.getValueAt(i, 48);
            if (klasseEnd != null) {
                ++e.anzahlKlassen;
                e.ozOwk += klasseEnd.doubleValue();
                ++c.anzahlKlassen;
                // A second classified row for the same mstId sets klassenErr on the current Entry.
                if (c.anzahlKlassen > 1) {
                    e.klassenErr = true;
                }
            }
        }
        Set<String> done = new HashSet<>();
        for (int i = 0; i < rows; i++) {
            String owkId = (String)assessModel.getValueAt(i, 2);
            if (!done.contains(owkId)) {
                Entry e = ht.get(owkId);
                if (e != null) {
                    int newRow = owkModel.insertRow();
                    owkModel.silentSetValue(e.owkId, newRow, 0);
                    owkModel.silentSetValue(e.anzahlMst, newRow, 1);
                    owkModel.silentSetValue(e.anzahlProben, newRow, 2);
                    owkModel.silentSetValue(e.anzahlKlassen, newRow, 3);
                    owkModel.silentSetValue(e.klassenErr, newRow, 6);
                    if (!e.klassenErr) {
                        // The test is against half of anzahlMst as a float, so 3 classes for 7
                        // stations (3 < 3.5) count as too few, while 3 of 6 do not.
                        if (e.anzahlKlassen < (e.anzahlMst / 2F)) {
                            String msg = "Bewertung des OWK ungesichert";
                            reportErr(owkModel, newRow, msg, false);
                        } else {
                            String msg = "Bewertung des OWK gesichert";
                            reportErr(owkModel, newRow, msg, false);
                        }
                    }
                    if (e.anzahlKlassen > 0) {
                        if (!e.codeErr) {
                            // ozOwk is turned from a sum into the mean here; fillOwkAssess relies
                            // on it already being the mean when it writes the same value to the
                            // assessment rows.
                            e.ozOwk = e.ozOwk / e.anzahlKlassen;
                            Object val = Utilities.sizeDouble(e.ozOwk, 2);
                            owkModel.setValueAt(val, newRow, 4);
                            owkModel.setValueAt(val, newRow, 5);
                        } else {
                            String msg = "inkonsistente Gewässertypen" +
                                         " im OWK --> keine Zustandsklasse OWK";
                            // This replaces any remark written above instead of appending to it,
                            // and sets the flag in column 7.
                            reportDelErr(owkModel, newRow, msg, true);
                        }
                    }
                    // The klassenErr remark is appended, and columns 4 and 5 are cleared again
                    // even when a mean was written just before.
                    if (e.klassenErr) {
                        String msg = "mehr als eine bewertete Probe pro Messstelle im OWK" +
                                     " --> keine Zustandsklasse OWK";
                        reportErr(owkModel, newRow, msg, true);
                        owkModel.setValueAt(null, newRow, 4);
                        owkModel.setValueAt(null, newRow, 5);
                    }
                    // The finished remark is read back so that fillOwkAssess can copy it into
                    // every assessment row of this owkId.
                    e.owkBem = (String)owkModel.getValueAt(newRow, 8);
                    done.add(owkId);
                }
            }
        }
        owkModel.confirm();
        fillOwkAssess(assessModel, ht);
    }
    
    /**
     * Appends msg under any existing remark in column 8, separated by a newline. The column 7 flag
     * is only ever set to true here, never cleared.
     */
    protected void reportErr(IViewModel owkModel, int row, String msg, boolean err) {
        String m = (String)owkModel.getValueAt(row, 8);
        if (m != null) {
            msg = m + "\n" + msg;
        }
        owkModel.setValueAt(msg, row, 8);
        if (err) { owkModel.setValueAt(Boolean.TRUE, row, 7); }
    }

    /**
     * Unlike reportErr, this overwrites the remark in column 8.
     */
    protected void reportDelErr(IViewModel owkModel, int row, String msg, boolean err) {
        owkModel.setValueAt(msg, row, 8);
        if (err) { owkModel.setValueAt(Boolean.TRUE, row, 7); }
    }

    /**
     * Every assessment row gets its group's remark in column 5. Without codeErr, columns 3 and 4
     * get the rounded mean, or null when there is klassenErr or no class. With codeErr, a ST_OWK
     * report goes to the row's Reporter instead.
     */
    protected static void fillOwkAssess(IViewModel assessModel, 
                                        Map<String, Entry> ht) {
        int rows = assessModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            Integer dmCode = (Integer)assessModel.getValueAt(i, 8);
            Integer mpCode = (Integer)assessModel.getValueAt(i, 7);
            String owkId = (String)assessModel.getValueAt(i, 2);
            Entry e = ht.get(owkId);
        }
        rows = assessModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            String owkId = (String)assessModel.getValueAt(i, 2);
            Entry e = ht.get(owkId);
            if (e != null) {
                assessModel.silentSetValue(e.owkBem, i, 5);
                if (!e.codeErr) {
                    Object val = (e.klassenErr || e.anzahlKlassen == 0)
                                 ? null : Utilities.sizeDouble(new Double(e.ozOwk), 2);
                    assessModel.silentSetValue(val, i, 3);
                    assessModel.silentSetValue(val, i, 4);
                } else {
                    report(assessModel, i, Reporter.ST_OWK, /*err*/false);
                }
            }
        }
    }
    
    /**
     * Reads the row's Reporter from column 55, adds the code with -1 for its other three values,
     * and exports that report with the err flag.
     */
    protected static void report(IViewModel assessModel, int assessRow, int code, boolean err) {
        Reporter r = (Reporter)assessModel.getValueAt(assessRow, /*reporter*/55);
        Report rep = r.add(code, -1, -1, -1);
        r.reportExport(rep, err);
    }
    
    

    protected ViewFrame owk = null;
    protected IViewModel owkModel;
    protected int owkSelectIndex = -1;
    protected boolean listenerAdded = false;
    /**
     * Per-group totals: anzahlMst counts distinct stations, anzahlProben counts rows,
     * anzahlKlassen counts rows with a class. ozOwk holds the sum of the classes and, after
     * fillOwk, their mean.
     */
    protected static class Entry {
         String owkId;
         int anzahlMst = 0;
         int anzahlProben = 0;
         int anzahlKlassen = 0;
         double ozOwk = 0;
         String owkBem;
         Integer dmCode;
         Integer mpCode;
         boolean codeErr = false;
         boolean klassenErr = false;
    }
    /**
     * Per-station count of classified rows, used only to detect a second one.
     */
    protected static class Count {
         int anzahlKlassen = 0;
    }
}
