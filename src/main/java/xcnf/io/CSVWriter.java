package xcnf.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

import javax.swing.table.TableModel;

public class CSVWriter implements CSV {

	/** Constant (0), indicating, that text separators shall be used as needed.
	 *  Text separators are used as needed, if the string to be printed contains either the field or
	 *  text separator. */
	public static final int TEXT_SEP_AS_NEEDED = 0;
	
	/** Constant (1), indicating, that text separators shall always be used for String fields. */
	public static final int TEXT_SEP_ALWAYS = 1;
	
	/** Constant (2), indicating, that text separators shall never be used. */
	public static final int TEXT_SEP_NEVER = 2;


	/** The CSV writer used internally. It's either the raw writer or it is a QuotedStringPrintWriter,
	 *  depending upon the value of textSeparatorUsage. */
	private final PrintWriter csvWriter;
	
	/** The character to separate fields. */
	private final char fieldSeparator;

	/** The character to surround text fields, if textSeparatorUsage != TEXT_SEP_NEVER. */
	private final char textSeparator;
	
	/** The raw writer. */
	protected PrintWriter rawWriter;

	/** TEXT_SEP_AS_NEEDED, TEXT_SEP_ALWAYS or TEXT_SEP_NEVER */
	private final int textSeparatorUsage;
	
	/** Creates a CSV writer using 'rawWriter' to write CSV documents. Field separator
	 *  is given by 'fieldSep'. Uses TEXT_SEP_ALWAYS, if 'textSep' is not null, TEXT_SEP_NEVER
	 *  if it is null. */
	public CSVWriter(PrintWriter rawWriter, char fieldSep, Character textSep) {
		// With no text separator the mode is TEXT_SEP_NEVER, so the '"' stored here is never
		// written; getTextSeparator still returns it.
		this(rawWriter, fieldSep, textSep == null ? '"' : textSep.charValue(),
		     textSep == null ? TEXT_SEP_NEVER : TEXT_SEP_ALWAYS);
	}
	
	/** Convenience constructor. Forwards to this (rawWriter, ';', '"', TEXT_SEP_AS_NEEDED). */
	public CSVWriter(PrintWriter rawWriter) {
		this(rawWriter, ';', '"', TEXT_SEP_AS_NEEDED);
	}

	/** Creates a CSV writer using 'rawWriter' to write CSV documents. Field separator is
	 *  given by 'fieldSep' and text separator by 'textSep'. Use of text separator
	 *  is controlled by 'sepUsage' - one of the constants TEXT_SEP_(AS_NEEDED|ALWAYS|NEVER). */
	public CSVWriter(PrintWriter rawWriter, char fieldSep, char textSep, int sepUsage) {
		this.rawWriter = rawWriter;
		// Under TEXT_SEP_NEVER both writers are the same object, so write() never switches writers
		// and nothing gets quoted.
		csvWriter = (sepUsage == TEXT_SEP_NEVER ? rawWriter : createQuotedStringPrintWriter(rawWriter, textSep));
		this.fieldSeparator = fieldSep;
		this.textSeparator = textSep;
		this.textSeparatorUsage = sepUsage;
	}

	/** Provides access to internal raw PrintWriter. */
	public final PrintWriter getRawWriter() {
		return rawWriter;
	}
	
	/** Returns the char used to separate fields. */
	public final char getFieldSeparator() {
		return fieldSeparator;
	}
	
	/** Returns the char used to separate text fields. */
	public final char getTextSeparator() {
		return textSeparator;
	}
	
	/** Returns the use of text separators, one of the constants TEXT_SEP_(AS_NEEDED|ALWAYS|NEVER). */
	public final int getTextSeparatorUsage() {
		return textSeparatorUsage;
	}
	
	/** Dumps 'field' using writer (either rawWriter or csvWriter). */
	protected void write(PrintWriter writer, Object field) {
		// A null field prints nothing, which leaves an empty field between two separators.
		if (field != null) {
			//Special handling for text fields
			if (writer != rawWriter && !needTextSeparator(field))
				writer = rawWriter;
			// Only '\n' becomes a space, so a field cannot split a record across lines.
			String s = removeLineFeed(field);
			if (s != null)
				writer.print(s);
		}
	}
	
	/** Creates a QuotedStringPrintWriter for 'rawWriter' for 'quoteChar'. */
	protected PrintWriter createQuotedStringPrintWriter(PrintWriter rawWriter, char quoteChar) {
		return new QuotedStringPrintWriter(rawWriter, quoteChar);
	}
	
	/** 
	 *  Returns true, if 'field' shall be surrounded by text separators.
	 *  This is always the case, if the field is a String and text separators
	 *  are set to TEXT_SEP_ALWAYS. Otherwise, unless set to TEXT_SEP_NEVER,
	 *  it is the case, if the field contains the field or text separator. <br>
	 *  Method uses 'toString()' to obtain string representation. */
	protected boolean needTextSeparator(Object field) {
		if (textSeparatorUsage == TEXT_SEP_NEVER) {
			return false;
		}
		// In ALWAYS mode only Strings are quoted unconditionally. An Integer 1 still prints as 1
		// unless its text contains a separator.
		if (textSeparatorUsage == TEXT_SEP_ALWAYS && field instanceof String) {
			return true;
		}
		// The test uses the same toString() form that removeLineFeed prints.
		String s = field.toString();
		return s != null && (
				s.indexOf(fieldSeparator) >= 0 || s.indexOf(textSeparator) >= 0);
	}
	
	/** Employs 'toString()' on 'field' to replace occurring line feeds
	 *  with a ' '. Returns result. */
	protected String removeLineFeed(Object field) {
		String result = field.toString();
		if (result != null) {
			result = result.replace('\n', ' ');
		}
		return result;
	}
	
	/**
	 * Separators go between fields, never after the last one. With ';' the row {"a", null, 3}
	 * gives a;;3. An empty row writes just the line end.
	 */
	private void writeln(PrintWriter writer, Object[] row) {
		int i = 0;
		if (row.length > 0) {
			// The loop stops before the last index, so the final field is written after it without
			// a trailing separator.
			int nPlusOne = row.length - 1;
			while (i < nPlusOne) {
				write(writer, row[i++]);
				writer.print(fieldSeparator);
			}
			write(writer, row[i]);
		}
		writer.println();
	}
	
	/** Writes 'row' setting the necessary text separators. A newline is
	 *  put after 'row'. */
	public void writeln(Object[] row) {
		writeln(row, false /* Use text separators */);
	}

	/** Writes 'row' setting the necessary text separators, if 'raw'
	 *  is set to false. A newline is put after 'row'. */
	public void writeln(Object[] row, boolean raw) {
		writeln(raw ? rawWriter : csvWriter, row);
	}
	
	/**
	 * Same layout rules as the array version: inner separators only, and an empty list gives an
	 * empty line.
	 */
	private void writeln(PrintWriter writer, List<?> row) {
		int i = 0;
		if (row.size() > 0) {
			int nPlusOne = row.size() - 1;
			while (i < nPlusOne) {
				write(writer, row.get(i++));
				writer.print(fieldSeparator);
			}
			write(writer, row.get(i));
		}
		writer.println();
	}
	
	/** Writes 'row' setting the necessary text separators. A newline is
	 *  put after 'row'. */
	public void writeln(List<?> row) {
		writeln(row, false /* Use text separators */);
	}
	
	/** Writes 'row' setting the necessary text separators, if 'raw'
	 *  is set to false. A newline is put after 'row'. */
	public void writeln(List<?> row, boolean raw) {
		writeln(raw ? rawWriter : csvWriter, row);
	}

	/** Writes 'table' setting the necessary text separators and including
	 *  a first line, containing the column names. */
	public void writeln(TableModel table) {
		writeln(table, true /* includeColumnNames */);
	}

	/** Writes 'table' setting the necessary text separators and optionally includes
	 *  a first line, containing the column names. */
	public void writeln(TableModel table, boolean includeColumnNames) {
		// One record array is reused for every row. This is possible only because writeln prints
		// it completely before the next fill. The header goes through the quoting path like any
		// data row.
		int nRows = table.getRowCount();
		int nCols = table.getColumnCount();
		Object[] record = new Object[nCols];
		if (includeColumnNames) {
			for (int col = 0; col < nCols; col++) {
				record[col] = table.getColumnName(col);
			}
			this.writeln(record);
		}
		for (int row = 0; row < nRows; row++) {
			for (int col = 0; col < nCols; col++) {
				record[col] = table.getValueAt(row, col);
			}
			this.writeln(record);
		}
	}

	/** Closes internal raw writer. */
	public void close() {
		// The quoting writer wraps the raw writer directly, so closing the raw writer ends all
		// output.
		this.rawWriter.close();
	}
	
	/** Just for testing purposes. */
	public static void main(String[] args) {
		File csvfile = new File("C:\\tmp\\tmp.csv");
		try {
			FileOutputStream ostream = new FileOutputStream(csvfile);
			BufferedOutputStream bostream = new BufferedOutputStream(ostream);
			PrintWriter pwriter = new PrintWriter(bostream);
			CSVWriter csvwriter = new CSVWriter(pwriter, ';', new Character('\''));
			
			csvwriter.writeln(new String[] {"A", "B", "C", "D"}, true);
			csvwriter.writeln(new Object[] {new Integer(1), new Integer(2), "string", "values"});
			
			csvwriter.close();
		}
		catch (Exception e) {
			System.err.println(e);
		}
	}
	

}
