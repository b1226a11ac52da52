/*
 * Writes the rows of a JTable, read through an ITableValueRetriever, as a dBase-style file: a
 * 32-byte header, a 32-byte descriptor per column, a 0x0D byte, fixed-width records and a closing
 * 0x1A byte. writeDBaseFile first sizes every column. writeHeader then emits the header and
 * descriptors and returns the column types, and writeRecords emits the rows with the same widths.
 * An ISeqViewModel is walked twice: once to measure and count rows, then once more, after a rewind
 * or refresh, to write them. Other models get one measuring pass and one writing pass. The static
 * counters carry row totals and progress between these steps.
 */
package xcnf.utilsPackage;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.basicPackage.ITableValueRetriever;
import xcnf.keyListPackage.KeyListEditor;
import xcnf.viewModelPackage.SeqViewModelAdapter;

public class DBaseCreator {

    private static final byte START_BYTE = 3;

    private static final char COLUMN_TYPE_NUMBER = 'N';
    private static final char COLUMN_TYPE_FLOAT = 'F';
    private static final char COLUMN_TYPE_CHAR = 'C';
    /**
     * Digits kept by round. The descriptor also declares 3 decimals for Float, Double and
     * BigDecimal columns.
     */
    private static final int DECIMAL_PLACES = 3;
    /**
     * Rows seen in the current pass; after the width pass it becomes the header record count.
     * Being static, it is shared by every call.
     */
    private static int allCount = 0;
    /**
     * Rows since the last progress line; it is reset to 0 each time it reaches limit.
     */
    private static int count = 0;
    /**
     * Progress interval: a "Zeile n..." line is logged, and cancellation checked, every 1000 rows.
     */
    private static int limit = 1000;
    private DBaseCreator() {
    }

    public static void writeDBaseFile(ITableValueRetriever retriever, OutputStream out, ILog log) throws IOException {
        JTable table = retriever.getTable();
        char[] types;

        // Header length is 32 fixed bytes, plus 32 per column descriptor, plus the 0x0D
        // terminator; e.g. 3 columns give 33 + 96 = 129.
        int headerSize = 33 + (32 * table.getColumnCount());
        if (table.getModel() instanceof ISeqViewModel) {
            ISeqViewModel m = (ISeqViewModel) table.getModel();
            // Both counters restart so that allCount after getColumnsSeqWidth equals the rows
            // walked in the width pass.
            allCount = 0;
            count = 0;
            log.println("Ermittlung der Spaltenbreiten...");
            int[] columnMaxWidth = getColumnsSeqWidth(retriever, log);

            // Cancelling while widths are measured returns before any byte is written, so out
            // stays empty.
            if (log.isCancelled()) {
                log.println("Export-Abbruch");
                try {
                    Thread.sleep(500L);
                } catch (Exception exc) {
                }
                return;
            }

            // The row total from the width pass goes into the header; the counters are then
            // cleared so writeRecords counts the rows it writes.
            int records = allCount;
            allCount = 0;
            count = 0;
            log.println("Export-Start...");
            types = writeHeader(out, table, records, headerSize, columnMaxWidth);
            // The width pass consumed the model's loads, so the model must be moved back to its
            // start before writing; a failure here is only reported and writing still goes on.
            try {
                if (m instanceof SeqViewModelAdapter) {
                    ((SeqViewModelAdapter) m).rewind();
                } else {
                    m.refresh(null);
                }
            } catch (Exception exc) {
                Global.err("can't refresh export model");
            }
            // Each load's rows are written, then the next load is fetched; a cancel stops the loop
            // after the current load.
            while (m.hasMore()) {
                writeRecords(retriever, out, table, columnMaxWidth, types, log);
                if (log.isCancelled()) break;
                m.nextLoad(true);
            }
        } else {
            // A plain model is measured and written from its current rows, and its getRowCount
            // becomes the header record count.
            int[] columnMaxWidth = getColumnsMaxWidth(retriever);
            types = writeHeader(out, table, table.getRowCount(), headerSize, columnMaxWidth);
            writeRecords(retriever, out, table, columnMaxWidth, types, log);
        }

        // The 0x1A byte is written even after a cancel in the writing pass, closing whatever
        // records were written.
        out.write(0x1A);
        out.flush();
        if (log.isCancelled()) {
            log.println("Export-Abbruch");
        } else {
            log.println("Export-Ende");
        }
    }



    /**
     * Emits the 32 fixed header bytes in order: the start byte, three date bytes, the 4-byte
     * record count, the 2-byte header length, the 2-byte record length and 20 zero bytes. It then
     * writes the column descriptors and 0x0D, and returns the per-column type chars that
     * writeRecords needs.
     */
    private static char[] writeHeader(OutputStream out, JTable table, int records, int headerSize, int[] columnMaxWidth) throws IOException {
        out.write(START_BYTE);
        writeDate(out);
        writeInt32Intel(out, records);
        writeInt16Intel(out, headerSize);
        writeNumberOfByteInRecord(out, columnMaxWidth);
        writeInt16Intel(out, 0);

        out.write(0);

        out.write(0);
        out.write(0);

        out.write(new byte[11]);
        out.write(0);
        out.write(0);
        writeInt16Intel(out, 0);

        char[] ret = writeDiscriptorArray(out, table, columnMaxWidth);

        out.write(0x0D);
        return ret;
    }

    /**
     * Writes one 32-byte descriptor per column: an 11-byte name, the type char, 4 zero bytes, the
     * width, the decimal count and 14 zero bytes. A column with a KeyListEditor is always 'C' even
     * if its class is numeric; other Number columns become 'N' and the rest 'C'.
     */
    private static char[] writeDiscriptorArray(OutputStream out, JTable table, int[] columnWidth) throws IOException {
        TableColumnModel tcm = table.getColumnModel();
        TableCellEditor tce = null;
        TableColumn tc = null;
        char type;
        char[] ret = new char[table.getColumnCount()];
        Class<?> columnClass = null;
        for (int i = 0; i < table.getColumnCount(); i++) {
            out.write(getColumnName(table.getColumnName(i)));
            tc = tcm.getColumn(i);
            tce = tc.getCellEditor();
            columnClass = table.getColumnClass(i);
            if (tce instanceof KeyListEditor) {
                type = COLUMN_TYPE_CHAR;
            } else if (Number.class.isAssignableFrom(columnClass)) {
                type = COLUMN_TYPE_NUMBER;
            } else {
                type = COLUMN_TYPE_CHAR;
            }
            ret[i] = type;
            out.write(type);
            writeInt32Intel(out, 0);
            // out.write(int) keeps only the low 8 bits, which is why both width methods cap widths
            // at 255.
            out.write(columnWidth[i]);
            // Float, Double and BigDecimal columns declare 3 decimal places; all other columns
            // declare 0.
            if (Float.class.isAssignableFrom(columnClass) || Double.class.isAssignableFrom(columnClass) || BigDecimal.class.isAssignableFrom(columnClass)) out.write(3);
            else out.write(0);
            writeInt16Intel(out, 0);
            out.write(0);
            out.write(new byte[10]);
            out.write(0);
        }
        return ret;
    }

    /**
     * Writes every row currently in the table as one fixed-length record: a leading space byte,
     * then each column padded or cut to its width, matching the record length from
     * writeNumberOfByteInRecord. Number columns are rounded first, while still using '.', and only
     * then is the locale decimal separator replaced by '.'.
     */
    private static void writeRecords(ITableValueRetriever retriever, OutputStream out, JTable table, int[] columnMaxWidth, char[] types, ILog log) throws IOException {
        String buffer = null;
        Object tableobj = null;
        // The default-locale separator is read once per call; with ',' a value "1,5" would be
        // written as "1.5".
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        char decimalSeparator = dfs.getDecimalSeparator();
        for (int i = 0; i < table.getRowCount(); i++) {
            out.write(32);
            for (int j = 0; j < table.getColumnCount(); j++) {
                tableobj = retriever.getValueAt(i, j);
                // A null value fills its whole column with spaces, so the record length stays
                // fixed.
                if (tableobj == null) {
                    for (int m = 0; m < columnMaxWidth[j]; m++) {
                        out.write(32);
                    }
                } else {
                    String tmp = tableobj.toString();
                    if (types[j] == COLUMN_TYPE_NUMBER || types[j] == COLUMN_TYPE_FLOAT) {
                        tmp = round(tmp);
                        tmp = tmp.replace(decimalSeparator, '.');
                    }
                    // pad cuts a value longer than its column width. The width passes size columns
                    // to the longest toString length, at most 255.
                    buffer = pad(tmp, columnMaxWidth[j]);
                    for (int k = 0; k < buffer.length(); k++) {
                        out.write(charToByte(buffer.charAt(k)));
                    }
                }
            }
            allCount++;
            count++;
            // Cancellation is only checked at each interval, so up to limit-1 more rows may be
            // written after a cancel is requested.
            if (count >= limit) {
                log.println("Zeile " + allCount + "...");
                count = 0;
                if (log.isCancelled()) {
                    break;
                }
            }
        }
    }

    /**
     * Strings without '.', or with at most two digits after it, are returned unchanged. Otherwise
     * the value is scaled by 1000, rounded and scaled back, and the double's string form is
     * returned; e.g. "1.23456" becomes 1234.56, rounds to 1235, then divides back to about 1.235.
     */
    private static String round(String number) {
        int index = number.indexOf('.');
        if (index == -1) {
            return number;
        }
        if (number.length() - index > DECIMAL_PLACES) {
            double tmp = Double.parseDouble(number);

            for (int i = 0; i < DECIMAL_PLACES; i++) {
                tmp *= 10;
            }

            tmp = Math.round(tmp);

            for (int i = 0; i < DECIMAL_PLACES; i++) {
                tmp /= 10;
            }
            return "" + tmp;
        }
        return number;
    }

    /**
     * Every column is at least 11 wide and grows to its longest toString length, at most 255; a
     * null counts as 0.
     */
    private static int[] getColumnsMaxWidth(ITableValueRetriever retriever) {
        JTable table = retriever.getTable();
        int[] result = new int[table.getColumnCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = 11;
        }

        int buffer = 0;
        for (int i = 0; i < table.getColumnCount(); i++) {
            for (int j = 0; j < table.getRowCount(); j++) {
                Object val = retriever.getValueAt(j, i);
                // Values come through the same retriever that writeRecords reads, measured by
                // their toString length.
                buffer = (val == null ? 0 : val.toString().length());
                if (result[i] < buffer) {
                    result[i] = Math.min(buffer, 255);
                }
            }
        }
        return result;
    }

    /**
     * Walks every load of the ISeqViewModel, widening each column from 11 up to at most 255 as
     * getColumnsMaxWidth does. Every row is counted in allCount, which writeDBaseFile uses as the
     * record count. Row indexes given to the retriever are relative to the current load, and the
     * model is left past its last load.
     */
    private static int[] getColumnsSeqWidth(ITableValueRetriever retriever, ILog log) {
        JTable table = retriever.getTable();
        ISeqViewModel m = (ISeqViewModel) table.getModel();
        int columns = table.getColumnCount();
        int[] result = new int[columns];
        for (int k = 0; k < result.length; k++) {
            result[k] = 11;
        }

        int buffer = 0;
        Object val = null;
        while (m.hasMore()) {
            int rows = m.getRowCount();
            for (int i = 0; i < rows; i++) {
                for (int k = 0; k < columns; k++) {
                    val = retriever.getValueAt(i, k);
                    buffer = (val == null ? 0 : val.toString().length());
                    if (result[k] < buffer) {
                        result[k] = Math.min(buffer, 255);
                    }
                }
                allCount++;
                count++;
                if (count >= limit) {
                    log.println("Zeile " + allCount + "...");
                    count = 0;
                    if (log.isCancelled()) {
                        // The break only leaves the row loop; the check below then returns the
                        // widths measured so far.
                        break;
                    }
                }
            }
            if (log.isCancelled()) {
                return result;
            }
            m.nextLoad(true);
        }
        return result;
    }

    /**
     * Keeps the low 8 bits of the char, except for seven characters that get the fixed replacement
     * bytes listed below; used for both column names and record text.
     */
    private static byte charToByte(char cPaValue) {
        byte bTmp = (byte) (cPaValue);
        
        if (cPaValue == 0xC4){ bTmp = (byte) (0x8E); }
        else if (cPaValue == 0xD6)  { bTmp = (byte) (0x99); }
        else if (cPaValue == 0xDC)  { bTmp = (byte) (0x9A); }
        else if (cPaValue == 0xE4)  { bTmp = (byte) (0x84); }
        else if (cPaValue == 0xF6)  { bTmp = (byte) (0x94); }
        else if (cPaValue == 0xFC)  { bTmp = (byte) (0x81); }
        else if (cPaValue == 0xDF)  { bTmp = (byte) (0xE1); }
        
        

        return bTmp;
    }

    /**
     * Returns exactly length characters: longer strings are cut and shorter ones get trailing
     * spaces, e.g. "abc" with 5 gives "abc  ".
     */
    private static String pad(String s, int length) {
        if (s.length() > length) {
            return s.substring(0, length);
        }
        StringBuilder sb = new StringBuilder(length);
        sb.append(s);
        int l1 = length - s.length();
        for (int i = 0; i < l1; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Field names are fixed at 11 bytes: longer names are cut and shorter ones are filled with
     * zero bytes.
     */
    private static byte[] getColumnName(String s) {
        byte[] result = new byte[11];
        int len = s.length();
        for (int i = 0; i < result.length; i++) {
            result[i] = (i < len ? charToByte(s.charAt(i)) : 0);
        }
        return result;
    }

    /**
     * Record length is the sum of the column widths plus 1 for the leading space byte writeRecords
     * puts before each row; e.g. widths 11, 11 and 20 give 43.
     */
    private static void writeNumberOfByteInRecord(OutputStream out, int[] columnWidth) throws IOException {
        int tmp = 0;
        for (int element : columnWidth) {
            tmp += element;
        }
        tmp += 1;

        writeInt16Intel(out, tmp);
    }

    private static void writeDate(OutputStream out) throws IOException {
        Calendar cal = Calendar.getInstance();
        // Years since 1900.
        int year = cal.get(Calendar.YEAR) - 1900;
        writeByte(out, (byte) year);
        // Calendar.MONTH is zero-based
        writeByte(out, (byte) (cal.get(Calendar.MONTH) + 1));
        writeByte(out, (byte) cal.get(Calendar.DAY_OF_MONTH));
    }

    private static void writeByte(OutputStream out, byte bPaValue) throws IOException {
        out.write(bPaValue);
    }

    /**
     * Writes the int as 4 little-endian bytes, low byte first; e.g. 300 gives 44, 1, 0, 0.
     */
    private static void writeInt32Intel(OutputStream out, int iPaValue) throws IOException {
        byte bTmp1, bTmp2, bTmp3, bTmp4;
        bTmp1 = (byte) (iPaValue % 256);
        iPaValue = iPaValue >>> 8;
        bTmp2 = (byte) (iPaValue % 256);
        iPaValue = iPaValue >>> 8;
        bTmp3 = (byte) (iPaValue % 256);
        iPaValue = iPaValue >>> 8;
        bTmp4 = (byte) (iPaValue % 256);
        writeByte(out, bTmp1);
        writeByte(out, bTmp2);
        writeByte(out, bTmp3);
        writeByte(out, bTmp4);
    }

    /**
     * Writes the low 16 bits the same way; e.g. a header length of 129 gives 129, 0.
     */
    private static void writeInt16Intel(OutputStream out, int iPaValue) throws IOException {
        byte bTmp1 = (byte) (iPaValue % 256);
        iPaValue = iPaValue >>> 8;
        byte bTmp2 = (byte) (iPaValue % 256);
        writeByte(out, bTmp1);
        writeByte(out, bTmp2);
    }


}
