package xcnf.read;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescLong;
import xcnf.columnPackage.ColumnDescString;

/**
 * Reads a delimited text file into an IViewModel: header names are matched case-insensitively to
 * the mapped source columns, and each line becomes a model row or is passed to an ICsvInterpreter.
 */
public class CsvReader {

	public void setConnection(ConnDesc con) {
		myCon = con;
	}

	public void setFilePath(String filePath) {
		myFilePath = filePath;
	}

	public void setSeparator(char separator) {
		mySeparator = separator;
	}

	public void setViewName(String viewName) {
		myViewName = viewName;
	}

	/**
	 * No header line is read; the first <index> column names of the view model stand for the file
	 * columns, and no column counts as missing.
	 */
	public void setNoHeader(int index)
	{
		noHeader = true;
		maxIndex = index;
	}
	
	public void setViewModel(IViewModel m) {
		myViewModel = m;
	}

	public void setColumnMap(String[] srcColumn, String[] dstColumn,
			boolean[] option) {
		mySrcColumn = srcColumn;

		// Null entries of dstColumn are replaced in the caller's array; dstColumn must not be
		// longer than srcColumn.
		if (dstColumn == null) {
			dstColumn = srcColumn;
		} else {
			for (int i = 0; i < dstColumn.length; i++) {
				if (dstColumn[i] == null) {
					dstColumn[i] = srcColumn[i];
				}
			}
		}

		myDstColumn = dstColumn;

		// Without options every source column is required.
		if (option == null) {
			option = new boolean[srcColumn.length];
			for (int i = 0; i < option.length; i++) {
				option[i] = false;
			}
		}

		myOption = option;
	}

	public void setInterpreter(ICsvInterpreter interpreter) {
		myInterpreter = interpreter;
	}

	/**
	 * Opens the file and reads the header ahead of read(); on failure the reader is closed and
	 * false is returned.
	 */
	public boolean isValid() {
		myFr = null;
		try {
			makeViewPanel();
			myViewModel.getBaseModel().setListenersDisabled(true);
			myFr = new FileReader(myFilePath);
			myStr = new StringBuilder(100);
			myRow = 0;
			eof = false;
			readHeader();
			validated = true;
			return true;
		} catch (Exception exc) {
			if (myFr != null) {
				try {
					myFr.close();
					myFr = null;
				} catch (IOException ignore) {
				}
			}
			return false;
		}
	}

	public void read() throws Exception {
		try {
			if (myInterpreter != null) {
				myInterpreter.setViewModel(myViewModel);
			}

			if (!validated) {
				makeViewPanel();
				myViewModel.getBaseModel().setListenersDisabled(true);
				myFr = new FileReader(myFilePath);
				myStr = new StringBuilder(100);
				myRow = 0;
				eof = false;
				readHeader();
			}
			// The header line advanced myRow to 1; readLine compares myRow with the row index from
			// insertRow, so data lines count from 0 again.
			myRow = 0;
			while (!eof) {
				if (myInterpreter == null)
					readLine();
				else {
					interpretLine();
					if (myInterpreter.cancelled())
						break;
				}
			}
			myViewModel.confirm();
			myFr.close();
			myFr = null;
		} catch (Exception ex) {
			if (myFr != null) {
				try {
					myFr.close();
					myFr = null;
				} catch (IOException ignored) {
				}
			}
			throw ex;
		} finally {
			if (myViewModel != null)
				myViewModel.getBaseModel().setListenersDisabled(false);
			if (myInterpreter != null)
				myInterpreter.close();
		}
	}

	public IViewPanel getViewPanel() {
		return myViewPanel;
	}

	/**
	 * Reads values until the first newline raises myRow; an empty file gives an empty list and
	 * thus all required columns missing.
	 */
	protected void readHeader() throws Exception {
		myRow = 0;
		mySrcList = new ArrayList<String>();
		if (noHeader == false) {
			do {
				try {
					mySrcList.add(readValue());
				} catch (FileReadException exc) {
					break;
				}
			} while (myRow == 0 && !eof);
		} else {
			// no header => get column names from viewModel
			for (int k = 0; k < maxIndex; k++) {
				mySrcList.add(myViewModel.getColumnName(k));
			}
		}

		// get mapping / column list in viewModel
		List<String> unknown = new ArrayList<String>();
		int listSize = mySrcList.size();
		// Replaces the per-destination indices from makeViewPanel with one index per file column;
		// -1 marks a column that is read and skipped.
		myDstIndex = new int[listSize];
		for (int k = 0; k < listSize; k++) {
			String columnName = mySrcList.get(k);
			String colName = columnName.toUpperCase();
			myDstIndex[k] = getDstIndex(colName);
			if (myDstIndex[k] == -1) {
				unknown.add(columnName);
			}

		}

		// Only missing required columns fail; unknown columns alone are accepted and only listed
		// once a message is built.
		List<String> unmatched = getUnmatched(mySrcList);
		// if required columns are missing -> throw exception
		if (unmatched.size() > 0) {
			StringBuilder msg = new StringBuilder();
			if (unknown.size() > 0) {
				msg.append("Folgende Spalten können nicht zugeordnet werden:");
				int size = unknown.size();
				for (int i = 0; i < size; i++) {
					msg.append("\n    - " + unknown.get(i));
				}
			}

			if (unmatched.size() > 0) {
				if (unknown.size() > 0)
					msg.append("\n\n");
				msg.append("Folgende Spalten fehlen:");
				int size = unmatched.size();
				for (int i = 0; i < size; i++) {
					msg.append("\n    - " + unmatched.get(i));
				}
			}
			throw new FileReadException(FileReadException.HEADER, -1, -1, msg
					.toString());
		}
	}

	/**
	 * The first matching source column wins; the result is the view model index of its
	 * destination, or -1.
	 */
	protected int getDstIndex(String columnName) {
		columnName = columnName.toUpperCase();
		for (int k = 0; k < mySrcColumn.length; k++) {
			if (columnName.equals(mySrcColumn[k].toUpperCase())) {
				return myViewModel.findColumn(myDstColumn[k]);
			}
		}
		return -1;
	}

	protected List<String> getUnmatched(List<String> list) {
		List<String> unmatched = new ArrayList<String>();
		if (noHeader)
			return unmatched;

		// loop over all non-optional source columns
		int size = list.size();
		boolean found;
		for (int k = 0; k < mySrcColumn.length; k++) {
			if (!myOption[k]) {
				String srcColumn = mySrcColumn[k].toUpperCase();
				found = false;
				for (int i = 0; i < size; i++) {
					String column = list.get(i);
					if (srcColumn.equals(column.toUpperCase())) {
						found = true;
						break;
					}
				}
				if (!found) {
					unmatched.add(mySrcColumn[k]);
				}
			}
		}
		return unmatched;
	}

	public boolean[] getPresent() {
		return getPresent(mySrcList);
	}

	/**
	 * True only for optional columns present in the header; required columns always give false.
	 */
	protected boolean[] getPresent(List<String> list) {
		int size = list.size();
		boolean[] result = new boolean[myOption.length];
		for (int k = 0; k < mySrcColumn.length; k++) {
			if (myOption[k]) {
				String srcColumn = mySrcColumn[k].toUpperCase();
				result[k] = false;
				for (int i = 0; i < size; i++) {
					String column = list.get(i);
					if (srcColumn.equals(column.toUpperCase())) {
						result[k] = true;
						break;
					}
				}
			} else {
				result[k] = false;
			}
		}
		return result;
	}

	/**
	 * Reads one line into a new model row. myRow counts the newlines seen, so newRow < myRow means
	 * the line has ended.
	 */
	protected void readLine() throws Exception {
		int newRow = myViewModel.insertRow();
		for (int k = 0; k < myDstIndex.length; k++) {
			int dstIndex = myDstIndex[k];
			String v = null;
			try {
				v = readValue();
				if (dstIndex != -1) {
					AColumnDesc cd = myViewModel.getColumnDesc(dstIndex);
					Object value = loadValue(newRow, cd, v);
					myViewModel.setValueAt(value, newRow, dstIndex);
				}
			} catch (FileReadException exc) {
				// EOF on the first value means nothing was left after the last newline, so the
				// empty row is dropped.
				if (k == 0 && eof) {
					myViewModel.deleteRow(newRow);
					return;
				} else {
					// Any other EOF also ends the line: raising myRow makes the fill step below
					// run.
					myRow++;
				}
			}
			// fehlende Werte auffuellen und neue Zeile starten
			if (k == myDstIndex.length - 1) {
				// Still on the same line after the last column: surplus values are read and
				// dropped until the newline.
				if (newRow == myRow && !eof) {
					// -----------------------------------------------------------------------------------------------
					// the line has more values than columns
					// -> collect the first surplus values, then step forward
					// to next row
					String nv = null;
					int count = 0;
					while (newRow == myRow && count < 3) {
						try {
							String str = readValue();
							if (str.isEmpty())
								str = "<null>";
							if (nv == null)
								nv = str;
							else
								nv = nv + ", " + str;
							count++;
						} catch (FileReadException exc) {
							count = 3; // skip getting more items in case of
										// error
										// bcs we step forward to next row
										// anyway
						}
					}

					// eats value till first value (which is important :-)) of
					// next line is reached
					while (newRow == myRow) {
						try {
							readValue();
						} catch (FileReadException exc) {
							// At EOF there is no newline to raise myRow, so it is raised here to
							// leave the loop.
							myRow++;
						}
					}
				}
			} else if (newRow < myRow) {
				// Zeile aufhoeren und naechste beginnen
				// fehlende Werte (in der alten Zeile) muessen schnell
				// bestimmt werden
				int i;
				if (eof) {
					i = k; // bei EOF noch die letzten Werte auffuellen
				} else {
					i = k + 1; // sonst sind die restlichen sind Elemente bereits
						// von der neuen Zeile,
					// die nicht eingelesen werden wuerden, wenn noch weiter
					// eingelesen wird
				}
				// Example with three columns and the line "a;b\n": b ends the line at k=1, so
				// column 2 is filled from an empty value.
				for (; i < myDstIndex.length; i++) {
					dstIndex = myDstIndex[i];
					if (dstIndex == -1)
						continue;
					AColumnDesc cd = myViewModel.getColumnDesc(dstIndex);
					Object value = loadValue(newRow, cd, "");
					myViewModel.setValueAt(value, newRow, dstIndex);
				}
				return;
			}
		}
	}

	/**
	 * Same line logic as readLine, but values go through the interpreter and its line number
	 * stands in for the row.
	 */
	protected void interpretLine() throws Exception {
		myInterpreter.newLine();
		int newRow = myInterpreter.getLineNr();
		for (int k = 0; k < myDstIndex.length; k++) {
			int dstIndex = myDstIndex[k];
			String v = null;
			try {
				v = readValue();
				if (dstIndex != -1) {
					AColumnDesc cd = myViewModel.getColumnDesc(dstIndex);
					Object value = loadValue(newRow, cd, v);
					myInterpreter.setValueAt(value, dstIndex);
				}
			} catch (FileReadException exc) {
				if (k == 0 && eof) {
					// This keeps close() from interpreting the empty trailing line.
					myInterpreter.abortLine();
					return;
				} else {
					myRow++;
				}
			}
			// fehlende Werte auffuellen und neue Zeile starten
			if (k == myDstIndex.length - 1) {
				if (newRow == myRow && !eof) {
					// -----------------------------------------------------------------------------------------------
					// the line has more values than columns
					// -> collect the first surplus values, then step forward
					// to next row
					String nv = null;
					int count = 0;
					while (newRow == myRow && count < 3) {
						try {
							String str = readValue();
							if (str.isEmpty())
								str = "<null>";
							if (nv == null)
								nv = str;
							else
								nv = nv + ", " + str;
							count++;
						} catch (FileReadException exc) {
							count = 3; // skip getting more items in case of
										// error
										// bcs we step forward to next row
										// anyway
						}
					}

					// eats value till first value (which is important :-)) of
					// next line is reached
					while (newRow == myRow) {
						try {
							readValue();
						} catch (FileReadException exc) {
							myRow++;
						}
					}
				}
			} else if (newRow < myRow) {
				// Zeile aufhoeren und naechste beginnen
				// fehlende Werte (in der alten Zeile) muessen schnell
				// bestimmt werden
				int i;
				if (eof) {
					i = k; // bei EOF noch die letzten Werte auffuellen
				} else {
					i = k + 1; // sonst sind die restlichen sind Elemente bereits
						// von der neuen Zeile,
					// die nicht eingelesen werden wuerden, wenn noch weiter
					// eingelesen wird
				}
				for (; i < myDstIndex.length; i++) {
					dstIndex = myDstIndex[i];
					if (dstIndex == -1)
						continue;
					AColumnDesc cd = myViewModel.getColumnDesc(dstIndex);
					Object value = loadValue(newRow, cd, "");
					myInterpreter.setValueAt(value, dstIndex);
				}
				return;
			}
		}
	}

	/**
	 * Bestimmt aus dem eingelesenen Wert ein Object passend zu <cd>
	 *
	 * @param row
	 *            Zeile im csv-File
	 * @param cd
	 *            AColumnDesc des Objects
	 * @param value
	 *            eingelesener Wert
	 *
	 * @return Object, das im Model gespeichert werden soll
	 */

	protected Object loadValue(int row, AColumnDesc cd, String value)
			throws Exception {

		String original = value;

		// Empty text gives FALSE for boolean columns and null for all others.
		if (value.isEmpty()) {
			if (cd instanceof ColumnDescBoolean) {
				return Boolean.FALSE;
			} else {
				return null;
			}
		}

		boolean handled = true;
		try {
			if (cd instanceof ColumnDescInteger) {
				// Sonderfall: Kommazahl mit nur "0"
				int pos = value.indexOf(',');
				// "12,00" becomes "12"; "12,50" stays and fails to parse below.
				if (pos != -1) {
					boolean valid = true;
					int length = value.length();
					for (int i = pos + 1; i < length; i++) {
						if (value.charAt(i) != '0') {
							valid = false;
							break;
						}
					}
					if (valid) {
						value = value.substring(0, pos);
					}
				}
				// nun wird versucht, eine ganze Zahl zu speichern
				try {

					Object nr = null;
					// Long and key-list columns are handled only inside this branch, that is when
					// their descriptor is also a ColumnDescInteger.
					if (cd instanceof ColumnDescLong)
						nr = Long.valueOf(value);
					else
						nr = Integer.valueOf(value);

					// ggf. wird value ueberprueft, ob es ueberhaupt im KeyList
					// enthalten ist
					if (cd instanceof ColumnDescKeyList) {
						IKeyList kl = ((ColumnDescKeyList) cd).getKeyList();
						Object v = kl.getValue(nr);
						// A number without a list entry counts as invalid, which leads to the
						// reverse lookup below.
						if (v == null) {
							throw new Exception();
						}
					}
					return nr;
				}

				// Fehlerfall:
				catch (Exception exc) {
					// ggf. wird zu value ein existierender Schluessel in der
					// KeyList gesucht
					if (cd instanceof ColumnDescKeyList) {
						IKeyList kl = ((ColumnDescKeyList) cd).getKeyList();
						// The text may be the displayed value; its key is stored instead.
						Object key = kl.getKey(value);
						if (key != null) {
							return key;
						}
					}
					throw exc;
				}

			}

			else if (cd instanceof ColumnDescDouble) {
				// Decimal comma: "1,5" gives 1.5; "1.234,5" becomes "1.234.5" and is rejected.
				value = value.replace(',', '.');
				return Double.valueOf(value);
			} else if (cd instanceof ColumnDescString) {
				return value;
			} else if (cd instanceof ColumnDescBoolean) {

				// Besides 0/1 and ja/nein in any case, every other text is false.
				if (value.equals("0"))
					return Boolean.FALSE;
				else if (value.equals("1"))
					return Boolean.TRUE;
				else if (value.toLowerCase().equals("nein"))
					return Boolean.FALSE;
				else if (value.toLowerCase().equals("ja"))
					return Boolean.TRUE;
				else
					return Boolean.FALSE;
			} else
				handled = false;
		} catch (Exception exc) {
			// Invalid input is reported and the text itself is stored, possibly already shortened
			// or with its comma replaced.
			report(row, "ungültiger Wert <" + original + "> in Spalte "
					+ cd.columnLabel);
			return value;
		}

		if (!handled) {
			throw new Exception("unknown data type: " + cd);
		}

		return null;
	}

	/**
	 * Reads one value up to separator, newline or end; a newline raises myRow, the end sets eof.
	 */
	protected String readValue() throws Exception {
		myStr.delete(0, myStr.length());

		// evtl. Anfuehrungszeichen ueberspringen
		char c = (char) myFr.read();
		// read() returns -1 at the end, which the char cast turns into 0xffff. After a trailing
		// separator one more empty value comes before EOF: "a;b;" yields a, b and "".
		if (c == 0xffff && lastChar != mySeparator) {
			lastChar = c;
			eof = true;
			throw new FileReadException(FileReadException.EOF, myRow, -1, null);
		}
		lastChar = c;
		// Inside quotes separators and newlines are kept and "" gives one quote; text after the
		// closing quote is appended up to the separator.
		if (c == '\"') {
			c = (char) myFr.read();
			while (c != 0xffff) {
				// doppeltes Anfuehrungszeichen steht fuer ein einzelnes
				if (c == '\"') {
					c = (char) myFr.read();
					if (c != '\"')
						break;
				}
				myStr.append(c);
				c = (char) myFr.read();
			}
		}

		// hier ist mind. ein zeichen gelesen worden
		while (c != mySeparator && c != '\n' && c != 0xFFFF) {
			// Carriage returns are dropped only outside quotes, so CRLF lines end at the LF.
			if (c != '\r')
				myStr.append(c);
			c = (char) myFr.read();
			lastChar = c;
		}

		switch (c) {
		case '\n':
			myRow++;
			break;
		case 0xffff:
			eof = true;
			break;
		}
		return trim?myStr.toString().trim():myStr.toString();
	}
	
	public void setTrim(boolean tr) {
		trim = tr;
	}

	public void makeViewPanel() throws Exception {
		// falls das IViewModel schon in ein IViewPanel eingebettet wurde,
		// gehe ich davon aus, dass dies das gewuenschte View ist
		if (myViewModel != null
				&& myViewModel.getParent() instanceof IViewPanel) {
			myViewPanel = (IViewPanel) myViewModel.getParent();
		}

		// ist das IViewModel hier unbekannt, wird das View neu gemacht
		else {
			ViewPanelGenerator vpg = new ViewPanelGenerator();
			vpg.setConnection(myCon);
			vpg.setNoData();

			if (myViewModel != null)
				vpg.setViewModel(myViewModel, myViewModel.getViewDesc());
			else
				vpg.setViewName(myViewName);

			myViewPanel = vpg.makeViewPanel();
			myViewPanel.init();
		}

		// einige andere Objekte muessen jetzt noch bestimmt werden
		myViewModel = myViewPanel.getViewModel();
		mySyntaxIndex = myViewModel.findColumn("SYNTAX");

		// Needs setColumnMap first; every destination column must exist in the view model.
		myDstIndex = new int[myDstColumn.length];

		for (int i = 0; i < myDstColumn.length; i++) {
			myDstIndex[i] = myViewModel.findColumn(myDstColumn[i]);
			if (myDstIndex[i] == -1) {
				throw new Exception("can't find column " + myDstColumn[i]);
			}
		}
	}

	/**
	 * Speichert den uebergebenen String in der TABLE beim Attribute SYNTAX
	 * bzw. meldet ihn dem Interpreter
	 */

	protected void report(int row, String msg) {
		if (myInterpreter != null) {
			myInterpreter.report(msg);
		} else {
			// Adds one row when the reported row does not exist yet; messages for the same row are
			// joined by newlines.
			if (row >= myViewModel.getRowCount())
				myViewModel.insertRow();
			String syntax = (String) myViewModel.getValueAt(row, mySyntaxIndex);
			if (syntax != null)
				syntax = syntax + "\n" + msg;
			else
				syntax = msg;
			myViewModel.setValueAt(syntax, row, mySyntaxIndex);
		}
	}

	protected char mySeparator = ';';

	protected String myViewName;
	protected int mySyntaxIndex;
	protected String[] mySrcColumn;
	protected String[] myDstColumn;
	protected boolean[] myOption;

	protected IViewPanel myViewPanel;
	protected IViewModel myViewModel;
	protected List<String> mySrcList;
	protected int[] myDstIndex;

	protected boolean validated = false;

	protected FileReader myFr;
	protected StringBuilder myStr;
	protected int myRow;
	protected boolean eof;
	protected char lastChar;

	protected ConnDesc myCon;
	protected String myFilePath;
	protected ICsvInterpreter myInterpreter;
	protected boolean noHeader;
	protected int maxIndex;
	protected boolean trim;
}
