/*
 * Copies every row of an export model into a destination view model, column by column, and reports
 * progress and cancellation through an optional log. setModel must be called before export,
 * because it caches the column count that the copy loop uses, and setDstModel must also be set
 * first. Destination listeners are switched off for the whole copy and switched back on in a
 * finally block, even when a row fails.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.IValueAdapter;
import xcnf.basicPackage.IViewModel;

/** 
 *  Soll das eigentliche Schreiben der Daten durchfuehren.
 *  Nutzt : <ul>
 *          <li> die <i>Export-Model</i></li>
 *          <li> die <i>Parameter</i></li>
 *          <li> das Ausgabe-Medium</li>
 *          </ul>
 */

public class XcnfExport{
    public void setLog(ILog log){
        myLog = log;
    }

    protected void setDstModel(IViewModel dstModel){
        myDstModel = dstModel;
    }

    protected void setParameter(IViewModel model){
        myParameter = model;
    }

    protected void setModel(IExportModel model){
        myModel = model;
        // The column count is read only here, so columns added to the model afterwards are not
        // copied.
        myColumns = myModel.getColumnCount();
    }

    protected void export(boolean gis)throws Exception{
        int allCount = 0;
        int count    = 0;
        println("Export-Start...");

		myDstModel.setListenersDisabled(true);
		try{

        while(myModel.hasMore()){
            int newRow = myDstModel.insertRow();
            for(int k = 0; k < myColumns; k++){
                Object value = null;
                // With gis false every column is copied through getValueAt, whatever its display
                // mode.
                if(gis){
                    // In gis mode a column with display mode RAW_VALUE exports its original value instead
                    // of the shown one, and an IValueAdapter is unwrapped to its value.
                    value = myModel.getValDisplay(k) == ExpValDef.RAW_VALUE 
                                    ? myModel.getOriginalValue(k) 
                                    : myModel.getValueAt(k);
                    if (gis && (value instanceof IValueAdapter)){ 
						value = ((IValueAdapter)value).getValue();
					} 
                } else { 
					value = myModel.getValueAt(k);
				}	
                myDstModel.setValueAt(value, newRow, k);        
            }
            allCount++;
            count++;
            // Every myLimit rows a progress line with the running total is logged and cancellation
            // is checked. With 2500 rows and the default 1000, lines appear at 1000 and 2000. A
            // cancel is therefore noticed only at these points, so up to myLimit more rows may
            // still be copied.
            if(count >= myLimit){
                println("Zeile "+allCount+"...");
                count = 0;
                if(isCancelled()){
                    break;
                }
            }
            myModel.next();
        }
		} finally {
        
		myDstModel.setListenersDisabled(false);
		}

        // Cancellation is asked again, so the final message reflects the log's state after the
        // loop; without a log it is always "Export-Ende".
        if(isCancelled()){
            println("Export-Abbruch");
        }else{
            println("Export-Ende");
        }
    }

    //=========================================================================
    // Logging
    //=========================================================================
    protected void print(String text){
        if(myLog != null) myLog.print(text);
    }

    protected void println(String text){
        if(myLog != null) myLog.println(text);
    }

    /**
     * Without a log the export cannot be cancelled.
     */
    protected boolean isCancelled(){
        if(myLog != null) return myLog.isCancelled();
        
        return false;
    }

    //-------------------------------------------------------------------------
    protected int  myLimit = 1000; // automatische LogNachricht nach soVielen Zeilen

    protected ILog myLog;
    protected IViewModel myDstModel;
    protected IViewModel myParameter;
    protected IExportModel myModel;

    protected int myColumns;
}
