/*
 * Imports view definitions from a text file into the configuration tables, inside one database
 * transaction opened by an exclusive table lock. The file is tokenized into a Stream of symbols up
 * front, and the parse methods then consume those symbols in order: a list of view names, then for
 * each view a name, a column header and rows of tagged values. Before the data is written, the
 * layout and tool tips of views that already exist can be copied to scratch tables, the old rows
 * of every imported view are deleted, and after the import the saved values are put back. Parser
 * position, the current view name, its columns and rows are shared in fields, so the parse and
 * import methods must run in the order importFile calls them.
 */
package xcnf.xdev.view;

import java.awt.Frame;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.TabUpdater;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.ColumnDescQuery;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.importPackage.ImportFileDialog;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class ViewImport {
	/**
	 * Scratch tables emptied by clearTmpTables at the start of each import; XCNF_IMPORT_VIEW holds
	 * the imported view names that the delete statements select from.
	 */
	private final String[] myTmpTables = { "XCNF_IMPORT_VIEW", "XCNF_SAVE_LAYOUT", "XCNF_SAVE_TIPS" };
	// environment
	protected ConnDesc myCon;
	protected Frame myParentFrame;

	// file read
	protected String myImportFileName;

	// Stream
	protected Stream myS;
	private String myXViewName;

	// columns
	protected List<String> myColumns;

	// rows
	protected List<Object[]> myRows;

	private IViewModel myImportViewNames;

	/**
	 * Names from the file's view list that are already present in XCNF_VIEW; getWhereTerm builds
	 * its filter from this list.
	 */
	private ArrayList<String> myExistingViews;

	protected int myButtonLabelIndex = -1;

	protected int myAppNameIndex;

	protected int myPanePosIndex;

	protected boolean expProfile;

	/**
	 * Keylist model loaded on first use by makeXcnfKeylist and kept, so later XCNF_KEYLIST
	 * sections reuse it instead of reloading.
	 */
	private IViewModel myXcnfKeylist;
	private int mySlNameIndex;


	// constructor
	public ViewImport(Frame parent) {
		super();
		myParentFrame = parent;
	}

	// doImport
	public void doImport(boolean full, boolean expProfile, ConnDesc con) {
		myCon = con;
		this.expProfile = expProfile;
		// The exclusive lock lasts until the commit or rollback below, so every exit path ends the
		// transaction, including a failed lock and a cancelled file dialog.
		String cmd = "lock table xcnf_save_layout in exclusive mode";
		try {
			SqlExecutor.executeCmd(cmd);
		} catch (Exception exc) {
			Global.err("can't execute " + cmd, exc);
			myCon.commit();
			return;
		}
		// A null path means no file was chosen; nothing is imported and the lock is released by
		// the commit.
		if (getFilePath() != null) {
			try {
				clearTmpTables();
				importFile(full);
				myCon.commit();
			} catch (Exception exc) {
				// Any failure while importing undoes the deletes and inserts already made, so the
				// tables are left as before.
				myCon.rollback();
				Global.err(exc);
			}
		} else {
			myCon.commit();
		}
	}

	// getFilePath
	protected String getFilePath() {
		ImportFileDialog d = new ImportFileDialog(myParentFrame);
		myImportFileName = d.getImportFilePath();
		return myImportFileName;
	}

	// importFile
	// ---------------------------------------------------------------------
	protected void importFile(boolean full) throws Exception {
		myS = new Stream(myImportFileName);
		try {
			// The whole file is tokenized here, before any table is changed, so a parse error
			// aborts before the deletes run.
			myS.parse(Symbol.EOF_SYM);
		} catch (Exception exc) {
			Global.err("can't parse from file " + myImportFileName, exc);
			throw exc;
		}
		getImportedViews();
		// Without a full import, the existing layouts and tool tips are copied out first, so
		// restoreViews can put them back after the imported rows replace them.
		if (!full) {
			saveViews();
		}
		delete();
		Symbol sym = myS.getResetSym();
		// Each pass handles one view section; the loop stops when the next symbol is EOF_SYM.
		while (sym.type != Symbol.EOF_SYM) {
			parseView();
			parseHeader();
			parseRows();
			importData();
			sym = myS.getResetSym();
		}
		if (!full) {
			restoreViews();
		}
	}

	// getWhereTerm
	protected String getWhereTerm() {
		StringBuilder result;
		int size = myExistingViews.size();
		// With no existing views the term matches no rows, so the save and restore statements
		// become no-ops.
		if (size == 0) {
			return "1 = 0";
		}
		result = new StringBuilder();
		result.append("\n(\n");
		int i = 0;
		// getSingleWhereTerm returns the index after the last name it wrote, which advances i;
		// 2500 names give three lists of 999, 999 and 502 names joined by "or".
		while (i < size) {
			if (i > 0) {
				result.append("\nor\n");
			}
			i = getSingleWhereTerm(result, i);
		}
		result.append("\n)");
		return result.toString();
	}

	// getSingleWhereTerm, at most 999 names per "in" list
	protected int getSingleWhereTerm(StringBuilder result, int start) {
		int size = myExistingViews.size();
		result.append("  view_name in (");
		int i, endIndex;
		endIndex = start + 999;
		// Stops early when the list runs out; endIndex is then set to the list size so the
		// caller's loop ends.
		for (i = start; i < endIndex; i++) {
			if (i == size) {
				endIndex = i;
				break;
			}
			String viewName = myExistingViews.get(i);
			// Single quotes inside a name are doubled so the name stays one SQL string literal,
			// for example O'X becomes 'O''X'.
			result.append("'").append(viewName.replace("'", "''")).append("'").append(",\n");
		}
		// Removes the trailing comma and newline written after the last name.
		result.setLength(result.length() - 2);
		result.append(')');
		return endIndex;
	}

	// saveViews
	protected void saveViews() throws Exception {
		String whereTerm = getWhereTerm();

		// Only the base layout rows are kept: profile 0 with context '*'.
		String cmd = "insert into xcnf_save_layout select * from xcnf_view_layout where " + whereTerm
				+ " and profile_nr=0 and context='*'";
		SqlExecutor.executeUpdate(cmd);
		cmd = "insert into xcnf_save_tips select view_name,column_name,tool_tip from xcnf_column where tool_tip is not null and "
				+ whereTerm;
		SqlExecutor.executeUpdate(cmd);
	}

	// restoreViews
	protected void restoreViews() throws Exception {
		String whereTerm = getWhereTerm();
		String cmd = "delete from xcnf_view_layout where " + whereTerm + " and profile_nr=0 and context='*'";
		SqlExecutor.executeUpdate(cmd);
		// The imported layout for these views is replaced by the saved copy, limited to the same
		// profile 0 and context '*' rows that saveViews copied.
		cmd = "insert into xcnf_view_layout select * from xcnf_save_layout where " + whereTerm + " and profile_nr=0 and context='*'";
		SqlExecutor.executeUpdate(cmd);
		// Tool tips are written back only for view and column pairs that had a saved tip; other
		// columns keep the imported value.
		cmd = "update xcnf_column dst "
				+ "set tool_tip=(select tool_tip from xcnf_save_tips src where dst.view_name=src.view_name and dst.column_name=src.column_name)"
				+ " where (view_name,column_name)in(select view_name,column_name from xcnf_save_tips)";

		SqlExecutor.executeUpdate(cmd);
	}

	// clearTmpTables
	protected void clearTmpTables() throws Exception {
		for (String myTmpTable : myTmpTables) {
			String cmd = "delete from " + myTmpTable;
			SqlExecutor.executeUpdate(cmd);
		}
	}

	// getImportedViews
	public void getImportedViews() throws Exception {
		List<String> views = new ArrayList<>();
		Symbol sym = myS.getSym();
		// The list of view names ends at the first symbol of type SEMI_SYM; every entry before it must
		// be a type NAME_SYM symbol.
		while (sym.type != Symbol.SEMI_SYM) {
			if (sym.type != Symbol.NAME_SYM) {
				throw new Exception("invalid view name: " + sym.value);
			}
			views.add(sym.value);
			sym = myS.getSym();
		}
		// The names go through the XViewImport model, and the update below marks in
		// XCNF_IMPORT_VIEW the names that also appear in XCNF_VIEW.
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		vmg.setViewName("XViewImport");
		myImportViewNames = vmg.makeViewModel();
		int rows = views.size();
		for (String view : views) {
			int newRow = myImportViewNames.insertRow();
			myImportViewNames.setValueAt(view, newRow, 0);
		}
		myImportViewNames.save(false);
		String cmd = "update XCNF_IMPORT_VIEW set VIEW_EXIST='x' where VIEW_NAME in (select VIEW_NAME from XCNF_VIEW)";
		SqlExecutor.executeUpdate(cmd);
		// Reloads the model so that column 1 reflects the VIEW_EXIST flag just set in the
		// database; it is read as a Boolean for each of the names inserted.
		myImportViewNames.refresh(null);
		myExistingViews = new ArrayList<>();
		for (int i = 0; i < rows; i++) {
			Boolean b = (Boolean) myImportViewNames.getValueAt(i, 1);
			if (b) {
				myExistingViews.add((String) myImportViewNames.getValueAt(i, 0));
			}
		}
	}

	// delete, delete from database
	// ---------------------------------------------------------------------
	protected void delete() throws Exception {
		// Each entry pairs a table name at index 0 with the column that holds the view name at
		// index 1; rows of that table for every imported view are removed.
		String[][] tables = ViewPanelView.myTables;
		for (String[] tab : tables) {
			// Entries keyed by DETAIL_VIEW and the XCNF_BUTTON table are left untouched.
			if (tab[1].equals("DETAIL_VIEW") || tab[0].equals("XCNF_BUTTON")) {
				continue;
			}
			// Parameters are only replaced when profiles are part of the import; importData skips
			// XCNF_PARAMETER sections in the same case.
			if (!expProfile && tab[0].equals("XCNF_PARAMETER")) {
				continue;
			}
			String table = tab[0];
			String cmd = null;
			// For layouts and parameters only profile 0 rows are deleted; rows of other profiles
			// stay.
			if (table.equals("XCNF_VIEW_LAYOUT") || table.equals("XCNF_PARAMETER")) {
				cmd = "delete from " + table
						+ " where " + tab[1] + " in (select view_name from xcnf_import_view) and PROFILE_NR=0";
			} else {
				cmd = "delete from " + table + " where " + tab[1] + " in (select view_name from xcnf_import_view)";
			}
			SqlExecutor.executeUpdate(cmd);
		}
	}

	// parseView
	// ---------------------------------------------------------------------
	public void parseView() throws Exception {
		Symbol sym = myS.getSym();
		if (sym.type != Symbol.NAME_SYM) {
			throw new Exception("invalid view name: " + sym.value);
		}
		myXViewName = sym.value;
		sym = myS.getSym();
		if (sym.type != Symbol.SEMI_SYM) {
			throw new Exception("semicolon expected: " + sym.value);
		}
	}

	// parseHeader
	// ---------------------------------------------------------------------
	public void parseHeader() throws Exception {
		myColumns = new ArrayList<>();
		Symbol sym = myS.getSym();
		// The header must start with a name symbol; later entries may also be keywords, so a
		// column named like a keyword is accepted.
		if (sym.type != Symbol.NAME_SYM) {
			throw new Exception("column name expected: " + sym.value);
		}
		while ((sym.type != Symbol.SEMI_SYM)) {
			if (sym.type == Symbol.EOF_SYM) {
				throw new Exception("unexpected eof");
			}
			if (!Symbol.isNameOrKeyw(sym.type)) {
				throw new Exception("column name expected: " + sym.value);
			}
			myColumns.add(sym.value);
			sym = myS.getSym();
		}
	}

	// parseRows, read the data rows
	// ---------------------------------------------------------------------
	public void parseRows() throws Exception {
		// Every row must have exactly as many values as the header has columns.
		int columns = myColumns.size();
		myRows = new ArrayList<>();
		Symbol sym = myS.getSym();
		while (sym.type != Symbol.SEMI_SYM) {
			// The symbol read to test for the end is pushed back, so getObject reads it again as
			// the first value tag.
			myS.pushbSym();
			Object[] data = new Object[columns];
			myRows.add(data);
			for (int k = 0; k < columns; k++) {
				if (sym.type == Symbol.EOF_SYM) {
					throw new Exception("unexpected eof");
				}
				data[k] = getObject();
			}
			// Each row ends with a type SEMI_SYM symbol, and an extra one directly after a row ends the
			// rows section.
			sym = myS.getSym();
			if (sym.type != Symbol.SEMI_SYM) {
				throw new Exception("semicolon expected");
			}
			sym = myS.getSym();
		}
	}

	// getObject
	protected Object getObject() throws Exception {
		Symbol sym = myS.getSym();
		// Each value is written as an integer type tag followed by the value: 1 and 9 Boolean, 2
		// and 8 Integer, 3 Long, 4 text, 5 date, 6 timestamp, 7 Double.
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
		case 7:
			return getDouble();
		case 8:
			return getInteger();
		case 9:
			return getBooleanGlb();
		default:
			throw new Exception("invalid tag: " + sym.value);
		}
	}

	// getBoolean
	protected Object getBoolean() throws Exception {
		Symbol sym = myS.getSym();
		// A type NULL_KEYW symbol stands for a null value in every value reader.
		if (sym.type == Symbol.NULL_KEYW) {
			return null;
		}
		if (sym.type != Symbol.NAME_SYM) {
			throw new Exception("invalid Boolean: " + sym.value);
		}
		// Only the exact names true and false are accepted; any other name is an error.
		if (sym.value.equals("true")) {
			return Boolean.TRUE;
		}
		if (sym.value.equals("false")) {
			return Boolean.FALSE;
		}
		throw new Exception("invalid Boolean: " + sym.value);
	}

	// getBooleanGlb
	protected Object getBooleanGlb() throws Exception {
		Symbol sym = myS.getSym();
		if (sym.type == Symbol.NULL_KEYW) {
			return null;
		}
		if (sym.type != Symbol.NAME_SYM) {
			throw new Exception("invalid Boolean: " + sym.value);
		}
		if (sym.value.equals("true")) {
			return Boolean.TRUE;
		}
		if (sym.value.equals("false")) {
			return Boolean.FALSE;
		}
		throw new Exception("invalid Boolean: " + sym.value);
	}

	// getInteger
	protected Object getInteger() throws Exception {
		String number = "";
		Symbol sym = myS.getSym();
		if (sym.type == Symbol.NULL_KEYW) {
			return null;
		}
		// A type HYPHEN_SYM symbol before the digits makes the number negative.
		if (sym.type == Symbol.HYPHEN_SYM) {
			number += "-";
			sym = myS.getSym();
		}
		if (sym.type != Symbol.INT_SYM) {
			throw new Exception("invalid Integer: " + sym.value);
		}
		// For the symbols "-" and "42" the text becomes "-42" and the result Integer -42; a value
		// outside the int range makes Integer.valueOf throw.
		number += sym.value;
		return Integer.valueOf(number);
	}

	// getLong
	protected Object getLong() throws Exception {
		String number = "";
		Symbol sym = myS.getSym();
		if (sym.type == Symbol.NULL_KEYW) {
			return null;
		}
		if (sym.type == Symbol.HYPHEN_SYM) {
			number += "-";
			sym = myS.getSym();
		}
		if (sym.type != Symbol.INT_SYM) {
			throw new Exception("invalid Long: " + sym.value);
		}
		number += sym.value;
		return Long.valueOf(number);
	}

	// getDouble
	protected Object getDouble() throws Exception {
		String number = "";
		Symbol sym = myS.getSym();
		if (sym.type == Symbol.NULL_KEYW) {
			return null;
		}
		if (sym.type == Symbol.HYPHEN_SYM) {
			number += "-";
			sym = myS.getSym();
		}
		if (sym.type != Symbol.INT_SYM) {
			throw new Exception("invalid Double: " + sym.value);
		}
		number += sym.value;
		// The value is the integer part, a type PERIOD_SYM separator and the fraction part, joined as text
		// before parsing.
		sym = myS.getSym();
		// The symbol text is appended before its type is checked, so the error message shows the
		// bad input; the symbols "-", "3", ".", "25" give -3.25.
		number += sym.value;
		if (sym.type != Symbol.PERIOD_SYM) {
			throw new Exception("invalid Double: " + number);
		}
		sym = myS.getSym();
		number += sym.value;
		if (sym.type != Symbol.INT_SYM) {
			throw new Exception("invalid Double: " + number);
		}
		return Double.valueOf(number);
	}

	// getText
	protected Object getText() throws Exception {
		Symbol sym = myS.getSym();
		if (sym.type == Symbol.NULL_KEYW) {
			return null;
		}
		if (sym.type != Symbol.STRING_SYM) {
			throw new Exception("invalid String: " + sym.value);
		}
		String result = sym.value;
		// The first and last characters, the quote delimiters, are dropped and doubled quotes
		// collapsed, so 'it''s' becomes it's before formatForImport.
		result = result.substring(1, result.length() - 1).replaceAll("''", "'");
		return AColumnDesc.formatForImport(result);
	}

	// getDate
	protected Object getDate() throws Exception {
		Symbol sym = myS.getSym();
		if (sym.type == Symbol.NULL_KEYW) {
			return null;
		}
		if (sym.type != Symbol.STRING_SYM) {
			throw new Exception("invalid Date: " + sym.value);
		}
		try {
			// The symbol text is handed to Global.dateFormat as is; a parse failure is rethrown
			// with the bad value and its cause.
			return Global.dateFormat.parse(sym.value);
		} catch (Exception exc) {
			throw new Exception("invalid Date: " + sym.value, exc);
		}
	}

	// getTimestamp
	protected Object getTimestamp() throws Exception {
		Symbol sym = myS.getSym();
		if (sym.type == Symbol.NULL_KEYW) {
			return null;
		}
		if (sym.type != Symbol.STRING_SYM) {
			throw new Exception("invalid Timestamp: " + sym.value);
		}
		try {
			// The delimiters are stripped and the rest must be in the JDBC form yyyy-mm-dd
			// hh:mm:ss with optional fractional seconds.
			return Timestamp.valueOf(sym.value.substring(1, sym.value.length() - 1));
		} catch (Exception exc) {
			throw new Exception("invalid Timestamp: " + sym.value, exc);
		}
	}

	// importData, store the parsed rows
	// ---------------------------------------------------------------------
	protected void importData() throws Exception {
		IViewModel model;
		int[] cIndex;
		String columnName;
		boolean isKlView = false;
		if (myXViewName.equals("XCNF_KEYLIST")) {
			isKlView = true;
		}
		boolean queryDesc = false;
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		try {
			vmg.setViewName(myXViewName);
			vmg.setNoData();
			if (myXViewName.equals("XCNF_PARAMETER")) {
				// Parameter sections are skipped entirely unless profiles are imported.
				if(!expProfile)
					return;
				// The modifier clears the sort column, and for parameters also the panel and model
				// type, on the view description before the model is built.
				vmg.setModifier(new IViewDescModifier() {
					@Override
					public void modifyViewDesc(ViewDesc vd) {
						vd.sortColumn = null;
						vd.panelType = null;
						vd.modelType = null;
					}
				});
			} else {
				vmg.setModifier(new IViewDescModifier() {
					@Override
					public void modifyViewDesc(ViewDesc vd) {
						vd.sortColumn = null;
					}
				});
			}
			model = vmg.makeViewModel();
		} catch (Exception exc) {
			Global.err("can't make view model " + myXViewName, exc);
			throw exc;
		}
		int klNameIndex = -1;
		int columns = myColumns.size();
		cIndex = new int[columns];
		for (int k = 0; k < columns; k++) {
			columnName = myColumns.get(k);
			// Columns from the file that the view does not have give -1 here, and setValues skips
			// them.
			cIndex[k] = model.findColumn(columnName);
			if (isKlView) {
				if (columnName.equals("SL_NAME")) {
					klNameIndex = k;
				}
			}
		}
		int rows = myRows.size();
		int[] newRow = new int[rows];
		for (int i = 0; i < rows; i++) {
			int foundRow = -1;
			Object[] data = myRows.get(i);
			// For keylist sections a row whose SL_NAME equals an existing keylist entry updates
			// that entry instead of inserting a new one.
			if (isKlView) {
				if (myXcnfKeylist == null) {
					makeXcnfKeylist();
				}
				String klName = (String) data[klNameIndex];
				int r = myXcnfKeylist.getRowCount();
				for (int j = 0; j < r; j++) {
					String key = (String) myXcnfKeylist.getValueAt(j, mySlNameIndex);
					if (key.equals(klName)) {
						foundRow = j;
						break;
					}
				}
			}
			if (foundRow != -1) {
				// -1 marks a row written into the keylist model, so the query column pass below
				// leaves it alone.
				newRow[i] = -1;
				queryDesc = setValues(myXcnfKeylist, foundRow, columns, cIndex, data);
			} else {
				newRow[i] = model.insertRow();
				queryDesc = setValues(model, newRow[i], columns, cIndex, data);
			}
		}
		try {
			if (isKlView) {
				if (myXcnfKeylist != null) {
					// Keylist updates are saved before the section's own model.
					myXcnfKeylist.save(false);
				}
			}
			// XCNF_TAB rows are stored and then passed to TabUpdater instead of the plain save
			// used for other views.
			if (myXViewName.equals("XCNF_TAB")) {
				model.store();
				IUpdater upd = new TabUpdater();
				upd.updateAfterStore(model, myCon);
			} else {
				model.save(false);
			}
			// Query columns were left null at insert; after the first save, the second pass fills
			// them from the file for newly inserted rows and saves again.
			if (queryDesc) {
				for (int i = 0; i < rows; i++) {
					Object[] data = myRows.get(i);
					for (int k = 0; k < columns; k++) {
						if (cIndex[k] != -1 && newRow[i] != -1) {
							AColumnDesc cd = model.getColumnDesc(cIndex[k]);
							if (cd instanceof ColumnDescQuery) {
								model.setValueAt(data[k], newRow[i], cIndex[k]);
							}
						}
					}
				}
				model.save(false);
			}
		} catch (Exception exc) {
			// Save errors are logged and passed on, so the whole import is rolled back.
			Global.err("can't save model " + myXViewName, exc);
			throw exc;
		}
	}

	// setValues
	/**
	 * @return true if a query column was found
	 */
	protected boolean setValues(IViewModel model, int row, int columns,
			int[] index, Object[] data) {
		// Query-column cells are set to null and reported through the return value; the caller
		// writes their file values after the first save.
		boolean queryDesc = false;
		for (int k = 0; k < columns; k++) {
			if (index[k] != -1) {
				AColumnDesc cd = model.getColumnDesc(index[k]);
				if (cd instanceof ColumnDescQuery) {
					queryDesc = true;
					model.setValueAt(null, row, index[k]);
				} else {
					model.setValueAt(data[k], row, index[k]);
				}
			}
		}
		return queryDesc;
	}

	// makeXcnfKeylist
	protected void makeXcnfKeylist() throws Exception {
		String viewName = "XCNF_KEYLIST";
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		try {

			vmg.setViewName("XCNF_KEYLIST");
			myXcnfKeylist = vmg.makeViewModel();
			// The SL_NAME position is cached for the keylist lookups in importData.
			mySlNameIndex = myXcnfKeylist.findColumn("SL_NAME");
		} catch (Exception exc) {
			Global.err("can't make view model " + viewName, exc);
			throw exc;
		}
	}

}
