package xcnf.exportPackage;

import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import xcnf.basicPackage.Global;
import xcnf.mainPackage.VariableManager;
import xcnf.utilsPackage.Utilities;

/**
 * File chooser for export and import with fixed extension filters; the last used directory is kept
 * in the USER_DIR variable.
 */
public final class ExportFileDialog extends JFileChooser {

	private static final long serialVersionUID = 1L;
	
	/**Destination file type to export a generic binary file*/
	public static final int ALL 		= 0;
	/**Destination file type to export a tab separated text file*/
	public static final int TEXT 		= 1;
	/**Destination file type to export a csv text file*/
	public static final int CSV 		= 2;
	/**Destination file type to export a dbase 4 file*/
	public static final int DBF4 		= 3;
	/**Destination file type to export a dbase 3 file*/
	public static final int DBF3 		= 4;
	/**Destination file type to export an xbio file*/
	public static final int XBIO 		= 5;
	/**Destination file type to export a xml file*/
	public static final int XML 		= 6;
	/**Destination file type to export a pdf file*/
	public static final int PDF 		= 7;
	/**Destination file type to export a uba text file*/
	public static final int UBA 		= 8;
	/**Destination file type to export a shapefile*/
	public static final int SHP 		= 9;
	/**Destination file type to export a excel file*/
	public static final int XLS			= 10;
	/**Destination file type to export a fibs file*/
	public static final int FIBS		= 11;
	
	/**
	 * These codes have no entry in fileFilters, and setFileType ignores them.
	 */
	public static final int XCNF		= 100;
	public static final int GIS			= 101;
	
	public static final int JPEG		= 200;
	public static final int GIF 		= 201;
	public static final int SQL 		= 202;
	
	/**Generic binary extension*/
	public static final String ALL_EXTENSION 	= "*";
	/**Tab separated text file extension*/
	public static final String TEXT_EXTENSION 	= ".txt";
	/**Csv text file extension*/
	public static final String CSV_EXTENSION 	= ".csv";
	/**DBase 4 extension*/
	public static final String DBF4_EXTENSION 	= ".dbf";
	/**DBase 3 extension*/
	public static final String DBF3_EXTENSION	= ".dbf";
	/**Xbio extension*/
	public static final String XBIO_EXTENSION 	= ".xbio";
	/**Xml extension*/
	public static final String XML_EXTENSION 	= ".xml";
	/**Pdf extension*/
	public static final String PDF_EXTENSION 	= ".pdf";
	/**Uba txt extension*/
	public static final String UBA_EXTENSION 	= ".txt";
	/**ESRI shape extension*/
	public static final String SHP_EXTENSION	= ".shp";
	/**Excel extension*/
	public static final String XLS_EXTENSION	= ".xls";
	/**fibs extension*/
	public static final String FIBS_EXTENSION	= ".fibs";
	
	public static final String JPEG_EXTENSION	= ".jpg";

	public static final String GIF_EXTENSION	= ".gif";  

	public static final String SQL_EXTENSION	= ".sql";  

	
	/**Description for generic binary file*/
	private static final String ALL_DESCRIPTION 	= "Alle Dateien (*)";
	/**Description for simple txt file*/
	private static final String TEXT_DESCRIPTION 	= "Text (Tabs getrennt) (*.txt)";
	/**Description for csv file*/
	private static final String CSV_DESCRIPTION 	= "CSV (Trennzeichen getrennt) (*.csv)";
	/**Description for DBase 4 file*/
	private static final String DBF4_DESCRIPTION 	= "DBF 4 (dBaseIV) (*.dbf)";
	/**Description for DBase 3 file*/
	private static final String DBF3_DESCRIPTION 	= "DBF 3 (dBaseIII) (*.dbf)";
	/**Description for Xbio file*/
	private static final String XBIO_DESCRIPTION 	= "XBio (XML) (*.xbio)";
	/**Description for Xml file*/
	private static final String XML_DESCRIPTION 	= "XML (Extensible Markup Language) (*.xml)";		
	/**Description for pdf file*/
	private static final String PDF_DESCRIPTION 	= "PDF (Portable Document Format) (*.pdf)";
	/**Description for uba txt file*/
	private static final String UBA_DESCRIPTION		= "Text (UBA Format) (*.txt)";
	/**Description for ESRI shape file*/
	private static final String SHP_DESCRIPTION		= "shape (esri shape) (*.shp)";
	/**Description for Excel file*/
	private static final String XLS_DESCRIPTION		= "Excel (2000) (*.xls)";
	/**Description for fibs file*/
	private static final String FIBS_DESCRIPTION	= "CSV (Trennzeichen getrennt) (*.fibs)";
	/**Description for JPEG file*/
	private static final String JPEG_DESCRIPTION	= "JPEG (*.jpg)";
    /**Description for GIF file*/
	private static final String GIF_DESCRIPTION	= "GIF (*.gif)";
	/**Description for SQL file*/
	private static final String SQL_DESCRIPTION	= "SQL (*.sql)";

	
	/**The extension filter for generic binary files*/
	public static final ExtensionFileFilter ALL_FILE_FILTER 	= new ExtensionFileFilter(ALL_DESCRIPTION, ALL_EXTENSION, ALL);
	/**The extension filter for tab separated text files*/
	public static final ExtensionFileFilter TEXT_FILE_FILTER 	= new ExtensionFileFilter(TEXT_DESCRIPTION, TEXT_EXTENSION, TEXT);
	/**The extension filter for csv text files*/
	public static final ExtensionFileFilter CSV_FILE_FILTER 	= new ExtensionFileFilter(CSV_DESCRIPTION, CSV_EXTENSION, CSV);
	/**The extension filter for DBASE 4*/
	public static final ExtensionFileFilter DBF4_FILE_FILTER 	= new ExtensionFileFilter(DBF4_DESCRIPTION, DBF4_EXTENSION, DBF4);
	/**The extension filter for DBASE 3*/
	public static final ExtensionFileFilter DBF3_FILE_FILTER 	= new ExtensionFileFilter(DBF3_DESCRIPTION, DBF3_EXTENSION, DBF3);
	/**The extension filter for xbio files*/
	public static final ExtensionFileFilter XBIO_FILE_FILTER 	= new ExtensionFileFilter(XBIO_DESCRIPTION, XBIO_EXTENSION, XBIO);
	/**The extension filter for xml files*/
	public static final ExtensionFileFilter XML_FILE_FILTER 	= new ExtensionFileFilter(XML_DESCRIPTION, XML_EXTENSION, XML);	
	/**The extension filter for pdf files*/
	public static final ExtensionFileFilter PDF_FILE_FILTER 	= new ExtensionFileFilter(PDF_DESCRIPTION, PDF_EXTENSION, PDF);
	/**The extension filter for uba txt files*/
	public static final ExtensionFileFilter UBA_FILE_FILTER 	= new ExtensionFileFilter(UBA_DESCRIPTION, UBA_EXTENSION, UBA);
	/**The extension filter for esri shape files*/
	public static final ExtensionFileFilter SHP_FILE_FILTER 	= new ExtensionFileFilter(SHP_DESCRIPTION, SHP_EXTENSION, SHP);
	/**The extension filter for excel files*/
	public static final ExtensionFileFilter XLS_FILE_FILTER 	= new ExtensionFileFilter(XLS_DESCRIPTION, XLS_EXTENSION, XLS);
	/**The extension filter for fibs files*/
	public static final ExtensionFileFilter FIBS_FILE_FILTER 	= new ExtensionFileFilter(FIBS_DESCRIPTION, FIBS_EXTENSION, FIBS);
	/**The extension filter for jpeg files*/
	public static final ExtensionFileFilter JPEG_FILE_FILTER 	= new ExtensionFileFilter(JPEG_DESCRIPTION, JPEG_EXTENSION, JPEG);
	/**The extension filter for gif files*/
	public static final ExtensionFileFilter GIF_FILE_FILTER 	= new ExtensionFileFilter(GIF_DESCRIPTION, GIF_EXTENSION, GIF);
	/**The extension filter for sql import files*/
	public static final ExtensionFileFilter SQL_FILE_FILTER 	= new ExtensionFileFilter(SQL_DESCRIPTION, SQL_EXTENSION, SQL);

	
	
	/**Array with all file filters*/
	public static FileFilter[] fileFilters = new FileFilter[12];
	
	static {
		// getFileType returns the position in this array, which equals the type code for ALL to
		// XLS (0 to 10); slot 11 holds the SQL filter, whose type is 202.
		fileFilters[0] = ALL_FILE_FILTER;
		fileFilters[1] = TEXT_FILE_FILTER;
		fileFilters[2] = CSV_FILE_FILTER;
		fileFilters[3] = DBF4_FILE_FILTER;
		fileFilters[4] = DBF3_FILE_FILTER;
		fileFilters[5] = XBIO_FILE_FILTER;
		fileFilters[6] = XML_FILE_FILTER;
		fileFilters[7] = PDF_FILE_FILTER;
		fileFilters[8] = UBA_FILE_FILTER;
		fileFilters[9] = SHP_FILE_FILTER;
		fileFilters[10] = XLS_FILE_FILTER;
		fileFilters[11] = SQL_FILE_FILTER;
	}
	
		
	/**
	 * Creates a file chooser dialog for saving export files.
	 */
	public ExportFileDialog() {
		// set type for save files dialog...
		setDialogType(SAVE_DIALOG);
		// set standard dialog title
		setDialogTitle("Speichern unter");
		// set standard approve button text
		setApproveButtonMnemonic('s');
		// set standard tool tip text
		setApproveButtonToolTipText("Speichert die Export Daten in der angegebenen Datei.");
	}
	

	
	/**
	 * Creates a file chooser dialog for opening import files.
	 * @param forOpen not evaluated, the dialog is always an open dialog
	 */
	public ExportFileDialog(boolean forOpen) {
		// set type for open files dialog...
		setDialogType(OPEN_DIALOG);
		// set standard dialog title
		setDialogTitle("Öffnen");
		// set standard approve button text
		setApproveButtonMnemonic('o');
		// set standard tool tip text
		setApproveButtonToolTipText("Öffnet die angegebene Import-Datei.");
	}
	
	
	
	/**
	 * Sets some default file dialog choosable file filters.<br>
	 * Filter:
	 * <ul>
	 * 		<li>Text (Tabs getrennt)</li>
	 * 		<li>CSV (Trennzeichen getrennt)</li>
	 * 		<li>DBF 4 (dBaseIV)</li>
	 * 		<li>DBF 3 (dBaseIII)</li>
	 * 		<li>XML</li>
	 *      <li>Excel 2000</li>
	 * 		<li>PDF</li>
	 * </ul>
	 */
	public void setDefaultChoosableFileFilters() {
		
		// avoids all file type to be set
		removeChoosableFileFilter(getAcceptAllFileFilter());
		
		// The order of adding is the order in the filter list; SYS_FISGEW puts text first and
		// preselects it, any other type does the same with Excel.
		if (Global.systemType == Global.SYS_FISGEW) {
			// add file type to be usable			
			addChoosableFileFilter(TEXT_FILE_FILTER);
			addChoosableFileFilter(CSV_FILE_FILTER);
			addChoosableFileFilter(DBF4_FILE_FILTER);
			addChoosableFileFilter(DBF3_FILE_FILTER);
			addChoosableFileFilter(XML_FILE_FILTER);
			addChoosableFileFilter(XLS_FILE_FILTER);
			addChoosableFileFilter(PDF_FILE_FILTER);
		
			setFileFilter(TEXT_FILE_FILTER);	    
		} else {

 			addChoosableFileFilter(XLS_FILE_FILTER);
			addChoosableFileFilter(CSV_FILE_FILTER);
			addChoosableFileFilter(TEXT_FILE_FILTER);
			addChoosableFileFilter(DBF4_FILE_FILTER);
			addChoosableFileFilter(DBF3_FILE_FILTER);
			addChoosableFileFilter(XML_FILE_FILTER);
			addChoosableFileFilter(PDF_FILE_FILTER);
			
			setFileFilter(XLS_FILE_FILTER);
		}
		
	}
	
	
	
	/**
	 * ff holds whitespace-separated tokens out of xls, csv, txt, xml, pdf, dbf3 and dbf4; other
	 * tokens add nothing. The first token picks the preselected filter, e.g. "csv xls" preselects
	 * CSV. An empty string adds no filter and preselects XLS.
	 */
	public void setCnfChoosableFileFilters(String ff) {
		
		// avoids all file type to be set
		removeChoosableFileFilter(getAcceptAllFileFilter());
	
		int count = 0;
		ExtensionFileFilter initFilter = XLS_FILE_FILTER;
		StringTokenizer st = new StringTokenizer(ff);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.equals("xls")) {
				addChoosableFileFilter(XLS_FILE_FILTER);
				if (count==0)
					initFilter = XLS_FILE_FILTER;			
			} else if (token.equals("csv")) {
				addChoosableFileFilter(CSV_FILE_FILTER);
				if (count==0)
					initFilter = CSV_FILE_FILTER;
			} else if (token.equals("txt")) {
				addChoosableFileFilter(TEXT_FILE_FILTER);
				if (count==0)
					initFilter = TEXT_FILE_FILTER;
			} else if (token.equals("xml")) {
				addChoosableFileFilter(XML_FILE_FILTER);
				if (count==0)
					initFilter = XML_FILE_FILTER;
			} else if (token.equals("pdf")) {
				addChoosableFileFilter(PDF_FILE_FILTER);
				if (count==0)
					initFilter = PDF_FILE_FILTER;
			} else if (token.equals("dbf3")) {
				addChoosableFileFilter(DBF3_FILE_FILTER);
				if (count==0)
					initFilter = DBF3_FILE_FILTER;
			} else if (token.equals("dbf4")) {
				addChoosableFileFilter(DBF4_FILE_FILTER);
				if (count==0)
					initFilter = DBF4_FILE_FILTER;
			}
			// Counted for every token, recognised or not, so "abc csv" leaves XLS preselected.
			count++;
		}
		setFileFilter(initFilter);
	}
	

	/**
	 * Adds the specified file to the list of user choosable file filters.
	 * If the specified file is a <code>ALL_FILE_FILTER</code> it sets the
	 * {@link javax.swing.filechooser.FileFilter FileFilter} returned with
	 * {@link #getAcceptAllFileFilter()}.<br>
	 * Calls <code>super.addChoosableFileFilter( ff );</code> otherwise.
	 */
	public void addChoosableFileFilter( FileFilter ff )
	{
		// ALL_FILE_FILTER stands for the chooser's own accept-all filter when added, so its "*"
		// extension is not used as a suffix in the list.
		if (ff==ALL_FILE_FILTER) {
			addChoosableFileFilter(getAcceptAllFileFilter());
		} else {
			super.addChoosableFileFilter( ff );
		}
	}
	
	
	
	/**
	 * Returns the selected file. If the {@link javax.swing.JFileChooser JFileChooser}'s 
	 * {@link javax.swing.JFileChooser#setSelectedFile( File ) setSelectedFile( File )} method
	 * was called with a simple filename (no absolute path specification is existent) it
	 * returns the selected file with the current directory as parent path.
	 * @see javax.swing.JFileChooser#getSelectedFile() 
	 */
	public File getSelectedFile () {
		File selectedFile = super.getSelectedFile();
		if ( null != selectedFile ) {
			// set default parent to be equal with current dir
			if ( selectedFile.getParent() == null ) {
				// A bare name gets the current directory as parent, e.g. "out.csv" becomes
				// "<current dir>/out.csv".
				selectedFile = new File(getCurrentDirectory(), selectedFile.getName() );
			}
		}
		return (selectedFile);
	}
	
	
	
	/**
	 * Sets the file whose name is used as the default filename in <code>showSaveDialog</code>.<br>
	 * Files with inbuild <code>ExtensionFileFilter</code> have to be adjusted the proper extension
	 * (according the currently set (selected) file filter).<p>
	 * @see javax.swing.JFileChooser#setSelectedFile(File )
	 */
	public void setSelectedFile ( File file ) {
		// The extension follows the filter active at the time of this call; a later filter change
		// does not adjust it again.
		super.setSelectedFile(adjustFileExtension(file, getFileFilter()));
	}
			
	
	
	/**
	 * Starts in USER_DIR if that variable is set; returns the absolute path of the chosen file,
	 * with the current filter's extension, or null when cancelled.
	 */
	public String getExportFilePath() {
		
		String export_dir = VariableManager.vm.checkString( "USER_DIR" );
		if (export_dir != null) {
			setCurrentDirectory(new File(export_dir));
		}
		
		// The dialog type set by the constructor decides between save and open.
		int 	option = getDialogType() == SAVE_DIALOG ? showSaveDialog( Global.mainFrame ) : showOpenDialog( Global.mainFrame );
		File	selectedFile = null;
		if (option != CANCEL_OPTION) {
			selectedFile = adjustFileExtension(getSelectedFile(),getFileFilter());
		}
		// set current directory
		if (selectedFile != null) { 
			// The directory stored is the chooser's current directory, not the parent of the
			// chosen file.
			File f = getCurrentDirectory();
			String path = f.getAbsolutePath();
			
			// USER_DIR is created before its first store; if creating fails, path is reset to
			// export_dir, which is null here.
			if (export_dir == null) {
				try {
					VariableManager.vm.createVariable(Global.appName, "USER_DIR");
				} catch (Exception exc) {
					path = export_dir;
				}
			}
			
			if (!Utilities.objectEquals(export_dir, path)) {
				try {
					// A failure to store the directory is ignored; the chosen path is still
					// returned.
					VariableManager.vm.setValue("USER_DIR", path);
				} catch (Exception exc) {					
				}
				
			}
			
			return selectedFile.getAbsolutePath();
		} else {
			return null;
		}
	}
	
	/**
	 *  open files and return absolute pathes
	 * 
	 */
	public String[] getFilePath() {
		// Returns null unless the dialog is approved; otherwise one absolute path is returned for
		// each file in getSelectedFiles.
		if (showOpenDialog( Global.mainFrame ) != APPROVE_OPTION) {
			return null;
		}
		File[] selectedFile = getSelectedFiles();		
		if (selectedFile == null) {
			return null;
		}
		String ret[] = new String[selectedFile.length];
		for (int i=0;i<ret.length;i++) {			
			ret[i] = selectedFile[i].getAbsolutePath();
		}
		return ret;			
	}
	
	/**
	 * Shows the dialog with the given default file name and returns the
	 * absolute path of the chosen file, or <code>null</code> if cancelled.
	 * @see javax.swing.JFileChooser#setSelectedFile(File )
	 */
	public String getExportFilePath( String fileName ) {
		// The name is adjusted to the current filter's extension here, so the filter has to be set
		// before this call.
		setSelectedFile( new File( fileName ) );
		int option = getDialogType() == SAVE_DIALOG ? showSaveDialog( Global.mainFrame ) : showOpenDialog( Global.mainFrame );
		File	selectedFile = null;
		if (option != CANCEL_OPTION) {
			selectedFile = adjustFileExtension(getSelectedFile(),getFileFilter());
		}
		return (selectedFile == null ? null : selectedFile.getAbsolutePath());
	}
	
	
	
	/**
	 * Import uses the same dialog flow and the same USER_DIR variable as export.
	 */
	public String getImportFilePath() {
		return (getExportFilePath());
	}
	
	
	
	/**
	 * Replaces the name's last suffix by the filter's extension: with ".csv", "data.txt" becomes
	 * "data.csv", "a.b.c" becomes "a.b.csv" and "report" becomes "report.csv". Names already
	 * ending in the extension stay as they are. The test uses the current filter but the cast uses
	 * ff, so ff has to be the current filter.
	 */
	private File adjustFileExtension( File f, FileFilter ff ) {
		
		File selectedFile = f;

		// if there is a selected extention filter
		if ( ( getFileFilter() instanceof ExtensionFileFilter )
			 && ( null != selectedFile ) )
		{
			ExtensionFileFilter eff = (ExtensionFileFilter)ff;
			String name = selectedFile.getName();
			
			if ( !name.endsWith(eff.getExtension()) ) {
				int index = name.lastIndexOf('.');
				// A dot at position 0 leaves an empty stem: ".hidden" becomes ".csv".
				if (index >= 0) name = name.substring(0,index);
				name = name + eff.getExtension();
				selectedFile = new File(selectedFile.getParentFile(), name);
			}
		}
		
		return (selectedFile);
	}
	
	
	
	/**
	 * Returns the text from the last dot on, with the dot, e.g. ".csv" for "a.b.csv"; a name
	 * without a dot is returned whole, not as an empty string.
	 */
	public static String getExtention( String fileName ) {
		int index = fileName.lastIndexOf('.',fileName.length());
		if (index == -1) {
			return (fileName);
		} else {
			String ext = fileName.substring(index);
			return (ext);
		}
	}
	
	
	
	/**
	 * DBF4 and DBF3 both use ".dbf", and TEXT and UBA both use ".txt", so only this type code
	 * tells them apart. Returns -1 for other filters, such as the chooser's accept-all filter.
	 */
	public static int getType( FileFilter f ) {
		return ( f instanceof ExtensionFileFilter ? ((ExtensionFileFilter)f).getType() : -1 );
	}
	
	
	
	/**
     * Returns the index of the current file filter in {@link #fileFilters}, or -1.
     * Just compares the file filter objects, not the objects values.
     * Therefor the filter comparison can only work with the filter objects of this class.
     */
    public int getFileType() {
    	FileFilter ff = getFileFilter();
    	for ( int i = 0 ; i < fileFilters.length ; i ++ ) {
    		if ( Utilities.objectEquals(ff, fileFilters[i]) ) {
    			return (i);
    		}
    	}
    	return (-1);
    }
	
    
    
    /**
     * Sets the file type for this XCnF {@link javax.swing.JFileChooser  JFileChooser}.  
     * @param fileType one of the types: {@link #ALL}, {@link #TEXT}, {@link #CSV}, 
     * 		  {@link #DBF4}, {@link #DBF3}, {@link #XBIO}, {@link #XML}, {@link #PDF},
     * 		  {@link #UBA}, {@link #SHP} or {@link #XLS}
	 * @see javax.swing.JFileChooser#setFileFilter(javax.swing.filechooser.FileFilter)
     */
    public void setFileType( int fileType ) {
    	// Codes outside ALL to XLS, such as FIBS, JPEG, GIF or SQL, leave the current filter
    	// unchanged.
    	switch ( fileType ) {
    	    case ALL	: setFileFilter(ALL_FILE_FILTER); 	break;
    	    case TEXT 	: setFileFilter(TEXT_FILE_FILTER); 	break;
    	    case CSV 	: setFileFilter(CSV_FILE_FILTER);	break;
    	    case DBF4 	: setFileFilter(DBF4_FILE_FILTER); 	break;
    	    case DBF3 	: setFileFilter(DBF3_FILE_FILTER);	break;
    	    case XBIO 	: setFileFilter(XBIO_FILE_FILTER); 	break;
    	    case XML 	: setFileFilter(XML_FILE_FILTER);	break;
    	    case PDF 	: setFileFilter(PDF_FILE_FILTER);	break;
    	    case UBA 	: setFileFilter(UBA_FILE_FILTER);	break;
    	    case SHP 	: setFileFilter(SHP_FILE_FILTER);	break;
    	    case XLS 	: setFileFilter(XLS_FILE_FILTER);	break;
    	}
    }
    
    
    public void saveImportType( ) {
    	int importType = getFileType();
		try {
			// Stores the array position as text, e.g. "2" for CSV, or "-1" when the filter is not
			// in fileFilters.
			VariableManager.vm.setValue("IMPORT_FILE_EXT",""+importType);						
		} catch (Exception exc) {
			// A failure is only logged; the caller does not see it.
			Global.err("can't set IMPORT_FILE_EXT",exc);
		} 
    }
    
    
    public void saveExportType( ) {
    	int exportType = getFileType();
		try {
			VariableManager.vm.setValue("EXPORT_FILE_EXT",""+exportType);						
		} catch (Exception exc) {
			Global.err("can't set EXPORT_FILE_EXT",exc);
		}
    }
	
	
    
    /**
     * Encapsulates a <code>javax.swing.filechooser.FileFilter</code> and identifies files that
     * have a particular extension (or suffix).
     * @see javax.swing.filechooser.FileFilter
     */
    protected static class ExtensionFileFilter extends FileFilter {

    	/**Creates a filter with description, extension and type*/
    	public ExtensionFileFilter ( String description, String extension, int type ) {
    		this.description 	= description;
    		this.extension 		= extension;
    		this.type			= type;
    	}
    	
    	
    	
    	/**
    	 * Whether the given file is accepted by this filter.
    	 */
    	public boolean accept ( File file ) {
    		// Directories are always accepted so the user can browse into them; the suffix test is
    		// case-sensitive, so "DATA.CSV" does not match ".csv".
    		return (file != null && (file.isDirectory() || file.getName().endsWith( getExtension() )) );
    	}
    	
    	
    	/**
    	 * The description of this filter. For example: JPG and GIF Images.
    	 * @see javax.swing.filechooser.FileFilter#getDescription()
    	 */
    	public final String getDescription () {
    		return (description);
    	}
    	
    	
    	
    	/**
    	 * Returns the filter extension.
    	 */
    	public final String getExtension () {
    		return (extension);
    	}
    	
    	
    	
    	/**
    	 * Returns the filter type.
    	 */
    	public final int getType () {
    		return (type);
    	}
    	
    	
    	
    	private final String	description;
    	private final String	extension;
    	private final int		type;
    }
    
}
