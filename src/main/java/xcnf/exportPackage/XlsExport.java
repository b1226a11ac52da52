/*
 * Writes the rows of an export model into one sheet of an Excel workbook through JXL on each call
 * of export. Before export, callers set the parameter model, the export model, a file or path,
 * optionally a log, and optionally a sheet name with first/last flags. The workbook is created on
 * the first call and kept, so repeated calls add sheets to one file; it is written and closed only
 * on the last sheet, on cancellation or on an exception while writing. Row 0 holds column headers
 * and data starts at row 1, with cell formats cached by colour and alignment.
 */
package xcnf.exportPackage;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AColumnDescAdapter;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.keyListPackage.XColour;
import xcnf.utilsPackage.Utilities;

/*****************************************************************************
 * XLS-exporter with a low-level JXL interface
 ****************************************************************************/

public class XlsExport {

/*****************************************************************************
 * Set GUI-Log
 ****************************************************************************/

public void setLog(
		ILog log ) {
	
	myLog = log;
}	// setLog

/*****************************************************************************
 * Set file-Name
 ****************************************************************************/

public void setFilePath(
		String filePath ) {
	
	// The path is used only when no File has been set with setFile.
	myFilePath = filePath;
}	// setFilePath

/*****************************************************************************
 * Set file
 ****************************************************************************/

public void setFile(
		File file ) {
	
	// A File set here takes precedence over the path from setFilePath.
	myOutFile = file;
}	// setFile

/*****************************************************************************
 * Set sheet-Name
 ****************************************************************************/

protected void setSheetName(
		String sheetName,
		boolean first,
		boolean last ) {

	// first controls only the start message; last decides whether export writes and closes the
	// workbook, so with last false the workbook stays open for another sheet.
	mySheetName = sheetName;
	myFirstSheet = first;
	myLastSheet = last;
}	//setSheetName

/*****************************************************************************
 * Set export-parameter
 ****************************************************************************/

public void setParameter(
		IViewModel model ) {
	
	myParameter = model;
}	// setParameter

/*****************************************************************************
 * Set the export-model
 ****************************************************************************/

public void setModel(
		IExportModel model ) {
	
	// The column count is cached here, so setModel must be called before export.
	myModel = model;
	myColumns = myModel.getColumnCount();
}	// setModel

/*****************************************************************************
 * Export
 * RC  : true: cancelled
 ****************************************************************************/
		
public boolean export(
		) throws Exception {
	
	// A File from setFile wins; otherwise the path is turned into a File.
	if ( myOutFile == null )
		myOutFile = new File(myFilePath);
	// Created only when no workbook exists yet, so later calls with the same object add sheets to
	// the same file.
	if ( myWorkbook == null ) {
		try {
	    myWorkbook = Workbook.createWorkbook(myOutFile);
	    } catch(IOException e) {
	    	String text = "<html>Export-Datei kann nicht geöffnet oder geschrieben werden." +
	    			"<br> Möglicherweise ist die Datei bereits in Bearbeitung oder" +
					"<br> die entspr. Zugriffsrechte fehlen!</html>";
			JOptionPane.showMessageDialog(Global.mainFrame, text,
				"Benutzer-Fehler", JOptionPane.ERROR_MESSAGE);
			// Reported as cancelled so the caller stops; no sheet is created.
			return true;
	    }
	}
	
    File f = myOutFile;
		
    // Each sheet is inserted at index 0, so after several calls the sheet exported last comes
    // first; without a sheet name the file name is used.
    if ( mySheetName != null)
    	mySheet = myWorkbook.createSheet(mySheetName, 0);
    else
    	mySheet = myWorkbook.createSheet(f.getName(), 0);
    
	// Column 6 of row 0 in the parameter model selects raw column names as headers; null counts as
	// false. setParameter must have been called.
	Boolean b = (Boolean)myParameter.getValueAt(0, 6);
	myXcnf = b == null ? false:b;
	
	// schon beim Start den Fehler melden
    if ( myColumns > 255 ) {
		// The warning is shown before any header or row is written.
		String text = "<html>Auf Grund einer Beschränkung von Excel" +
				"<br>werden nur die ersten 255 Spalten exportiert!</html>";
		JOptionPane.showMessageDialog(Global.mainFrame, text,
				"Hinweis", JOptionPane.WARNING_MESSAGE);
    }	//myColumns > 255
    
	// allCount counts data rows in this sheet; the sheet row is allCount+1 because row 0 holds the
	// headers, so the third data row goes to sheet row 3.
	int allCount = 0;
	try {
	printColumnNames();
	int count = 0;
	
	if ( myFirstSheet == true )
    	println("Export-Start...");
	if ( mySheetName != null )
		println("  Tabellenblatt-Start: " + mySheetName);
	
	// Rewinding makes each sheet start at the model's first row.
	myModel.rewind();

	while ( myModel.hasMore() ) {
		// writeValue reads from the model's current row, so all columns are written before next
		// moves the cursor.
		for ( int k=0; k<myColumns; k++ ) {
			writeValue(allCount+1,k);
		}	// for columns
		
		allCount++;
		count++;
		// With myLimit 1000, progress is logged at rows 1000, 2000 and so on, and cancellation is
		// checked only at these points.
		if ( count >= myLimit ) {
			println("Zeile " + allCount + "...");
			count = 0;
			if ( isCancelled() ) break;
		}	// count >= myLimit
			
		myModel.next();
	}	// while model has more
	} catch (Exception e) {
		// Write and close what is there so the output file is not left open; the original error
		// is passed on.
		try {
			try {
				// close sits in a finally so it runs even when write fails.
				myWorkbook.write();
			} finally {
				myWorkbook.close();
			}
		} catch (Exception ex) {
			// the original error takes precedence
		}
		// The exception from the row loop is rethrown, not the one from writing or closing.
		throw e;
	}
	// isCancelled asks the log again here, so a cancel arriving after the loop also closes the
	// workbook.
	if ( myLastSheet == true || isCancelled() ) {
        myWorkbook.write();
        myWorkbook.close();
    }
	if ( isCancelled() ) {
		println("Export-Abbruch");
		return true;
	}
	if ( mySheetName != null )
		println("  Tabellenblatt-Ende");
	
	if ( myLastSheet == true )
		println("Export-Ende");
	
	// false means the sheet was finished without cancellation.
	return false;
	
}	// export

/*****************************************************************************
 * Schreibe einen Wert in die Excel-Datei
 * Abhaengig vom Datentyp wird das Objekt direkt oder aus einem String heraus
 * geschrieben...
 * PRE : -
 * POST: -
 ****************************************************************************/

protected void writeValue(
		int row,
		int column
		) throws Exception {
	
	// Colours and alignment of the current cell are kept in fields because getCellFormat and
	// getDateFormat build their cache keys from them.
	AColumnDesc cd = myModel.getColumnDesc(column);
	Object value =  myModel.getValueAt(column);
	myForeground = myModel.getForeGround();
	myBackground = myModel.getBackGround();
	myAlignment = myModel.getAlignment();
	String v;

	// null becomes the empty string so the label branches always have text.
	if ( value == null )
		v = "";
	else
		v = value.toString();
	if ( cd instanceof ColumnDescDate) {
		// Only in display mode RENDERED_VALUE is the text parsed into a date cell; any other mode writes it as
		// text.
		if ( myModel.getValDisplay(column) == ExpValDef.RENDERED_VALUE ) {
			try {
				// The text is parsed back into a Date; a parse error or a failed cast falls back
				// to writing the text as a label.
				Date d = (Date) cd.silentlyLoadInitialValue(v);
				if (((ColumnDescDate)cd).isDateOnly() )
					writeDateOnly(d,row,column);
				else
					writeDate(d,row,column);
			} catch (Exception exc) {
				writeLabel(v,row,column);
			}
		} else
			writeLabel(v,row,column);
	}	// ColumnDescDate
	else
	if ( cd instanceof ColumnDescBoolean ) {
		// Booleans use the model's original value, not its string form; null is treated as false.
		Boolean b = (Boolean) myModel.getOriginalValue(column);
		if ( b == null ) b = Boolean.FALSE;
		if ( myModel.getValDisplay(column) == ExpValDef.RENDERED_VALUE ) {
			writeBoolean(b,row,column);
		} else {
			// Outside RENDERED_VALUE, true is written as the number 1 and false as 0.
			if ( b == true )
				writeNumber(Double.valueOf("1"),row,column);
			else
				writeNumber(Double.valueOf("0"),row,column);
		}
	}	// ColumnDescBoolean
	else
	if (((cd instanceof ColumnDescInteger) || (cd instanceof ColumnDescDouble))
			|| (cd instanceof AColumnDescAdapter) ) {
		// Only columns the model marks as numbers become number cells; a comma becomes a dot, so
		// "1,5" is written as 1.5.
		if ( myModel.isNumber(column) ) {
			try {
				// A null value throws here, is caught, and an empty label is written instead.
				Double d = Double.valueOf(value.toString().replace(",", "."));
				writeNumber(d,row,column);
			} catch (Exception exc) {
				writeLabel(v,row,column);
			}
		} else
			writeLabel(v,row,column);
	}	//ColumnDescInteger
	else
		writeLabel(v,row,column);
}	// writeValue


/*****************************************************************************
 * Schreibe Label
 ****************************************************************************/

protected void writeLabel(
		String v,
		int row,
		int column)
			throws Exception {
	
	// JXL takes the column first and the row second.
	Label label = new Label(column, row, v);
	// Character 10 is a line feed; text containing one gets a wrapping format so its lines show.
	boolean wrap = v.indexOf(10) != -1;
	label.setCellFormat(getCellFormat(wrap));
	mySheet.addCell(label);
}	// writeLabel

/*****************************************************************************
 * Schreibe Number
 ****************************************************************************/

protected void writeNumber(
		Double v, 
		int row, 
		int column ) 
			throws Exception {
	
	// The number cell gets the same colour and alignment formats as labels, without wrapping.
	jxl.write.Number number = new jxl.write.Number(column, row, v);
    number.setCellFormat(getCellFormat(false));
	mySheet.addCell(number);
}	// writeNumber

/*****************************************************************************
 * Schreibe Date
 ****************************************************************************/

protected void writeDate(
		Date v, 
		int row, 
		int column ) 
			throws Exception {
	
	// Date-and-time cells use the pattern with hours, minutes and seconds.
	WritableCellFormat df= getDateFormat(false);
	DateTime dt = new DateTime(column, row, v, df);
	mySheet.addCell(dt);
}	// writeDate

/*****************************************************************************
 * Schreibe DateOnly
 ****************************************************************************/

protected void writeDateOnly(
		Date v, 
		int row, 
		int column ) 
			throws Exception {
	
	// Date-only cells use the pattern without a time part.
	WritableCellFormat df = getDateFormat(true);
	DateTime dt = new DateTime(column, row, v, df);
	mySheet.addCell(dt);
}	// writeDateOnly

/*****************************************************************************
 * Schreibe Boolean
 ****************************************************************************/

protected void writeBoolean(
		Boolean v, 
		int row, 
		int column ) 
			throws Exception {
	
	jxl.write.Boolean b = new jxl.write.Boolean(column, row, v);
	b.setCellFormat(getCellFormat(false));
	mySheet.addCell(b);
}	// writeBoolean

/*****************************************************************************
 * Get ein CellFormat fuer den String
 ****************************************************************************/

protected WritableCellFormat getCellFormat(
		boolean wrap ) 
				throws Exception {
	
	// The map is created lazily and shared with getDateFormat; text keys start with "0" or "1" and
	// date keys with "d0" or "d1", so they never collide.
	if ( myFormatTable == null )
		myFormatTable = new HashMap<String,WritableCellFormat>();
	// Example: wrap true, background 5, foreground 0, alignment 2 gives key "0/5/0/2"; every equal
	// combination reuses one format object.
	String w = wrap ? "0" : "1";
	String key = w + "/" + myBackground + "/" + myForeground + "/" + myAlignment;
	WritableCellFormat format = myFormatTable.get(key);
	if ( format == null ) {
		format = new WritableCellFormat();
		if ( wrap )
			format.setWrap(true);
		// Zero means no colour; a coloured background also gets a hairline border on all sides.
		if ( myBackground != 0 ) {
			format.setBackground(XColour.getColour(myBackground));
			format.setBorder(Border.ALL, BorderLineStyle.HAIR);
		}
		if ( myForeground != 0 ) {
	    	// The format's font is copied so only the colour changes.
	    	WritableFont f = new WritableFont(format.getFont());
	    	f.setColour(XColour.getColour(myForeground));
	    	format.setFont(f);
		}
		// Alignment 0 keeps the default alignment.
		if ( myAlignment != 0 )
			format.setAlignment(alignToXls(myAlignment));
		
		myFormatTable.put(key, format);
	}
	return format;
}	// getCellFormat

/*****************************************************************************
 * Alignment translate
 ****************************************************************************/

public static Alignment alignToXls (
		int a ) {
	
	// 1 maps to centre, 2 to right, and any other value, including 0, to left.
	switch(a) {
	case 1 : return Alignment.CENTRE; 	// CENTER
	case 2 : return Alignment.RIGHT;
	default: return Alignment.LEFT;
	}
}	// alignToXls

/*****************************************************************************
 * Get ein CellFormat fuer Date
 ****************************************************************************/

protected WritableCellFormat getDateFormat(
		boolean dateonly ) 
				throws Exception {
	
	if ( myFormatTable == null )
		myFormatTable = new HashMap<String,WritableCellFormat>();
	// Datum und Datum/Zeit getrennt cachen
	String key = (dateonly ? "d0" : "d1") + "/" + myBackground + "/" + myForeground + "/" + myAlignment;
	// Looked up per combination of date kind, colours and alignment, like getCellFormat.
	WritableCellFormat format = myFormatTable.get(key);
	if ( format == null ) {
		DateFormat customDateFormat;
		if ( dateonly )
			customDateFormat = new DateFormat ("dd.MM yyyy");
		else
			customDateFormat = new DateFormat ("dd.MM yyyy hh:mm:ss");
		// The date pattern is fixed when the format is built, so the cache key must include
		// dateonly.
		format = new WritableCellFormat (customDateFormat);
		if ( myBackground != 0 ) {
			format.setBackground(XColour.getColour(myBackground));
			format.setBorder(Border.ALL, BorderLineStyle.HAIR);
		}
		if ( myForeground != 0 ) {
	    	WritableFont f = new WritableFont(format.getFont());
	    	f.setColour(XColour.getColour(myForeground));
	    	format.setFont(f);
		}
		if ( myAlignment != 0 )
			format.setAlignment(alignToXls(myAlignment));
		myFormatTable.put(key, format);
	}
	return format;
}	// getDateFormat

/*****************************************************************************
 * Schreibe die erste Zeile mit den Spaltennamen
 * PRE : -
 * POST: -
 ****************************************************************************/

protected void printColumnNames(
		) throws Exception {
	
	Label label;
	AColumnDesc cd;
	String columnLabel;
	
	// Header formats are built on each call and not taken from the cache, so colours and alignment
	// do not apply to headers.
	WritableCellFormat format = new WritableCellFormat();
	WritableCellFormat wrapFormat = new WritableCellFormat();
	wrapFormat.setWrap(true);

	for (int k=0; k<myColumns; k++) {
		cd = myModel.getColumnDesc(k);
		// In raw-name mode the plain column name is written with no explicit format; otherwise the
		// header text is converted first and wraps when it contains a line feed.
		if ( myXcnf ) {
			label = new Label(k, 0, cd.columnName);
			mySheet.addCell(label);
		} else {
		    columnLabel = myModel.getColumnHeader(k);
		    columnLabel = Utilities.convertLabel(columnLabel,true);
		    label = new Label(k, 0, columnLabel);
		    if ( columnLabel.indexOf(10) != -1 )
		    	label.setCellFormat(wrapFormat);
		    else
		    	label.setCellFormat(format);
		    mySheet.addCell(label);
		}	// !myXcnf
	}	// for myColumns
}	// printColumnNames

/*****************************************************************************
 * Print
 ****************************************************************************/

protected void print(
		String text ) {
	
	// Without a log, output is dropped.
	if ( myLog != null ) myLog.print(text);
}	// print

/*****************************************************************************
 * Print and NewLine
 ****************************************************************************/

protected void println(
		String text ) {
	
	// Like print, but ends the line in the log.
	if ( myLog != null ) myLog.println(text);
}	// println

/*****************************************************************************
 * Ist eine wartende Cancelled-Action da?
 ****************************************************************************/

protected boolean isCancelled(
		) {
	
	// Without a log, the export can never be cancelled.
	if ( myLog != null )
		return myLog.isCancelled();
	return false;
}	// isCancelled

/*****************************************************************************
 * Member
 ****************************************************************************/

protected ILog 									myLog;
protected String								myFilePath;
protected WritableSheet							mySheet;
protected IViewModel							myParameter;
protected IExportModel							myModel;
protected int									myColumns;
protected File 									myOutFile;
protected WritableWorkbook						myWorkbook;
protected String								mySheetName;
/**
 * Both default to true, so a single export without setSheetName writes and closes the workbook and
 * logs start and end.
 */
protected boolean								myFirstSheet = true;
protected boolean								myLastSheet = true;
/**
 * Set anew on each export call from the parameter model.
 */
protected boolean								myXcnf;
/**
 * Also sets how often cancellation is checked during the row loop.
 */
protected int 									myLimit = 1000;	// alle myLimit Zeilen wird der Fortschritt ausgegeben

protected int									myForeground;		// Object- Vordergrundfarbe
protected int									myBackground;		// Object-Hintergrundfarbe
protected int									myAlignment;		// Object-Ausrichtung

/**
 * Keys combine wrap or date kind, background, foreground and alignment, each joined by "/".
 */
protected Map<String,WritableCellFormat>		myFormatTable; 		// Tabelle von <mycellformat><back-fore-ground> -> cellformat

	
} // class XlsExport
