/*
 * Exports the rows of a view model to a file, stream, writer or target model in one of several
 * formats. export loads the export parameters, resolves the charset, opens the destination with
 * openFile, and picks the source columns. It then fills per-column settings with buildColumnMap
 * and hands this object, as the IExportModel, to a format-specific writer class. That writer reads
 * rows back through rewind, hasMore, next and getValueAt. Every per-column array is indexed by
 * export position, and myColumns maps each position to a column of the source model. Callers set
 * the destination, the parameters, the model and the format before calling export.
 */
package xcnf.exportPackage;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IExportModel;
import xcnf.basicPackage.IExportRenderer;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.XColourRenderer;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.keyListPackage.XColour;
import xcnf.parserPackage.XmlIn;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SeqViewModelAdapter;
import xcnf.xdip.DipExportRenderer;

public class Exporter implements IExportModel {

protected ConnDesc             myCon;
protected JTable               myTable;
/**
 * Descriptors of the exported columns in export order; buildColumnMap rebuilds this array and
 * every per-column array below with the same length.
 */
protected AColumnDesc          myCds[];
protected String               myColumnHeader[];
protected IExportRenderer      myRenderer[];
/**
 * ExpValDef code per column choosing rendered or raw text; it starts as the valDef passed to
 * buildColumnMap.
 */
protected int                  myValDisplay[];
protected int                  myDbfType[];
protected int                  myDbfSize[];
/**
 * The four flag arrays below come from the rw, hw, k and ll tags of the column spec; columns not
 * named in the spec keep false.
 */
protected boolean              myRw[];
protected boolean              myHw[];
protected boolean              myKey[];
protected boolean              myLl[];
protected ILog				   myLog;
/**
 * Resolved in export before openFile, because the text writers of formats 1 to 3 are created with
 * it.
 */
protected Charset			   charset;

protected String               myFilePath;
protected File				   myFile;
protected Writer               myWriter;
protected OutputStream         myOutput;
/**
 * Holds the result of the previous XlsExport.export so that later sheets of a cancelled
 * multi-sheet run are skipped.
 */
protected boolean              myCancelled;
protected String               myViewName;
protected int                  myLayoutNr;
protected String               myProfile;
protected String               myXmlString;

/**
 * Parameter model; export reads only row 0, by fixed cell indices per format.
 */
protected IViewModel           myParameter;
protected IViewModel		   myOriginalModel;
/**
 * Sequential view of myOriginalModel built by getModel; all row access during export goes through
 * it.
 */
protected ISeqViewModel        myModel;
/**
 * Maps export position k to a source column index; null makes export derive the list from the
 * layout string in getColumns.
 */
protected int                  myColumns[];

public Exporter(ConnDesc con)
{
	myCon = con;
}

public Exporter(ConnDesc con, JTable table)
{
	myCon = con;
	myTable = table;
}

public void setLog(ILog log)
{
	myLog = log;
}

/**
 * setOutput and setWriter clear every other destination, but setFilePath and setFile clear only
 * the writer and stream; openFile then prefers a path over a File.
 */
public void setFilePath(String filePath)
{
	myFilePath = filePath;
	myWriter = null;
	myOutput = null;
}

public void setFile(File file)
{
	myFile = file;
	myWriter = null;
	myOutput = null;
}

public void setOutput(OutputStream output)
{
	myOutput = output;
	myFilePath = null;
	myFile = null;
	myWriter = null;
}

public void setWriter(Writer writer)
{
	myWriter = writer;
	myFilePath = null;
	myFile = null;
	myOutput = null;
}

public void setParameter(int layoutNr, String viewName, String profile)
{
	myLayoutNr = layoutNr;
	myViewName = viewName;
	myProfile = profile;
}
public void setParameter(String xmlString)
{
	myXmlString = xmlString;
}
public void setParameter(IViewModel model)
{
	myParameter = model;
}

/**
 * A null columns array exports every column in source order, so a model with 3 columns gives {0,
 * 1, 2}.
 */
public void setModel(IViewModel model, int[] columns)
{
	myOriginalModel = model;
	if (columns == null)
	{
		columns = new int[model.getColumnCount()];
		for (int k = 0; k < columns.length; ++k)
			columns[k] = k;
	}
	myColumns = columns;
}
/**
 * Clearing myColumns makes export call getColumns, which picks the columns from the layout in the
 * parameters.
 */
public void setM(IViewModel model)
{
	myOriginalModel = model;
	myColumns = null;
}

public void setFormat(int format)
{
	myFormat = format;
}

protected boolean myGis;
/**
 * Stored for the no-argument export overloads; only format 100 passes it on, to xcnfExport.
 */
public void setGis(boolean gis) throws Exception
{
	myGis = gis;
}

/**
 * A single self-contained run: no earlier XlsExport, and the call is both first and last.
 */
public void export() throws Exception
{
	export(null, null, true, true, myGis);
}

public void export(String sheetName) throws Exception 
{
	export (null, sheetName, true, true, myGis);
}

/**
 * The parameter source is chosen in this order: view name with profile, then XML string, then a
 * model given to setParameter. The method returns an XlsExport only when format 6 writes a named
 * sheet, so a caller can pass it back with first false to add further sheets.
 */
public XlsExport export(XlsExport e, String sheetName, boolean first, boolean last, boolean gis) throws Exception
{
    XlsExport res = null;
	if (myViewName != null)
	{
		ExportParameter ed = new ExportParameter(myViewName, myCon);
		ed.setProfileNr(myLayoutNr);
		myParameter = ed.loadParameter(myProfile, null, null, false);
	}
	else
	if (myXmlString != null)
	{
		ExportParameter ep = new ExportParameter(null, myCon);
		myParameter = ep.loadParameter(null, null, myXmlString, false);
	}
	else
	if (myParameter == null)
		throw new Exception("missing parameters");
	
	// Cell 28 holds the charset name; null falls back to the platform default, while an unknown
	// name makes Charset.forName throw out of export.
	String charsetName = (String)myParameter.getValueAt(0, 28);
	charset = null;
	if (charsetName != null)
		charset = Charset.forName(charsetName);
	if (charset == null)
		charset = Charset.defaultCharset();

	// Chained sheet calls with an existing XlsExport, and format 100, skip openFile; true means
	// the open failed and the user was already told, so nothing is written.
	if (e == null && myFormat != 100)
	{
		if (openFile())
			return null;
	}

	boolean listenersDisabled = false;
	try
	{
	if (myOriginalModel != null)
	{
		getModel(myOriginalModel);

		// The flag records that listeners were switched off, so finally turns them on again only
		// in that case.
		setListenersDisabled(true);
		listenersDisabled = true;

		String spec;
		AColumnDesc cds[];
		Integer colDef, valDef;

		if (myColumns == null)
			getColumns();
		
		// Each format reads its column spec and its header and value defaults from its own cells
		// of row 0; formats 2, 5, 6 and 100 share cells 0 to 2.
		switch(myFormat)
		{
		case 1:
			spec = (String)myParameter.getValueAt(0, 5);
			if (spec == null)
				spec = "";
			cds = new AColumnDesc[myColumns.length];
			for (int k = 0; k < cds.length; ++k)
				cds[k] = myModel.getColumnDesc(myColumns[k]);
			colDef = (Integer)myParameter.getValueAt(0, 3);
			valDef = (Integer)myParameter.getValueAt(0, 4);
			buildColumnMap(spec, cds, colDef, valDef);
			txtExport();
			break;
		case 2:
			spec = (String)myParameter.getValueAt(0, 2);
			if (spec == null)
				spec = "";
			cds = new AColumnDesc[myColumns.length];
			for (int k = 0; k < cds.length; ++k)
				cds[k] = myModel.getColumnDesc(myColumns[k]);
			colDef = (Integer)myParameter.getValueAt(0, 0);
			valDef = (Integer)myParameter.getValueAt(0, 1);
			buildColumnMap(spec, cds, colDef, valDef);
			csvExport();
			break;
		case 3:
			spec = (String)myParameter.getValueAt(0, 14);
			if (spec == null)
				spec = "";
			cds = new AColumnDesc[myColumns.length];
			for (int k = 0; k < cds.length; ++k)
				cds[k] = myModel.getColumnDesc(myColumns[k]);
			colDef = (Integer)myParameter.getValueAt(0, 12);
			valDef = (Integer)myParameter.getValueAt(0, 13);
			buildColumnMap(spec, cds, colDef, valDef);
			xmlExport();
			break;
		case 4:
			spec = (String)myParameter.getValueAt(0, 22);
			if (spec == null)
				spec = "";
			cds = new AColumnDesc[myColumns.length];
			for (int k = 0; k < cds.length; ++k)
				cds[k] = myModel.getColumnDesc(myColumns[k]);
			colDef = (Integer)myParameter.getValueAt(0, 20);
			valDef = (Integer)myParameter.getValueAt(0, 21);
			buildColumnMap(spec, cds, colDef, valDef);
			dbfExport();
			break;
		case 5:
			spec = (String)myParameter.getValueAt(0, 2);
			if (spec == null)
				spec = "";
			cds = new AColumnDesc[myColumns.length];
			for (int k = 0; k < cds.length; ++k)
				cds[k] = myModel.getColumnDesc(myColumns[k]);
			colDef = (Integer)myParameter.getValueAt(0, 0);
			valDef = (Integer)myParameter.getValueAt(0, 1);
			buildColumnMap(spec, cds, colDef, valDef);
			pdfExport();
			break;
		case 6:
			spec = (String)myParameter.getValueAt(0, 2);
			if (spec == null)
				spec = "";
			cds = new AColumnDesc[myColumns.length];
			for (int k = 0; k < cds.length; ++k)
				cds[k] = myModel.getColumnDesc(myColumns[k]);
			colDef = (Integer)myParameter.getValueAt(0, 0);
			valDef = (Integer)myParameter.getValueAt(0, 1);
			// Without an explicit name, cell 23 may hold a name or a {class}; a null result leads
			// to a whole-workbook export through the no-argument xlsExport.
			if (sheetName == null)
			{
				String sn = (String)myParameter.getValueAt(0, 23);
				sheetName = getSheetName(sn);
			}
			buildColumnMap(spec, cds, colDef, valDef);
			if (sheetName != null)
			    res = xlsExport(e, sheetName, first, last);
			else
				xlsExport();
			break;
		case 100:
			spec = (String)myParameter.getValueAt(0, 2);
			if (spec == null)
				spec = "";
			cds = new AColumnDesc[myColumns.length];
			for (int k = 0; k < cds.length; ++k)
				cds[k] = myModel.getColumnDesc(myColumns[k]);
			colDef = (Integer)myParameter.getValueAt(0, 0);
			valDef = (Integer)myParameter.getValueAt(0, 1);
			buildColumnMap(spec, cds, colDef, valDef);
			xcnfExport(gis);
			break;
		default:
			throw new Exception("invalid export format " + myFormat);
		}
	}
	else
		throw new Exception("missing data model");
	}
	finally
	{
		if (listenersDisabled)
			setListenersDisabled(false);
		// Closes when the last sheet goes to a path or File, and also whenever no XlsExport is
		// returned, which covers every format except a named sheet; a writer or stream given by
		// the caller is closed as well in that case.
		if ((last && (myFilePath != null || myFile != null)) || res == null)
		{
			if (myWriter != null)
				myWriter.close();
			else
			if (myOutput != null)
				myOutput.close();
		}
	}
	
	return res;
}

/**
 * A value in braces such as {a.B} names an IXlsModifier class that computes the tab name from the
 * view, profile and layout; any exception returns the trimmed text unchanged.
 */
protected String getSheetName(String sn)
{
	if (sn == null)
		return null;
	try
	{
		sn = sn.trim();
		if (!sn.startsWith("{"))
			return sn;
		String cl = sn.substring(1, sn.length() - 1);
		IXlsModifier mod = (IXlsModifier)Class.forName(cl).newInstance(); 
		return mod.getTabName(myViewName, myProfile, myLayoutNr);
	}
	catch(Exception exc)
	{
		return sn;
	}
}

/**
 * Cell 18 is read as whitespace-separated triples of column name, index and an ignored third
 * token. The index is used only if it is in range and names the same column; otherwise the name is
 * looked up, and names not found (-1) are dropped. For example, "A 5 x" against 3 columns falls
 * back to findColumn("A").
 */
protected void getColumns() throws Exception
{
	String layout = (String)myParameter.getValueAt(0, 18);
	IViewModel m = myOriginalModel;
	int columnCount = m.getColumnCount();
	ArrayList<Integer> columns = new ArrayList<Integer>();
	StringTokenizer st = new StringTokenizer(layout);
	while (st.hasMoreTokens())
	{
		String columnName = st.nextToken();
		String indexStr = st.nextToken();
		st.nextToken();
		int index = Integer.parseInt(indexStr);
		if (index < 0 || index >= columnCount)
			index = getIndex(m, columnName);
		else
		if (m.getColumnDesc(index).columnName.equals(columnName) == false)
			index = getIndex(m, columnName);
		if (index != -1)
			columns.add(index);
	}
	int size = columns.size();
	myColumns = new int[size];
	for (int k = 0; k < size; ++k)
	{
		Integer index = columns.get(k);
		myColumns[k] = index;
	}
}
protected int getIndex(IViewModel m, String columnName)
{
	return m.findColumn(columnName);
}

/**
 * Returns true only when an IOException occurs. Formats 1 to 3 need a Writer in the resolved
 * charset and format 4 a byte stream; an already set writer or stream is used as is. Format 5 only
 * turns a path into a File, and format 6 clears both, leaving XlsExport to open the target itself.
 */
protected boolean openFile() throws Exception
{
	try
	{
		switch(myFormat)
		{
		case 1:
		case 2:
		case 3:
			if (myFilePath != null)
				myWriter = new OutputStreamWriter(new FileOutputStream(myFilePath), charset);
			else
			if (myFile != null)
				myWriter = new OutputStreamWriter(new FileOutputStream(myFile), charset);
			else
			if (myWriter == null)
				throw new Exception("writer missing");
			break;
		case 4:
			if (myFilePath != null)
				myOutput = new BufferedOutputStream(new FileOutputStream(myFilePath));
			else
			if (myFile != null)
				myOutput = new BufferedOutputStream(new FileOutputStream(myFile));
			else
			if (myOutput == null)
				throw new Exception("output stream missing");
			break;
		case 5:
			if (myFilePath != null)
				myFile = new File(myFilePath);
			break;
		case 6:
		    myWriter = null;
		    myOutput = null;
			break;
		default:
			throw new Exception("writer/output stream missing");
		}
		return false;
	}
	catch (IOException fe)
	{
		String msg = "<html>Export-Datei kann nicht ge\u00f6ffnet oder geschrieben werden.<br> M\u00f6glicherweise ist die Datei bereits in Bearbeitung oder<br> die entspr. Zugriffsrechte fehlen!</html>";
		// In batch mode the error is passed to Global.exitErr first.
		if (Global.isBatch)
			Global.exitErr(msg, fe);
		JOptionPane.showMessageDialog(Global.mainFrame, msg, "Benutzer-Fehler", JOptionPane.ERROR_MESSAGE);
		return true;
	}
}

/**
 * Wrapping a plain IViewModel in SeqViewModelAdapter lets every writer iterate rows through the
 * same ISeqViewModel calls.
 */
protected void getModel(IViewModel m) throws Exception
{
	if (m instanceof ISeqViewModel)
		myModel = (ISeqViewModel)m;
	else
		myModel = new SeqViewModelAdapter(m);
}

/**
 * The spec is a run of entries, each starting with <n>name</n> followed by optional l, r, t, d and
 * s content tags and rw, hw, k and ll marker tags, in that fixed order. Parsing stops at the first
 * malformed entry. Columns never configured get only a header: no renderer, DBF type and size 0,
 * false flags and value display valDef.
 */
protected void buildColumnMap(String spec, 
							  AColumnDesc[] cds,
							  int colDef,
							  int valDef)
{
	myCds = cds;

	int columns = cds.length;
	myColumnHeader = new String[columns];
	myRenderer = new IExportRenderer[columns];
	myValDisplay = new int[columns];
	myDbfType = new int[columns];
	myDbfSize = new int[columns];
	myRw = new boolean[columns];
	myHw = new boolean[columns];
	myKey = new boolean[columns];
	myLl = new boolean[columns];
	// default values
	for (int k = 0; k < columns; ++k)
	{
		myValDisplay[k] = valDef;
	}
	// spec
	XmlIn xml = new XmlIn(spec);
	while (xml.hasMore())
	{
		String label = null;
		String renderer = null;
		String type = null;
		String dbfType = null;
		String dbfSize = null;
		boolean rw = false;
		boolean hw = false;
		boolean key = false;
		boolean ll = false;
		if (xml.checkSTag("n") == false)
			break;
		String columnName = xml.getContents();
		if (columnName == null || xml.checkETag("n") == false)
			break;
		if (xml.checkSTag("l"))
		{
			label = xml.getContents();
			if (label == null || xml.checkETag("l") == false)
				break;
		}
		if (xml.checkSTag("r"))
		{
			renderer = xml.getContents();
			if (renderer == null || xml.checkETag("r") == false)
				break;
		}
		if (xml.checkSTag("t"))
		{
			type = xml.getContents();
			if (type == null || xml.checkETag("t") == false)
				break;
		}
		if (xml.checkSTag("d"))
		{
			dbfType = xml.getContents();
			if (dbfType == null || xml.checkETag("d") == false)
				break;
		}
		if (xml.checkSTag("s"))
		{
			dbfSize = xml.getContents();
			if (dbfSize == null || xml.checkETag("s") == false)
				break;
		}
		if (xml.checkSTag("rw"))
		{
			rw = true;
			if (xml.checkETag("rw") == false)
				break;
		}
		if (xml.checkSTag("hw"))
		{
			hw = true;
			if (xml.checkETag("hw") == false)
				break;
		}
		if (xml.checkSTag("k"))
		{
			key = true;
			if (xml.checkETag("k") == false)
				break;
		}
		if (xml.checkSTag("ll"))
		{
			ll = true;
			if (xml.checkETag("ll") == false)
				break;
		}

		// A name that is not exported but names a virtual column of the full model passes its
		// settings to each exported dependent column after it. The run ends at the first
		// non-dependent column; for example, virtual column 4 with dependents 5 and 6 configures
		// those two.
		int column = AColumnDesc.findColumnByName(myCds, columnName);
		if (column == -1)
		{
			/*
			 *  check whether columnName is a virtual column  
			 */
			AColumnDesc cdes[] = myOriginalModel.getAllColumnDescs();
			column = AColumnDesc.findColumnByName(cdes, columnName);
			if (column != -1 && cdes[column].virtual)
			{
				for (int k = column + 1; k < cdes.length; ++k)
				{
					if (cdes[k].dependent == false)
						break;
					int c = AColumnDesc.findColumnByName(myCds, cdes[k].columnName);
					if (c != -1)
					{
						configColumn(c, colDef, valDef, label, renderer, type, dbfType, dbfSize, rw, hw, key, ll);
					}
				}
			}
			continue;
		}
		configColumn(column, colDef, valDef, label, renderer, type, dbfType, dbfSize, rw, hw, key, ll);
	}

	// finally check whether column headers were given
	for (int k = 0; k < columns; ++k)
	{
		if (myColumnHeader[k] == null)
			getColHeader(k, colDef);
	}
}
/**
 * Missing options take defaults: the header from colDef, the value display from valDef, DBF type 1
 * and DBF size 0.
 */
protected void configColumn(int column, int colDef, int valDef, 
							String label, String renderer, String type, 
							String dbfType, String dbfSize,
							boolean rw, boolean hw, boolean key, boolean ll)
{
	// columnHeader
	if (label != null)
		myColumnHeader[column] = label;
	else
		getColHeader(column, colDef);
	// renderer
	if (renderer != null)
	{
		try 
		{ 
			// A "{i...}" value passes the text between "{i" and the last character to
			// DipExportRenderer; otherwise the first token is a class name and any remaining
			// tokens go to parseParams. Exceptions are ignored, so a bad class name leaves the
			// column without an export renderer.
			if (renderer.length() > 2 && renderer.charAt(0) == '{' && renderer.charAt(1) == 'i')
			{
				String spec = renderer.substring(2, renderer.length() - 1);
				DipExportRenderer r = new DipExportRenderer();
				r.setParams(spec);
				myRenderer[column] = r;
			}
			else
			{
				StringTokenizer st = new StringTokenizer(renderer);
				renderer = st.nextToken();
				myRenderer[column] = (IExportRenderer)Class.forName(renderer).newInstance();
				// load params
				if (st.hasMoreTokens())
					myRenderer[column].parseParams(st);
			}
		}
		catch (Exception exc) { /*ERR nop*/ }
	}
	// valDisplay
	if (type != null)
		getValDisplay(column, type, valDef);
	else
		getValDisplay(column, ".", valDef);
	// dbfType
	if (dbfType != null)
		getDbfType(column, dbfType);
	else
		getDbfType(column, "1");
	// dbfSize
	if (dbfSize != null)
		getDbfSize(column, dbfSize);
	else
		getDbfSize(column, "0");
	// rw
	getRw(column, rw);
	// hw
	getHw(column, hw);
	// key
	getKey(column, key);
	// ll
	getLl(column, ll);
}

protected void getColHeader(int column, int colDef)
{
	// Any other header source falls back to the name.
	switch(colDef)
	{
	case ExpColDef.COLUMN_NAME:
		myColumnHeader[column] = myCds[column].columnName;
		break;
	case ExpColDef.COLUMN_LABEL:
		myColumnHeader[column] = myCds[column].columnLabel;
		break;
	case ExpColDef.MASK_LABEL:
		myColumnHeader[column] = myCds[column].maskLabel;
		break;
	default:
		myColumnHeader[column] = myCds[column].columnName;
	}
}
protected void getValDisplay(int column, String token, int valDef)
{
	// '+' selects RENDERED_VALUE and '-' selects RAW_VALUE. Any other first character keeps the default.
	switch(token.charAt(0))
	{
	case '+':
		myValDisplay[column] = ExpValDef.RENDERED_VALUE;
		break;
	case '-':
		myValDisplay[column] = ExpValDef.RAW_VALUE;
		break;
	case '.':
		myValDisplay[column] = valDef;
		break;
	default:
		myValDisplay[column] = valDef;
	}
}

/* (non-Javadoc)
 * @see xcnf.basicPackage.IExportModel#getValDisplay(int)
 */
@Override
public int getValDisplay(int column)
{
	return myValDisplay[column];
}

// type
protected void getDbfType(int column, String token)
{
	// A non-numeric token throws NumberFormatException, which ends buildColumnMap and the whole
	// export.
	myDbfType[column] = Integer.parseInt(token);
}
// size
protected void getDbfSize(int column, String token)
{
	myDbfSize[column] = Integer.parseInt(token);
}
// rw
protected void getRw(int column, boolean b)
{
	myRw[column] = b;
}
// hw
protected void getHw(int column, boolean b)
{
	myHw[column] = b;
}
// key
protected void getKey(int column, boolean b)
{
	myKey[column] = b;
}
// ll
protected void getLl(int column, boolean b)
{
	myLl[column] = b;
}

/**
 * Tab-separated TxtExport writing to the writer from openFile, with this object as its data model.
 */
protected void txtExport() throws Exception
{
	TxtExport e = new TxtExport("\t", false); 
    e.setLog(myLog);
	e.setWriter(myWriter);
	e.setParameter(myParameter);
	e.setModel(this);
	e.export();
}

/**
 * Uses no file or writer; output goes to the model given by setDstModel.
 */
protected void xcnfExport(boolean gis) throws Exception
{
	XcnfExport e = new XcnfExport(); 
    e.setLog(myLog);
    e.setDstModel(myDstModel);
	e.setParameter(myParameter);
	e.setModel(this);
	e.export(gis);
}

protected void csvExport() throws Exception
{
	TxtExport e = new TxtExport(";", true); 
    e.setLog(myLog);
	e.setWriter(myWriter);
	e.setParameter(myParameter);
	e.setModel(this);
	e.export();
}

/**
 * A first sheet always resets the cancel flag. After a cancellation, later sheets return null
 * without exporting, and the last of them resets the flag for the next run. Passing back the same
 * XlsExport keeps later sheets on one instance.
 */
protected XlsExport xlsExport(XlsExport e, String sheetName, boolean firstSheet, boolean lastSheet) throws Exception 
{
	if (firstSheet)
		myCancelled = false;
	else
	if (myCancelled)
	{
		if (lastSheet)
			myCancelled = false;
		return null;
	}
	if (e == null)
	    e = new XlsExport(); 
    e.setLog(myLog);
    if (myFilePath != null)
	    e.setFilePath(myFilePath);
    else
    	e.setFile(myFile);
	e.setParameter(myParameter);
	e.setModel(this);
	e.setSheetName(sheetName, firstSheet, lastSheet);
	myCancelled = e.export();
	return e;
}

protected void xlsExport() throws Exception
{
	XlsExport e = new XlsExport(); 
    e.setLog(myLog);
    if (myFilePath != null)
        e.setFilePath(myFilePath);
    else
    	e.setFile(myFile);
	e.setParameter(myParameter);
	e.setModel(this);
	e.export();
}

protected void xmlExport() throws Exception
{
	XcnfXmlExport e = new XcnfXmlExport(myModel.getViewDesc().viewName); 
    e.setLog(myLog);
	e.setWriter(myWriter);
	e.setParameter(myParameter);
	e.setModel(this);
	e.export();
}

protected void dbfExport() throws Exception 
{
	// Writes through the byte stream opened by openFile for format 4.
	DbfExport e = new DbfExport(this);
	e.writeDBaseFile(this, myOutput, myLog);
}

/**
 * Uses myFile, which openFile derives from the path when a path was given.
 */
protected void pdfExport() throws Exception 
{
	PdfExport e = new PdfExport();
    e.setLog(myLog);
	e.setFile(myFile);
	e.setParameter(myParameter);
	e.setModel(this);
	e.setViewDesc(myOriginalModel.getViewDesc());
	e.export();
}

// IViewModel
@Override
public int getColumnCount() 
{
	return myColumns.length;
}


@Override
public int getRowCount() 
{
	// Rows come unfiltered from the source model.
	return myOriginalModel.getRowCount();
}


@Override
public int findColumn(String columnName) 
{
	return AColumnDesc.findColumnByName(myCds, columnName);
}

@Override
public String getColumnHeader(int column) 
{
	return myColumnHeader[column];
}

@Override
public AColumnDesc getColumnDesc(int column) 
{
	return myCds[column];
}

// ISeqViewModel
@Override
public void rewind() throws Exception 
{
	myModel.rewind();	
}

@Override
public boolean hasMore() 
{
	return myModel.hasMore();
}

@Override
public boolean next()
{
	return myModel.next(false);
}

@Override
public Object getValueAt(int column) 
{
	// Reads the current row of myModel and also sets the colours, and in some cases the alignment,
	// that getForeGround, getBackGround and getAlignment return. Callers should read those right
	// after getValueAt for the same cell; without a table the alignment keeps its last value.
	return getValueNormal(column, myFormat);
}

@Override
public int getForeGround()
{
	return myForeground;
}

@Override
public int getBackGround()
{
	return myBackground;
}

@Override
public int getAlignment()
{
	return myAlignment;
}

@Override
public Object getOriginalValue(int column)
{
	// Unformatted source value at the current row, mapped through myColumns.
	return myModel.getValueAt(myColumns[column]);
}

@Override
public boolean isNumber(int column)
{
	// A column counts as numeric unless it uses RENDERED_VALUE and its renderer says otherwise.
	if (myValDisplay[column] == ExpValDef.RENDERED_VALUE)
	{
		if (myRenderer[column] != null)
			return myRenderer[column].isNumber();
		else
		{
			AColumnDesc cd = myCds[column];
			ICellRenderer cr = cd.getRenderer();
			if (cr != null)
				return cr.isNumber();
		}
	}
	
	return true;
}

// intern
protected String getValueNormal(int column, int format)
{
	AColumnDesc cd = myCds[column];
	Object value = myModel.getValueAt(myColumns[column]);
	myForeground = 0;
	myBackground = 0;
	// RENDERED_VALUE shows the rendered text. An explicit export renderer wins. Otherwise the
	// table renderer supplies the colours and alignment, and the descriptor renderer supplies the
	// text.
	if (myValDisplay[column] == ExpValDef.RENDERED_VALUE)
	{
		if (myRenderer[column] != null)
		{
			JLabel l = (JLabel)myRenderer[column].getComp(myModel, value, myColumns[column]);
			return Utilities.stringToCsv(l.getText());
		}
		int row = myModel.getCurrentRow();
		if (myTable != null)
		{
			// The table's default Boolean renderer is cast to XcnfRenderer and asked for the
			// colours of this row and source column. If no descriptor renderer follows, the value
			// falls through to normal formatting but keeps these colours.
			XcnfRenderer r = (XcnfRenderer)myTable.getDefaultRenderer(Boolean.class);
			Component c = r.getColours(myModel, value, row, myColumns[column]);
			
			getColours(c);
			getAlignment(c, myColumns[column]);
		}
		
		ICellRenderer cr = cd.getRenderer();
		if (cr != null)
		{
			// Without a table, colours come from the descriptor renderer when it is an
			// XColourRenderer.
			if (myTable == null)
				getColours(cr, row);
			return Utilities.stringToCsv(cr.getText(myModel, value, row, myColumns[column]));
		}
	}
	
	if (cd instanceof ColumnDescBoolean)
	{
		if (value == null)
			return "0";
		else
		if (value instanceof Boolean)
			return ((Boolean)value).booleanValue()? "1" : "0";
	}
	if (value instanceof String)
	{
		switch(format)
		{
		case 2:
			return cd.csvValue(value);
		case 3:
		case 4:
		case 5:
		case 6:
			return value.toString();
		}
		return cd.formatValue(value);
	}
	if (value instanceof CrossValue)
	{
		value = ((CrossValue)value).getValue(true);
	}
	return cd.formatValue(value);
}

/**
 * An XColourRenderer names source columns whose Integer values are colour numbers; an index of -1
 * or a null value gives 0.
 */
protected void getColours(ICellRenderer cr, int row)
{	
	if (cr instanceof XColourRenderer)
	{
		XColourRenderer r = (XColourRenderer)cr;
		int fgIndex = r.getFgIndex();
		int bgIndex;
		bgIndex = r.getBgIndex();
		if (fgIndex != -1)
		{
			Integer fg = (Integer)myModel.getValueAt(row, fgIndex);
			myForeground = fg != null? fg.intValue() : 0;
		}
		else
			myForeground = 0;
		if (bgIndex != -1)
		{
			Integer bg = (Integer)myModel.getValueAt(row, r.getBgIndex());
			myBackground = bg != null? bg.intValue() : 0;
		}
		else
			myBackground = 0;
	}
	else
	{
		myForeground = 0;
		myBackground = 0;
	}
}

/**
 * XColour.getColourNr maps the AWT colours of the rendered component to colour numbers.
 */
protected void getColours(Component c)
{	
	Color bg = c.getBackground();
	Color fg = c.getForeground();
	myBackground = XColour.getColourNr(bg);
	myForeground = XColour.getColourNr(fg);
	
}

/**
 * A JLabel supplies its own horizontal alignment; otherwise the edit descriptor of the source
 * column does, and alignToXcnf converts either value.
 */
protected void getAlignment(Component c, int column)
{
	int al;
	if (c instanceof JLabel)
	{
		JLabel l = (JLabel)c;
		al = l.getHorizontalAlignment();
	}
	else
		al = myModel.getEditDesc(column).alignment;
	
	myAlignment = AColumnDesc.alignToXcnf(al);
}

protected void setListenersDisabled(boolean disabled)
{
	if (disabled)
		myModel.setListenersDisabled(true);
	else
		myModel.setListenersDisabled(false);
}

public int getDbfType(int column)
{
	return myDbfType[column];
}

public int getDbfSize(int column)
{
	return myDbfSize[column];
}

/**
 * Returns the first flagged export position or -1; further flags are ignored, and getHw and getLl
 * work the same way.
 */
public int getRw()
{
	for (int k = 0; k < myRw.length; ++k)
		if (myRw[k])
			return k;
	return -1;
}

public int getHw()
{
	for (int k = 0; k < myHw.length; ++k)
		if (myHw[k])
			return k;
	return -1;
}

public int getLl()
{
	for (int k = 0; k < myLl.length; ++k)
		if (myLl[k])
			return k;
	return -1;
}

/**
 * Two passes, one to count and one to fill, so flags at positions 0 and 2 give {0, 2}.
 */
public int[] getKey()
{
	int count = 0;
	for (int k = 0; k < myLl.length; ++k)
		if (myKey[k])
			++count;
	int[] result = new int[count];
	count = 0;
	for (int k = 0; k < myLl.length; ++k)
		if (myKey[k])
			result[count++] = k;
	return result;
}

public void setDstModel(IViewModel dstModel)
{
	myDstModel = dstModel;
}

/**
 * Defaults to 1, so without setFormat export uses the tab-separated TxtExport.
 */
protected int myFormat = 1;
protected int myBackground;
protected int myForeground;
protected int myAlignment;
protected IViewModel myDstModel;
}
