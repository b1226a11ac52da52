package xcnf.exportPackage;

import java.io.Writer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

/**
 * Exportiert Daen aus dem Modell in eine Textdatei.
 *
 */
public class TxtExport {
	public TxtExport(String separator, boolean csv) {
		mySeparator = separator;
		myCsv = csv;
	}
	
	/** Setzt ein Log-Window, in dem Fortschrittsmeldungen ausgegeben werden. */
	public void setLog(ILog log) {
		myLog = log;
	}
	
	/** Setzt ein Writer-Objekt, in dem die Daten abgelegt werden. */
	protected void setWriter(Writer writer) {
		myWriter = writer;
	}

	/** Setzt das Parameter-Objekt, mit dem die Daten ausgegeben werden sollen. */
	protected void setParameter(IViewModel model) {
		myParameter = model;
	}

	/** Setzt das Modell, in dem die Daten abgelegt sind. */
	protected void setModel(IExportModel model) {
		myModel = model;
		// The column count is fixed when the model is set, so later column changes are not seen.
		myColumns = myModel.getColumnCount();
	}
	
	/** Exportiert die Daten. */
	protected void export() throws Exception {
		// Parameter row 0, column 6 must hold a Boolean that selects the XCNF format.
		Boolean b = (Boolean)myParameter.getValueAt(0, 6);
		myXcnf = b.booleanValue();
		
		printColumnNames();

		int allCount = 0, count = 0;
		println("Export-Start...");
		// With ";" as separator, embedded semicolons become commas; any other separator becomes a
		// space. The separator is matched literally.
		boolean comma = mySeparator.equals(";");
		while (myModel.hasMore()) {
			for (int k = 0; k < myColumns; k++) {
				if (k > 0) myWriter.write(mySeparator);
				
				Object value = myModel.getValueAt(k);
				// A null value leaves an empty field between two separators.
				if (null != value) {
					String v = value.toString();
					// CSV values are written unchanged. XCNF turns line feeds into "&nbsp;" and
					// keeps carriage returns, so each record stays on one line.
					if (!myCsv) {
						if (myXcnf) {
							// Beim XCNF-Format Zeilenwechsel unterdrücken
							v = v.replaceAll("\n", "&nbsp;");
						} else {
							v = v.replaceAll("\r", "");
							v = v.replaceAll("\n", " ");
							if (comma) {
								v = v.replace(mySeparator,","); 
							} else {
								v = v.replace(mySeparator, " ");
							}
						}
					}
					myWriter.write(v);
				}
			}
			myWriter.write(newline);
			allCount++;
			count++;
			// Progress is logged and cancellation checked only every myLimit rows, e.g. rows 1000
			// and 2000, so up to that many rows can follow a cancel request.
			if (count >= myLimit) {
				println("Zeile " + allCount + "...");
				count = 0;
				if (isCancelled()) { break; }
			}
			myModel.next();		
		}
		myWriter.close();
		
		// The cancel flag is queried again only to pick the closing message.
		if (isCancelled()) 
			println("Export-Abbruch");
		else
			println("Export-Ende");
	}
	
	/** Gibt die Spaltennamen als Überschrift aus. */
	protected void printColumnNames() throws Exception {
		// Grows to the largest line count of any header label. Each extra line becomes an extra
		// header row.
		int lines = 1;
		for (int k = 0; k < myColumns; k++) {
			if (k > 0) myWriter.write(mySeparator);
			
			AColumnDesc cd = myModel.getColumnDesc(k);
			if (myXcnf) {
				// XCNF writes the raw column names, so no extra header rows occur there.
				myWriter.write(cd.columnName);
			} else {
				String columnLabel = myModel.getColumnHeader(k);
				columnLabel = Utilities.convertLabel(columnLabel,true);
				// Wenn ein Zeilenwechsel im Namen vorkommt, wird nur der erste 
				// Teilstring genommen.
				if (columnLabel.indexOf('\n') != -1) {
					int l = getLines(columnLabel);
					if (l > lines) {
						lines = l;
					}
					int pos = columnLabel.indexOf('\n');
					if (pos != 0) {
						columnLabel = columnLabel.substring(0, pos);
					} else {
						columnLabel = "";
					}
				}
				
				myWriter.write(columnLabel);
			}
		}
		myWriter.write(newline);
		
		if (lines > 1) {
			// Row i holds line i of each converted label, e.g. "Kunde\nName" and "Ort" give
			// "Kunde;Ort" then "Name; ".
			for (int i = 1;i < lines;i++) {
				for (int k = 0; k < myColumns; k++) {
					if (k > 0) myWriter.write(mySeparator);
					
					String columnLabel = myModel.getColumnHeader(k);
					columnLabel = Utilities.convertLabel(columnLabel,true);
					columnLabel = getTerm(columnLabel, i);
					
					myWriter.write(columnLabel);
				}
				myWriter.write(newline);
			}
		}
	}

	/** Ermittelt die Anzahl der Zeilen des Spaltennamens */
	protected int getLines(String name) {
		// One more than the number of line feeds: "a\nb\nc" gives 3.
		int lines = 1;
		int pos = name.indexOf('\n');
		while (pos != -1) {
			lines++;
			pos = name.indexOf('\n',pos+1);
		}
		return lines;
	}
	
	/** Gibt den i-ten Begriff von name zurück. */
	protected String getTerm(String name, int index) {		
		// index is zero-based. Past the last line a single space is returned, e.g. "a\nb" with
		// index 2 gives " ".
		int pos = name.indexOf('\n');
		String term;
		int start = 0;
		int ind = 0;
		while (ind < index) {
			if (pos == -1) { 
				term = " ";
				return term;
			}
			start = pos+1;
			pos = name.indexOf('\n', start);
			ind++;		
		}
		pos = name.indexOf('\n', start);
		term = pos == -1 ? name.substring(start) : name.substring(start, pos);
		return term;
	}
	
	/** Gibt Text auf dem Printer-Log aus. */
	protected void print(String text) {
		if (myLog != null) {
			myLog.print(text);
		}
	}
	
	/** Gibt Text auf dem Printer-Log aus. */
	protected void println(String text) {
		if (myLog != null) {
			myLog.println(text);
		}
	}
	
	/** Liefert den aktuellen Endescahlter. */
	protected boolean isCancelled() {
		if (myLog != null) {
			return myLog.isCancelled();
		}
		return false;
	}

	/** Printer-Log */
	protected ILog myLog;
	
	/** Schreibt die Datensätze. */
	protected Writer myWriter;
	
	/** Liefert die einzagebenen Parameter. */
	protected IViewModel myParameter;

	/** Enthält die aufbereiteten Daten. */
	protected IExportModel myModel;
		
	/** Anzahl der Spalten. */
	protected int myColumns;
	
	/** Spalten-Trenner. */
	protected String mySeparator;

	/** CSV ist etwas anders als TXT. */
	protected boolean myCsv;
	
	/** XCNF-Format-Flag. Wenn das Format für XCNF verwendet wird,
	 * wird anders formatiert.
	 */
	protected boolean myXcnf;
	
	/** Anzahl Zeilen zwischen zwei Fortschrittsmeldungen */ 
	protected int myLimit = 1000;
	
	/** Zeilen-Separator */
	private static String newline = System.getProperty("line.separator");
}
