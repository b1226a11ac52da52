package xcnf.exportPackage;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.ILog;
import xcnf.keyListPackage.DbfType;

public class DbfExport {

    private final static byte START_BYTE = 3;
    private final static char COLUMN_TYPE_CHAR = 'C';
    private final static char COLUMN_TYPE_DATE = 'D';
    private final static char COLUMN_TYPE_FLOAT = 'F';
    private final static char COLUMN_TYPE_NUMBER = 'N';

    private int allCount;
    private int count;
    
    private static final int LINE_LIMIT = 1000;

    private final Exporter myExporter;
    private ILog log;

    private int[] myScale;

    public DbfExport(Exporter e) {
        myExporter = e;

    }

    /**
     * Makes two passes over the model. The first pass measures column widths and the second pass
     * writes the rows. A cancel during the first pass returns before any byte is written.
     */
    public void writeDBaseFile(IExportModel m, OutputStream out, ILog log) throws IOException {
    	
        this.log = log;
        
        // One 32-byte file header, plus 32 bytes per column descriptor, plus the 0x0D terminator.
        // For example, 3 columns give 33 + 96 = 129.
        int headerSize =
            33 + 32 * m.getColumnCount(); // Berechnen der Anzahl Bytes des Headers
        allCount = 0;
        count = 0;
        println("Ermittlung der Spaltenbreiten...");
        int[] columnMaxWidth = getColumnsSeqWidth(m);

        if (isCancelled()) {
        	println("Export-Abbruch");
        	try { Thread.sleep(500); }
        	catch (Exception exc) {}
            return;
        }

        allCount = 0;
        count = 0;
        println("Export-Start...");
        char[] types = writeHeader(out, m, headerSize, columnMaxWidth);

        // The width scan consumed the model, so it must be rewound before the records are written.
        // A failed rewind is only logged.
        try {
            m.rewind();
        }
        catch (Exception exc) {
            Global.err("can't rewind export model");
        }
        // writeRecords loops over the remaining rows itself. The outer loop only matters after a
        // cancel.
        while (m.hasMore()) {
            writeRecords(m, out, columnMaxWidth, types);
            if (isCancelled()) {
                //Export-Abbruch
                break;
            }
            m.next();
        }
        
        // dBase-Datei beenden
        out.write(0x1A);
        out.flush();
        
        if (isCancelled()) {
        	println("Export-Abbruch");
        }
        else println("Export-Ende");
    }
    
    private void println (String text) {
    	if (log != null) log.println(text);
    }
    
    private boolean isCancelled()
    {
        if (log != null) return log.isCancelled();
        else return false;
    }

    // Writes the header (first 32 Bytes of dbf File)
    private char[] writeHeader(
    		OutputStream out,
            IExportModel m,
            int headerSize,
            int[] columnMaxWidth)
            throws IOException {
        // Versions-Byte
        out.write(START_BYTE);

        // Datum der letzten Bearbeitung
        // Format: Byte 1 = Jahr -1900, Byte 2 = Monat, Byte 3 = Tag
        writeDate(out);

        // Anzahl der Records in der Tabelle (Anzahl der Zeilen)
        writeInt32Intel(out, m.getRowCount());

        // Laenge des Headers in Bytes
        writeInt16Intel(out, headerSize);

        // Anzahl der Bytes pro Record in der dBase-Datei inklusive 1 Byte LoeschInfo
        writeNumberOfByteInRecord(out,
                columnMaxWidth);

        // Stellt das Reserve Byte [Dummy-Bytes] dar
        // mittels 00,00 ins DBF-File schreiben
        writeInt16Intel(out, 0x0000);

        // Transaktions-Status-Info [Dummy-Byte]
        // mittels 00 ins DBF-File schreiben
        out.write(0x00);

        // verschluessselt die dBase-Datei ab
        // mittels 00 ins DBF-File schreiben
        out.write(0x00);
        
        // Reserve-Bytes (12 an der Zahl)
        // mittels 00 ins DBF-File schreiben
        out.write(new byte[12]);
        
        // MDX - Steuerung
		// mittels 00 ins DBF-File schreiben
		out.write(0x00);
		
		//Sprache (Schluessel)
		out.write(0x00);
		
        // zwei Reserve-Bytes 
        // mittels 00 00 ins DBF-File schreiben
        writeInt16Intel(out, 0x0000);

        // Returns the dBase type per column so that writeRecords can tell which values are
        // numeric.
        char[] ret = writeDescriptorArray(out, m, columnMaxWidth);
        
        out.write(0x0D); //Header-Ende
        return ret;
    }    
    
    //Writes the Format-Description of the dbf File
    //The Column-Descriptions start from here.
    private char[] writeDescriptorArray(
    	OutputStream out,
        IExportModel m,
        int[] columnWidth)
        throws IOException {

    	final int count = m.getColumnCount();
    	char[] ret = new char[count];
    	
        for (int i = 0; i < count; i++) {
            //Name (11 Bytes, mit 0x00 aufgefuellt)
            out.write(getColumnName(m.getColumnHeader(i)));
            int dbfType = myExporter.getDbfType(i);
            char type;
            // Maps the exporter's type codes to dBase field types. Any unknown code is exported as
            // character data.
            switch (dbfType) {
            	case DbfType.TYPE_CHAR: type = COLUMN_TYPE_CHAR; break;
            	case DbfType.TYPE_DATE: type = COLUMN_TYPE_DATE; break;
            	case DbfType.TYPE_FLOAT: type = COLUMN_TYPE_FLOAT; break;
            	case DbfType.TYPE_NUMBER: type = COLUMN_TYPE_NUMBER; break;
            	default: type = COLUMN_TYPE_CHAR; break;
            }
            ret[i] = type;
            
            //Feldtyp
            out.write(type);
            
            //Verschiebung des Feldes innerhalb des Records (dummy 4 Bytes mit Null)
            writeInt32Intel(out, 0);

            //Feldlaenge in Bytes
            out.write(columnWidth[i]);

            // Anzahl Nachkommastellen (bei Zeichenfeldern: High-Byte der Feldlaenge)
            if (dbfType == DbfType.TYPE_FLOAT)
				out.write(myScale[i]);
			else if (type == COLUMN_TYPE_CHAR)
				out.write(columnWidth[i] >> 8);
			else
				out.write(0x00);

            //Productions-MDX Feld
            writeInt16Intel(out, 0x00);

            //Arbeitsflaechen ID
            out.write(0x00);
            
            //MultiUser-Dummy
            out.write(new byte[10]);

            // Setzen-Flag für Index-Feld
            out.write(0x00);
        }
        
        return ret;
    }

    // Writes the records to the dbf "table"
    private void writeRecords(
    		IExportModel model,
            OutputStream out,
            int[] columnMaxWidth,
            char[] types)
            throws IOException {
        
        // The separator comes from the default locale. It is replaced by '.' in numeric fields.
        char decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
            
        while (model.hasMore()) {
            
            // Erste Angabe: Flag ob Zeile geloescht wurde [0x20 = OK,
            // 0x2A = geloescht]
            out.write(0x20);
    
            String buffer = null;
            Object tableobj = null;
            for (int j = 0; j < model.getColumnCount(); j++) {
                tableobj = model.getValueAt(j);
                if (tableobj == null) {
                    // A null value is written as blanks across the full column width, so every
                    // record keeps the same length.
                    for (int m = 0; m < columnMaxWidth[j]; m++)
                        out.write((byte)' ');
                } else {  
                    String tmp = tableobj.toString();
                    
                    if (types[j] == COLUMN_TYPE_NUMBER|| types[j] == COLUMN_TYPE_FLOAT) 
                    	tmp = tmp.replace(decimalSeparator, '.');
                    // pad only appends blanks. A longer string is written in full.
                    buffer = pad(tmp, columnMaxWidth[j]);
                    for (int k = 0; k < buffer.length(); k++)
                        out.write(charToByte(buffer.charAt(k)));
                }
            }
            
            allCount++;
            count++;
            // Progress is logged and a cancel is checked every 1000 rows.
            if (count >= LINE_LIMIT)
            {
            	println ("Zeile " + allCount + "...");
            	count = 0;
            	if (isCancelled()) return;
            }

            model.next();
        }
    }
    
    //Calculates the saved characters for each column
    private int[] getColumnsSeqWidth(IExportModel m)
    {
    	final int columns = m.getColumnCount();
        int[] result = new int[columns];
        int[] precision = new int[columns];
        int[] scale = new int[columns];
        for (int k = 0; k < result.length; k++)
        {
        	// Float columns start at precision 1 and scale 1, so an empty column still gets width
        	// 3.
        	if (myExporter.getDbfType(k) == DbfType.TYPE_FLOAT)
			{
				precision[k] = 1;
				scale[k] = 1;
			}
        	else result[k] = myExporter.getDbfSize(k);

        	// Every column is at least 1 byte wide.
        	if (result[k] < 1) result[k] = 1;
        }
        myScale = scale;

        while (m.hasMore())
        {
            for (int k = 0; k < columns; k++)
            {
                Object val = m.getValueAt(k);
                if (myExporter.getDbfType(k) == DbfType.TYPE_FLOAT)
                {
                	if (val != null)
                	{
                		String v = val.toString();
                		// Float values are split at ','. For example, "123,45" gives precision 3
                		// and scale 2, and so width 3 + 2 + 1 = 6.
                		int index = v.indexOf(',');
                		int prec, scal;
                		if (index == -1)
						{
							prec = v.length();
							scal = 0;
						}
						else
						{
							prec = index;
							scal = v.length() - prec - 1;
						}
						if (prec > precision[k]) precision[k] = prec;
						if (scal > scale[k]) scale[k] = scal;
                	}
                }
				else {
					int buffer = (val == null) ? 0 : val.toString().length();
					
					if (result[k] < buffer) result[k] = buffer;
				}
            }
            
            myScale = scale;
            for (int k = 0; k < columns; k++)
            {
                if (myExporter.getDbfType(k) == DbfType.TYPE_FLOAT)
					result[k] = precision[k] + scale[k] + 1;
            }
            
			allCount++;
			count++;
			if (count >= LINE_LIMIT)
			{
				println("Zeile " + allCount + "...");
				count = 0;
				if (isCancelled()) return result;
			}
			
            if (isCancelled()) break;
            m.next();
        }
        
        return result;
    }
    
    private byte charToByte(char cPaValue)
    {
        // Characters without a mapping keep only their low 8 bits.
        byte bTmp = (byte)cPaValue;
        if (cPaValue == 'Ä') bTmp = (byte)0x8e;       // Ä : 0x8e
        else if (cPaValue == 'Ö') bTmp = (byte)0x99;  // Ö : 0x99 
        else if (cPaValue == 'Ü') bTmp = (byte)0x9a;  // Ü : 0x9a
        else if (cPaValue == 'ä') bTmp = (byte)0x84;  // ä : 0x84
        else if (cPaValue == 'ö') bTmp = (byte)0x94;  // ö : 0x94
        else if (cPaValue == 'ü') bTmp = (byte)0x81;  // ü : 0x81
        else if (cPaValue == 'ß') bTmp = (byte)0xe1;  // ß : 0xe1
        
        return bTmp;
    }
    
    //Pads a string with blanks (max. length)
    private String pad(String s, int length) {
        StringBuilder sb = new StringBuilder(length);
        sb.append(s);

        // A negative count appends nothing.
        int count = length - s.length();
        for (int i = 0; i < count; i++)
        	sb.append(' ');

        return sb.toString();
    }

    //Returns the column name as 11 bytes, padded with 0x00
    private byte[] getColumnName(String s) {
        // Names longer than 11 characters are cut. Shorter names are filled with zero bytes.
        byte[] result = new byte[11];

        int len = s.length();

        for (int i = 0; i < result.length; i++)
        {
        	result[i] = (i < len) ? charToByte(s.charAt(i)) : (byte)0;
        }
        
        return result;
    }

    // Berechnen der Anzahl Bytes pro Record (Breite jedes Feldes + 1 Byte)
    private void writeNumberOfByteInRecord(
    		OutputStream out,
            int[] columnWidth)
            throws IOException
    {
        int tmp = 0;
        for (int element : columnWidth)
            tmp +=  element;

        // inkl. 1 Byte Loesch-Info
        tmp++;

        writeInt16Intel(out, tmp);
    }
    
    // Schreibt das aktuelle Datum in drei Bytes
    // Byte 1 = Jahr -1900
    // Byte 2 = Monat
    // Byte 3 = Tag
    private void writeDate(OutputStream out) throws IOException
    {
        Calendar cal = Calendar.getInstance();
    
        // Equals year minus 1900 only for the years 2000 to 2099.
        out.write((byte)((cal.get(Calendar.YEAR) % 100) + 100));
        out.write((byte)(cal.get(Calendar.MONTH) +  1));
        out.write((byte)cal.get(Calendar.DAY_OF_MONTH));
    }

    // Stellt iPaValue aufgeteilt in vier Bytes dar [Intel-Format]
    // [LSB wird vorne geschrieben]
    private void writeInt32Intel(OutputStream out, int iPaValue) throws IOException
    {
        // Least significant byte first. For example, 0x1234 is written as 0x34 0x12 0x00 0x00.
        // OutputStream.write keeps only the low 8 bits, so negative remainders still give the
        // right byte.
        out.write((byte)(iPaValue % 256));     
        iPaValue = iPaValue >>> 8;
        out.write((byte)(iPaValue % 256));
        iPaValue =  iPaValue >>> 8;
        out.write((byte)(iPaValue % 256));
        iPaValue =  iPaValue >>> 8;
        out.write((byte)(iPaValue % 256));          
    }		

    // Stellt iPaValue aufgeteilt in zwei Bytes dar [Intel-Format]
    // [LSB wird vorne geschrieben]
    private void writeInt16Intel(OutputStream out, int iPaValue) throws IOException
    {
        // Only the low 16 bits of the value are written.
        out.write((byte)(iPaValue % 256));
        iPaValue =  iPaValue >>> 8;
        out.write((byte)(iPaValue % 256));
    }

};
