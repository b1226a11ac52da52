/*
 * Writes the rows of an IPdfTable into the PDF opened by openDoc, so setParams must precede
 * openDoc and openDoc must precede export. Export sets the header and footer, opens the document,
 * prints and closes it. The columns are split into segments; for each segment the source is
 * rewound and all its rows are written into a fresh ExportTable whose label row is the header,
 * with each segment after the first starting on a new page. Rows go to the document one at a time;
 * an optional ILog receives progress and can cancel the run.
 */
package fop.pdf;

import fop.ILog;
import fop.IPdfColumn;
import fop.IPdfTable;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Basic class for creating PDF files containing one or more tables.
 * Creation basically works as follows:
 * <code><pre>
 * setParams(format, landscape, fixedColumns, columns);
 * File output = openDoc();
 * export(table);
 * </pre></code>
 */
public class PdfTableDoc extends BasicDocument {

	/**
	 * columns holds whitespace-separated segment widths that count the fixed columns too;
	 * fixedColumns leading columns are repeated in every segment.
	 */
	public void setParams(int format, boolean landscape, int fixedColumns, String columns) {
		super.setParams(format, landscape);
		this.myFixedColumns = fixedColumns;
		this.myColumns = columns;
	}

	public void setLog(ILog log) {
		myLog = log;
	}

	public void export(IPdfTable table) throws Exception {
		if (table.hasHeader())
			setHeader(table.getLeftHeader());
		setFooter();
		this.myDoc.open();
		printTable(table);
		this.myDoc.close();
	}

	protected ILog myLog;

	/**
	 * Split the table columns into segments. Each segment starts with the fixed columns,
	 * followed by further columns up to the segment width given by the next number in the
	 * column specification; the last number is reused for the remaining segments.
	 */
	protected ArrayList<int[]> getColumnSeq(IPdfTable table) {
		if (this.myColumns != null) {
			int columns = table.getColumnCount();
			// Fixed columns count as already handled; current is the next non-fixed column to
			// place.
			int handled = this.myFixedColumns;
			int current = this.myFixedColumns;
			ArrayList<int[]> result = new ArrayList<int[]>();
			StringTokenizer st = new StringTokenizer(this.myColumns);
			if (handled >= columns)
				return getDefaultColumnSeq(table);
			int next = 0;
			while (handled < columns) {
				try {
					if (st.hasMoreTokens())
						next = Integer.parseInt(st.nextToken());
					// A width not larger than the fixed part adds no column and is skipped; with
					// no tokens left, for example an empty specification, the default single
					// segment is used.
					if (next <= this.myFixedColumns) {
						if (!st.hasMoreTokens())
							return getDefaultColumnSeq(table);
						continue;
					}
					// Clamps the last segment: with 1 fixed column, 8 columns, 6 handled and next
					// 4, next becomes 8-6+1=3, giving [0,6,7].
					if (handled + next - this.myFixedColumns > columns)
						next = columns - handled + this.myFixedColumns;
					int[] cols = new int[next];
					for (int k = 0; k < this.myFixedColumns; k++)
						cols[k] = k;
					for (int k = this.myFixedColumns; k < cols.length; k++) {
						cols[k] = current++;
					}
					result.add(cols);
					handled += next - this.myFixedColumns;
				}
				catch (Exception exc) {
					// A non-numeric token falls back to the single segment of all columns.
					return getDefaultColumnSeq(table);
				}
			}
			return result;
		}
		return getDefaultColumnSeq(table);
	}

	protected ArrayList<int[]> getDefaultColumnSeq(IPdfTable table) {
		ArrayList<int[]> result = new ArrayList<int[]>();
		int columns = table.getColumnCount();
		int[] cols = new int[columns];
		for (int k = 0; k < cols.length; k++)
			cols[k] = k;
		result.add(cols);
		return result;
	}

	/**
	 * allCount and count are passed by value, so row counting restarts at 0 in each segment; a
	 * cancellation stops all remaining segments.
	 */
	protected void printTable(IPdfTable table) throws Exception {
		int allCount = 0;
		int count = 0;
		println("Export-Start...");
		ArrayList<int[]> columnSeq = this.getColumnSeq(table);
		int seqs = columnSeq.size();
		for (int i = 0; i < seqs; i++) {
			// Each segment reads the rows from the start again because the previous segment
			// advanced past them.
			table.rewind();
			if (printTableSegment(table, columnSeq, i, i == 0, allCount, count))
				break;
		}
	}

	protected boolean printTableSegment(
		IPdfTable table,
		ArrayList<int[]> columnSeq,
		int current,
		boolean first,
		int allCount,
		int count)
		throws Exception {
		int[] column = columnSeq.get(current);
		float[] width = new float[column.length];
		for (int k = 0; k < column.length; k++) {
			IPdfColumn c = table.getColumn(column[k]);
			width[k] = c.getWidth();
		}
		ExportTable t = new ExportTable(width);
		printLabels(t, column, table);
		// The label row becomes a header row so it repeats on each new page.
		t.setHeaderRows(1);
		if (!first)
			this.myDoc.newPage();
		this.myDoc.add(t);
		while (table.hasMore()) {
			for (int element : column) {
				IPdfColumn c = table.getColumn(element);
				String v = table.getValueAt(element);
				t.addValue(v, c.getValueAlignment());
			}
			// Writes the single new row, then removes it so the next add emits only the following
			// row. Skipping the first header stops the label row from being written again with
			// each row.
			this.myDoc.add(t);
			t.deleteBodyRows();
			t.setSkipFirstHeader(true);
			allCount++;
			count++;
			// With the default limit of 1000, progress is logged and cancellation checked after
			// rows 1000, 2000 and so on.
			if (count >= this.myLimit) {
				println("Zeile " + allCount + "...");
				count = 0;
				if (isCancelled())
					return true;
			}
			table.next();
		}
		return false;
	}

	protected void printLabels(ExportTable t, int[] column, IPdfTable table)
		throws Exception {
		for (int element : column) {
			IPdfColumn c = table.getColumn(element);
			t.addLabel(c.getLabel(), c.getHeaderAlignment());
		}
	}

	protected void print(String text) {
		if (this.myLog != null)
			this.myLog.print(text);
	}

	protected void println(String text) {
		if (this.myLog != null)
			this.myLog.println(text);
	}

	/**
	 * Without a log the export can never be cancelled.
	 */
	protected boolean isCancelled() {
		if (this.myLog != null)
			return this.myLog.isCancelled();
		return false;
	}

	protected int myLimit = 1000;

	protected int myFixedColumns = 0;

	/**
	 * Null means no segmenting: all columns go into one table.
	 */
	protected String myColumns = null;
}
