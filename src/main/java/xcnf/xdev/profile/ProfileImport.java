/*
 * Reads a file written by ProfileExport and inserts its rows into the named tables. doImport asks
 * for the file; importFile parses it into a symbol stream and then reads one section after another
 * until the end symbol. parseView takes the table name, parseHeader the column names, parseRows
 * the tagged values into myRows, and importData inserts and saves them. The parse methods share
 * the stream and the fields myViewName, myColumns and myRows, so each section overwrites the
 * previous one and importData must follow the parse calls of its own section. A parse exception
 * stops the rest of the file, while importData reports its own failures and lets the next section
 * run.
 */
package xcnf.xdev.profile;

import java.awt.Frame;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.ColumnDescQuery;
import xcnf.importPackage.ImportFileDialog;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

/**
 * Description: Implementation of Import for profiles
 *
 * Comments:    Symbol types used: 3 = name, 4 = number, 5 = quoted string,
 *              21 = semicolon, 25 = minus sign, 38 = end of file
 */
public class ProfileImport {


	public ProfileImport(Frame parent) {
		myParentFrame = parent;
	}

	private ConnDesc myCon;

	private final Frame myParentFrame;

	private String myImportFileName;

	private Stream myS;

	private String myViewName;

	private List<String> myColumns;

	private List<Object[]> myRows;

	public void doImport(ConnDesc con) {

		myCon = con;
		if (getFilePath() != null) {
			try {
				importFile();
			} catch (Exception exc) {
				Global.err(exc);
			}
		}
	}

	private String getFilePath() {

		ImportFileDialog d = new ImportFileDialog(myParentFrame);
		myImportFileName = d.getImportFilePath();
		return myImportFileName;
	}

	private void importFile() throws Exception {


		myS = new Stream(myImportFileName);
		try {
			myS.parse(Symbol.EOF_SYM);
		} catch (Exception exc) {
			Global.err("can't parse from file " + myImportFileName, exc);
		}

		Symbol sym = myS.getResetSym();
		while (sym.type != Symbol.EOF_SYM) {
			parseView();
			parseHeader();
			parseRows();
			importData();
			sym = myS.getResetSym();
		}
	}

	/**
	 * A section starts with a name symbol followed by a semicolon, as in "XCNF_PROFILE;".
	 */
	public void parseView() throws Exception {

		Symbol sym = myS.getSym();
		if (sym.type != Symbol.NAME_SYM) {
			throw new Exception("invalid view name: " + sym.value);
		}
		myViewName = sym.value;
		sym = myS.getSym();
		if (sym.type != Symbol.SEMI_SYM) {
			throw new Exception("semicolon expected: " + sym.value);
		}
	}

	/**
	 * Column names are collected until the semicolon, which is consumed; at least one name is
	 * required, and any other symbol or the end of file throws.
	 */
	public void parseHeader() throws Exception {

		myColumns = new ArrayList<String>();
		Symbol sym = myS.getSym();
		if (sym.type != Symbol.NAME_SYM) {
			throw new Exception("column name expected: " + sym.value);
		}
		while (sym.type != Symbol.SEMI_SYM) {
			if (sym.type == Symbol.EOF_SYM) {
				throw new Exception("unexpected eof");
			}
			if (sym.type != Symbol.NAME_SYM) {
				throw new Exception("column name expected: " + sym.value);
			}
			myColumns.add(sym.value);
			sym = myS.getSym();
		}
	}

	/**
	 * A semicolon where a row would start ends the section; otherwise that symbol is pushed back
	 * and read again as the first value. Each row holds exactly one value per header column and
	 * must be closed by its own semicolon.
	 */
	public void parseRows() throws Exception {

		int columns = myColumns.size();
		myRows = new ArrayList<Object[]>();
		Symbol sym = myS.getSym();
		while (sym.type != Symbol.SEMI_SYM) {
			myS.pushbSym();
			Object[] data = new Object[columns];
			myRows.add(data);
			for (int k = 0; k < columns; k++) {
				if (sym.type == Symbol.EOF_SYM) {
					throw new Exception("unexpected eof");
				}
				data[k] = getObject();
			}
			sym = myS.getSym();
			if (sym.type != Symbol.SEMI_SYM) {
				throw new Exception("semicolon expected");
			}
		}
	}

	/**
	 * Every value is a number tag followed by the value itself, and the tag picks the reader; for
	 * example, "2 -42" reads tag 2 and returns Integer -42 through getInteger. Any tag outside 1
	 * to 6 throws.
	 */
	private Object getObject() throws Exception {

		Symbol sym = myS.getSym();
		if (sym.type != Symbol.INT_SYM) {
			throw new Exception("invalid tag: " + sym.value);
		}

		switch (Integer.parseInt(sym.value)) {

			case 1:
				return getBoolean();

			case 2:
				return getInteger();

			case 3:
				return getLong();

			case 4:
				return getText();

			case 5:
				return getDate();

			case 6:
				return getTimestamp();
		}

		throw new Exception("invalid tag: " + sym.value);
	}

	/**
	 * Every value reader accepts the name null and returns Java null for it.
	 */
	private Object getBoolean() throws Exception {

		Symbol sym = myS.getSym();
		if ((sym.type == Symbol.NAME_SYM) && sym.value.equals("null")) {
			return null;
		}

		if (sym.type != Symbol.NAME_SYM) {
			throw new Exception("invalid Boolean: " + sym.value);
		}

		if (sym.value.equals("true")) {
			return Boolean.TRUE;
		} else if (sym.value.equals("false")) {
			return Boolean.FALSE;
		}
		throw new Exception("invalid Boolean: " + sym.value);

	}

	private Object getInteger() throws Exception {

		String number = "";
		Symbol sym = myS.getSym();

		if ((sym.type == Symbol.NAME_SYM) && sym.value.equals("null")) {
			return null;
		}

		// A leading minus arrives as its own symbol and is prepended to the digits;
		// Integer.valueOf throws NumberFormatException if the result lies outside the int range.
		if (sym.type == Symbol.HYPHEN_SYM) {
			number = number + "-";
			sym = myS.getSym();
		}
		if (sym.type != Symbol.INT_SYM) {
			throw new Exception("invalid Integer: " + sym.value);
		}
		number = number + sym.value;
		return Integer.valueOf(number);
	}

	private Object getLong() throws Exception {

		String number = "";
		Symbol sym = myS.getSym();

		if ((sym.type == Symbol.NAME_SYM) && sym.value.equals("null")) {
			return null;
		}

		if (sym.type == Symbol.HYPHEN_SYM) {
			number = number + "-";
			sym = myS.getSym();
		}
		if (sym.type != Symbol.INT_SYM) {
			throw new Exception("invalid Long: " + sym.value);
		}
		number = number + sym.value;
		return Long.valueOf(number);
	}

	private Object getText() throws Exception {

		Symbol sym = myS.getSym();

		if ((sym.type == Symbol.NAME_SYM) && sym.value.equals("null")) {
			return null;
		}

		if (sym.type != Symbol.STRING_SYM) {
			throw new Exception("invalid String: " + sym.value);
		}
		String result = sym.value;
		// The first and last characters, the enclosing quotes, are cut off before
		// AColumnDesc.formatForImport receives the text.
		result = result.substring(1, result.length() - 1);
		return AColumnDesc.formatForImport(result);
	}

	private Object getDate() throws Exception {

		Symbol sym = myS.getSym();

		if ((sym.type == Symbol.NAME_SYM) && sym.value.equals("null")) {
			return null;
		}

		if (sym.type != Symbol.STRING_SYM) {
			throw new Exception("invalid Date: " + sym.value);
		}
		try {
			return Global.dateFormat.parse(sym.value);
		} catch (Exception exc) {
			throw new Exception("invalid Date: " + sym.value, exc);
		}
	}

	private Object getTimestamp() throws Exception {

		Symbol sym = myS.getSym();

		if ((sym.type == Symbol.NAME_SYM) && sym.value.equals("null")) {
			return null;
		}

		if (sym.type != Symbol.STRING_SYM) {
			throw new Exception("invalid Timestamp: " + sym.value);
		}
		try {
			// As in getText, the enclosing quotes are removed before Timestamp.valueOf parses the
			// text.
			return Timestamp.valueOf(sym.value.substring(1, sym.value.length() - 1));
		} catch (Exception exc) {
			throw new Exception("invalid Timestamp: " + sym.value, exc);
		}
	}

	private void importData() throws Exception {

		boolean queryDesc = false;
		ViewModelGenerator vmg = new ViewModelGenerator();
		IViewModel model;
		vmg.setConnection(myCon);
		try {
			vmg.setViewName(myViewName);
			model = vmg.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't make view model " + myViewName, exc);
			return;
		}
		int cIndex[];
		int columns = myColumns.size();
		cIndex = new int[columns];
		// Each file column is mapped to its model index; a single unknown column skips the whole
		// section without inserting anything.
		for (int k = 0; k < columns; k++) {
			cIndex[k] = model.findColumn(myColumns.get(k));
			if (cIndex[k] == -1) {
				Global.err("can't find column " + myColumns.get(k));
				return;
			}
		}

		int rows = myRows.size();
		int newRow[];
		newRow = new int[rows];
		for (int i = 0; i < rows; i++) {
			newRow[i] = model.insertRow();
			Object[] data = myRows.get(i);
			for (int k = 0; k < columns; k++) {
				AColumnDesc cd = model.getColumnDesc(cIndex[k]);
				// Columns described by ColumnDescQuery are left null for the first save and filled
				// in afterwards on the same new rows, which are then saved a second time; the
				// second pass runs only if such a column occurred.
				if (cd instanceof ColumnDescQuery) {
					queryDesc = true;
					model.setValueAt(null, newRow[i], cIndex[k]);
				} else {
					model.setValueAt(data[k], newRow[i], cIndex[k]);
				}
			}
		}
		try {
			model.save(true);
			if (queryDesc) {
				for (int i = 0; i < rows; i++) {
					Object[] data = myRows.get(i);
					for (int k = 0; k < columns; k++) {
						AColumnDesc cd = model.getColumnDesc(cIndex[k]);
						if (cd instanceof ColumnDescQuery) {
							model.setValueAt(data[k], newRow[i], cIndex[k]);
						}
					}
				}
				model.save(true);
			}
		} catch (Exception exc) {
			Global.err("can't save model " + myViewName, exc);
		}
	}
}
