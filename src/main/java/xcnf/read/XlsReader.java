package xcnf.read;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import jxl.Sheet;
import jxl.Workbook;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewPanel;

/**
 * zusammengefuegt aus verschiedenen views
 */


public class XlsReader 
{
    
    /**
     *
     * @param con con
     */
    public void setConnection(ConnDesc con) {myCon = con;}

    /**
     *
     * @param filePath filePath
     */
    public void setFilePath(String filePath) {myFilePath = filePath;}
    
    /**
     *
     * @param viewName viewName
     * @param srcColumn srcColumn
     * @param dstColumn dstColumn
     * @param option option (optional)
     */    
    public void addView
    (String viewName, String[] srcColumn, String[] dstColumn, boolean[] option) {
        // Uses the default names of the three report columns.
        addView(viewName, srcColumn, dstColumn, option, "BEM", "SYNTAX", "BEMERKUNGEN");
    }
            
    /**
     *
     * @param viewName viewName
     * @param srcColumn srcColumn
     * @param dstColumn dstColumn
     * @param option option (optional)
     * @param bem report column
     * @param syntax report column
     * @param bemerkungen report column
     */    
    public void addView(String viewName, 
            String[] srcColumn, String[] dstColumn, boolean[] option,
            String bem, String syntax, String bemerkungen  ) 
    {
        XlsView v = new XlsView();
        v.setReportColumns(bem, syntax, bemerkungen);
        v.setConnection(myCon);
        v.setViewName(viewName);
        v.setColumnMap(srcColumn, dstColumn, option);
        // Views are tried in the order they were added. That order decides which view reads a
        // sheet first and which header view sets lastSetFl last.
        myViews.add(v);
    }
    
    /**
     *
     * @return true: can read, otherwise not
     */
    public boolean canRead() {
        try {
            // The opened workbook is kept, so a later read reuses it instead of opening the file
            // again. A workbook kept from an earlier call is closed first.
            if (myWorkbook!=null) { myWorkbook.close(); myWorkbook = null; }
            myWorkbook = Workbook.getWorkbook(new File(myFilePath));
            myWorkbook.getSheets(); // to provoke I/O-Exception
            return true;
        }
        catch (Exception exc) {return false;}
    }
    
    
    /**
     * @param userInfo user feedback via JOptionPane?
     * @param wbt add the hint about .csv files to the feedback
     * @return which source columns of WBT_MESSDATEN are present in the imported data,
     * or null if no such sheet was read
     * @throws Exception if the file can't be read or a view can't be made
     */
    public boolean[] read(boolean userInfo, boolean wbt) throws Exception 
    {
        boolean[] result = null;
    
        // The file is opened here only if canRead did not already open it.
        if (myWorkbook==null) myWorkbook = Workbook.getWorkbook(new File(myFilePath));
        Sheet[] sh = myWorkbook.getSheets();
        boolean[] applicable = new boolean[sh.length];
        for (int i=0; i<applicable.length; i++) applicable[i] = false;
    
        int size = myViews.size();
        for (int k=0; k<sh.length; k++)
        { 
            // A sheet may feed several views, and a view may read several sheets. Each
            // XlsView.read builds a new panel, so a view keeps only the data of the last sheet it
            // read.
            for (int i=0; i<size; i++)
            { 
                XlsView xv = myViews.get(i);
                if (xv.isApplicable(sh[k]))
                { 
                    // Records which header view read last. It stays false if neither header view
                    // matched any sheet.
                    if (xv.getViewName().equals("WBT_KOPFDATEN_FL")) lastSetFl = true;
                    else if (xv.getViewName().equals("WBT_KOPFDATEN_ST")) lastSetFl = false;
                    xv.read(sh[k]);
                    applicable[k] = true;
                    // Comes from the last sheet read by WBT_MESSDATEN. It stays null if no sheet
                    // matched that view.
                    if (xv.getViewName().equals("WBT_MESSDATEN")) result = xv.getPresent(sh[k]);
                }
            }
        }
        if (userInfo)
        { 
            String msg = "";
            for (int k=0; k<applicable.length; k++)
                if (!applicable[k]) msg += "<br>  - "+sh[k].getName();
            if (!msg.isEmpty()) 
            {
                msg = "<html>Folgende Tabellenblätter konnten nicht interpretiert werden:"+msg;
                if (wbt) msg += "<br>Für weitere Infos erzeugen Sie bitte .csv-Dateien <br>und importieren diese.</html>";
                JOptionPane.showMessageDialog(Global.mainFrame,msg,"Fehler beim Einlesen?",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        myWorkbook.close();
        myWorkbook = null;
        return result;
    }
    /**
     * kurze Variante
     */
    public boolean[] read(boolean userInfo) throws Exception { return read(userInfo,true); }
    
    public boolean isLastSetFl() { return lastSetFl; }
    /**
     *
     * @param viewName viewName
     * @return generated viewPanel (might be (partial?) empty after this method)
     * @throws Exception should not occur
     */
    public IViewPanel getViewPanel(String viewName) throws Exception 
    {
        int size = myViews.size();
        for (int i=0; i<size; i++)
        { 
            XlsView xv = myViews.get(i);
            if (xv.isView(viewName)) return xv.getViewPanel();
        }
        // Returned when no view of that name was added.
        return null; 
    }
    
    
    
    protected ConnDesc myCon;
    protected String myFilePath;
    protected Workbook myWorkbook;
    protected ArrayList<XlsView> myViews = new ArrayList<XlsView>();
    protected boolean lastSetFl;
}
