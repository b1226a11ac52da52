package xcnf.read;

import java.io.File;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;

/**
 * Klasse zum importieren einer Exceltabelle an eine gegebene connection,
 * einen gegebenen viewName, eine gegebene startRow und eine gegebene untilColumn.
 * Gelesen wird bis zur ersten Zeile ohne Inhalt.
 */
public class SimpleXlsReader 
{
    
    /**
     * Create!
     * @param con connection 
     */
    public SimpleXlsReader( ConnDesc con) 
    {
        // The workbook is set only by open, so open must be called before any read.
        myCon    = con;
    }
    
    /**
     * opens a Workbook
     * @param filePath filePath
     * @throws Exception if the file can't be read
     */
    public void open(String filePath) throws Exception
    {
        myWorkbook = Workbook.getWorkbook(new File(filePath));
    }
    
    /**
     *
     * @param viewName viewName
     * @return generated viewPanel (might be (partial?) empty after this method)
     * @throws Exception if view, column or sheet can't be found
     */
    public IViewPanel read
    (String sheetName, String viewName, String untilColumn, int startRow, int startCol)throws Exception 
    {
        // A null panel means the view could not be built for this connection; the import stops
        // before any rows are touched.
        IViewPanel p = ViewPanelGenerator.makeViewPanel(viewName, true, myCon);
        if(p==null) throw new Exception("can't make view model "+viewName);
        p.init();
        IViewModel m = p.getViewModel();
        
        int index = m.findColumn(untilColumn);
        if (index==-1) throw new Exception("can't find column "+untilColumn);
        // Only the model columns before untilColumn are read; untilColumn itself is left out.
        // Example: untilColumn at index 3 reads columns 0 to 2.
        String[] columns = new String[index];
        for (int i=0; i<columns.length; i++) columns[i] = m.getColumnDesc(i).columnName;
        
        read(sheetName, m, columns, startRow, startCol);
        return p;
    }
    
    public IViewPanel read
        (String sheetName, String viewName, String[] columns, int startRow, int startCol)throws Exception 
    {
        IViewPanel p = ViewPanelGenerator.makeViewPanel(viewName, true, myCon);
        if(p==null) throw new Exception("can't make view model "+viewName);
        p.init();
        IViewModel m = p.getViewModel();
        
        read(sheetName, m, columns, startRow, startCol);
        return p;
    }
    
    /**
     *
     * @param m view model
     * @param columns columns
     * @throws Exception if a column or the sheet can't be found
     */
    public void read(String sheetName, IViewModel m, String[] columns, int startRow, int startCol)throws Exception 
    {
        int[] dstCol = new int[columns.length];
        for(int i=0; i<dstCol.length; i++) 
        {
            // Every requested column must exist in the model, and this is checked before the sheet
            // is looked up.
            dstCol[i] = m.findColumn(columns[i]);
            if (dstCol[i]==-1) throw new Exception("can't find column "+columns[i]);
        }
        
        Sheet[] sh = myWorkbook.getSheets();
        Sheet s = null;
        for(int i=0; i<sh.length; i++) 
        {
            final String name = sh[i].getName();
            // Sheet names are compared exactly, so case matters.
            if (name.equals(sheetName)) {s = sh[i]; break;}
        }
        if(s==null) throw new Exception("can't find sheet "+sheetName);
                
        // The row at startRow holds the titles, so data starts one row below it.
        int[][] colMap = getColMap(m, dstCol, s, startRow, startCol);
        
        int rows = s.getRows();
        for(int i=startRow+1; i<rows; i++) 
        {
            // A row is inserted before its content is known. The first row whose mapped cells are
            // all empty is removed again and ends the import, so filled rows after it are ignored.
            int row = m.insertRow();
            if (!readLine(s,i,m,row,colMap))
            {
                m.deleteRow(row); // ohne Inhalt loeschen
                break; // raus
            }
        }    
    }
    
    protected boolean readLine(Sheet sheet, int srcRow, IViewModel m, int dstRow, 
            int[][] colMap)throws Exception 
    {
        boolean b = false;
        for(int i=0; i<colMap.length; i++) {
            if (colMap[i][1]==-1) continue;
            String value = sheet.getCell(colMap[i][1], srcRow).getContents();
            // Empty text counts as null, so a row holding only empty strings counts as having no
            // content.
            if (value!=null && value.equals("")) value = null;
            if (value!=null) b = true; // otherwise last line without value is read
            m.setValueAt(value, dstRow, colMap[i][0]);
        }
        return b;
    }
    
    protected int[][] getColMap(IViewModel dstModel, int[] dstCol, Sheet s, int startRow, int startCol) 
    throws Exception { 
        ArrayList<String> al = new ArrayList<String>();
        int pos = 0;
        // Titles are read from startCol to the right until the first empty cell, or until getCell
        // throws past the sheet's edge. Example: Name, Wert, then an empty cell gives NAME, WERT.
        while(true) {
            final String name; 
            try {name = s.getCell(startCol+(pos++), startRow).getContents().toUpperCase();}
            catch (Exception exc) {break;}
            if (name.equals("")) break;
            al.add(name);
        }
        
        
        int size = al.size();
        String[] srcColumn = new String[size];
        for (int i=0; i<size; i++) srcColumn[i] = al.get(i);
        
        // For each wanted column, [0] holds the model column index and [1] holds the title
        // position.
        int[][] colMap = new int[dstCol.length][2];
        for(int i=0; i<colMap.length; i++) 
        {
            colMap[i][0] = dstCol[i];
            
            colMap[i][1] = -1;
            // The model's column label is matched, not its name, and case is ignored. Every wanted
            // column needs a title, or the import stops.
            final String label = dstModel.getColumnDesc(dstCol[i]).columnLabel.toUpperCase();
            for(int j=0; j<srcColumn.length; j++) 
                if(label.equals(srcColumn[j])) {colMap[i][1] = startCol+j; break;}
            if(colMap[i][1]==-1) 
                throw new Exception("can't find column "+label+" in Excel-File");
        }
        return colMap;
    }
    
    protected ConnDesc myCon;
    protected Workbook myWorkbook;
}
