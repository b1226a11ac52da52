/*
 * Acts as a value generator for a column: on an update of an existing row, it checks whether any
 * mapped source column changed. If so, it reloads the stored row by key and, when a trigger column
 * differs, inserts the stored values into the history view and saves it. The parameters given to
 * getGenerator are a history view name followed by triples: source column, destination column ('.'
 * for the same name), and '+' to mark a trigger column. Source indexes are parsed on first use;
 * destination indexes and both helper models are built when the first history row is needed.
 * makeValue returns the column's current value unchanged.
 */
package xcnf.viewModelPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.utilsPackage.Utilities;

/**
 * Schreibt bei Änderungen den bisher gespeicherten Stand einer Zeile in eine Historien-View.<br>
 * Parameter: &lt;Historien-View&gt; gefolgt von Tripeln &lt;Quellspalte&gt; &lt;Zielspalte oder '.'&gt;
 * &lt;'+' für Trigger-Spalte&gt;
 */
public class HistoryUpdater implements IValueGenFactory,IValueGenerator {

    /**
     * ist die Ursprungsfunktion für einen Update. Überprüft zuerst, ob eine der abgebildeten Spalten geändert
     * wurde. Wenn ja, wird der gespeicherte Stand der Zeile geladen. Unterscheidet er sich in einer
     * Trigger-Spalte, wird er als Historienzeile eingetragen.
     */
    public Object makeValue(IViewModel model,int row,int column,Object value) throws Exception  {
        // New rows have no stored version, so the value is returned without any history check.
        if (model.isNew(row)) {
            return model.getValueAt(row,column);
        }
        // After a parameter parse error, every later call for an existing row fails.
        if (paramsErr) {
            throw new Exception();
        }
        if (mySrcIndex == null) {
            parseSrcIndex(model);
        }
        boolean mustInsert = false;
        // All mapped columns are checked here, triggers or not; the difference test against the
        // stored row comes later.
        for (int srcIndex: mySrcIndex) {
            if (model.isModified(row,srcIndex)) {
                mustInsert = true;
            }
        }
        if (mustInsert) {
            insertHistorie(model,row);
        }
        return model.getValueAt(row,column);
    }
    
    protected void insertHistorie(IViewModel srcModel, int row) throws Exception {
        String srcViewName = srcModel.getViewDesc().viewName;
        // On first use, two data-less models are built: one for the history view and one for the
        // source view, which later fetches the stored row.
        if (myHistModel == null) {
            ViewModelGenerator vmg = new ViewModelGenerator();
            vmg.setConnection(myCon);
            vmg.setViewName(myHistViewName);
            vmg.setNoData();
            myHistModel = vmg.makeViewModel();
            parseDstIndex(myHistModel);
            vmg.reset();
            vmg.setViewName(srcViewName);
            vmg.setNoData();
            myStoredModel = vmg.makeViewModel();
        }
        // The source-view model is refreshed with the key condition, and row 0 is read as the
        // stored row.
        myStoredModel.refresh(makeKeyWhere(srcModel,row));
        boolean different = false;
        for (int k=0;k<mySrcIndex.length;k++) {
            if (trigger[k]) {
                Object storedValue = myStoredModel.getValueAt(0,mySrcIndex[k]);
                Object value = srcModel.getValueAt(row,mySrcIndex[k]);
                // With parameters "H A . + B HB -", only A is a trigger: a change to B alone sets
                // mustInsert, but no difference is found here, so nothing is inserted.
                if (!Utilities.objectEquals(storedValue,value)) {
                    different = true;
                    break;
                }
            }
        }
        if (!different) {
            return;
        }
        // The stored (old) values are written, not the edited ones, and the history row is saved
        // at once.
        int newRow = myHistModel.insertRow();
        for (int k=0;k<mySrcIndex.length;k++) {
            Object value = myStoredModel.getValueAt(0,mySrcIndex[k]);
            myHistModel.setValueAt(value,newRow,myDstIndex[k]);
        }
        myHistModel.save(false);
    }
    
    /**
     * Joins "column = value" with " and " over the key columns. Each column is dbColumn or else
     * columnName, prefixed with tableSyn when set, and each value is formatted by storeValue. Two
     * keys would give "t.ID = 5 and t.NR = 2".
     */
    protected String makeKeyWhere(IViewModel srcModel,int row) {
        StringBuilder buf = new StringBuilder();
        int[] keyIndex = srcModel.getKeyIndizes();
        boolean comma = false;
        for (int element: keyIndex) {
            AColumnDesc cd = srcModel.getColumnDesc(element);
            String col = cd.dbColumn == null ? cd.columnName : cd.dbColumn;
            String column;
            if (cd.tableSyn != null) {
                column = cd.tableSyn + "." + col;
            } else {
                column = col;
            }
            if (comma) {
                buf.append(" and ");
            } else {
                comma = true;
            }
            buf.append(column);
            buf.append(" = ");
            String keyValue = cd.storeValue(srcModel.getValueAt(row,element));
            buf.append(keyValue);
        }
        return buf.toString();
    }

    protected void parseSrcIndex(IViewModel srcModel) {
        List<String> columnList = new ArrayList<String>();
        try {
            // After the view name, tokens are read in groups of three, of which only the first is
            // kept. A triple cut short throws NoSuchElementException, which is caught and sets
            // paramsErr.
            StringTokenizer st = new StringTokenizer(myParams);
            myHistViewName = st.nextToken();
            while (st.hasMoreTokens()) {
                columnList.add(st.nextToken());
                st.nextToken();
                st.nextToken();
            }
        } catch (Exception exc) {
            Global.err("can't parse " + myParams);
            paramsErr = true;
            return;
        }
        makeSrcIndex(columnList,srcModel);
    }

    protected void makeSrcIndex(List<String> columnList,IViewModel srcModel) {
        int size = columnList.size();
        mySrcIndex = new int[size];
        for (int i=0;i<size;++i ) {
            String columnName = columnList.get(i);
            mySrcIndex[i] = srcModel.findColumn(columnName);
            // An unknown column is reported, but its -1 index stays in the array.
            if (mySrcIndex[i] == -1) {
                Global.err("can't find column " + columnName);
            }
        }
    }

    protected void parseDstIndex(IViewModel dstModel) {
        List<String> columnList = new ArrayList<String>();
        // trigger is sized from mySrcIndex, so parseSrcIndex must have run first; the view name is
        // parsed again here.
        trigger = new boolean[mySrcIndex.length];
        int count = 0;
        try {
            StringTokenizer st = new StringTokenizer(myParams);
            myHistViewName = st.nextToken();
            while (st.hasMoreTokens()) {
                String srcName = st.nextToken();
                String dstName = st.nextToken();
                if (dstName.equals(".")) {
                    dstName = srcName;
                }
                String t = st.nextToken();
                if (t.equals("+")) {
                    trigger[count++] = true;
                } else {
                    trigger[count++] = false;
                }
                columnList.add(dstName);
            }
        } catch (Exception exc) {
            Global.err("can't parse " + myParams);
            paramsErr = true;
            return;
        }
        makeDstIndex(columnList,dstModel);
    }

    protected void makeDstIndex(List<String> columnList,IViewModel dstModel) {
        int size = columnList.size();
        myDstIndex = new int[size];
        for (int i=0;i<size;++i ) {
            String columnName = columnList.get(i);
            myDstIndex[i] = dstModel.findColumn(columnName);
            if (myDstIndex[i] == -1) {
                Global.err("can't find column " + columnName);
            }
        }
    }

    /* (non-Javadoc)
     * @see xcnf.basicPackage.IValueGenFactory#getGenerator(java.lang.String, xcnf.basicPackage.ConnDesc)
     */
    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception  {
        // The same instance is returned each time, so parameters, connection and cached models are
        // shared by every use of this generator.
        myParams = params;
        myCon = con;
        return this;
    }
    
    protected boolean paramsErr = false;
    protected String myParams;
    protected ConnDesc myCon;
    protected String myHistViewName;
    protected int[] mySrcIndex;
    protected int[] myDstIndex;
    protected boolean[] trigger;
    protected IViewModel myStoredModel;
    protected IViewModel myHistModel;
}
