package xcnf.importPackage;

import java.awt.Component;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UsrErrException;
import xcnf.cnfViewPackage.ExtensionFileFilter;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XcnfFileChooser;
import xcnf.keyListPackage.ExportFormat;
import xcnf.utilsPackage.Utilities;

/**
 * Liest die Spezifikation eines Datenaustauschs aus den Tabellen
 * XCNF_EXCHANGE und XCNF_EXCHANGE_VIEW und ermittelt das Verzeichnis
 * für Import bzw. Export.
 */
public class Exchange {

    /** Mnemonic that identifies Exchange */
    protected String myExchangeName;

    /** Component, relative to which FileChooser is located */
    protected Component myLocator;

    /** Used connection */
    protected ConnDesc myCon;

    /** Profile ID */
    protected int myProfileNr;

    /** Profile mnemonic */
    protected String myProfileName;

    /** Export format, determines file extension */
    protected int myExportFormat;

    /** Extension for exchange files */
    protected String myExportExt;

    /** Import Inserts? */
    protected boolean myInserts;

    /** Import Updates? */
    protected boolean myUpdates;

    /** Import deletes? */
    protected boolean myDeletes;

    /** Alle Viewnames dieser Exchange */
    protected String[] myViewName;

    /** Dateiname je View */
    protected String[] myFileName;

    /** DISPLAY-Flag je View */
    protected boolean[] myDisplay;

    /** Where-Bedingung je View, null wenn keine */
    protected String[] myWhereTerm;

    /**
     * Created on first use and reused later. Its title and flags come from myType at that first
     * call.
     */
    protected XcnfFileChooser myFileChooser;

    /**
     * Ends with "/" after a successful choice, or is null if the user cancelled.
     */
    protected String myDirPath;

    /**
     * Creates exchange object for given name.
     * 
     * @param exchangeName
     *            Name in XCNF_EXCHANGE
     * @param locator
     *            Bezugskomponente für den FileChooser
     * @param con
     *            Datenbankverbindung
     */
    public Exchange(String exchangeName, Component locator, ConnDesc con) {
        myExchangeName = exchangeName;
        myLocator = locator;
        myCon = con;
    }

    /**
     * Lässt den Nutzer das Import- bzw. Export-Verzeichnis wählen und setzt myDirPath
     * (null bei Abbruch). 
     * @exception Exception  jedweder Art
     */
    protected void getDirPath() throws Exception {
        if (myFileChooser == null) {
            if (myType) {
                myFileChooser = new XcnfFileChooser(false, true);
                myFileChooser.setDialogTitle("Import Verzeichnis");
            } else {
                myFileChooser = new XcnfFileChooser(true, true);
                myFileChooser.setDialogTitle("Export Verzeichnis");
            }
        }
        // A new filter is added on every call.
        ExtensionFileFilter ff = new ExtensionFileFilter(8);
        myFileChooser.addFilter(ff);
        myDirPath = myFileChooser.getSelectedPath(myLocator);
        if (myDirPath == null) return;
        // A chosen name ending in ".xml" is rejected because a directory is required.
        if (myDirPath.endsWith(".xml")) throw new UsrErrException("Geben Sie ein Directory an!");
        // The trailing "/" lets file names be appended directly.
        myDirPath += "/";
    }

    /**
     * Liest die Spezifikation aus XCNF_EXCHANGE
     * @exception Exception Alle möglichen
     */
    protected void loadExchangeSpec() throws Exception {
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setNoData();
        vmg.setViewName("XCNF_EXCHANGE");
        IViewModel model = vmg.makeViewModel();
        // Quotes are doubled for the SQL literal. A null name becomes 'null'.
        model.refresh("exchange_name = '" + String.valueOf(myExchangeName).replace("'", "''") + "'");
        // Without a matching row the exchange is unknown. With several rows only the first is
        // used.
        if (model.getRowCount() == 0) throw new Exception("Unkown Exchange Spec. " + myExchangeName);
        int profileNrIndex = model.findColumn("PROFILE_NR");
        int profileNameIndex = model.findColumn("PROFILE_NAME");
        int exportFormatIndex = model.findColumn("EXPORT_FORMAT");
        int insertsIndex = model.findColumn("INSERTS");
        int updatesIndex = model.findColumn("UPDATES");
        int deletesIndex = model.findColumn("DELETES");
        // PROFILE_NR, INSERTS, UPDATES and DELETES are unboxed, so a null value there throws
        // NullPointerException.
        myProfileNr = (Integer) model.getValueAt(0, profileNrIndex);
        myProfileName = (String) model.getValueAt(0, profileNameIndex);
        Integer ef = (Integer) model.getValueAt(0, exportFormatIndex);
        // A null EXPORT_FORMAT falls back to 3.
        if (ef != null) myExportFormat = ef; else myExportFormat = 3;
        // Sets myExportExt from the ExportFormat key list.
        getFileExtension(myExportFormat);
        myInserts = (Boolean) model.getValueAt(0, insertsIndex);
        myUpdates = (Boolean) model.getValueAt(0, updatesIndex);
        myDeletes = (Boolean) model.getValueAt(0, deletesIndex);
    }

    /** Ermittelt die Dateiendung zum Exportformat */
    protected void getFileExtension(int exportFormat) throws Exception {
        IKeyList keyList = new ExportFormat();
        myExportExt = (String) keyList.getValue(exportFormat);
    }

    /**
     * Liest die Views der Exchange aus XCNF_EXCHANGE_VIEW.
     * @exception Exception Wenn ViewName nicht stimmt.
     */
    protected void loadExchangeViews() throws Exception {
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setNoData();
        vmg.setViewName("XCNF_EXCHANGE_VIEW");
        IViewModel model = vmg.makeViewModel();
        model.refresh("exchange_name = '" + String.valueOf(myExchangeName).replace("'", "''") + "'");
        // All per-view arrays share the row index, so entry i of each belongs to the same view.
        int rows = model.getRowCount();
        myViewName = new String[rows];
        myFileName = new String[rows];
        myDisplay = new boolean[rows];
        myWhereTerm = new String[rows];
        int viewIndex = model.findColumn("VIEW_NAME");
        int fileIndex = model.findColumn("FILE_NAME");
        int displayIndex = model.findColumn("DISPLAY");
        int whereTermIndex = model.findColumn("WHERE_TERM");
        for (int i = 0; i < rows; i++) {
            myViewName[i] = (String) model.getValueAt(i, viewIndex);
            myFileName[i] = (String) model.getValueAt(i, fileIndex);
            // Without FILE_NAME, the file name is derived from the view name.
            if (myFileName[i] == null) myFileName[i] = Utilities.stringToJava(myViewName[i], true);
            // DISPLAY is unboxed and must not be null.
            myDisplay[i] = (Boolean) model.getValueAt(i, displayIndex);
            // WHERE_TERM is optional. If the column is absent, every entry is null.
            myWhereTerm[i] = whereTermIndex != -1 ? (String) model.getValueAt(i, whereTermIndex) : null;
        }
    }

    /**
     * true selects the import directory dialog, and false selects the export dialog.
     */
    protected boolean myType = true;
}
