/*
 * Shows the trace options dialog and applies its result to the global trace settings. One
 * satellite is built on the first call from the stored TRACE_DIR, TRACE_FILE and TRACE_EXT
 * variables and kept in a static field, so later calls reopen it with the values last entered.
 * Afterwards only fields the satellite reports as modified are saved to VariableManager or copied
 * into Global. Field 7 picks standard output or the trace file, and fields 3 to 6 switch select,
 * insert, update and delete tracing. With file output, a new file is opened only when the built
 * path differs from Global.tracePath.
 */
package xcnf.utilsPackage;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewSatellite;
import xcnf.cnfViewPackage.XViewDialog;
import xcnf.mainPackage.VariableManager;

public class DbTrace {
  
  private static IViewSatellite mySat;
  
  public static void doTrace(boolean sysout) {
    
    if(mySat == null) {
      mySat = XViewDialog.createSatellite("XCNF_TRACE", Global.con);
      try {
        String traceDir = VariableManager.vm.getString("TRACE_DIR");
        String traceFile = VariableManager.vm.getString("TRACE_FILE");
        String traceExt = VariableManager.vm.getString("TRACE_EXT");
        mySat.setValueAt(traceDir, 0);
        mySat.setValueAt(traceFile, 1);
        mySat.setValueAt(traceExt, 2);
        // The sysout argument only seeds field 7 when the satellite is first built; later calls
        // keep the dialog's own value.
        if(sysout) {
          mySat.setValueAt(Boolean.TRUE, 7);
        }
        else {
          mySat.setValueAt(Boolean.FALSE, 7);
        }
      }
      catch(Exception exc) {
        Global.err("can't init trace options", exc);
      }
    }
    mySat = XViewDialog.openDialog("XCNF_TRACE", Global.mainFrame, mySat, Global.con);
    // When openDialog returns null nothing is applied, and the next call builds a new satellite.
    if(mySat == null) return;
    
    Boolean sOut = (Boolean)mySat.getValueAt(7);
    mySat.setValueAt(Boolean.FALSE, 7);
    
    String dir = (String)mySat.getValueAt(0);
    String fil = (String)mySat.getValueAt(1);
    String ext = (String)mySat.getValueAt(2);
    
    mySat.setValueAt(sOut, 7);
    try {
      if(mySat.isModified(0)) {
        VariableManager.vm.setValue("TRACE_DIR", dir);
      }
      if(mySat.isModified(1)) {
        VariableManager.vm.setValue("TRACE_FILE", fil);
      }
      if(mySat.isModified(2)) {
        VariableManager.vm.setValue("TRACE_EXT", ext);
      }
    }
    catch(Exception exc) {
      Global.err("can't store trace options", exc);
    }
    
    boolean sysOut = ((Boolean)mySat.getValueAt(7)).booleanValue();
    // The output target changes only when field 7 was modified; switching back to file output
    // reuses Global.fileStream.
    if(mySat.isModified(7)) {
      if(sysOut) {
        Global.traceStream = new PrintWriter(System.out);
      }
      else {
        Global.traceStream = Global.fileStream;
      }
    }
    if(mySat.isModified(3)) {
      Boolean sel = (Boolean)mySat.getValueAt(3);
      Global.selectTrace = sel.booleanValue();
    }
    if(mySat.isModified(4)) {
      Boolean ins = (Boolean)mySat.getValueAt(4);
      Global.insertTrace = ins.booleanValue();
    }
    if(mySat.isModified(5)) {
      Boolean upd = (Boolean)mySat.getValueAt(5);
      Global.updateTrace = upd.booleanValue();
    }
    if(mySat.isModified(6)) {
      Boolean del = (Boolean)mySat.getValueAt(6);
      Global.deleteTrace = del.booleanValue();
    }
    
    // The path is dir/file.ext, with each null part left out; e.g. "logs", "trace" and "txt" give
    // "logs/trace.txt".
    if(fil != null && !sysOut) {
      String tracePath = fil;
      if(dir != null) {
        tracePath = dir + "/" + tracePath;
      }
      
      if(ext != null) {
        tracePath = tracePath + "." + ext;
      }
      
      // Global.tracePath must be non-null here. The new file is opened before the old stream is
      // closed, so a failed open keeps the previous trace file in use.
      if(!Global.tracePath.equals(tracePath)) {
        try {
          // Autoflush makes each println reach the file at once.
          PrintWriter newStream = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tracePath))), true);
          if(Global.fileStream != null) {
            Global.fileStream.close();
          }
          Global.fileStream = newStream;
          Global.tracePath = tracePath;
          if(!sysOut) {
            Global.traceStream = Global.fileStream;
          }
        }
        catch(Exception exc) {
          Global.err("File not found: " + tracePath);
        }
        
      }
    }
  }
}
