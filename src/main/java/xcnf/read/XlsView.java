/*
 * Maps the title-row columns of a jxl sheet onto columns of a view model built by
 * ViewPanelGenerator, converts each cell's text according to the target column's type, and writes
 * conversion errors into three report columns of the same row. Calls must come in order:
 * connection, view name, report columns and column map are set first. Then isApplicable fills
 * mySrcIndex for a sheet, and read on that same sheet builds a new panel, resolves destination
 * indexes and copies every data row. getViewPanel returns the panel from the last read.
 */
package xcnf.read;

import jxl.Sheet;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescString;

/**
 * Hilfsklasse für XlsReader
 */


public class XlsView 
{
    /**
     *
     * @param con con
     */
    public void setConnection(ConnDesc con) {myCon = con;}

    /**
     *
     * @param viewName viewName
     */
    public void setViewName(String viewName) {myViewName = viewName;}

    /**
     * @param viewName viewName
     * @return it's this view
     */
    public boolean isView(String viewName) {return myViewName.equals(viewName);}
    
    /**
     *
     * @param srcColumn srcColumn (gross geschrieben, immer)
     * @param dstColumn dstColumn (letzteres kann entfallen)
     * @param option entweder null, oder option[i]==true: srcColumn[i] darf entfallen
     */
    public void setColumnMap(String[] srcColumn, String[] dstColumn, boolean[] option)
    {
        // Source names are upper-cased in place, in the caller's array, so matching against the
        // title row, which is also upper-cased, ignores case.
        for (int i=0; i<srcColumn.length; i++) srcColumn[i] = srcColumn[i].toUpperCase();
        mySrcColumn = srcColumn;
        // Without a destination array the destination names are the upper-cased source names. A
        // null entry falls back to the source name at the same index.
        if (dstColumn==null) dstColumn = srcColumn;
        else for (int i=0; i<dstColumn.length; i++) if (dstColumn[i]==null) dstColumn[i] = srcColumn[i];
        myDstColumn = dstColumn;
        // A null option array makes every source column required.
        if (option==null) 
        { 
            option = new boolean[srcColumn.length];
            for (int i=0; i<option.length; i++) option[i] = false;
        }
        myOption = option;
    }
    
    /**
     *
     * @param sheet sheet
     * @return true: can read, otherwise not
     */
    public boolean isApplicable(Sheet sheet)
    {
        int columns = sheet.getColumns();
        String[] columnName = new String[columns];
        // Row 0 is taken as the title row. For example, a title "Datum" matches the source name
        // "DATUM".
        for (int k=0; k<columns; k++) columnName[k] = sheet.getCell(k,0).getContents().toUpperCase();
        mySrcIndex = new int[mySrcColumn.length];
        for (int i=0; i<mySrcColumn.length; i++)
        {
            // -1 marks a source column absent from the title row, and readLine skips such entries.
            // When titles repeat, the first matching column wins.
            mySrcIndex[i] = -1; // ausser...
            for (int k=0; k<columns; k++)
                if (mySrcColumn[i].equals(columnName[k]))
                {
                    mySrcIndex[i] = k;
                    break;
                }
        }
        // myMsg is reset on each call and gets text only for a missing required column, so the
        // result is true exactly when all required columns are found. Example: source {A,B},
        // option {false,true}, title row holding only A gives mySrcIndex {0,-1}, myMsg null, true.
        myMsg = null;
        for (int i=0; i<mySrcColumn.length; i++)
        {
            if (mySrcIndex[i]==-1 && !myOption[i])
            {
                if (myMsg==null) myMsg = "Folgende Attribute fehlen: \n";
                myMsg += "  "+mySrcColumn[i];
            }
        }
        return myMsg==null;
    }
    
    /**
     *
     * @param sheet sheet
     * @return for each source column: true if it is present in the title row
     */
    public boolean[] getPresent(Sheet sheet)
    {
        // Repeats the title-row match of isApplicable but leaves mySrcIndex and myMsg untouched.
        int columns = sheet.getColumns();
        String[] columnName = new String[columns];
        for (int k=0; k<columns; k++) columnName[k] = sheet.getCell(k,0).getContents().toUpperCase();
        boolean[] result = new boolean[mySrcColumn.length];
        for (int i=0; i<mySrcColumn.length; i++)
        {
            result[i] = false; // ausser...
            for (int k=0; k<columns; k++)
                if (mySrcColumn[i].equals(columnName[k]))
                {
                    result[i] = true;
                    break;
                }
        }
        return result;
    }
    
    /**
     *
     * @return msg from isApplicable
     */
    public String getMsg() {return myMsg;}
    
    /**
     *
     * @return ViewName
     */
    public String getViewName() {return myViewName;}
    
    /**
     *
     * @param sheet sheet
     * @throws Exception should not occur
     */
    public void read(Sheet sheet) throws Exception
    { 
        // Builds a new panel on each call, replacing the one from any earlier read. mySrcIndex
        // must come from isApplicable on this same sheet.
        makeViewPanel();
        // This count covers every entry of the column map, not sheet columns. Each entry names
        // its own sheet column through mySrcIndex.
        int columns = mySrcIndex.length;
        int rows = sheet.getRows();
        // Every row below the title gets a new model row, blank rows included.
        for (int i=1; i<rows; i++) // eins ohne Titelzeile
        {
            // myRow is kept in a field so that loadValue reports land on the row being filled.
            myRow = myViewModel.insertRow();
            readLine(sheet,i,columns);
        }
    }
    
    /**
     *
     * @param sheet sheet
     * @param eRow row in Sheet
     * @param columns columns to read
     * @throws Exception should not occur
     */
    public void readLine(Sheet sheet, int eRow, int columns) throws Exception
    { 
        // Entry k of mySrcIndex pairs with entry k of myDstIndex.
        for (int k=0; k<columns; k++) if (mySrcIndex[k]!=-1)
        {
            String value = sheet.getCell(mySrcIndex[k],eRow).getContents();
            AColumnDesc cd = myViewModel.getColumnDesc(myDstIndex[k]);
            Object v = loadValue(myRow,cd,value);
            myViewModel.setValueAt(v,myRow,myDstIndex[k]);
        }
    }
    
    
    protected Object loadValue(int row, AColumnDesc cd, String value) throws Exception
    { 
        // An empty cell gives FALSE for boolean columns and null for every other type.
        if (value == null || value.isEmpty())
        { 
            if (cd instanceof ColumnDescBoolean) return Boolean.FALSE;
            return null;
        }
        boolean handled = true;
        try
        { 
            // Numeric text is returned as the number when the key list has a value for it, or when
            // getKey finds nothing for the text. Otherwise the key from getKey is returned. For
            // non-numeric text such as "rot", getKey must find a key, or the parse exception
            // reaches the outer catch.
            if (cd instanceof ColumnDescKeyList)
            { 
                IKeyList kl = ((ColumnDescKeyList)cd).getKeyList();
                try
                { 
                    Integer nr = Integer.valueOf(value);
                    Object v = kl.getValue(nr);
                    if (v!=null) return nr;
                    Object key = kl.getKey(value);
                    if (key==null) return nr;
                    return key;
                }
                catch (Exception exc)
                {
                    Object key = kl.getKey(value);
                    if (key!=null) return key;
                    throw exc;
                }
            }
            if (cd instanceof ColumnDescInteger) return Integer.valueOf(value);
            if (cd instanceof ColumnDescDouble)
            { 
                // A decimal comma is accepted: "2,5" becomes 2.5.
                value = value.replace(',','.');
                return Double.valueOf(value);
            }
            if (cd instanceof ColumnDescString) return value;
            if (cd instanceof ColumnDescBoolean)
            { // akzeptiert 0, 1, nein, ja
                if (value.equals("0")) return Boolean.FALSE;
                if (value.equals("1")) return Boolean.TRUE;
                if (value.toLowerCase().equals("nein")) return Boolean.FALSE;
                if (value.toLowerCase().equals("ja")) return Boolean.TRUE;
                // else do as if empty
                return Boolean.FALSE;
            }
            // Reached only when no known type matched. The exception is thrown outside the try, so
            // it is not treated as a bad value.
            handled = false;
        }
        catch (Exception exc)
        {
            // A bad value is reported on the row, and its raw text is stored instead.
            // Whitespace-only text is stored as "<leer>".
            report(row, "ungültiger Wert <"+value+"> in Spalte "+cd.columnLabel);
            if (value.trim().isEmpty()) value = "<leer>";
            return value;
        }
        if (!handled) throw new Exception("unknown data type: "+cd);
        return null;
    }
    
    /**
     * @return generated viewPanel (might be (partial?) empty after this method)
     * @throws Exception should not occur
     */
    public IViewPanel getViewPanel() throws Exception {return myViewPanel;}
    
    protected void makeViewPanel() throws Exception 
    {
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(myCon);
        vpg.setNoData();
        vpg.setViewName(myViewName);
        myViewPanel = vpg.makeViewPanel();
        myViewPanel.init();
        
        myViewModel = myViewPanel.getViewModel();
        
        // All three report columns must exist in the view, or the read aborts before any row is
        // inserted.
        myBemIndex = myViewModel.findColumn(bem);
        if (myBemIndex==-1) throw new Exception("can't find column "+bem);
        mySyntaxIndex = myViewModel.findColumn(syntax);
        if (mySyntaxIndex==-1) throw new Exception("can't find column "+syntax);
        myBemerkungIndex = myViewModel.findColumn(bemerkungen);
        if (myBemerkungIndex==-1) throw new Exception("can't find column "+bemerkungen);
        
        myDstIndex = new int[myDstColumn.length];
        for (int i=0; i<myDstColumn.length; i++)
        {
            // A destination name missing from the model aborts the read.
            myDstIndex[i] = myViewModel.findColumn(myDstColumn[i]);
            if (myDstIndex[i]==-1) throw new Exception("can't find column "+myDstColumn[i]);
        }
    }
    
    protected IViewPanel myViewPanel;
    protected IViewModel myViewModel;
    
    public void report(int row, String msg) 
    {
        // The message is appended to the text already in the syntax column, so two bad values in
        // one row give "msg1\nmsg2". The joined text is also copied to the remarks column, and the
        // bem column is set to TRUE.
        String bemerkungen = (String)myViewModel.getValueAt(row,mySyntaxIndex);
        if (bemerkungen != null) bemerkungen += "\n"+msg;
        else bemerkungen = msg;
        myViewModel.setValueAt(bemerkungen,row,mySyntaxIndex);
        myViewModel.setValueAt(bemerkungen,row,myBemerkungIndex);
        myViewModel.setValueAt(Boolean.TRUE,row,myBemIndex);
    }
    
    
    /**
     * muss gesetzt werden, damit abweichende columnnames zugelassen sind!
     * @param bem Bem
     * @param syntax syntax
     * @param bemerkungen bemerkungen
     */
    public void setReportColumns(String bem, String syntax, String bemerkungen) 
    {
        this.bem = bem;
        this.syntax = syntax;
        this.bemerkungen = bemerkungen;
    }
    /**
     * Defaults used unless setReportColumns replaces them.
     */
    protected String bem = "BEM";
    protected String syntax = "SYNTAX";
    protected String bemerkungen = "BEMERKUNGEN";
    
    protected ConnDesc myCon;
    protected String myViewName;
    protected String[] mySrcColumn;
    protected String[] myDstColumn;
    protected boolean[] myOption;
    protected int myBemIndex;
    protected int mySyntaxIndex;
    protected int myBemerkungIndex;
    
    protected int[] myDstIndex;
    /**
     * Filled by isApplicable, one sheet column index or -1 per source column.
     */
    protected int[] mySrcIndex;
    protected int   myRow;
    
    protected String myMsg;
}
