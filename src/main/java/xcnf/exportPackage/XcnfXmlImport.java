package xcnf.exportPackage;

import java.io.Reader;
import java.util.ArrayList;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UsrErrException;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.parserPackage.XmlInReader;

/****************************************************************************
 * Diese Klasse importiert Daten im XCNF-xml-Format
 ****************************************************************************/

public class XcnfXmlImport {

/****************************************************************************
 * KONSTRUKTOR                                    
 ****************************************************************************/

public XcnfXmlImport( 
		Reader r ) {	// xml-Eingabestream
	myReader = r;
}	// Konstruktor

/****************************************************************************
 * Import durchfuehren                                 
 * PRE : Das Model m kann null sein (=> model wird angelegt)
 * POST: Das Model wurde aufgebaut
 *       Der exportierte xml-Stream wurde vollstaendig gelesen
 * RC  : Das Model
 ****************************************************************************/

public IViewModel importXml(
		IViewModel m,	// Viewmodel oder null
		ConnDesc con	// Connection
		) throws Exception {
	
	String viewName;
	
	// A new XmlInReader is made on each call, so parsing starts wherever myReader currently
	// stands.
	myR = new XmlInReader(myReader);

	skipHeader();
	viewName = getViewName();
	// The model must exist before getColumnMap, because the column map is resolved against its
	// columns.
	if (m == null)
		makeModel(viewName,con);
	else
		myModel = m;
	
	// The column list must be read before the rows, since readPutValue translates cell positions
	// through myColumnMap.
	getColumnMap();
	getRows();
	
	return myModel;
} // importXml

/****************************************************************************
 * Liefert die Spalten-Map (siehe getColumnMap)                                   
 ****************************************************************************/

public int[] getColumns() {
	return myColumnMap;
}	// getColumns

/****************************************************************************
 * Skip einen eventuellen Header <xcnfViewExport>
 * oder view-Tag                                       
 ****************************************************************************/

protected void skipHeader() throws Exception {
	if ( myR.checkSTag("xcnfViewExport") ) return;
	if ( myR.checkSTag("view")	) return;
	myR.getTag();	// Header vorhanden: skip
	myR.getTag();	// und bz-spec
}	// skipHeader

/****************************************************************************
 * Lese den View-Namen aus dem view-Tag                       
 * PRE : "title" muss noch nicht gelesen worden sein
 * POST: Der title-Tag wurde komplett gelesen
 ****************************************************************************/

protected String getViewName(
		) throws Exception {
	
	String viewName = null;
	String tag = "title";
	
	// The title must be the next start tag; anything else ends the import with a UsrErrException.
	if ( !myR.checkSTag(tag) ) invalidTag(tag);
	viewName = myR.getContents();
	// The end tag is read and dropped, and its name is not checked.
	tag = myR.getTag();	// get end-tag
	return viewName;
 }	//getViewName

/****************************************************************************
 * Generiere das View-Modell fuer den View name
 * PRE : -
 * POST: Das ViewModel wurde ohne Daten angelegt
 * RC  : Das ViewModel
 ****************************************************************************/

public IViewModel makeModel(
		String name,	// Name des Views
		ConnDesc con	// Connection-Descriptor fuer diesen View
		) throws Exception {
	
	ViewModelGenerator 	vmg = new ViewModelGenerator();
	
	vmg.setConnection(con);
	vmg.setViewName(name);
	// The model is created without data, so its rows come only from the file.
	vmg.setNoData();
	myModel = vmg.makeViewModel();
	return myModel;
}	// makeModel

/****************************************************************************
 * Fuelle die Spaltenliste                          
 * Das ist quasi eine reverse-map von den vorhandenen Spalten
 * zu den Spalten im Import-File
 * PRE : "columns" muss noch nicht gelesen worden sein
 * POST: Die Spaltenliste wurde komplett gelesen
 ****************************************************************************/

protected void getColumnMap(
		) throws Exception {
	
	String tag = "columns";
	ArrayList<String> columns;
	
	if ( !myR.checkSTag(tag) ) invalidTag(tag);
	columns = new ArrayList<String>();
	tag = myR.getTag();	// next tag cd | /columns
	// The loop ends at the first tag other than cd, normally /columns. With no cd entries the map
	// is empty.
	while(tag != null && tag.equals("cd") ) {
		tag = myR.getTag();	// 'name' | 'size' | 'cdClass' | '/cd'
		// Elements other than name inside cd are read and discarded until name or /cd appears.
		while(tag != null && !tag.equals("name") && !tag.equals("/cd") ) {	// skip irrelevant tags
			myR.getContents();
			tag = myR.getTag();
		}	// while
		if ("name".equals(tag) ) {	// next element is name
			columns.add(myR.getContents());
			// These two reads consume the name end tag and /cd, so name must be the last child of
			// cd. The following read yields the next cd or /columns.
			myR.getTag();
			myR.getTag();	// skip till end-cd
			tag = myR.getTag();
		}	// if name
		else									// next element should be name, but something else appeared
		if (tag != null ) 
			throw new UsrErrException("missing name tag");		
		else
			invalidEof();
	}	// while cd
	
	// Fuelle die map
	myColumnMap = new int[columns.size()];
	for ( int i=0; i<myColumnMap.length; i++) {
		// Index i is the column's position in the file and the value is the model column. -1 marks
		// a column the model lacks.
		myColumnMap[i] = myModel.findColumn(columns.get(i));
	}	// for columns
}	// getColumnMap

/****************************************************************************
 * Daten beschaffen                          
 * PRE : myColumnMap muss gueltig sein
 * POST: Die Zeilen wurden in das Model eingefuegt
 ****************************************************************************/

protected void getRows(
		) throws Exception {

	String tag = "data";
	
	if ( !myR.checkSTag(tag) ) invalidTag(tag);
	// Each pass must consume one complete row, up to and including its end tag.
	while(!myR.checkETag(tag) ) {		// next tag row | /data
		readInsertRow();
	}	// while rows
} // getRows

/****************************************************************************
 * Lese eine Row und setze sie
 ****************************************************************************/

protected void readInsertRow(
		) throws Exception {
	
	String tag = "row";
	int rowNo;
	int colNo;
	
	if ( !myR.checkSTag(tag) ) invalidTag(tag);
	// The row is inserted before any cell is read, so a row without c elements still adds an empty
	// row.
	rowNo = myModel.insertRow();

	// Cells are matched to columns only by their position, so their order must follow the cd
	// order. A row may hold at most as many cells as there were cd entries.
	for ( colNo=0; !myR.checkETag(tag); colNo++ ) {
		readPutValue(rowNo, colNo);
	}	// for row elements
}	// readInsertRow

/****************************************************************************
 * Lese eine Zelle und setze sie
 ****************************************************************************/	

protected void readPutValue(
		int rowNo,	// die Zeilennr (absolute zeilenNr)
		int colNo	// die Spaltennr im Import-File
		) throws Exception {
	
	String tag = "c";
	AColumnDesc cd;
	
	if ( !myR.checkSTag(tag) ) invalidTag(tag);
	String val = myR.getContents();
	tag = myR.getTag();	// end_tag
	
	// -1 means the file column has no model column, and the value is read but not stored.
	colNo = myColumnMap[colNo];		// map to target-columnNo
	if ( colNo != -1 ) {
		cd = myModel.getColumnDesc(colNo);
		// xmlObject turns the text into the column's own value type.
		myModel.setValueAt(cd.xmlObject(val),rowNo,colNo);
		}	// colNo != -1
}	// readPutValue

/****************************************************************************
 * Erzeuge einen Fehler, weil der erwartete tag nicht da ist                  
 ****************************************************************************/
		
protected void invalidTag(
		String tag
		) throws Exception {
	
	throw new UsrErrException("invalid tag <" + tag + ">");
}	// invalidTag

/****************************************************************************
 * Erzeuge einen Fehler, weil ein unerwarteter eof da ist                 
 ****************************************************************************/
		
protected void invalidEof(
		) throws Exception {
	
	throw new UsrErrException("unexpected end-of-file");
}	// invalidEof

/****************************************************************************
 * Member
 ****************************************************************************/

protected Reader 		myReader;		// Reader-Object
protected XmlInReader 	myR;			// das xml-Reader-Objekt
protected IViewModel	myModel;	// Model, das importiert wird
protected int[]			myColumnMap;// Mapping von Spalten im Import-File auf Model-Spalten

} // class XcnfXmlImport
