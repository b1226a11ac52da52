/*
 * Imports river and lake header data and measured data from CSV or XLS files into view frames,
 * checks every row, and passes the checked models to WbtCore for assessment. headerFl, headerSt
 * and messwerte share state through flMst and stMst: checkHeaderFl and checkHeaderSt rebuild these
 * maps and checkMesswerte reads them, so a header check must run before the measurement check that
 * relies on it. lastSetType and lastSetFl record the last import and steer the file-type probe
 * order and which header table is searched first. Closing a frame clears its field and re-runs the
 * checks on the remaining tables. setActionStatus enables evaluate, export and print from which
 * frames exist.
 */
package wbt.core;

import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import wbt.dt.WBT;
import wbt.pdf.FlBericht;
import wbt.pdf.SimpleDocument;
import wbt.pdf.StBericht;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UsrErrException;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.exportPackage.ExportFileDialog;
import xcnf.exportPackage.Exporter;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.VariableManager;
import xcnf.read.CsvReader;
import xcnf.read.XlsReader;
import xcnf.utilsPackage.Utilities;

/**
 * Class is responsible for data import, data checking, data evaluation and data exporting.
 * The class contains methods for activating the GUI, i.e. displaying data as tables and buttons for menus.
 * @see WbtCore
 */
public class WbtControl implements InternalFrameListener {

  /**
   * Type codes that getFileType returns and that lastSetType and myBatchType hold. lastSetType
   * uses 0, which none of these codes equal, to mean that nothing has been imported yet. UNKNOWN
   * (-1) means that no probe matched, or, in myBatchType, that no type is forced.
   */
  public static final int FL_KOPF    =  1;
  public static final int ST_KOPF    =  2;
  public static final int MESSDATEN  =  3;
  public static final int EXCEL      =  4;
  public static final int UNKNOWN    = -1;

  /**
   * Slot numbers used by setAction and getAction to choose one of the four Action fields; other
   * numbers are ignored.
   */
  public static final int A_IMPORT    = 1;
  public static final int A_EVALUATE  = 2;
  public static final int A_EXPORT    = 3;
  public static final int A_PRINT     = 4;
  

  /**
   * Set as a side effect of getFileType when a probe succeeds; importData passes the kept reader
   * to the matching create method, so these fields are valid only right after that probe.
   */
  protected XlsReader myXlsReader;
  protected CsvReader myCsvReader;
  /**
   * A null frame means the data are not loaded; internalFrameClosed sets the field back to null
   * when its frame closes.
   */
  protected ViewFrame headerFl;
  protected ViewFrame headerSt;
  protected ViewFrame messwerte;
  /**
   * Created lazily by evaluate or checkOpenOwk, then reused for later assessments and closed
   * together with the lake assessment frame.
   */
  protected Owk       owk;
  /**
   * View model of the measurement frame, set in checkOpenMesswerte; WbtCore, the PDF reports and
   * the batch log read it.
   */
  protected IViewModel mwModel;
  /**
   * Copied from the reader's present flag at index 7, which matches the optional "Tiefenbereich"
   * entry at index 7 of getColumnsMesswerte; it decides whether measurements and lake headers fit
   * together and whether checkUnique adds the depth range to its key.
   */
  protected boolean    hasTiefenbereich;
  /**
   * Assessment result frames made by evaluate; export and print need at least one of them to be
   * non-null.
   */
  protected ViewFrame assessFl;
  protected ViewFrame assessSt;

  
  // Map mit m_id's von Messstellen (Fliessgewässer) als Key
  protected Map<String, Integer> flMst;

  // Map mit m_id's von Messstellen (Standgewässer) als Key
  protected Map<String, Integer> stMst;

  /**
   * Receives the header models with their site maps and the measurement model, and builds the
   * assessment frames.
   */
  protected WbtCore    myWbtCore;
  
  
  public WbtControl() {
    myWbtCore = new WbtCore();
  }
  
  
  /**
   * A value other than UNKNOWN makes getFileType test only that type, and makes askForFileType
   * skip the type dialog.
   */
  public void setBatchType(int batchType) {
    myBatchType = batchType;
  }
  
  /**
   * Export target used instead of a file dialog when Global.isBatch is set; export reports an
   * error in batch mode if it is still null.
   */
  public void setResultPath(String filePath) {
    myResultPath = filePath;
  }
  
  
  /**
   * Type of the last imported data.
   */
  protected int lastSetType = 0;
  
  
  /**
   * Whether the last imported header data were river data (true) or lake data (false).
   */
  protected boolean lastSetFl;
  
  
  /**
   * A null path from the dialog means the user cancelled, and nothing changes. The header frames
   * are then selected in order river, then lake, so the lake frame ends up selected when both
   * exist.
   */
  public void importData() {
    String filePath = getImportFilePath();
    if (filePath == null) {
      return;
    }
    // WBT.inputFile is set after the import whatever its outcome; getExportFilePath later builds
    // the proposed export file name from it.
    importData(filePath);
    WBT.inputFile = filePath;
    // setSelected can be vetoed and then throws; such failures are ignored, because the data are
    // already loaded.
    try {
      if ((headerFl != null) && (!Global.isBatch)) {
        headerFl.setSelected(true);
      }
      if ((headerSt != null) && (!Global.isBatch)) {
        headerSt.setSelected(true);
      }
    }
    catch (Exception exc) {
    }
  }
  
  
  /**
   * Chooses how to read the file: a readable .xls file goes straight to createExcel, and any other
   * file is probed by getFileType. That probe also stores the matching reader in myCsvReader or
   * myXlsReader, which the switch below passes on. If no probe matches, askForFileType lets the
   * user pick a type.
   */
  public void importData(String filePath) {
    // A file with an .xls extension that XlsReader cannot read still goes through the probing
    // below; it is not rejected here.
    if (hasXlsExtension(filePath)) {
      XlsReader r = isXlsType(filePath);
      if (r != null) {
        createExcel(r);
        return;
      }
    }
    switch (getFileType(filePath)) {
      case FL_KOPF   : createHeaderFl(myCsvReader); break;
      case ST_KOPF   : createHeaderSt(myCsvReader); break;
      case MESSDATEN : createMesswerte(myCsvReader); break;
      case EXCEL     : createExcel(myXlsReader); break;
      default: askForFileType(filePath);
    }
  }
    
  /**
   * Builds an ordered list of candidate types and returns the first one whose reader accepts the
   * file. The order depends on lastSetType and on which frames are open. It matters only when a
   * file validates as more than one type, because the earlier candidate wins. With a forced batch
   * type the list holds that single type.
   */
  protected int getFileType(String filePath) {
    int[] seq = null;
    if (myBatchType != UNKNOWN) {
      seq = new int[1];
      seq[0] = myBatchType;
    }
    else {
      // Each branch below fills all four slots. A slot left at 0 would match no case in the probe
      // loop and would simply be skipped.
      seq = new int[4];
      // Noch nichts importiert
      if (lastSetType == 0) {
        seq[0] = FL_KOPF;
        seq[1] = ST_KOPF;
        seq[2] = MESSDATEN;
        seq[3] = EXCEL;
      }
      // Keine Daten geöffnet
      else if ((headerFl == null) && (headerSt == null) && (messwerte == null)) {
        switch (lastSetType) {
          case FL_KOPF   : 
            seq[0] = FL_KOPF;
            seq[1] = ST_KOPF;
            seq[2] = MESSDATEN;
            seq[3] = EXCEL;
            break;
          case ST_KOPF   : 
            seq[0] = ST_KOPF;
            seq[1] = FL_KOPF;
            seq[2] = MESSDATEN;
            seq[3] = EXCEL;
            break;
          case MESSDATEN : 
            seq[0] = MESSDATEN;
            seq[1] = FL_KOPF;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case EXCEL     : 
            seq[0] = EXCEL;
            seq[1] = FL_KOPF;
            seq[2] = ST_KOPF;
            seq[3] = MESSDATEN;
            break;
        }
      }
      // Nur Messwerte vorhanden
      else if ((headerFl == null) && (headerSt == null)) {
        switch (lastSetType) {
          case FL_KOPF   : 
            seq[0] = FL_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case ST_KOPF   : 
            seq[0] = ST_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case MESSDATEN : 
            // With only measurements open, the two header types are tried before another
            // measurement file, even when measurements were the last import.
            seq[0] = FL_KOPF;
            seq[1] = ST_KOPF;
            seq[2] = MESSDATEN;
            seq[3] = EXCEL;
            break;
          case EXCEL     : 
            seq[0] = EXCEL;
            seq[1] = FL_KOPF;
            seq[2] = ST_KOPF;
            seq[3] = MESSDATEN;
            break;
        }
      }
      // Nur Kopfdaten für Fliessgewässer vorhanden
      else if ((headerSt == null) && (messwerte == null)) {
        switch (lastSetType) {
          case FL_KOPF   : 
            // With only a river header open after a river header import, measurement data is
            // probed first. For example, a file valid both as measurements and as river header is
            // read as measurements.
            seq[0] = MESSDATEN;
            seq[1] = FL_KOPF;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case ST_KOPF   : 
            seq[0] = ST_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case MESSDATEN : 
            seq[0] = MESSDATEN;
            seq[1] = FL_KOPF;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case EXCEL     : 
            seq[0] = EXCEL;
            seq[1] = MESSDATEN;
            seq[2] = FL_KOPF;
            seq[3] = ST_KOPF;
            break;
        }
      }
      // Nur Kopfdaten für Standgewässer vorhanden
      else if ((headerFl == null) && (messwerte == null)) {
        switch (lastSetType) {
          case FL_KOPF   : 
            seq[0] = FL_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case ST_KOPF   : 
            seq[0] = MESSDATEN;
            seq[1] = ST_KOPF;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case MESSDATEN : 
            seq[0] = MESSDATEN;
            seq[1] = ST_KOPF;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case EXCEL     : 
            seq[0] = EXCEL;
            seq[1] = MESSDATEN;
            seq[2] = ST_KOPF;
            seq[3] = FL_KOPF;
            break;
        }
      }
      // Kopfdaten für Standgewässer und Messwerte vorhanden
      else if (headerFl == null) {
        switch (lastSetType) {
          case FL_KOPF   : 
            seq[0] = FL_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case ST_KOPF   : 
            seq[0] = ST_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case MESSDATEN : 
            seq[0] = MESSDATEN;
            seq[1] = ST_KOPF;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case EXCEL     : 
            seq[0] = EXCEL;
            seq[1] = MESSDATEN;
            seq[2] = ST_KOPF;
            seq[3] = FL_KOPF;
            break;
        }
      }
      // Kopfdaten für Fliessgewässer und Messwerte vorhanden
      else if (headerSt == null) {
        switch (lastSetType) {
          case FL_KOPF   : 
            seq[0] = FL_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case ST_KOPF   : 
            seq[0] = ST_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case MESSDATEN : 
            seq[0] = MESSDATEN;
            seq[1] = FL_KOPF;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case EXCEL     : 
            seq[0] = EXCEL;
            seq[1] = MESSDATEN;
            seq[2] = FL_KOPF;
            seq[3] = ST_KOPF;
            break;
        }
      }
      // Kopfdaten für Fliess- und Standgewässer vorhanden
      else if (messwerte == null) {
        switch (lastSetType) {
          case FL_KOPF   : 
            seq[0] = MESSDATEN;
            seq[1] = FL_KOPF;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case ST_KOPF   : 
            seq[0] = MESSDATEN;
            seq[1] = ST_KOPF;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case MESSDATEN : 
            seq[0] = MESSDATEN;
            seq[1] = ST_KOPF;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case EXCEL     : 
            seq[0] = EXCEL;
            seq[1] = MESSDATEN;
            seq[2] = ST_KOPF;
            seq[3] = FL_KOPF;
            break;
        }
      }
      // Alles vorhanden
      else {
        switch (lastSetType) {
          case FL_KOPF   : 
            seq[0] = FL_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case ST_KOPF   : 
            seq[0] = ST_KOPF;
            seq[1] = MESSDATEN;
            seq[2] = FL_KOPF;
            seq[3] = EXCEL;
            break;
          case MESSDATEN : 
            seq[0] = MESSDATEN;
            seq[1] = FL_KOPF;
            seq[2] = ST_KOPF;
            seq[3] = EXCEL;
            break;
          case EXCEL     : 
            seq[0] = EXCEL;
            seq[1] = MESSDATEN;
            seq[2] = FL_KOPF;
            seq[3] = ST_KOPF;
            break;
        }
      }
    }
    // Each candidate gets a new reader, built with the same column maps as the explicit create
    // methods. The first valid one is kept in a field and its type returned, so later candidates
    // are never probed.
    for (int i=0; i<seq.length; i++) {
      switch (seq[i]) {
        case FL_KOPF :
          // r is declared in this case, but its scope is the whole switch block, so the following
          // cases assign it without declaring it again.
          CsvReader r = createHeaderFlReader(filePath);
          if (r.isValid()) {
            myCsvReader = r;
            return FL_KOPF;
          }
          break;
        case ST_KOPF : 
          r = createHeaderStReader(filePath);
          if (r.isValid()) {
            myCsvReader = r;
            return ST_KOPF;
          }
          break;
        case MESSDATEN : 
          r = createMesswerteReader(filePath);
          if (r.isValid()) {
            myCsvReader = r;
            return MESSDATEN;
          }
          break;
        // The Excel probe is last in its switch and ends by falling out of the switch; on failure
        // the loop moves on to the next candidate.
        case EXCEL : 
          XlsReader xr = new XlsReader();
          xr.setConnection(Global.con);
          xr.setFilePath(filePath);
          if (xr.canRead()) {
            myXlsReader = xr;
            return EXCEL;
          }
      }
    }
    // UNKNOWN leads importData into askForFileType.
    return UNKNOWN;
  }

  
  /**
   * In batch mode the forced type is used without a dialog. askForFileType is reached only after
   * probing failed, so the create method that follows reads the file again and reports the read
   * error through its own handling.
   */
  protected void askForFileType(String filePath) {
    int type = myBatchType;
    if (type == UNKNOWN) {
      FileTypeDialog d = new FileTypeDialog(filePath);
      d.setVisible(true);
      type = d.getSelectedType();
    }
    // Any selection other than the four type codes, such as a cancelled dialog, falls through the
    // switch and imports nothing.
    switch (type) {
      case FL_KOPF   : createHeaderFl(filePath); break;
      case ST_KOPF   : createHeaderSt(filePath); break;
      case MESSDATEN : createMesswerte(filePath); break;
      case EXCEL     : createExcel(filePath); break;
    }
  }
            
    
  /**
   * Kept at UNKNOWN in interactive use, so getFileType probes all four types in the
   * state-dependent order.
   */
  protected int myBatchType = UNKNOWN;
  
  
  /**
   * Stays null unless setResultPath is called.
   */
  protected String myResultPath;        
       
  
  /**
   * 
   * @return true if the file path has the extension "xls" (case-insensitive).
   */
  public boolean hasXlsExtension(String filePath) {
    // getExtension may give null for a name without an extension, which the null test covers. The
    // compare is lower-cased and exact, so "XLS" matches and "xlsx" does not.
    String extension = Utilities.getExtension(filePath);
    return (extension != null) && (extension.toLowerCase().equals("xls"));
  }
  
  
  /**
   * Asks user to load a CSV-file with river header data to be imported. User selects file in file dialog.
   * If successful, view panel will be displayed.
   */
  public ViewFrame createHeaderFl() {
    // The dialog offers the CSV filter; a null path from a cancelled dialog returns null without
    // touching the current frames.
    String filePath = getImportFilePath(ExportFileDialog.CSV);
    if (filePath == null) {
      return null;
    }
    CsvReader r = createHeaderFlReader(filePath);
    return createHeaderFl(r);
  }
  
  
  /**
   * Creates ViewFrame for all rows of external CSV-file with river header data, if no errors occur while loading data.
   * If errors exist while loading data, a message dialog box will be displayed and no data will be loaded.
   * @param filePath  the external CSV-file with data.
   * @return a ViewFrame containing a viewpanel with header data.
   */
  public ViewFrame createHeaderFl(String filePath) {
    CsvReader r = createHeaderFlReader(filePath);
    return createHeaderFl(r);
  }  
  
  
  /**
   * Only configures the reader; it does not read. getFileType calls isValid on it, and
   * createHeaderFl(CsvReader) later calls read. The reader uses Global.con and the view
   * WBT_KOPFDATEN_FL, with file headings mapped to view columns by getColumnsHeaderFl.
   */
  protected CsvReader createHeaderFlReader(String filePath) {
    CsvReader r = new CsvReader();
    r.setConnection(Global.con);
    r.setFilePath(filePath);
    r.setViewName("WBT_KOPFDATEN_FL");
    // Placeholder rows of length 0; getColumnsHeaderFl replaces both with filled arrays.
    String[][] columns = new String[2][0];
    getColumnsHeaderFl(columns);
    String[] srcColumn = columns[0];
    String[] dstColumn = columns[1];
    // null options: unlike the measurement map, no column is passed as optional here.
    r.setColumnMap(srcColumn, dstColumn, null);
    return r;
  }

  
  /**
   * Both header frames are hidden before reading, outside batch mode, so the new table takes their
   * place on screen. A UsrErrException from read shows a dialog and returns null; in batch mode
   * the message first goes to Global.exitErr. Any other exception is logged, and the current
   * headerFl is returned.
   */
  protected ViewFrame createHeaderFl(CsvReader r) {
    try {
      if ((headerFl != null) && (!Global.isBatch)) {
        headerFl.setVisible(false);
      }
      if ((headerSt != null) && (!Global.isBatch)) {
        headerSt.setVisible(false);
      }
      try {
        r.read();
      }
      catch (UsrErrException exc) {
        // The dialog title carries both the fixed heading and the exception text, and the message
        // body repeats the exception text.
        String msg = "Fehler beim Einlesen Fließgewässer-Messstellen\n\n" + exc.getMessage();
        if (Global.isBatch) {
          Global.exitErr(msg, null);
        }
        JOptionPane.showMessageDialog(Global.mainFrame, exc.getMessage(), msg, JOptionPane.ERROR_MESSAGE);
        return null;
      }
      // Builds the frame from the panel the reader created and runs all dependent checks.
      checkOpenHeaderFl(r.getViewPanel());
    }
    catch (Exception exc) {
      Global.err("can't createHeaderFl", exc);
    }
    return headerFl;
  }
  
  
  /**
   * lastSetType and lastSetFl are switched to the river state before anything else, so that
   * checkMesswerte below looks up sites in the river table first. If any step throws, both are
   * restored and the exception is passed on.
   */
  protected void checkOpenHeaderFl(IViewPanel p) throws Exception {
    int    saveLastSetType = lastSetType;
    boolean saveLastSetFl  = lastSetFl;
    lastSetType = FL_KOPF;
    lastSetFl   = true;
    try {
      ViewFrameGenerator vfg = new ViewFrameGenerator();
      vfg.setViewPanel(p);
      // Replaces the previous river frame reference; the earlier frame was only hidden by the
      // caller.
      headerFl = vfg.makeViewFrame();
      // Registering this object means that closing the frame reaches internalFrameClosed, which
      // clears headerFl and re-checks the other tables.
      headerFl.addInternalFrameListener(this);
      // Must run before checkMesswerte and setHeaderModel, because it rebuilds flMst and sets the
      // ERR flags that the measurement check reads. Its boolean result is not used here.
      checkHeaderFl();
      if (!Global.isBatch) {
        headerFl.setVisible(true);
      }
      // The checks below rewrite cells, so the table selection is saved and restored around them.
      headerFl.getViewPanel().saveSelection();
      // Re-checks measurements against the new site map, because sites that were missing before
      // may now exist, or the reverse.
      checkMesswerte();
      // Passes the view model and flMst with 0; the lake variant passes stMst with 1.
      myWbtCore.setHeaderModel(headerFl.getViewModel(), flMst, 0);
      headerFl.getViewPanel().restoreSelection();
      setActionStatus();
    }
    catch (Exception exc) {
      lastSetType = saveLastSetType;
      lastSetFl   = saveLastSetFl;
      throw exc;
    }
  }
  
  
  /**
   * Returns viewframe with river header data (if data have been loaded previously). 
   * @return a ViewFrame with river header data (null not yet loaded data).
   */
  public ViewFrame getHeaderFl() {
    return headerFl;
  }

  
  /**
   * Asks user to load a CSV-file with lake header data to be imported. User selects file in file dialog.
   * If successful, view panel will be displayed.
   */
  public ViewFrame createHeaderSt() {
    String filePath = getImportFilePath(ExportFileDialog.CSV);
    if (filePath == null) {
      return null;
    }
    CsvReader r = createHeaderStReader(filePath);
    return createHeaderSt(r);
  }

  
  /**
   * Creates ViewFrame for lake header data, if no errors occur while loading data.
   * If errors exist while loading data, a message dialog box will be displayed and no data will be loaded.
   * @param filePath  the external CSV-file with data.
   * @return a ViewFrame containing a viewpanel with header data.
   */
  public ViewFrame createHeaderSt(String filePath) {
    CsvReader r = createHeaderStReader(filePath);
    return createHeaderSt(r);
  }
  
  
  /**
   * Same as createHeaderFlReader but for view WBT_KOPFDATEN_ST with the eleven-column lake map.
   */
  protected CsvReader createHeaderStReader(String filePath) {
    CsvReader r = new CsvReader();
    r.setConnection(Global.con);
    r.setFilePath(filePath);
    r.setViewName("WBT_KOPFDATEN_ST");
    String[][] columns = new String[2][0];
    getColumnsHeaderSt(columns);
    String[] srcColumn = columns[0];
    String[] dstColumn = columns[1];
    r.setColumnMap(srcColumn, dstColumn, null);
    return r;
  }

  
  /**
   * Same flow as createHeaderFl(CsvReader) but for lake headers; it also hides both header frames
   * before reading.
   */
  public ViewFrame createHeaderSt(CsvReader r) {
    try {
      if ((headerSt != null) && (!Global.isBatch)) {
        headerSt.setVisible(false);
      }
      if ((headerFl != null) && (!Global.isBatch)) {
        headerFl.setVisible(false);
      }
      try {
        r.read();
      }
      catch (UsrErrException exc) {
        String msg = "Fehler beim Einlesen von Seen-Messstellen\n\n" + exc.getMessage();
        if (Global.isBatch) {
          Global.exitErr(msg, null);
        }
        JOptionPane.showMessageDialog(Global.mainFrame, exc.getMessage(), msg, JOptionPane.ERROR_MESSAGE);
        return null;
      }
      // On success headerSt holds the new frame; on a failed compatibility check inside
      // checkOpenHeaderSt it still holds that frame, hidden.
      checkOpenHeaderSt(r.getViewPanel());
    }
    catch (Exception exc) {
      Global.err("can't createHeaderSt", exc);
    }
    return headerSt;
  }
  
  
  /**
   * Same order of steps as checkOpenHeaderFl, with lastSetFl false, so that checkMesswerte looks
   * in stMst first.
   */
  protected void checkOpenHeaderSt(IViewPanel p) throws Exception {
    int    saveLastSetType = lastSetType;
    boolean saveLastSetFl  = lastSetFl;
    lastSetType = ST_KOPF;
    lastSetFl   = false;
    try {
      ViewFrameGenerator vfg = new ViewFrameGenerator();
      vfg.setViewPanel(p);
      headerSt = vfg.makeViewFrame();
      headerSt.addInternalFrameListener(this);
      checkHeaderSt();
      if (!Global.isBatch) {
        // Lake headers need measurement data that carry the Tiefenbereich column. This check runs
        // only outside batch mode. On a mismatch the method returns after the message: the frame
        // stays in headerSt, unshown and not passed to myWbtCore, and lastSetType stays ST_KOPF
        // because no exception occurred.
        if ((messwerte != null) && (!hasTiefenbereich)) {
          String msg = "<html>Seen-Messstellen passen nicht zu Messdaten<br>(ohne Attribut 'Tiefenbereich')</html>";
          if (Global.isBatch) {
            Global.exitErr(msg, null);
          }
          String title = "Fehler beim Einlesen von Seen-Messstellen";
          JOptionPane.showMessageDialog(Global.mainFrame, msg, title, JOptionPane.ERROR_MESSAGE);
          return;
        }
        else {
          headerSt.setVisible(true);
        }
      }
      headerSt.getViewPanel().saveSelection();
      checkMesswerte();
      // The site map handed over here is the one that checkHeaderSt just rebuilt.
      myWbtCore.setHeaderModel(headerSt.getViewModel(), stMst, 1);
      headerSt.getViewPanel().restoreSelection();
      setActionStatus();
    }
    catch (Exception exc) {
      lastSetType = saveLastSetType;
      lastSetFl   = saveLastSetFl;
      throw exc;
    }
  }
    
  
  /**
   * Returns viewframe with lake header data (if data have been loaded previously).
   * @return a ViewFrame with lake header data (null not yet loaded data).
   */
  public ViewFrame getHeaderSt() {
    return headerSt;
  }
  

  /**
   * Asks user to load a CSV-file with measured data to be imported. User selects file in file dialog.
   * If successful, view panel will be displayed.
   */
  public ViewFrame createMesswerte() {
    String filePath = getImportFilePath(ExportFileDialog.CSV);
    if (filePath == null) {
      return null;
    }
    CsvReader r = createMesswerteReader(filePath);
    return createMesswerte(r);
  }

  
  /**
   * Creates ViewFrame for measured data, if no errors occur while loading data.
   * If errors exist while loading data, a message dialog box will be displayed and no data will be loaded.
   * @param filePath  the external CSV-file with data.
   * @return a ViewFrame containing a viewpanel with measured data.
   */
  public ViewFrame createMesswerte(String filePath) {
    CsvReader r = createMesswerteReader(filePath);
    return createMesswerte(r);
  }
  
  
  /**
   * Unlike the header readers, this one passes the option array from getColumnsMesswerte, which
   * marks "Tiefenbereich" as the one optional column.
   */
  protected CsvReader createMesswerteReader(String filePath) {
    CsvReader r = new CsvReader();
    r.setConnection(Global.con);
    r.setFilePath(filePath);
    r.setViewName("WBT_MESSDATEN");
    String[][] columns = new String[2][0];
    boolean[] options = getColumnsMesswerte(columns);
    String[] srcColumn = columns[0];
    String[] dstColumn = columns[1];
    r.setColumnMap(srcColumn, dstColumn, options);
    return r;
  }

  
  /**
   * Only the old measurement frame is hidden; the header frames stay visible.
   */
  public ViewFrame createMesswerte(CsvReader r) {
    try {
      if ((messwerte != null) && (!Global.isBatch)) {
        messwerte.setVisible(false);
      }
      try {
        r.read();
        // Must be set before checkOpenMesswerte, whose compatibility test and checkUnique read it.
        // Index 7 is the position of "Tiefenbereich" in the column map.
        hasTiefenbereich = r.getPresent()[7];
      }
      catch (UsrErrException exc) {
        String msg = "Fehler beim Einlesen von Messwerten\n\n" + exc.getMessage();
        if (Global.isBatch) {
          Global.exitErr(msg, null);
        }
        JOptionPane.showMessageDialog(Global.mainFrame, exc.getMessage(), msg, JOptionPane.ERROR_MESSAGE);
        return null;
      }
      // lastSetType becomes MESSDATEN inside checkOpenMesswerte, but only when that method runs to
      // the end.
      checkOpenMesswerte(r.getViewPanel());
    }
    catch (Exception exc) {
      Global.err("can't createMesswerte", exc);
    }
    return messwerte;
  }
  
  
  /**
   * Builds the measurement frame and registers this object as its listener. In interactive mode it
   * returns after a message if a lake header is loaded but the data lack Tiefenbereich. Otherwise
   * it runs checkMesswerte, passes the model to myWbtCore and numbers the rows.
   */
  protected void checkOpenMesswerte(IViewPanel p) {
    ViewFrameGenerator vfg = new ViewFrameGenerator();
    vfg.setViewPanel(p);
    messwerte = vfg.makeViewFrame();
    messwerte.addInternalFrameListener(this);
    if (!Global.isBatch) {
      // Mirror of the test in checkOpenHeaderSt: the same rule is enforced whichever of the two
      // files is loaded second.
      if ((headerSt != null) && (!hasTiefenbereich)) {
        String msg = "<html>Messdaten passen nicht zu Seen-Messstellen<br>(Attribut 'Tiefenbereich' fehlt)</html>";
        if (Global.isBatch) {
          Global.exitErr(msg, null);
        }
        String title = "Fehler beim Einlesen von MessDaten";
        JOptionPane.showMessageDialog(Global.mainFrame, msg, title, JOptionPane.ERROR_MESSAGE);
        return;
      }
      else {
        messwerte.setVisible(true);
      }
    }
    // Runs before the row numbering below. The row numbers it puts into duplicate messages (row +
    // 1) are the same values that the loop then writes into column 0.
    checkMesswerte();
    // mwModel is set only when this method runs to the end; an early return keeps the previous
    // model.
    mwModel = messwerte.getViewModel();
    myWbtCore.setMvModel(mwModel);
    messwerte.getViewPanel().saveSelection();
    // Listeners are off during the bulk write and the single confirm afterwards, so views are not
    // refreshed for each row.
    mwModel.setListenersDisabled(true);
    int rows = mwModel.getRowCount();
    for (int i=0; i<rows; i++) {
      // Writes 1-based numbers into column 0: a model with 3 rows gets 1, 2, 3 in rows 0, 1, 2.
      mwModel.setValueAt(new Integer(i+1), i, 0);
    }
    mwModel.confirm();
    mwModel.setListenersDisabled(false);
    messwerte.getViewPanel().restoreSelection();
    lastSetType = MESSDATEN;
    setActionStatus();
  }
  
  
  /**
   * Adjusts the measurement table to the header type: tb true shows column 28 (the depth-range
   * column that checkMesswert and checkUnique read), and tb false hides it. Column 13 is then set
   * in every row to a fixed number for that case. checkMesswerte calls this with true and then
   * with false when both headers are open, so the false settings remain in that case.
   */
  protected void cnfMesswerte(boolean tb, IViewPanel p) {
    IViewModel m = p.getViewModel();
    if (tb) {
      // Inserts column 28 at display position 2. Every present column at position 2 or higher
      // moves right by one; visible positions 0, 1, 2, 3 become 0, 1, 3, 4, with column 28 at 2.
      AColumnDesc cd = m.getColumnDesc(28);
      if (!cd.columnPresent) {
        int columns = m.getColumnCount();
        for (int k=0; k<columns; k++) {
          AColumnDesc cdk = m.getColumnDesc(k);
          if (cdk.columnPresent && (cdk.columnPosition >= 2)) {
            cdk.setColumnPosition(cdk.columnPosition + 1);
          }
        }
        cd.columnPresent = true;
      cd.setColumnPosition(2);
      cd.columnWidth = 70;
      }
      // Only row 0 is inspected. If it already holds the target number the rows are left as they
      // are; otherwise every row is overwritten.
      int rows = m.getRowCount();
      if (rows > 0) {
        Integer typNr = (Integer)m.getValueAt(0, 13);
        if ((typNr == null) || (typNr != 12288)) {
          typNr = new Integer(12288);
          for (int i=0; i<rows; i++) {
            m.setValueAt(typNr, i, 13);
            // The rewrite is marked as not modified, so it does not show as a user change before
            // confirm.
            m.setModified(i, 13, false);
          }
          m.confirm();
        }
      }
    }
    else {
      // Hiding column 28 at position 2 closes the gap: present columns at position 3 or higher
      // move left by one. This runs only when the column is present, so repeated calls do not
      // shift twice.
      AColumnDesc cd = m.getColumnDesc(28);
      if (cd.columnPresent) {
        cd.columnPresent = false;
        int columns = m.getColumnCount();
        for (int k=0; k<columns; k++) {
          cd = m.getColumnDesc(k);
          if (cd.columnPresent && (cd.columnPosition >= 3)) {
            cd.setColumnPosition(cd.columnPosition - 1);
          }
        }
      }
      int rows = m.getRowCount();
      if (rows > 0) {
        Integer typNr = (Integer)m.getValueAt(0, 13);
        // Same row-0 test and overwrite as the tb branch, with the other fixed number.
        if ((typNr == null) || (typNr != 384)) {
          typNr = new Integer(384);
          for (int i=0; i<rows; i++) {
            m.setValueAt(typNr, i, 13);
            m.setModified(i, 13, false);
          }
          m.confirm();
        }
      }
    }
    ((ViewPanel)p).configureTable(false, true, 0);
  }
  
  
  /**
   * 
   * @return a ViewFrame with measured data (null not yet loaded data).
   */
  public ViewFrame getMesswerte() {
    return messwerte;
  }

  

  /**
   * Rebuilds the river checks on the unfiltered base model and returns true if any row failed a
   * check that sets the result. Listeners stay off until confirm, so the many cell writes refresh
   * the views once. flMst is created anew on each call, so sites from an earlier file do not
   * remain in it.
   */
  protected boolean checkHeaderFl() {
    boolean result = false;
    if (headerFl == null) {
      return result;
    }
    // getBaseModel is used so that rows hidden by a filter or sort in the view are checked as
    // well.
    IViewModel m = headerFl.getViewModel().getBaseModel();
    m.setListenersDisabled(true);
    initErr(m);
    // Values are zero-based model rows; messages add 1 to show row numbers.
    flMst = new HashMap<>();
    // The river site id column is found by name, while checkHeaderSt reads the lake site id from
    // column index 1.
    int mstIdIndex = m.findColumn("MST_ID");
    int rows = m.getRowCount();
    for (int i=0; i<rows; i++) {
      // test if null in mandatory columns
      if (checkNotNull(m, i)) {
        result = true;
      }
      // test if invalid key in keylist columns
      if (checkKeylists(m, i)) {
        result = true;
      }
      // test double MST
      String mstId = (String)m.getValueAt(i, mstIdIndex);
      // The first row with a site id keeps its place in the map. Later rows with the same id are
      // reported: if "A" is in rows 0 and 4, row 4 gets "Siehe Zeile mit Nr. = 1".
      if (mstId != null) {
        // test if mstId already in FL
        Integer existNr = flMst.get(mstId);
        if (existNr == null) {
          flMst.put(mstId, new Integer(i));
        }
        else {
          String msg = "Messstelle bereits aufgeführt: Siehe Zeile mit Nr. = " + (existNr+1);
          Helper.report(m, i, msg, true);
          result = true;
        }
        // test if mstId already in ST
        if (headerSt != null) {
          // Cross-table duplicates use the stMst of the last lake check. Only the table being
          // checked gets the message, and with flag false, unlike the in-table duplicate.
          existNr = stMst.get(mstId);
          if (existNr != null) {
            String msg = "Messstelle bereits bei Standgewässer-Kopfdaten aufgeführt:\r\n" + 
                         "  Siehe Zeile mit Nr. = " + (existNr+1);
            Helper.report(m, i, msg, false);
            result = true;
          }
        }
      }
      // set makroVeg
      if (checkMpVeroedungFl(m, i)) {
        result = true;
      }
    }
    // A single confirm for all writes of this pass, followed by turning the listeners back on.
    m.confirm();
    m.setListenersDisabled(false);
    return result;
  }
  

  /**
   * Tests every column that m.notNull marks as mandatory for the row and reports each null value
   * found. It does not stop at the first, so one row can collect several messages.
   */
  protected boolean checkNotNull(IViewModel m, int row) {
    boolean result = false;
    int columns = m.getColumnCount();
    for (int k=0; k<columns; k++) {
      if (m.notNull(row, k)) {
        AColumnDesc cd = m.getColumnDesc(k);
        if (checkNn(m, row, k, cd)) {
          result = true;
        }
      }
    }
    return result;
  }


  protected boolean checkNn(IViewModel m, int row, int column, AColumnDesc cd) {
    boolean result = false;
    Object value = m.getValueAt(row, column);
    if (value == null) {
      String msg = "Null in Attribut " + cd.columnLabel + " nicht erlaubt";
      Helper.report(m, row, msg, true);
      result = true;
    }
    return result;
  }


  /**
   * If the river key in column 9 is valid and its key-list row has false in column 5, the reason
   * is reported as not allowed for rivers and the method returns true without touching column 3.
   * Otherwise column 3 becomes true for any non-null key and false for null.
   */
  protected boolean checkMpVeroedungFl(IViewModel m, int row) {
    Object mvbo = m.getValueAt(row, 9);
    if (mvbo != null) {
      ColumnDescKeyList cdl = (ColumnDescKeyList)m.getColumnDesc(9);
      IKeyList kl = cdl.getKeyList();
      IViewModel klModel = kl.getBaseModel();
      // kl.getRow gives -1 for an unknown key. checkKeylists has already reported that case for
      // this row, so no second message is added here.
      int r = kl.getRow(mvbo);
      // if invalid key, assume error has already been reported
      if (r != -1) {
        // test validity of MV_BEGR_NR
        Boolean seen = (Boolean)klModel.getValueAt(r, 5);
        if (!seen) {
          String msg = "ungültige Begründung (Fließgewässer) für Makrophytenverödung";
          Helper.report(m, row, msg, true);
          return true;
        }
      }
      m.setValueAt(Boolean.TRUE, row, 3);
    }
    else {
      m.setValueAt(Boolean.FALSE, row, 3);
    }
    return false;
  }
    
  
  /**
   * Lake version of checkMpVeroedungFl: the key is in column 6, validity is in key-list column 6,
   * and the flag goes to column 5. checkHeaderSt reads column 5 right after this call, so the call
   * must come first.
   */
  protected boolean checkMpVeroedungSt(IViewModel m, int row) {
    Integer mvbo = (Integer)m.getValueAt(row, 6);
    if (mvbo != null) {
      ColumnDescKeyList cdl = (ColumnDescKeyList)m.getColumnDesc(6);
      IKeyList kl = cdl.getKeyList();
      IViewModel klModel = kl.getBaseModel();
      int r = kl.getRow(mvbo);
      // if invalid key, assume error has already been reported
      if (r != -1) {
        // test validity of MV_BEGR_NR
        Boolean seen = (Boolean)klModel.getValueAt(r, 6);
        if (!seen) {
          String msg = "ungültige Begründung (Seen) für Makrophytenverödung";
          Helper.report(m, row, msg, true);
          return true;
        }
      }
      m.setValueAt(Boolean.TRUE, row, 5);
    }
    else {
      m.setValueAt(Boolean.FALSE, row, 5);
    }
    return false;
  }
    
  
  /**
   * Tests every key-list column of the row and returns true if at least one key was reported.
   */
  protected boolean checkKeylists(IViewModel m, int row) {
    boolean result = false;
    int columns = m.getColumnCount();
    for (int k=0; k<columns; k++) {
      AColumnDesc cd = m.getColumnDesc(k);
      if (cd instanceof ColumnDescKeyList) {
        ColumnDescKeyList cdl = (ColumnDescKeyList)cd;
        IKeyList kl = cdl.getKeyList();
        if (checkKl(m, row, k, kl)) {
          result = true;
        }
      }
    }
    return result;
  }


  /**
   * A null key is an error only when the column is mandatory for the row. A non-null key must give
   * a non-null value from the key list, otherwise it is reported with the key text.
   */
  protected boolean checkKl(IViewModel m, int row, int column, IKeyList kl) {
    boolean result = false;
    AColumnDesc cd = m.getColumnDesc(column);
    Object key = m.getValueAt(row, column);
    if (key == null) {
      if (m.notNull(row, column)) {
        String msg = "Kein gültiger Schlüssel <null> in Attribut " + cd.columnLabel;
        Helper.report(m, row, msg, true);
        result = true;
      }
    }
    // check only if key non-null
    else {
      Object value = kl.getValue(key);
      if (value == null) {
        String msg = "kein gültiger Schlüssel " + key.toString() + " in Attribut " + cd.columnLabel;
        Helper.report(m, row, msg, true);
        result = true;
      }
    }
    return result;
  }
    

  /**
   * Checks lake rows in two passes. The first pass runs the same null, key and duplicate checks as
   * the river version, then the lake rules on vegetation limit, type codes and the three
   * consistency checks. It also groups vegetation limits by the value in column 0. The second pass
   * writes each group's mean into column 8, which can only be done once every row of the group has
   * been seen.
   */
  protected boolean checkHeaderSt() {
    boolean result = false;
    if (headerSt == null) {
      return result;
    }
    IViewModel m = headerSt.getViewModel().getBaseModel();
    m.setListenersDisabled(true);
    initErr(m);
    stMst = new HashMap<>();
    // One Veg accumulator per distinct column-0 value, filled in the first pass and read in the
    // second.
    Map<Object, Veg> owkTable = new HashMap<>();
    int rows = m.getRowCount();
    for (int i=0; i<rows; i++) {
      // test if null in mandatory columns
      if (checkNotNull(m, i)) {
        result = true;
      }
      // test if invalid key in keylist columns
      if (checkKeylists(m, i)) {
        result = true;
      }
      // test double MST
      String mstId = (String)m.getValueAt(i, 1);
      if (mstId != null) {
        // test if mstId already in ST
        Integer existNr = stMst.get(mstId);
        if (existNr == null) {
          stMst.put(mstId, new Integer(i));
        }
        else {
          String msg = "Messstelle bereits aufgeführt: Siehe Zeile mit Nr. = " + (existNr+1);
          Helper.report(m, i, msg, true);
          result = true;
        }
        // test if mstId already in FL
        if (headerFl != null) {
          // Only the lake rows get the cross-table message here; the river table is not re-checked
          // by this method.
          existNr = flMst.get(mstId);
          if (existNr != null) {
            String msg = "Messstelle bereits bei Fließgewässer-Kopfdaten aufgeführt:\r\n" + 
                          "  Siehe Zeile mit Nr. = " + (existNr+1);
            Helper.report(m, i, msg, false);
            result = true;
          }
        }
      }
      // set makroVeg
      if (checkMpVeroedungSt(m, i)) {
        result = true;
      }
      // check veg-grens (mpVeroedung)... check this before testing vg_plausi (see below)
      Boolean mpVeroedung = (Boolean)m.getValueAt(i, 5);
      // Column 5 was just set by checkMpVeroedungSt. With that flag set, the limit in column 7 is
      // forced to 0 and a notice with flag false is added. Without it, a missing limit is an
      // error.
      if (mpVeroedung) {
        Double vg = (Double)m.getValueAt(i, 7);
        if ((vg == null) || (vg != 0)) {
          m.setValueAt(new Double(0), i, 7);
          String msg = "Makrophytenverödung --> Vegetationsgrenze wurde auf 0 gesetzt";
          Helper.report(m, i, msg, false);
        }
      }
      else {
        Object vegGrenze = m.getValueAt(i, 7);
        if (vegGrenze == null) {
          String msg = "Keine Makrophytenverödung --> Vegetationsgrenze muss angegeben sein";
          Helper.report(m, i, msg, true);
          result = true;
        }
      }
      // check max depth (mpTyp)
      Object mpc = m.getValueAt(i, 3);
      // These type codes require a maximum depth in column 10. Any other code, or a cell that is
      // not an Integer, skips this rule.
      if (mpc instanceof Integer) {
        Integer mpCode = (Integer)m.getValueAt(i, 3);
        if (mpCode != null) {
          switch (mpCode) {
            case 1020:
            case 1024: 
            case 1025:
            case 1026:
              Object maxTiefe = m.getValueAt(i, 10);
              if (maxTiefe == null) {
                String msg = "maximale Seetiefe muss bei diesem Makrophytentyp angegeben sein";
                Helper.report(m, i, msg, true);
                result = true;
              }
              break;
          }
        }
      }
      // owkTable
      Object owk = m.getValueAt(i, 0);
      // Rows without a group value or without a limit do not reach the accumulator, so they count
      // toward no group mean.
      if (owk != null) {
        Veg veg = owkTable.get(owk);
        if (veg == null) {
          veg = new Veg();
          owkTable.put(owk, veg);
        }
        Boolean vgp = (Boolean)m.getValueAt(i, 9);
        Double vegGrenze = (Double)m.getValueAt(i, 7);
        if (vegGrenze != null) {
          veg.add(vegGrenze, vgp);
        }
      }
      // check mathes
      checkMathes(m, i);
      // check vS
      checkVs(m, i);
      // check wS
      checkWs(m, i);
    }
    // Rows with a group value get the group mean, or null when Veg.getMw gives null.
    // silentSetValue writes it in place of the normal setValueAt.
    for (int i=0; i<rows; i++) {
      Object owk = m.getValueAt(i, 0);
      if (owk != null) {
        Veg veg = owkTable.get(owk);
        // set mean vegetation limit of the OWK
        m.silentSetValue(veg.getMw(), i, 8);
      }
    }
    // checkMathes, checkVs and checkWs report problems but do not change the returned result.
    m.confirm();
    m.setListenersDisabled(false);
    return result;
  }


  /**
   * Collects the vegetation limits of one group. count counts each added limit, while sum and
   * pCount cover only those flagged plausible.
   */
  protected static final class Veg {
    
    /**
     * Called only with a non-null value. A non-plausible value raises count and nothing else, so
     * it lowers the plausible share without entering the mean.
     */
    void add(Double value, Boolean vgPlausi) {
      count++;
      if (vgPlausi) {
        sum += value.doubleValue();
      }
      if (vgPlausi) {
        pCount++;
      }
    }
    
    /**
     * Mean of the plausible limits, given when at least half of all limits are plausible. Example:
     * 4.0 and 6.0 plausible and 10.0 not gives count 3 and pCount 2; 2 >= 1.5, so the mean is 5.0.
     * With one plausible limit of three, 1 < 1.5 gives null.
     */
    Double getMw() {
      return ((count > 0) && (pCount >= count / 2f)) ? new Double(sum / pCount) : null;
    }
    
    int    count  = 0;
    double sum    = 0d;
    int    pCount = 0;
      
  }

  
  /**
   * Compares the key-list value that getMathes returns for column 4 with the one for column 3 and
   * reports a difference with both values. Any exception during the lookups, for example a cell
   * that is not an Integer, ends the check without a message.
   */
  public void checkMathes(IViewModel model, int row) {
    try {
      Integer dmMathes = getMathes(model, row, 4);
      Integer mpMathes = getMathes(model, row, 3);
      if (!Utilities.objectEquals(dmMathes, mpMathes)) {
        String msg = "inkonsistente Mathes-Typen" + " - Diatomeen: " + dmMathes + " <--> Makrophyten: " + mpMathes;
        Helper.report(model, row, msg, true);
      }
    }
    catch (Exception exc) {
      return;
    }
  }

  
  /**
   * Looks up the row of the code in key list WBT_SL_TYP_ST and returns that row's column 1. The
   * method declares Exception and checkMathes catches anything it throws.
   */
  public Integer getMathes(IViewModel model, int row, int column) throws Exception {
    Integer code = (Integer)model.getValueAt(row, column);
    IKeyList kl = KeyListManager.klm.getKeylist("WBT_SL_TYP_ST");
    IViewModel m = kl.getBaseModel();
    int r = kl.getRow(code);
    return (Integer)m.getValueAt(r, 1);
  }

  
  /**
   * Pairing rule between the codes in columns 3 and 4. Each direction is tested on its own: code
   * 1034 in column 3 needs 1045 in column 4, and 1045 in column 4 needs 1034 in column 3. Either
   * violation gets its own message.
   */
  public void checkVs(IViewModel model, int row) {
    Object mpt = model.getValueAt(row, 3);
    // A cell that is not an Integer, including null, skips the whole rule.
    if (!(mpt instanceof Integer)) {
      return;
    }
    Integer mpTyp = (Integer)mpt;
    Object dmt = model.getValueAt(row, 4);
    if (!(dmt instanceof Integer)) {
      return;
    }
    Integer dmTyp = (Integer)dmt;
    if ((mpTyp != null) && (mpTyp == 1034) && (dmTyp != null) && (dmTyp != 1045)) {
      String msg = "der Makrophytenyp \"MTS - s\" darf nur mit dem Diatomeenyp \"DS s\" kombiniert werden";
      Helper.report(model, row, msg, true);
    }
    if ((dmTyp != null) && (dmTyp == 1045) && (mpTyp != null) && (mpTyp != 1034)) {
      String msg = "der Diatomeenyp \"DS s\" darf nur mit dem Makrophytenyp \"MTS - s\" kombiniert werden";
      Helper.report(model, row, msg, true);
    }
  }

  
  /**
   * If the flag in column 12 is true while column 11 holds 1, the row is reported. A null flag, a
   * false flag or a null value in column 11 means no message.
   */
  public void checkWs(IViewModel model, int row) {
    Boolean ms = (Boolean)model.getValueAt(row, 12);
    if (ms == null) {
      return;
    }
    if (ms) {
      Integer gwa = (Integer)model.getValueAt(row, 11);
      if (gwa == null) {
        return;
      }
      int a = gwa.intValue();
      if (a == 1) { // natural
        String msg = "die Angabe von \"Wasserstandsschwankungen\" bei Gewässerart \"natürlich\" ist illegal";
        Helper.report(model, row, msg, true);
      }
    }
  }
  
  
  /**
   * Resets the message state of every row before a check pass. BEMERKUNGEN gets the SYNTAX text
   * from import, and BEM and ERR are both true exactly when that text is non-null. Text and flags
   * from an earlier pass are overwritten, so a re-check starts from the import result.
   */
  protected void initErr(IViewModel m) {
    int syntaxIndex         = m.findColumn("SYNTAX");
    int bemerkungenIndex    = m.findColumn("BEMERKUNGEN");
    int bemIndex            = m.findColumn("BEM");
    int errIndex            = m.findColumn("ERR");
    int rows = m.getRowCount();
    for (int i=0; i<rows; i++) {
      String syntax = (String)m.getValueAt(i, syntaxIndex);
      m.setValueAt(syntax, i, bemerkungenIndex);
      if (syntax != null) {
        m.setValueAt(Boolean.TRUE, i, bemIndex);
        m.setValueAt(Boolean.TRUE, i, errIndex);
      }
      else {
        m.setValueAt(Boolean.FALSE, i, bemIndex);
        m.setValueAt(Boolean.FALSE, i, errIndex);
      }
    }
  }
    
    
  /**
   * Re-checks every measurement row. First it adjusts the columns to the open headers, then it
   * derives taxa attributes from the taxa key list and runs the unit, value and duplicate checks.
   * Last it marks rows whose site is missing from, or faulty in, the header tables. Nothing
   * happens when no measurement frame is open.
   */
  protected void checkMesswerte() {
    if (messwerte == null) {
      return;
    }
    // When both headers are open both calls run, and the second (river) call decides the column
    // layout.
    if (headerSt != null) {
      cnfMesswerte(true, messwerte.getViewPanel());
    }
    if (headerFl != null) {
      cnfMesswerte(false, messwerte.getViewPanel());
    }
    messwerte.getViewPanel().saveSelection();
    IViewModel m = messwerte.getViewModel().getBaseModel();
    m.setListenersDisabled(true);
    // Runs before the key list is loaded, so the early return below still leaves rows with only
    // their import messages.
    initErr(m);
    int mstIdIndex = m.findColumn("MST_ID");
    String klName = "WBT_SL_TAXA";
    IKeyList kl = null;
    try {
      kl = KeyListManager.klm.getKeylist(klName);
    }
    catch (Exception exc) {
      // Without the taxa key list no row check runs; the state is confirmed and the selection
      // restored as at normal end.
      Global.err("can't load keylist " + klName);
      m.confirm();
      m.setListenersDisabled(false);
      messwerte.getViewPanel().restoreSelection();
      return;
    }
    // Created anew on each pass, so duplicate detection covers only the rows of this pass.
    Map<String, Integer> taxaMap = new HashMap<>();
    int rows = m.getRowCount();
    // The result of checkNotNull is not used: a null value gets its message and the row's
    // remaining checks still run.
    for (int i=0; i<rows; i++) {
      // test if null in mandatory columns
      checkNotNull(m, i);
      // test if invalid key in keylist columns
      if (checkKeylists(m, i)) {
        // quit if invalid key
        continue;
      }
      // set taxa attributes
      if (headerSt != null) {
        // With both headers open both retrieval methods run, lake first. Both write columns 10,
        // 11, 12 and 16, and the river values remain.
        retrieveTaxaAttributesSt(m, i, kl);
      }
      if (headerFl != null) {
        retrieveTaxaAttributesFl(m, i, kl);
      }
      // test if biok set and correct for mst-typ
      checkBiok(m, i, headerFl != null);
      // test if EF set and correct
      checkEf(m, i, 5);
      // test if e. unit and bio. component agree
      checkDimension(m, i);
      // test if valid nr
      checkMesswert(m, i);
      // test if taxa entry is unique wrt. spm
      checkUnique(m, i, taxaMap);
      // set mstError
      String mstId = (String)m.getValueAt(i, mstIdIndex);
      // The site is searched in the preferred table, then in the other. The first table that
      // contains it decides, through its ERR column, whether the site is faulty. A site found in
      // neither table is reported as missing.
      if (mstId != null) {
        ViewFrame    firstFrame;
        ViewFrame    secondFrame;
        Map<String, Integer>  firstHt;
        Map<String, Integer>  secondHt;
        // lastSetFl comes from the last checkOpenHeaderFl or checkOpenHeaderSt. For example, if
        // the river header was opened last and site "X" is in both tables, only the river row's
        // ERR flag counts.
        if (lastSetFl) {
          // mstId preferably taken from fl-entry
          firstFrame  = headerFl;
          secondFrame = headerSt;
          firstHt     = flMst;
          secondHt    = stMst;
        }
        else {
          // mstId preferably taken from st-entry
          firstFrame  = headerSt;
          secondFrame = headerFl;
          firstHt     = stMst;
          secondHt    = flMst;
        }
        // test first table
        boolean exist   = false;
        // Stays false when the site is missing, so only the "not listed" branch uses the lookup
        // result.
        Boolean err     = false;
        if (firstFrame != null) {
          Integer row = firstHt.get(mstId);
          if (row != null) {
            exist = true;
            IViewModel vm = firstFrame.getViewModel().getBaseModel();
            err = (Boolean)vm.getValueAt(row, vm.findColumn("ERR"));
          }
        }
        // test second table
        if (!exist) {
          if (secondFrame != null) {
            Integer row = secondHt.get(mstId);
            if (row != null) {
              exist = true;
              IViewModel vm = secondFrame.getViewModel().getBaseModel();
              err = (Boolean)vm.getValueAt(row, vm.findColumn("ERR"));
            }
          }
        }
        // key not found
        if (!exist) {
          // Column 30 is cleared before the message is reported.
          String msg = "Messstelle " + mstId + " in Kopfdaten nicht aufgeführt";
          m.setValue(null, i, 30);
          Helper.report(m, i, msg, true);
        }
        // error?
        else {
          if (err) {
            String msg = "Messstelle " + mstId + " in Kopfdaten fehlerhaft";
            m.setValue(null, i, 30);
            Helper.report(m, i, msg, true);
          }
        }
      }
    }
    // Measurement rows are confirmed as a whole; listeners and selection are restored after the
    // loop.
    m.confirm();
    m.setListenersDisabled(false);
    messwerte.getViewPanel().restoreSelection();
  }

  
  /**
   * Finds the taxon in column 3 in the taxa key list and copies its attributes into the
   * measurement row. If the taxon cannot be found, the row is reported and the derived columns are
   * left as they were. A null system (key-list column 4) or biocomponent (column 5) is reported
   * but still written, so the next checks see null in column 11.
   */
  protected void retrieveTaxaAttributesFl(IViewModel m, int mRow, IKeyList kl) {
    IViewModel tm = kl.getBaseModel();
    Object value = m.getValueAt(mRow, 3);
    int row = -1;
    // A cell that is not an Integer, including null, leaves row at -1 and takes the "cannot be
    // determined" path.
    if (value instanceof Integer) {
      Integer dvNr = (Integer)m.getValueAt(mRow, 3);
      row = kl.getRow(dvNr);
    }
    if (row == -1) {
      String msg = "Taxa-Attribute können nicht ermittelt werden.";
      Helper.report(m, mRow, msg, true);
      return;
    }
    value = tm.getValueAt(row, 4);
    if (value == null) {
      String msg = "System kann nicht ermittelt werden.";
      Helper.report(m, mRow, msg, true);
    }
    // Column 11 set here is the biocomponent bit mask that checkBiok, checkEf, checkDimension and
    // checkUnique read.
    m.setValueAt(value, mRow, 10);
    value = tm.getValueAt(row, 5);
    if (value == null) {
      String msg = "Biokomponente kann nicht ermittelt werden.";
      Helper.report(m, mRow, msg, true);
    }
    m.setValueAt(value, mRow, 11);
    value = tm.getValueAt(row, 7);
    m.setValueAt(value, mRow, 14);
    // Key-list columns 7 to 13 go in order to row columns 14 to 20.
    value = tm.getValueAt(row, 8);
    m.setValueAt(value, mRow, 15);
    value = tm.getValueAt(row, 9);
    m.setValueAt(value, mRow, 16);
    value = tm.getValueAt(row, 10);
    m.setValueAt(value, mRow, 17);
    value = tm.getValueAt(row, 11);
    m.setValueAt(value, mRow, 18);
    value = tm.getValueAt(row, 12);
    m.setValueAt(value, mRow, 19);
    value = tm.getValueAt(row, 13);
    m.setValueAt(value, mRow, 20);
    value = tm.getValueAt(row, 17);
    m.setValueAt(value, mRow, 25);
    value = tm.getValueAt(row, 17);
    m.setValueAt(value, mRow, 25);
    // Key-list column 6 goes to column 12 in both retrieval methods.
    value = tm.getValueAt(row, 6);
    m.setValueAt(value, mRow, 12);
  }
  
  
  /**
   * Lake version: the same lookup and the same columns 10, 11 and 12. Key-list columns 14 to 16 go
   * to row columns 21 to 23, and key-list column 9 goes to column 16, the same column the river
   * version fills from column 9. The method is static because it uses no instance fields.
   */
  protected static void retrieveTaxaAttributesSt(IViewModel m, int mRow, IKeyList kl) {
    IViewModel tm = kl.getBaseModel();
    Object value = m.getValueAt(mRow, 3);
    int row = -1;
    if (value instanceof Integer) {
      Integer dvNr = (Integer)m.getValueAt(mRow, 3);
      row = kl.getRow(dvNr);
    }
    if (row == -1) {
      String msg = "Taxa-Attribute können nicht ermittelt werden.";
      Helper.report(m, mRow, msg, true);
      return;
    }
    value = tm.getValueAt(row, 4);
    if (value == null) {
      String msg = "System kann nicht ermittelt werden.";
      Helper.report(m, mRow, msg, true);
    }
    m.setValueAt(value, mRow, 10);
    value = tm.getValueAt(row, 5);
    if (value == null) {
      String msg = "Biokomponente kann nicht ermittelt werden.";
      Helper.report(m, mRow, msg, true);
    }
    m.setValueAt(value, mRow, 11);
    value = tm.getValueAt(row, 14);
    m.setValueAt(value, mRow, 21);
    value = tm.getValueAt(row, 15);
    m.setValueAt(value, mRow, 22);
    value = tm.getValueAt(row, 16);
    m.setValueAt(value, mRow, 23);
    value = tm.getValueAt(row, 9);
    m.setValueAt(value, mRow, 16);
    value = tm.getValueAt(row, 6);
    m.setValueAt(value, mRow, 12);
  }
  
  
  /**
   * Skips rows whose column 32 (the error flag that logMwBem reads) is already set. A biocomponent
   * without a common bit with the accepted mask gets a notice with flag false, naming the
   * biocomponent.
   */
  protected void checkBiok(IViewModel m, int row, boolean fl) {
    Boolean err = (Boolean)m.getValueAt(row, 32);
    if (err) {
      return;
    }
    Integer biok = (Integer)m.getValueAt(row, 11);
    if (biok == null) {
      String msg = "Biokomponente ist null.";
      Helper.report(m, row, msg, true);
      return;
    }
    // The base mask 132 is extended by BIO_PHYTOBENTHOS when river headers are open.
    int bk = 132;
    if (fl) {
      bk += Assessment.BIO_PHYTOBENTHOS;
    }
    if ((biok & bk) == 0) {
      // biokomponente irrelevant
      if (myBiokRenderer == null) {
        ColumnDescMChoice cd = new ColumnDescMChoice();
        cd.typeParams = "OFW_SL_BIOKOMPONENTE BK_NR KURZNAME";
        cd.parseParams();
        myBiokRenderer = cd.getRenderer();
      }
      // Renders the bit mask through the multiple-choice column description to get the readable
      // biocomponent text for the message.
      JLabel l = (JLabel)myBiokRenderer.getModelCellRendererComponent(null, biok, -1, -1);
      String biokStr = l.getText();
      String msg = "Messwert mit Biokomponente '" + biokStr + "' wird bei Bewertung nicht berücksichtigt.";
      Helper.report(m, row, msg, false); 
    }
  }

  
  /**
   * Unlike the other measurement checks, this one does not test column 32, so it runs on rows that
   * already have errors. The index parameter is not read; the biocomponent is taken from column
   * 11.
   */
  protected void checkEf(IViewModel m, int row, int biokomponenteNrIndex) {
    Integer biokomponenteNr = (Integer)m.getValueAt(row, 11);
    if (biokomponenteNr == null) {
      return;
    }
    Integer formNr = (Integer)m.getValueAt(row, 4);
    // Without the macrophyte bit the form in column 4 must be null or OHNE_ANGABE.
    if ((biokomponenteNr & Assessment.BIO_MAKROPHYTEN) == 0) {
      if ((formNr != null) && (formNr != Assessment.OHNE_ANGABE)) {
        String msg = "ungültige Erscheinungsform.";
        Helper.report(m, row, msg, true);
      }
      return;
    }
    // With the macrophyte bit the form is required and must be one of three Assessment form codes.
    if (formNr == null) {
      String msg = "Erscheinungsform ist null.";
      Helper.report(m, row, msg, true);
    }
    else {
      int fn = formNr.intValue();
      if ((fn != Assessment.EF_SUBMERS) && (fn != Assessment.EF_EMERS) && (fn != Assessment.EF_FLUTEND)) {
        String msg = "ungültige Erscheinungsform.";
        Helper.report(m, row, msg, true);
      }
    }
  }
  
  
  /**
   * The bits are tested in order macrophytes, diatoms, phytobenthos, and the first bit found
   * decides the required unit. A biocomponent with none of these bits has no unit rule.
   */
  protected void checkDimension(IViewModel m, int row) {
    Boolean err = (Boolean)m.getValueAt(row, 32);
    if (err) {
      return;
    }
    Integer biok = (Integer)m.getValueAt(row, 11);
    if (biok == null) {
      String msg = "Biokomponente ist null.";
      Helper.report(m, row, msg, true);
      return;
    }
    Integer einh = (Integer)m.getValueAt(row, 6);
    if (einh == null) {
      String msg = "Einheit ist null.";
      Helper.report(m, row, msg, true);
      return;
    }
    if ((biok & Assessment.BIO_MAKROPHYTEN) != 0) {
      if (einh != Assessment.EINH_HK1_5) {
        reportInvalidEinh(m, row, Assessment.BIO_MAKROPHYTEN);
      }
    }
    else if ((biok & Assessment.BIO_DIATOMEEN) != 0) {
      // Diatom rows need the percent unit; the other two groups need EINH_HK1_5.
      if (einh != Assessment.EINH_PROZENT) {
        reportInvalidEinh(m, row, Assessment.BIO_DIATOMEEN);
      }
    }
    else if ((biok & Assessment.BIO_PHYTOBENTHOS) != 0) {
      if (einh != Assessment.EINH_HK1_5) {
        reportInvalidEinh(m, row, Assessment.BIO_PHYTOBENTHOS);
      }
    }
  }
    

  /**
   * Checks the value in column 5 against the range of its unit and ends early on a missing unit or
   * value.
   */
  protected void checkMesswert(IViewModel m, int row) {
    Boolean err = (Boolean)m.getValueAt(row, 32);
    if (err) {
      return;
    }
    // A missing depth range becomes 6 before the unit and value checks. This applies to rows
    // without errors, even when a later test fails. checkUnique then reads this value.
    Integer tb = (Integer)m.getValueAt(row, 28);
    if (tb == null) {
      m.setValueAt(new Integer(6), row, 28);
    }
    Integer einh = (Integer)m.getValueAt(row, 6);
    if (einh == null) {
      String msg = "Einheit ist null.";
      Helper.report(m, row, msg, true);
      return;
    }
    Double messwert = (Double)m.getValueAt(row, 5);
    if (messwert == null) {
      String msg = "messwert ist null.";
      Helper.report(m, row, msg, true);
      return;
    }
    double mw = messwert.doubleValue();
    // Units other than the two below have no range check.
    switch (einh.intValue()) {
      case Assessment.EINH_HK1_5 :
        // The limits are inclusive: 1 and 5 pass, 0.5 and 5.5 are reported.
        if ((mw < 1) || (5 < mw)) {
          reportInvalidMw(m, row, Assessment.EINH_HK1_5);
        }
        break;
      case Assessment.EINH_PROZENT :
        // Inclusive limits 0 and 100: 0 and 100 pass, -1 and 100.5 are reported.
        if ((mw < 0) || (100 < mw)) {
          reportInvalidMw(m, row, Assessment.EINH_PROZENT);
        }
        break;
    }
  }
    

  /**
   * Test if key consisting of MST_ID/PROBE_ID/DV_NR/Ef already exists.
   */
  protected void checkUnique(IViewModel m, int row, Map<String, Integer> map) {
    // Skips rows that already have errors, so these rows are never entered into the map and cannot
    // cause duplicate messages for later rows.
    Boolean err = (Boolean)m.getValueAt(row, 32);
    if (err) {
      return;
    }
    Object mstId = m.getValueAt(row, 1);
    Object probeId = m.getValueAt(row, 2);
    Object dvNr = m.getValueAt(row, 3);
    Object ef = m.getValueAt(row, 4);
    Integer biok = (Integer)m.getValueAt(row, 11);
    // An equality test on the whole value, not a bit test: the form becomes part of the key only
    // when the biocomponent equals BIO_MAKROPHYTEN exactly.
    boolean isMakrophyten = (biok == Assessment.BIO_MAKROPHYTEN);
    Integer tb = null;
    if (hasTiefenbereich) {
      tb = (Integer)m.getValueAt(row, 28);
    }
    // With Tiefenbereich the depth range is added. A null there is written as the text "null" by
    // string concatenation.
    String tbs = hasTiefenbereich ? ("/" + tb) : "";
    // Example: site M1, sample P1, taxon 42, form 3, depth 6 gives "M1/P1/42/3/6" for macrophytes
    // and "M1/P1/42/6" otherwise.
    String key = isMakrophyten ? (mstId + "/" + probeId + "/" + dvNr + "/" + ef + tbs) : (mstId + "/" + probeId + "/" + dvNr + tbs);
    // The map keeps the first row for each key. A later row with the same key gets a message
    // naming NR = first row + 1, the number that checkOpenMesswerte writes into column 0.
    Integer nr = map.get(key);
    if (nr != null) {
      String text = isMakrophyten ? "Messstelle/Probe/DV-Nr./Erscheinungsform" : "Messstelle/Probe/DV-Nr.";
      if (hasTiefenbereich) {
        text += "/Tiefenbereich";
      }
      String msg = text + " bereits vorhanden. Siehe Messwert mit NR = " + (nr + 1);
      Helper.report(m, row, msg, true);
    }
    else {
      map.put(key, row);
    }
  }
    

  /**
   * Builds the unit message from Helper.getBiok, giving the name of the biocomponent that did not
   * match.
   */
  protected void reportInvalidEinh(IViewModel m, int row, int biok) {
    String msg = "ungültige Einheit (passt nicht zu " + Helper.getBiok(biok) + ").";
    Helper.report(m, row, msg, true);
  }
  
  
  /**
   * Builds the value message from Helper.getEinh, giving the name of the unit whose range was
   * exceeded.
   */
  protected void reportInvalidMw(IViewModel m, int row, int einh) {
    String msg = "ungültiger Messwert (passt nicht zur Einheit " + Helper.getEinh(einh) + ").";
    Helper.report(m, row, msg, true);
  }

  
  //
  // InternalFrameListener interface methods
  //
  
  @Override
  public void internalFrameActivated(InternalFrameEvent e) {
  }

  /**
   * Works out which frame closed, disposes it unless its close operation already disposes it, and
   * clears the field. For a header frame it re-checks the other header and the measurements, so
   * cross-table and site-lookup messages no longer refer to the closed table. The old site map is
   * kept, but it is not read again because the checks test the frame for null first.
   */
  @Override
  public void internalFrameClosed(InternalFrameEvent e) {
    // Removed first so that this listener does not keep the closed frame alive through its
    // listener list.
    e.getInternalFrame().removeInternalFrameListener(this);
    if (e.getInternalFrame() == headerFl) {
      if (headerFl.getDefaultCloseOperation() != WindowConstants.DISPOSE_ON_CLOSE) {
        headerFl.dispose();
      }
      // Must be null before checkHeaderSt runs, because that method skips the cross-table test
      // only when headerFl is null.
      headerFl = null;
      checkHeaderSt();
      checkMesswerte();
    }
    else if (e.getInternalFrame() == headerSt) {
      if (headerSt.getDefaultCloseOperation() != WindowConstants.DISPOSE_ON_CLOSE) {
        headerSt.dispose();
      }
      headerSt = null;
      checkHeaderFl();
      checkMesswerte();
    }
    else if (e.getInternalFrame() == messwerte) {
      if (messwerte.getDefaultCloseOperation() != WindowConstants.DISPOSE_ON_CLOSE) {
        messwerte.dispose();
      }
      // Closing the measurement frame runs no checks; setActionStatus below then disables
      // evaluate.
      messwerte = null;
    }
    else if (e.getInternalFrame() == assessFl) {
      if (assessFl.getDefaultCloseOperation() != WindowConstants.DISPOSE_ON_CLOSE) {
        assessFl.dispose();
      }
      assessFl = null;
      // myWbtCore is told that the river assessment frame is gone.
      myWbtCore.resetAssessFrameFl();
    }
    else if (e.getInternalFrame() == assessSt) {
      if (assessSt.getDefaultCloseOperation() != WindowConstants.DISPOSE_ON_CLOSE) {
        assessSt.dispose();
      }
      // Closing the lake assessment also hides, disposes and closes the OWK frame, if one is open.
      ViewFrame owkFrame = (owk != null) ? owk.getOwkFrame() : null;
      if (owkFrame != null) {
        owkFrame.setVisible(false);
        owkFrame.dispose();
        owk.close();
      }
      assessSt = null;
      myWbtCore.resetAssessFrameSt();
    }
    else {
      // The OWK frame is handled here because checkOpenOwk registers this object on it. Closing it
      // calls filterOwk with null for the lake assessment table, then closes the OWK object.
      ViewFrame owkFrame = (owk != null) ? owk.getOwkFrame() : null;
      if (e.getInternalFrame() == owkFrame) {
        if (owkFrame.getDefaultCloseOperation() != WindowConstants.DISPOSE_ON_CLOSE) {
          owkFrame.dispose();
        }
        owk.filterOwk(assessSt.getJTable(), assessSt.getViewModel(), null);
        owk.close();
      }
    }
    // Runs after every close, so the enabled state follows the frames that remain.
    setActionStatus();
  }

  @Override
  public void internalFrameClosing(InternalFrameEvent e) {
  }

  @Override
  public void internalFrameDeactivated(InternalFrameEvent e) {
  }

  @Override
  public void internalFrameDeiconified(InternalFrameEvent e) {
  }

  @Override
  public void internalFrameIconified(InternalFrameEvent e) {
  }

  @Override
  public void internalFrameOpened(InternalFrameEvent e) {
  }

  
  /**
   * Needs assessSt to be non-null. This object is registered as the OWK frame's listener, so
   * closing that frame reaches internalFrameClosed.
   */
  protected void checkOpenOwk() throws Exception {
    if (owk == null) {
      owk = new Owk();
    }
    owk.checkOpenOwk(assessSt, assessSt.getViewModel());
    owk.addFrameListener(this);
  }
    
  
  /**
   * Computes the assessment and shows the river or lake result frame, as myWbtCore.isFl decides. A
   * null frame gets no listener and stays null in its field. In batch mode the messages of the
   * header and measurement rows are then written to System.err.
   */
  public void evaluate() throws Exception {
    if (owk == null) {
      owk = new Owk();
    }
    // owk is created before the computation because computeAssessment takes it as an argument.
    myWbtCore.computeAssessment(owk);
    if (myWbtCore.isFl()) {
      assessFl = myWbtCore.makeAssessFrameFl();
      if (assessFl != null) {
        assessFl.addInternalFrameListener(this);
        if (!Global.isBatch) {
          assessFl.setVisible(true);
        }
      }
    }
    else {
      assessSt = myWbtCore.makeAssessFrameSt();
      if (assessSt != null) {
        assessSt.addInternalFrameListener(this);
        if (!Global.isBatch) {
          assessSt.setVisible(true);
        }
      }
    }
    setActionStatus();
    // The log runs after the assessment, so it includes messages that the assessment may have
    // added to the models; mwModel is set once measurements have been opened.
    if (Global.isBatch) {
      IViewModel m = null;
      if (headerFl != null) {
      m = headerFl.getViewModel();
        logMstBemFl(m);
      }
      if (headerSt != null) {
        m = headerSt.getViewModel();
          logMstBemSt(m);
      }
      logMwBem(mwModel);
    }
  }

  
  /**
   * Formatted printing of river assessment data or lake assessment data to a PDF file.
   * Depending on the two input parameters, either all data or only the selected table rows
   * are printed, with or without details of measured data.
   * @param all bool value if all data are printed (true) or only selected rows (false)
   * @param mw bool value if details of measured data are printed (true) or not (false)
   */
  public void print(boolean all, boolean mw) throws Exception {
    int type;
    // With both assessments open the user chooses. With neither, type -1 reaches the default case
    // and throws. The print action is enabled only while an assessment frame exists.
    if ((assessFl != null) && (assessSt != null)) {
      PrintTypeDialog d = new PrintTypeDialog();
      d.setVisible(true);
      type = d.getSelectedType();
    }
    else if (assessFl != null) {
      type = PrintTypeDialog.FL;
    }
    else if (assessSt != null) {
      type = PrintTypeDialog.ST;
    }
    else {
      type = -1;
    }
    switch (type) {
      case PrintTypeDialog.CANCEL : break;
      case PrintTypeDialog.FL : printFl(all, mw); break;
      case PrintTypeDialog.ST : printSt(all, mw); break;
      default: throw new RuntimeException("invalid case");
    }
  }

  
  /**
   * With all true selected is null, otherwise the rows selected in the assessment table. The
   * report is written to the file returned by openDoc, which is closed and then converted with
   * SimpleDocument.toPdf. Measurement details are included by passing mwModel.
   */
  public void printFl(boolean all, boolean mw) throws Exception {
    IViewModel m = assessFl.getViewModel();
    int[] selected;
    if (all) {
      selected = null;
    }
    else {
      selected = assessFl.getViewPanel().getJTable().getSelectedRows();
    }
    FlBericht b = new FlBericht();
    File output = b.openDoc();
    if (mw) {
      b.printDoc(m, selected, mwModel);
    }
    else {
      b.printDoc(m, selected, null);
    }
    b.closeDoc();
    SimpleDocument.toPdf(output);
  }

  
  /**
   * Lake version of printFl: the report also gets the assessment frame and a true flag.
   */
  public void printSt(boolean all, boolean mw) throws Exception {
    IViewModel m = assessSt.getViewModel();
    int[] selected;
    if (all) {
      selected = null;
    }
    else {
      selected = assessSt.getViewPanel().getJTable().getSelectedRows();
    }
    StBericht b = new StBericht();
    File output = b.openDoc();
    if (mw) {
      b.printDoc(assessSt, m, selected, mwModel, true);
    }
    else {
      b.printDoc(assessSt, m, selected, null, true);
    }
    b.closeDoc();
    SimpleDocument.toPdf(output);
  }

  
  /**
   * Exporting of assessment data of river or lakes from the current viewpanel to a file, using the framework xcnf.
   * If both river and lake assessments exist, the user chooses which one to export.
   * @param ctrl bool value selecting the export parameter "faqhyd" (true) instead of "wbt" (false)
   */
  public void export(boolean ctrl) throws Exception {
    // Assessment selections are saved before the export dialog and restored after the export.
    if (assessFl != null) {
      IViewPanel p = assessFl.getViewPanel();
      p.saveSelection();
    }
    if (assessSt != null) {
      IViewPanel p = assessSt.getViewPanel();
      p.saveSelection();
    }
    int type;
    // The export dialog's result is dispatched on the PrintTypeDialog codes, in the same way as
    // print.
    if ((assessFl != null) && (assessSt != null)) {
      ExportTypeDialog d = new ExportTypeDialog();
      d.setVisible(true);
      type = d.getSelectedType();
    }
    else if (assessFl != null) {
      type = PrintTypeDialog.FL;
    }
    else if (assessSt != null) {
      type = PrintTypeDialog.ST;
    }
    else {
      type = -1;
    }
    switch (type) {
      case PrintTypeDialog.CANCEL : break;
      case PrintTypeDialog.FL : export("WBT_ERGEBNIS_FL", ctrl); break;
      case PrintTypeDialog.ST : export("WBT_ERGEBNIS_ST", ctrl); break;
      default: throw new RuntimeException("invalid case");
    }
    if (assessFl != null) {
      IViewPanel p = assessFl.getViewPanel();
      p.restoreSelection();
    }
    if (assessSt != null) {
      IViewPanel p = assessSt.getViewPanel();
      p.restoreSelection();
    }
  }

  
    /**
     * Wrapper method, which determines the export file path and calls the method with similar name
     * which requires three parameters. Here, the view name must be specified.
     */
  public void export(String viewName, boolean ctrl) throws Exception {
    // In batch mode the path comes from setResultPath; interactively a null path means the dialog
    // was cancelled and nothing is exported.
    String filePath = Global.isBatch ? myResultPath : getExportFilePath();
    if (filePath != null) {
      export(viewName, ctrl, filePath);
    }
    else if (Global.isBatch) {
      Global.exitErr("Ergebnis-Datei im Aufruf nicht angegeben!", null);
    }
  }
  
  
  /**
   * Exporting of assessment data of river or lakes from the current viewpanel to a file, using the framework xcnf.
   * The file format is taken from the variable EXPORT_FILE_EXT.
   * @param viewName the name of the view used for exporting
   * @param ctrl bool value selecting the export parameter "faqhyd" (true) instead of "wbt" (false)
   * @param filePath the name of the export file
   */
  public void export(String viewName, boolean ctrl, String filePath) throws Exception {
    // Exports the chosen assessment model to filePath. Parameter 0 carries the view name with
    // "faqhyd" or "wbt". The format comes from EXPORT_FILE_EXT.
    Exporter e = new Exporter(Global.con);
    e.setFilePath(filePath);
    e.setParameter(0, viewName, (ctrl ? "faqhyd" : "wbt"));
    // Any view name other than WBT_ERGEBNIS_FL selects the lake model.
    IViewModel m = viewName.equals("WBT_ERGEBNIS_FL") ? assessFl.getViewModel() : assessSt.getViewModel();
    e.setM(m);
    // Maps the configured file type to the exporter's format code: 1 to 1, 2 to 2, 6 to 3 and 10
    // to 6. Another value leaves the exporter's own format unchanged.
    switch (getExportFileType()) {
      case 1  : e.setFormat(1); break;
      case 2  : e.setFormat(2); break;
      case 6  : e.setFormat(3); break;
      case 10 : e.setFormat(6); break;
    }
    e.export();
  }

  
  /**
   * Returns a reader bound to the file when canRead accepts it, otherwise null.
   */
  protected XlsReader isXlsType(String filePath) {
    XlsReader r = new XlsReader();
    r.setConnection(Global.con);
    r.setFilePath(filePath);
    return r.canRead() ? r : null;
  }
  

  public ViewFrame createExcel() {
    String filePath = getImportFilePath(ExportFileDialog.XLS);
    if (filePath == null) {
      return null;
    }
    XlsReader r = new XlsReader();
    r.setConnection(Global.con);
    r.setFilePath(filePath);
    return createExcel(r);
  }
  
  
  public ViewFrame createExcel(String filePath) {
    XlsReader r = new XlsReader();
    r.setConnection(Global.con);
    r.setFilePath(filePath);
    return createExcel(r);
  }
  
  
  /**
   * Registers the three target views with their column maps on one workbook reader and reads them
   * together. Old frames of each kind that was read are then hidden, and frames are opened for the
   * panels that came back. Headers are opened before measurements, so the measurement check sees
   * the new header frames.
   */
  protected ViewFrame createExcel(XlsReader r) {
    try {
      // don't show any old tables
      ViewFrame tmpHeaderFl = headerFl;
      ViewFrame tmpHeaderSt = headerSt;
      ViewFrame tmpMesswerte = messwerte;
    
      // Fliessgewässer-Kopfdaten
      String[][] columns = new String[2][0];
      getColumnsHeaderFl(columns);
      String[] srcColumn = columns[0];
      String[] dstColumn = columns[1];
      r.addView("WBT_KOPFDATEN_FL", srcColumn, dstColumn, null);
      // Seen-Kopfdaten
      columns = new String[2][0];
      getColumnsHeaderSt(columns);
      srcColumn = columns[0];
      dstColumn = columns[1];
      r.addView("WBT_KOPFDATEN_ST", srcColumn, dstColumn, null);
      // Messwerte
      columns = new String[2][0];
      boolean[] option = getColumnsMesswerte(columns);
      srcColumn = columns[0];
      dstColumn = columns[1];
      // Only the measurement view gets the option array, making Tiefenbereich optional there.
      r.addView("WBT_MESSDATEN", srcColumn, dstColumn, option);

      boolean[] result = null;
      try {
        // The boolean result is read below at index 7, the Tiefenbereich position of the
        // measurement map.
        result = r.read(!Global.isBatch); // opens viewpanels for headers and messwerte, but not ViewFrames...
      }
      catch (UsrErrException exc) {
        String msg = "Fehler beim Einlesen von .xls-Datei";
        if (Global.isBatch) {
          Global.exitErr(msg, exc);
        }
        JOptionPane.showMessageDialog(Global.mainFrame, exc.getMessage(), msg, JOptionPane.ERROR_MESSAGE);
        return null;
      }
      // hide old frames
      if ((r.getViewPanel("WBT_KOPFDATEN_FL") != null) && (tmpHeaderFl != null)) {
        // A new header of either kind hides both old header frames, as the CSV header import does.
        tmpHeaderFl.setVisible(false);
      }
      if ((r.getViewPanel("WBT_KOPFDATEN_FL") != null) && (tmpHeaderSt != null)) {
        tmpHeaderSt.setVisible(false);
      }
      if ((r.getViewPanel("WBT_KOPFDATEN_ST") != null) && (tmpHeaderSt != null)) {
        tmpHeaderSt.setVisible(false);
      }
      if ((r.getViewPanel("WBT_KOPFDATEN_ST") != null) && (tmpHeaderFl != null)) {
        tmpHeaderFl.setVisible(false);
      }
      if ((r.getViewPanel("WBT_MESSDATEN") != null) && (tmpMesswerte != null)) {
        tmpMesswerte.setVisible(false);
      }
      // open ViewFrames (the last one is set visible)
      boolean lsf = r.isLastSetFl();
      IViewPanel p;
      // When the reader reports river headers as last, the lake panel is opened first and the
      // river panel second. The checkOpen method that runs last then leaves lastSetFl matching the
      // reader's flag.
      if (lsf) {
        // stgwKopf preceded flgwKopf
        IViewPanel stgwK = r.getViewPanel("WBT_KOPFDATEN_ST");
        if (stgwK != null) {
          checkOpenHeaderSt(stgwK);
        }
        IViewPanel flgwK = r.getViewPanel("WBT_KOPFDATEN_FL");
        if (flgwK != null) {
          checkOpenHeaderFl(flgwK);
        }
      }
      else {
        IViewPanel flgwK = r.getViewPanel("WBT_KOPFDATEN_FL");
        if (flgwK != null) {
          checkOpenHeaderFl(flgwK);
        }
        IViewPanel stgwK = r.getViewPanel("WBT_KOPFDATEN_ST");
        if (stgwK != null) {
          checkOpenHeaderSt(stgwK);
        }
      }
      p = r.getViewPanel("WBT_MESSDATEN");
      if (p != null) {
        // Without a result array the data are treated as lacking Tiefenbereich.
        if (result != null) {
          hasTiefenbereich = result[7];
        }
        else {
          hasTiefenbereich = false;
        }
        checkOpenMesswerte(p);
      }
    }
    catch (Exception exc) {
      Global.err("can't createExcel", exc);
    }
    // Reached after success or after a caught non-user exception, and it overrides the MESSDATEN
    // set by checkOpenMesswerte. Only a UsrErrException returns before this point.
    lastSetType = EXCEL;
    return null;
  }
    
  
  /**
   * Nine pairs of file heading and view column for river headers. These array positions are not
   * model column indexes.
   */
  protected void getColumnsHeaderFl(String[][] columns) {
    String[] srcColumn;
    // Both rows of the caller's array are replaced, so the caller's placeholder length does not
    // matter.
    columns[0] = (srcColumn = new String[9]);
    String[] dstColumn;
    columns[1] = (dstColumn = new String[9]);
    srcColumn[0] = "Messstelle";  dstColumn[0] = "MST_ID";
    srcColumn[1] = "Ökoregion";  dstColumn[1] = "REGION_NR";
    srcColumn[2] = "Helophytendominanz";  dstColumn[2] = "HP_USR_DOMINANZ";
    srcColumn[3] = "Diatomeentyp"; dstColumn[3] = "DM_CODE";
    srcColumn[4] = "Makrophytentyp"; dstColumn[4] = "MP_CODE";
    srcColumn[5] = "Phytobenthostyp";  dstColumn[5] = "PB_CODE";
    srcColumn[6] = "WRRL-Typ";  dstColumn[6] = "WRRL_TYP_NR";
    srcColumn[7] = "Begründung";  dstColumn[7] = "MV_BEGR_NR";
    srcColumn[8] = "Gesamtdeckungsgrad";  dstColumn[8] = "GES_DECK_GRAD";
  }
  
  
  /**
   * Column mapping for the view "WBT_KOPFDATEN_ST".
   * @param columns filled with source and destination column names for importing lake header data.
   */
  protected void getColumnsHeaderSt(String[][] columns) {
    String[] srcColumn;
    columns[0] = (srcColumn = new String[11]);
    String[] dstColumn;
    columns[1] = (dstColumn = new String[11]);
    srcColumn[0] = "Messstelle";  dstColumn[0] = "MST_ID";
    srcColumn[1] = "OWK";  dstColumn[1] = "OWK";
    srcColumn[2] = "WRRL-Typ";  dstColumn[2] = "WRRL_TYP_NR";
    srcColumn[3] = "Vegetationsgrenze"; dstColumn[3] = "VEG_GRENZE";
    srcColumn[4] = "maximale Seetiefe"; dstColumn[4] = "MAX_TIEFE";
    srcColumn[5] = "Diatomeentyp";  dstColumn[5] = "DM_CODE";
    srcColumn[6] = "Makrophytentyp";  dstColumn[6] = "MP_CODE";
    srcColumn[7] = "Begründung für Makrophytenverödung";  dstColumn[7] = "MV_BEGR_NR";
    srcColumn[8] = "Gewässerart";  dstColumn[8] = "WRRL_STATUS_NR";
    srcColumn[9] = "Wasserstandsschwankungen";  dstColumn[9] = "WS_SCHWANKUNG";
    srcColumn[10] = "Vegetationsgrenze plausibel"; dstColumn[10] = "VEG_GRENZE_PLAUSI";
  }
  
  
  /**
   * Eight pairs of file heading and view column for measurements. The returned option array marks
   * which headings may be absent.
   */
  protected boolean[] getColumnsMesswerte(String[][] columns) {
    String[] srcColumn;
    columns[0] = (srcColumn = new String[8]);
    String[] dstColumn;
    columns[1] = (dstColumn = new String[8]);
    boolean[] option = new boolean[8];
    srcColumn[0] = "Messstelle";    dstColumn[0] = "MST_ID";            option[0] = false;
    srcColumn[1] = "Probe";         dstColumn[1] = "PROBE_ID";          option[1] = false;
    srcColumn[2] = "Taxon";         dstColumn[2] = "DV_NR";             option[2] = false;
    srcColumn[3] = "Form";          dstColumn[3] = "FORM_NR";           option[3] = false;
    srcColumn[4] = "Messwert";      dstColumn[4] = "MESSWERT";          option[4] = false;
    srcColumn[5] = "Einheit";       dstColumn[5] = "EINHEIT_NR";        option[5] = false;
    srcColumn[6] = "cf";            dstColumn[6] = "CF";                option[6] = false;
    // The one optional heading. Its index 7 is the position that getPresent and the Excel read
    // result report on.
    srcColumn[7] = "Tiefenbereich"; dstColumn[7] = "TIEFE_BEREICH_NR";  option[7] = true;
    return option;
  }
  
  
  //
  // Button functionality
  //


  protected Action myImportAction;


  /**
   * Enabled by setActionStatus only while a measurement frame is open.
   */
  protected Action myEvaluateAction;


  protected Action myExportAction;


  protected Action myPrintAction;


  /**
   * Stores the action and updates at once all enabled states; an unknown type stores nothing but
   * still updates.
   */
  public void setAction(int actionType, Action action) {
    switch (actionType) {
      case A_IMPORT   : myImportAction = action; break;
      case A_EVALUATE : myEvaluateAction = action; break;
      case A_EXPORT   : myExportAction = action; break;
      case A_PRINT    : myPrintAction = action; break;
    }
    setActionStatus();
  }
  
  
  /**
   * Returns null for a type that is not one of the A_ codes.
   */
  public Action getAction(int actionType) {
    switch (actionType) {
      case A_IMPORT   : return myImportAction;
      case A_EVALUATE : return myEvaluateAction;
      case A_EXPORT   : return myExportAction;
      case A_PRINT    : return myPrintAction;
    }
    return null;
  }

  
  /**
   * Actions that are still null are skipped, so this can run before all four are registered. The
   * import action's state is not changed here.
   */
  public void setActionStatus() {
    if (myEvaluateAction != null) {
      myEvaluateAction.setEnabled(messwerte != null);
    }
    if (myExportAction != null) {
      // Export and print share one rule: enabled while at least one assessment frame is open.
      myExportAction.setEnabled((assessFl != null) || (assessSt != null));
    }
    if (myPrintAction != null) {
      myPrintAction.setEnabled((assessFl != null) || (assessSt != null));
    }
  }
  

  /**
   * Created on first use in checkBiok.
   */
  protected ICellRenderer myBiokRenderer;


  /**
   * Returns a string path with the location in the file system of a file for importing data.
   * @param fileType an integer value denoting the type of the imported data; possible values are:
   * 1 : text file (*.txt), 2 : csv file (*.csv), 10 : xls file (*.xls)
   */
  protected String getImportFilePath(int fileType) {
    // The dialog's accept-all filter is replaced by ALL_FILE_FILTER, and one filter is added for
    // the given type. Unlike the no-argument variant, the chosen type is not saved afterwards.
    ExportFileDialog dialog = new ExportFileDialog(true);
    dialog.removeChoosableFileFilter(dialog.getAcceptAllFileFilter());
    dialog.addChoosableFileFilter(ExportFileDialog.ALL_FILE_FILTER);
    switch (fileType) {
      case ExportFileDialog.TEXT : dialog.addChoosableFileFilter(ExportFileDialog.TEXT_FILE_FILTER); break;
      case ExportFileDialog.CSV  : dialog.addChoosableFileFilter(ExportFileDialog.CSV_FILE_FILTER); break;
      case ExportFileDialog.XLS  : dialog.addChoosableFileFilter(ExportFileDialog.XLS_FILE_FILTER); break;
    }
    dialog.setFileType(fileType);
    return dialog.getImportFilePath();
  }
  
  
  /**
   * Offers all import filters and starts on the type stored in IMPORT_FILE_EXT. A missing or
   * non-numeric setting falls back to 2, the CSV type according to the other variant's doc.
   * saveImportType runs after the dialog closes.
   */
  protected String getImportFilePath() {
    ExportFileDialog dialog = new ExportFileDialog(true);
    dialog.removeChoosableFileFilter(dialog.getAcceptAllFileFilter());
    dialog.addChoosableFileFilter(ExportFileDialog.ALL_FILE_FILTER);
    dialog.addChoosableFileFilter(ExportFileDialog.CSV_FILE_FILTER);
    dialog.addChoosableFileFilter(ExportFileDialog.TEXT_FILE_FILTER);
    dialog.addChoosableFileFilter(ExportFileDialog.XLS_FILE_FILTER);
    int importType;
    try {
      String importFileExt = VariableManager.vm.getString("IMPORT_FILE_EXT");
      importType = Integer.parseInt(importFileExt);
    }
    catch (Exception exc) {
      importType = 2;
    }
    dialog.setFileType(importType);
    String filePath = dialog.getImportFilePath();
    dialog.saveImportType();
    return filePath;
  }
  
  
  /**
   * Returns a string path with the location in the file system of a file for exporting data.
   */
  protected String getExportFilePath() {
    // Offers CSV, XLS, text and XML and starts on the type in EXPORT_FILE_EXT, or 2 if it cannot
    // be parsed. saveExportType runs after the dialog closes.
    ExportFileDialog dialog = new ExportFileDialog();
    dialog.removeChoosableFileFilter(dialog.getAcceptAllFileFilter());
    // Only for FISGEQUA is the export file name preset from the last imported file (the menu
    // imports record none).
    if (WBT.fisType == WBT.FISGEQUA && WBT.inputFile != null) {
      File f = new File(WBT.inputFile);
      String name = f.getName();
      name = Utilities.getFileName(name);
      if (name != null) {
        dialog.setSelectedFile(new File(name));
      }
    }
    dialog.addChoosableFileFilter(ExportFileDialog.CSV_FILE_FILTER);
    dialog.addChoosableFileFilter(ExportFileDialog.XLS_FILE_FILTER);
    dialog.addChoosableFileFilter(ExportFileDialog.TEXT_FILE_FILTER);
    dialog.addChoosableFileFilter(ExportFileDialog.XML_FILE_FILTER);
    int exportType;
    try {
      String exportFileExt = VariableManager.vm.getString("EXPORT_FILE_EXT");
      exportType = Integer.parseInt(exportFileExt);
    }
    catch (Exception exc) {
      exportType = 2;
    }
    dialog.setFileType(exportType);
    String filePath = dialog.getImportFilePath();
    dialog.saveExportType();
    return filePath;
  }
    
    
  /**
   * Same parsing as in getExportFilePath. An unset or non-numeric variable gives 2, which export
   * maps to format 2.
   */
  protected int getExportFileType() {
    int exportType;
    try {
      String exportFileExt = VariableManager.vm.getString("EXPORT_FILE_EXT");
      exportType = Integer.parseInt(exportFileExt);
    }
    catch (Exception exc) {
      exportType = 2;
    }
    return exportType;
  }


  /**
   * Writes each river header row whose ERR or BEM flag is set, read from columns 14 and 13. The
   * heading line goes out once, before the first such row. Rows are numbered from 1; an error row
   * is marked "fehlerhaft", a row with only a remark "auffällig". The remark text from column 12
   * follows on its own line.
   */
  protected void logMstBemFl(IViewModel m) {
    PrintStream out = System.err;
    m = m.getBaseModel();
    int rows = m.getRowCount();
    int count = 0;
    for (int i=0; i<rows; i++) {
      Boolean err = (Boolean)m.getValueAt(i, 14);
      Boolean bem = (Boolean)m.getValueAt(i, 13);
      if (err || bem) {
        Object mstId = m.getValueAt(i, 1);
        String bemerkungen = (String)m.getValueAt(i, 12);
        if (count++ == 0) {
          out.print("*** MST <Nr.> fehlerhaft/auffällig <Messstelle>\r\n");
        }
        out.print("*** MST " + (i + 1));
        if (err) {
          out.print(" fehlerhaft  ");
        }
        else {
          out.print(" auffällig  ");
        }
        out.print(mstId + "\r\n");
        out.print(bemerkungen + "\r\n");
      }
    }
  }
  
 
  /**
   * Lake version of logMstBemFl, with error, remark flag and remark text in columns 16, 14 and 13.
   */
  protected void logMstBemSt(IViewModel m) {
    PrintStream out = System.err;
    m = m.getBaseModel();
    int rows = m.getRowCount();
    int count = 0;
    for (int i=0; i<rows; i++) {
      Boolean err = (Boolean)m.getValueAt(i, 16);
      Boolean bem = (Boolean)m.getValueAt(i, 14);
      if (err || bem) {
        Object mstId = m.getValueAt(i, 1);
        String bemerkungen = (String)m.getValueAt(i, 13);
        if (count++ == 0) {
          out.print("*** MST <Nr.> fehlerhaft/auffällig <Messstelle>\r\n");
        }
        out.print("*** MST " + (i + 1));
        if (err) {
          out.print(" fehlerhaft  ");
        }
        else {
          out.print(" auffällig  ");
        }
        out.print(mstId + "\r\n");
        out.print(bemerkungen + "\r\n");
      }
    }
  }
  
  
  /**
   * Same format for measurement rows, with error, remark flag and text in columns 32, 31 and 30,
   * and the sample id after the site. A blank line comes first when the model has rows, and two
   * blank lines end the output in every case.
   */
  protected void logMwBem(IViewModel m) {
    PrintStream out = System.err;
    m = m.getBaseModel();
    int rows = m.getRowCount();
    if (rows > 0) {
      out.print("\r\n");
    }
    int count = 0;
    for (int i=0; i<rows; i++) {
      Boolean err = (Boolean)m.getValueAt(i, 32);
      Boolean bem = (Boolean)m.getValueAt(i, 31);
      if (err || bem) {
        Object mstId = m.getValueAt(i, 1);
        Object probeId = m.getValueAt(i, 2);
        String bemerkungen = (String)m.getValueAt(i, 30);
        if (count++ == 0) {
          out.print("*** MW <Nr.> fehlerhaft/auffällig <Messstelle> <Probe>\r\n");
        }
        out.print("*** MW " + (i + 1));
        if (err) {
          out.print(" fehlerhaft  ");
        }
        else {
          out.print(" auffällig  ");
        }
        out.print(mstId + " " + probeId + "\r\n");
        out.print(bemerkungen + "\r\n");
      }
    }
    out.print("\r\n\r\n");
  }
  
  
}
