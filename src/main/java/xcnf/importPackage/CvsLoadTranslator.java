package xcnf.importPackage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;

/**
 *         Lädt eine durch Tabs getrennte Datei in ein ViewModel. Die erste
 *         Zeile enthält die Spaltennamen, die folgenden Zeilen die Werte.
 *         Für einzelne Spalten können in XCNF_LOAD_CVS eigene
 *         IValueTranslator angegeben werden.
 */
public class CvsLoadTranslator implements IValueTranslator {

    /** Charakter, das das Zeilenende signalisiert */
    private static final char EOL_CHAR = '\n';

    /** String, der das Zeilenende signalisiert */
    private static final String EOL_STRING = "" + EOL_CHAR;

    /** Zeichenzahl, die das Zeilenende signalisiert */
    private static final int EOL_SIZE = EOL_STRING.length();

    /** String, der das Spaltenende signalisiert */
    private static final String EOC_STRING = "\t";

    /** Zeichenzahl, die das Spaltenende signalisiert */
    private static final int EOC_SIZE = EOC_STRING.length();

    /** Zeiger auf View, in die Daten geladen werden */
    protected IViewModel myDstModel;

    /** CVS-Spalte => View-Spalte */
    protected int[] myColumnIndex;

    /**
     * Werden für Spalten spezielle Angaben gemacht, so stehen die IValueTranslator
     * hier, unter Spaltenname
     */
    protected HashMap<String, IValueTranslator> mySpecTable;

    /** und hier ihre Indizes */
    protected int columnNameIndex, loadTranslatorIndex, loadParamsIndex;

    /** Spool-Datei */
    protected char[] myBuffer;

    /** Pointer */
    protected int myPos;

    /**
     * Without init, mySpecTable stays null and translate uses only the columns' own
     * loadInitialValue.
     */
    public CvsLoadTranslator() {
     }
    
    /**
     * Liest die gegebene Datei in das Model ein
     * @param filePath Dateiname
     * @param model Model, in das die Daten geladen werden sollen
     * @exception Exception 
     */
    public void loadCvs(String filePath, IViewModel model) throws Exception {
        // The whole file is buffered first. Header and data are then parsed from myBuffer by
        // moving myPos.
        loadFile(filePath);
        myDstModel = model;
        readColumns();
        readData();
    }

    /**
     * Liest Spaltennamenzeile ein und ordnet sie dem myDstModel zu
     * @exception Exception Spalte nicht bekannt
     */
    protected void readColumns() throws Exception {
        List<String> columns = new ArrayList<String>();
        // The header ends at the first newline. Each tab-separated token becomes one column name.
        while (!isEof() && !isEol()) {
            columns.add(nextToken());
        }
        if (isEol() && !isEof())
            skipEol();
        int size = columns.size();
        myColumnIndex = new int[size];
        for (int i = 0; i < size; i++) {
            // Header names are upper-cased before lookup, so "name" and "NAME" find the same
            // column.
            String column = columns.get(i).toUpperCase(); // XCNF Spaltennamen
            // kommen
            // nur in Großbuchstaben
            // vor
            myColumnIndex[i] = myDstModel.findColumn(column);
            // An unknown header column aborts the whole load before any row is inserted.
            if (myColumnIndex[i] == -1) {
                String msg = "Spalte " + column + " nicht bekannt";
                JOptionPane.showMessageDialog(Global.mainFrame, msg, "Achtung", JOptionPane.INFORMATION_MESSAGE);
                throw new Exception(msg);
            }
        }
    }

    /**
     * Liest einen Eintrag bis zum nächsten EOC oder EOL ein 
     * @return den Eintrag
     */
    protected String nextToken() {
        StringBuilder sb = new StringBuilder();
        // A token ends at a tab, a newline or the end sentinel. Only a tab is consumed here, and a
        // newline is left for the caller.
        while (!isEoc() && !isEol() && !isEof())
            sb.append(myBuffer[myPos++]);
        if (isEoc())
            skipEoc();
        return sb.toString();
    }

    /** Reagiert auf Ende der Daten */
    protected boolean isEof() {
        return myBuffer[myPos] == (char) -1;
    }

    /** Reagiert auf Zeilenende */
    protected boolean isEol() {
        // Positions within EOL_SIZE of the buffer end count as line end, so the sentinel slot also
        // stops token and line loops.
        if (myPos + EOL_SIZE >= myBuffer.length)
            return true;
        return EOL_STRING.equals(String.valueOf(myBuffer, myPos, EOL_SIZE));
    }

    /** Skippt Zeilenende */
    protected void skipEol() {
        myPos += EOL_SIZE;
    }

    /** Reagiert auf Spaltenende */
    protected boolean isEoc() {
        // As with isEol, the sentinel slot also counts as column end.
        if (myPos + EOC_SIZE >= myBuffer.length)
            return true;
        return EOC_STRING.equals(String.valueOf(myBuffer, myPos, EOC_SIZE));
    }

    /** Skippt Spaltenende */
    protected void skipEoc() {
        myPos += EOC_SIZE;
    }

    /**
     * Liest alle Datenzeilen ein und fügt je Zeile eine Zeile ins Model ein
     * 
     * @exception Exception zu viele Werte in einer Zeile
     */
    protected void readData() throws Exception {
        // Line numbers in messages count data lines, so the first line after the header is 1.
        int line = 1;
        while (!isEof()) {
            // A row is inserted before any value is read. An empty line therefore yields a row
            // with no values set, and a short line leaves its trailing columns unset.
            int newLine = myDstModel.insertRow();
            for (int element : myColumnIndex) {
                if (isEol())
                    break;
                if (isEof())
                    return;
                String token = nextToken();
                // The view column comes from the header mapping, so file columns may appear in any
                // order.
                myDstModel.setValueAt(translate(token, myDstModel, newLine, element), newLine, element);
            }
            // After as many tokens as header columns, anything other than a line end means the
            // line has too many values.
            if (!isEol()) {
                String msg = "Zu viele Werte in Zeile " + line;
                JOptionPane.showMessageDialog(Global.mainFrame, msg, "Achtung", JOptionPane.INFORMATION_MESSAGE);
                throw new Exception(msg);
            }
            if (!isEof())
                skipEol();
            line++;
        }
    }

    /**
     * Liest ein File in myBuffer ein. CR wird übergangen, Tabs am Zeilenende
     * werden entfernt.
     * @param filePath path der Datei.
     */
    protected void loadFile(String filePath) throws Exception {
        File file = new File(filePath);
        int length = (int) file.length();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            char c;
            // One extra slot holds the end sentinel. The size comes from file.length().
            myBuffer = new char[length + 1];
            for (int i = 0; i < length; i++) {
                c = (char) reader.read();
                // Stepping i back means the next character overwrites the slot, so CR never
                // reaches the buffer.
                if (c == '\r') i--; else {
                    if (c == '\n') {
                        int pos;
                        // Walks back over tabs before the newline and writes the newline after the
                        // last non-tab. "a\t\t\n" becomes "a\n". A tab at index 0 is kept.
                        for (pos = i - 1; pos > 0 && myBuffer[pos] == '\t'; pos--) {
                        }
                        i = pos + 1;
                    }
                    myBuffer[i] = c;
                }
            }
            myBuffer[length] = (char) -1;
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(Global.mainFrame, "Datei " + filePath + " kann nicht geöffnet werden",
                    "Achtung", JOptionPane.INFORMATION_MESSAGE);
            throw e;
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException exc) {
                }
        }
    }

    /**
     * Liest aus XCNF_LOAD_CVS die Spezifikationen der gegebenen View ein 
     * und ordnet jeder dort genannten Spalte einen IValueTranslator zu.
     * @param viewName Name der View
     * @param con Datenbankverbindung
     */
    public void init(String viewName, ConnDesc con) {
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(con);
        vmg.setViewName("XCNF_LOAD_CVS");
        // Quotes are doubled for the SQL literal. A null view name becomes the text 'null'.
        vmg.addWhere("VIEW_NAME = '" + String.valueOf(viewName).replace("'", "''") + "'");
        mySpecTable = new HashMap<String, IValueTranslator>();
        IViewModel specModel = null;
        try {
            specModel = vmg.makeViewModel();
        } catch (Exception exc) {
            Global.err("can't load parse specs", exc);
            // If the spec cannot be loaded, mySpecTable stays empty and every column uses the
            // default translation.
            return;
        }
        int columnNameIndex = specModel.findColumn("COLUMN_NAME");
        int loadTranslatorIndex = specModel.findColumn("LOAD_TRANSLATOR");
        int loadParamsIndex = specModel.findColumn("LOAD_PARAMS");
        IValueTranslator vt;
        int rows = specModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            String columnName = (String) specModel.getValueAt(i, columnNameIndex);
            String loadTranslator = (String) specModel.getValueAt(i, loadTranslatorIndex);
            String loadParams = (String) specModel.getValueAt(i, loadParamsIndex);
            vt = null;
            try {
                // The translator class is named in LOAD_TRANSLATOR. A row whose class cannot be
                // created or parsed is logged and skipped, and the other rows still load.
                vt = (IValueTranslator) Class.forName(loadTranslator).newInstance();
                vt.parseParams(loadParams);
                mySpecTable.put(columnName, vt);
            } catch (Exception exc) {
                Global.err("Can't create load translator " + loadTranslator, exc);
            }
        }
    }

    /**
     * Keine Parameter.
     * @see IValueTranslator#parseParams(java.lang.Object)
     */
    public void parseParams(Object value) throws Exception {
    }

    /**
     * Übersetzt einen Wert. Ist für die Spalte in mySpecTable ein
     * IValueTranslator eingetragen, so übersetzt dieser; sonst wird ein leerer
     * String zu null und der Wert über loadInitialValue der Spalte umgewandelt.
     * @param value formloser Wert.
     * @param model modell der Tabelle. 
     * @param row Zeile
     * @param column Spalte
     * @return Natürliches Objekt
     * @exception Exception bei Translationsfehler des value-Objekts
     */
    public Object translate(Object value, IViewModel model, int row, int column) throws Exception {
        AColumnDesc cd = model.getColumnDesc(column);
        IValueTranslator vt = null;
        if (mySpecTable != null) 
            vt = mySpecTable.get(cd.columnName);
        if (vt != null) return vt.translate(value, model, row, column);
        // Only the default path turns an empty token into null. Spec translators receive the raw
        // empty string.
        if ((value instanceof String) && (((String) value).isEmpty())) value = null;
        return cd.loadInitialValue(value);
    }
}
