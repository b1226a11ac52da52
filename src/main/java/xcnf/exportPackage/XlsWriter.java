/*
 * Writes one Excel workbook with the jxl library. openFile creates the workbook, openSheet adds
 * the sheet that all later writes go to, the write methods each put one formatted cell into that
 * sheet, and close writes the workbook to disk and closes it. writeValue picks the cell kind from
 * the Java type of the value (Date, Boolean, number or other) and from whether the raw value or
 * the text rendered by a column description is wanted. Every cell gets a new format built from the
 * shared colour codes and an alignment, so calls must run in the order openFile, openSheet,
 * writes, close.
 */
package xcnf.exportPackage;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.swing.JOptionPane;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.IValueAdapter;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.keyListPackage.XColour;

public class XlsWriter {
protected ILog myLog;
/**
 * Target of every cell write; each openSheet call replaces it with a newly created sheet.
 */
protected WritableSheet mySheet;
protected int myColumns;

protected File myOutFile;
protected WritableWorkbook myWorkbook;	
   
protected String mySheetName;



/**
 * Opens Excel-File
 * @param filePath is the external file name
 * @return true if error
 */
public boolean openFile(String filePath)
{
	// The path is used only while no file is set; once myOutFile exists, later calls reuse it and
	// the path argument has no effect.
	if (myOutFile == null)
	{
		myOutFile = new File(filePath);
	}
	return openFile(myOutFile);
}

/**
 * Opens Excel-File
 * @param file is the external file
 * @return true if error
 */
public boolean openFile(File file)
{
	myOutFile = file;
	try
	{
		// Failure to create or open the file surfaces here as an IOException; cell contents reach
		// the file only through write() in close().
		myWorkbook = Workbook.createWorkbook(myOutFile);
	}
	catch(IOException ioe)
	{
		String text = "<html>Export-Datei kann nicht geöffnet oder geschrieben werden.<br>"+
				" Möglicherweise ist die Datei bereits in Bearbeitung oder<br>"+
				" die entspr. Zugriffsrechte fehlen!</html>" ;
		
		// The user has already been told through a modal dialog over Global.mainFrame, so callers
		// only check the returned flag, which is true on failure.
		JOptionPane.showMessageDialog(Global.mainFrame,
					text, "Benutzer-Fehler", JOptionPane.ERROR_MESSAGE);
		return true;
	}
	return false;
}

public void close() throws Exception
{
	try
	{
		// Closing in finally releases the file even when write() throws; the write exception still
		// propagates unless close() throws too and replaces it.
		myWorkbook.write();
	}
	finally
	{
		myWorkbook.close();
	}
}

public void openSheet(String sheetName, boolean firstSheet, boolean lastSheet)
{
	mySheetName = sheetName;
	myFirstSheet = firstSheet;
	myLastSheet = lastSheet;
	if (mySheetName != null)
	{
		// Index 0 inserts each new sheet before the existing ones, so sheets opened one after
		// another end up in reverse order in the workbook.
		mySheet = myWorkbook.createSheet(mySheetName, 0);		
	}
	else
	{	
		// Without a sheet name, the file name including its extension becomes the sheet name.
		mySheet = myWorkbook.createSheet(myOutFile.getName(), 0);
	}
}

protected boolean myFirstSheet = true;
protected boolean myLastSheet = true;

/**
 * Colour codes passed to XColour.getColour; 0 keeps the default colour. They are read each time a
 * cell format is built, so a change affects only cells written afterwards.
 */
protected int myForeground = 0;
protected int myBackground = 0;

/**
 * Default alignments for the write overloads without an alignment argument, holding the LEFT,
 * RIGHT or CENTRE codes. Date cells always use dateAligned, even in writeValue.
 */
protected int numberAligned = RIGHT;
protected int dateAligned = RIGHT;
protected int booleanAligned = RIGHT;
protected int textAligned = LEFT;


public void setForeground(int code)
{
   myForeground = code;
}

public void setBackground(int code)
{
   myBackground = code;
}

public void setNumberAligned(int alignment)
{
   numberAligned = alignment;
}

public void setDateAligned(int alignment)
{
   dateAligned = alignment;
}

public void setBooleanAligned(int alignment)
{
   booleanAligned = alignment;
}

public void setTextAligned(int alignment)
{
   textAligned = alignment;
}


public void writeValue(Object value, int valueType, int alignment, int excelType, int dstRow, int dstColumn) throws Exception
{
   // With no model, cd stays null unless the value is an IValueAdapter, so rendered (non-internal)
   // values fall back to toString.
   writeValue(null, -1, -1, value, valueType, alignment, excelType, dstRow, dstColumn);
}

/**
 * row and column locate the value in the model and are used only to find and call its column
 * description; dstRow and dstColumn address the target cell. valueType INTERNAL writes the raw
 * value, and any other code writes the description's rendered text. excelType chooses between
 * number, text and boolean cells.
 */
public void writeValue(IViewModel model, int row, int column, Object value, int valueType, int alignment, int excelType, int dstRow, int dstColumn) throws Exception
{

   AColumnDesc cd = null;
   if (model != null)
   {
      cd = model.getColumnDesc(column);
   }
   // An adapter's own column description replaces the model's, and the adapter is unwrapped to its
   // raw value before the type checks.
   if (value instanceof IValueAdapter)
   {
      cd = ((IValueAdapter)value).getColumnDesc();
      value = ((IValueAdapter)value).getValue();
   }
   
   if (value instanceof Date)
   {
      // Any description that reaches this point with a Date value is cast to ColumnDescDate to
      // read the date-only flag. With no description, date and time are both written.
      boolean dateOnly = cd != null ? ((ColumnDescDate)cd).isDateOnly() : false;
      
      if (valueType == INTERNAL)
      {
         if (dateOnly)
         {
            // Both date branches ignore the alignment argument and use the dateAligned field.
            writeDateOnly((Date)value, dstRow, dstColumn);
         }
         else
         {
            writeDate((Date)value, dstRow, dstColumn);         
         }
         
      }
      else
      {
         if (cd != null)
         {
            String text = cd.getRenderedValue(model, row, value);
            writeText(text, dstRow, dstColumn, alignment);
         }         
         else
         {         
            writeText(value.toString(), dstRow, dstColumn, alignment);
         }         
      }
   }
   else if (value instanceof Boolean)
   {
      // valueType is not consulted for booleans. NUMBER gives a 1 or 0 number cell, STRING gives
      // "1" or "0" text, and BOOLEAN gives a native boolean cell. Any other excelType, such as
      // DATE, writes no cell.
      switch (excelType)
      {
         case NUMBER:
            boolean flag = ((Boolean) value).booleanValue();            
            if (flag)
            {
               writeNumber(Double.valueOf("1"), dstRow, dstColumn, alignment);
            }
            else
            {
               writeNumber(Double.valueOf("0"), dstRow, dstColumn, alignment);
            }
            break;
            
         case STRING:
            flag = ((Boolean) value).booleanValue();            
            if (flag)
            {
               writeText("1", dstRow, dstColumn, alignment);
            }
            else
            {
               writeText("0", dstRow, dstColumn, alignment);
            }
            break;
         case BOOLEAN:
            writeBoolean(((Boolean)value), dstRow, dstColumn, alignment);
            break;
      }      
   }
   else if (value != null)
   {
      if (valueType == INTERNAL)
      {
         if (excelType == NUMBER)
         {
            // Non-Double values are parsed from their text after turning commas into points, so
            // Integer 5 becomes 5.0 and "3,5" becomes 3.5. Text that is not a number throws
            // NumberFormatException out of this method.
            if (!(value instanceof Double))
            {
               value = Double.valueOf(value.toString().replace(',', '.'));
            }
            writeNumber(value, dstRow, dstColumn, alignment);
         }
         else
         {
            writeText(value.toString(), dstRow, dstColumn, alignment);
         }
      }
      else
      {
         if (cd != null)
         {
            {
               String text = cd.getRenderedValue(model, row, value);
            
               // A rendered "1,25" becomes the number 1.25. A rendered text that does not parse is
               // written as a text cell, so a NUMBER column falls back to text instead of failing.
               if (excelType == NUMBER)
               {
                  try
                  {
                     Double number = Double.valueOf(text.replace(',', '.'));
                     writeNumber(number, dstRow, dstColumn, alignment);
                  }
                  catch(Exception exc)
                  {
                     writeText(text, dstRow, dstColumn, alignment);                  
                  }
               }                  
               else
               {
                  writeText(text, dstRow, dstColumn, alignment);                  
               }
            }
         }
         else
         {         
            writeText(value.toString(), dstRow, dstColumn, alignment);
         }         
      }
   }
   else
   {
      // A null value is still passed to the description for rendering. A null rendering becomes
      // "", which fails the number parse, so a NUMBER column then gets an empty text cell.
      if (cd!= null)
      {
         {
            String text = cd.getRenderedValue(model, row, value);
            if (text == null)
            {
               text = "";               
            }
            if (excelType == NUMBER)
            {
               try
               {
                  Double number = Double.valueOf(text.replace(',', '.'));
                  writeNumber(number, dstRow, dstColumn, alignment);
               }
               catch(Exception exc)
               {
                  writeText(text, dstRow, dstColumn, alignment);               
               }
            }               
            else
            {
               writeText(text, dstRow, dstColumn, alignment);               
            }
         }
      }
      else
      {         
         // An empty text cell is still written, so the cell carries the colour and alignment
         // format.
         writeText("", dstRow, dstColumn, alignment);

      }
   }
}

/**
 * Writes
 * one cell with value
 */
public void writeValue(Object value, int row, int column) throws Exception
{
	// Passes dateOnly as false, so dates written through this overload include the time.
	writeDate(value, false, row, column);
}
	
/**
 * Writes one cell with value,
 * dates optionally without time
 */
public void writeDate(Object value, boolean dateOnly, int row, int column) throws Exception
{
	// Choice is by Java type only, with no column description or valueType. Booleans become 1 or 0
	// number cells, and null becomes an empty label. Alignment comes from the per-type fields.
	if ( value instanceof Date )
	{
		if (dateOnly)
		{
			writeDateOnly( (Date) value, row, column);
		}
		else
		{
			writeDate( (Date) value, row, column);			
		}
		
	}
	else if ( value instanceof Boolean )
	{
		Boolean b = (Boolean) value;
		if (b.booleanValue())
			writeNumber(Double.valueOf("1"), row, column);
		else
			writeNumber(Double.valueOf("0"), row, column);
	}
	else if ( value instanceof Integer || value instanceof Long || value instanceof Double )
	{
		writeNumber(value, row, column);
	}
	else if ( value != null)
	{
		writeLabel(value.toString(), row, column);
	}
	else
	{
		writeLabel("", row, column);
	}
}
	
/**
 * Writes at the given
 * position a label
 */
protected void writeLabel(String v, int row, int column) throws Exception
{
   Label label = new Label(column, row, v);
   // Wrapping is turned on only when the text holds a line feed, so a multi-line value shows all
   // its lines inside the cell.
   boolean wrap = v.indexOf('\n') != -1;
   WritableCellFormat f = getCellFormat(wrap); 
   f.setAlignment(getAlignment(textAligned));
   
   label.setCellFormat(f);

   mySheet.addCell(label);
}

protected void writeLabel(String v, int row, int column, int alignment) throws Exception
{
   Label label = new Label(column, row, v);
   boolean wrap = v.indexOf('\n') != -1;
   WritableCellFormat f = getCellFormat(wrap); 
   f.setAlignment(getAlignment(alignment));
   
   label.setCellFormat(f);

   mySheet.addCell(label);
}

/**
 * Writes at the given
 * position a text
 */
protected void writeText(String v, int row, int column) throws Exception
{
   writeLabel(v, row, column);
}

protected void writeText(String v, int row, int column, int alignment) throws Exception
{
   writeLabel(v, row, column, alignment);
}

/**
 * Writes at the given
 * position a number
 */
protected void writeNumber(Object v, int row, int column) throws Exception
{
   // Any value that is not an Integer or a Long is cast to Double. Callers in this class pass only
   // Integer, Long or Double. Long values are widened to double, so magnitudes above 2^53 lose
   // precision.
   jxl.write.Number number = null;
   if (v instanceof Integer)
   {
      number = new jxl.write.Number(column, row, ((Integer)v).intValue());
   }
   else if (v instanceof Long)
   {
      number = new jxl.write.Number(column, row, ((Long)v).longValue());
   }
   else
   {
      number = new jxl.write.Number(column, row, ((Double)v).doubleValue());      
   }
   
   // A new format per cell keeps this cell's colour and alignment from changing cells already
   // written.
   WritableCellFormat f = getCellFormat(false);
   f.setAlignment(getAlignment(numberAligned));
   
   number.setCellFormat(f);
   mySheet.addCell(number);
}

protected void writeNumber(Object v, int row, int column, int alignment) throws Exception
{
   jxl.write.Number number = null;
   if (v instanceof Integer)
   {
      number = new jxl.write.Number(column, row, ((Integer)v).intValue());
   }
   else if (v instanceof Long)
   {
      number = new jxl.write.Number(column, row, ((Long)v).longValue());
   }
   else
   {
      number = new jxl.write.Number(column, row, ((Double)v).doubleValue());      
   }
   
   WritableCellFormat f = getCellFormat(false);
   f.setAlignment(getAlignment(alignment));

   number.setCellFormat(f);
   mySheet.addCell(number);
}

/**
 * Writes at the given
 * position a date
 */
protected void writeDate(Date v, int row, int column) throws Exception
{
   // The full format shows the date followed by hours, minutes and seconds, from the pattern in
   // getDateFormat.
   WritableCellFormat dateFormat = getDateFormat(false);
   dateFormat.setAlignment(getAlignment(dateAligned));

   DateTime dt = new DateTime(column, row, v, dateFormat);   
   mySheet.addCell(dt);   
}

/**
 * Writes at the given
 * position date only
 */
protected void writeDateOnly(Date v, int row, int column) throws Exception
{
   WritableCellFormat dateFormat = getDateFormat(true);
   dateFormat.setAlignment(getAlignment(dateAligned));
   
   DateTime dt = new DateTime(column, row, v, dateFormat);   
   mySheet.addCell(dt);
}

/**
 * Writes at the given
 * position date only
 */
protected void writeDateOnly(Date v, int row, int column, int alignment) throws Exception
{
   WritableCellFormat dateFormat = getDateFormat(true);
   dateFormat.setAlignment(getAlignment(alignment));

   DateTime dt = new DateTime(column, row, v, dateFormat);
   mySheet.addCell(dt);
}

/**
 * Writes at the given
 * position a boolean
 */
protected void writeBoolean(Boolean v, int row, int column) throws Exception
{
   // Stores a real boolean cell, not the 1 or 0 that writeDate(Object, ...) produces for booleans.
   jxl.write.Boolean b  = new jxl.write.Boolean(column, row, v);

   WritableCellFormat wcf = getCellFormat(false);
   wcf.setAlignment(getAlignment(booleanAligned));
   b.setCellFormat(wcf);

   mySheet.addCell(b);
}

/**
 * Writes at the given
 * position a boolean
 */
protected void writeBoolean(Boolean v, int row, int column, int alignment) throws Exception
{
   jxl.write.Boolean b  = new jxl.write.Boolean(column, row, v);

   WritableCellFormat wcf = getCellFormat(false);
   wcf.setAlignment(getAlignment(alignment));
   b.setCellFormat(wcf);

   mySheet.addCell(b);
}

/**
 * Returns a new format for each call. Wrap is only ever switched on, and background and font
 * colour are applied only for non-zero codes.
 */
protected WritableCellFormat getCellFormat(boolean wrap) throws Exception
{
   WritableCellFormat format = new WritableCellFormat();
   if (wrap)
   {
      format.setWrap(true);
   }
   
   if (myBackground != 0)
   {   
      format.setBackground(XColour.getColour(myBackground));
   }
   
   if (myForeground != 0)
   {   
      // The colour is set on a new WritableFont copied from the format's font, then that copy is
      // assigned, so the format's original font object is left unchanged.
      WritableFont font = new WritableFont(format.getFont());
      font.setColour(XColour.getColour(myForeground));
      format.setFont(font);
   }   
   
   return format;      
}

protected WritableCellFormat getDateFormat(boolean dateOnly) throws Exception
{
   // Date-only cells show day, abbreviated month and year; otherwise the time of day is added.
   DateFormat df = (dateOnly) ? new DateFormat("dd mmm yyyy") : new DateFormat("dd mmm yyyy hh:mm:ss");
   
	WritableCellFormat format = new WritableCellFormat(df);   
   
   if (myBackground != 0)
   {   
      format.setBackground(XColour.getColour(myBackground));
   }
   
   if (myForeground != 0)
   {   
      WritableFont font = new WritableFont(format.getFont());
      font.setColour(XColour.getColour(myForeground));
      format.setFont(font);
   }   
   return format;      
}

/**
 * Any code other than LEFT, RIGHT or CENTRE, including 0, falls back to left alignment.
 */
protected Alignment getAlignment(int al)
{
   switch (al)
   {
      case LEFT:
         return Alignment.LEFT;
      case RIGHT:
         return Alignment.RIGHT;
      case CENTRE:
         return Alignment.CENTRE;
   }
   return Alignment.LEFT;
}

/**
 * valueType codes: INTERNAL writes raw values, and any other code, EXTERNAL included, renders text
 * through the column description.
 */
public static final int INTERNAL = 1;
public static final int EXTERNAL = 2;

public static final int LEFT = 1;
public static final int RIGHT = 2;
public static final int CENTRE = 3;

/**
 * excelType codes are distinct bits, but writeValue compares them only for equality, so a combined
 * value such as NUMBER|STRING matches no branch.
 */
public static final int NUMBER = 1;
public static final int DATE = 2;
public static final int STRING = 4;
public static final int BOOLEAN = 8;
}
