package xcnf.exportPackage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.SequenceInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;

/**
 * This is the import class for reading xml files. It use jdom-API and also a SaxBuilder.
 * Import process will be run by importXML() method. It returns a FileConn, which contains all therein deposited models.
 * 
 * <ul>
 * 	<li> Using {@link #replaceViewName(String, String)} will change names of views.</li>
 * 	<li> Using {@link #setImportModifier(IImportModifier)} will pass model to modifyBefore <br>
 *  		before extracting data into it. </li>
 *  <li> Using {@link #setNameList(ArrayList, ArrayList)} will replace views with new names (fromNameList 
 *  	cotains names in file and toNameList new names) </li>
 * </ul>
 */


public class XMLImport{
		
	public XMLImport(){
	}
	
	/**
	 * Set the template file for import, read without validation
	 * @param templateURL	location of template file for import
	 * @param filename	name of template file for import
	 * @throws Exception
	 * @see org.jdom.input.SAXBuilder
	 */


	public void setFile(URL templateURL, String filename) throws Exception{
		myFileName = filename;

		mySaxBuilder = new SAXBuilder();	
		mySaxBuilder.setValidation(false);
		// External general and parameter entities are switched off, so entity references in the
		// file do not pull in outside content.
		mySaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		mySaxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		doc = mySaxBuilder.build(templateURL);
			
		root = doc.getRootElement();
	}
	
	/**
	 * Set the template file for import
	 * @param filename	name of template file for import
	 * @param withBuildValidation	with or without validation. If set to true the file is
	 * 								copied with an inserted DOCTYPE and validated against it.
	 * @throws Exception
	 * @see org.jdom.input.SAXBuilder
	 */
	
	public void setFile(String filename, boolean withBuildValidation) throws Exception{
		myFilePath = new File(filename);
		
		// the file has no DOCTYPE element, so a copy with DOCTYPE is used for validation
		templateFile = withBuildValidation ? copyFile(myFilePath) : myFilePath;

			
		mySaxBuilder = new SAXBuilder();	
		mySaxBuilder.setValidation(withBuildValidation);
		mySaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		mySaxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		doc = mySaxBuilder.build(templateFile);
		root = doc.getRootElement();
		
	}
	
	/**
	 * Very similar to {@link #setFile(String, boolean)}	
	 */
	
	public void setFileWithout(String filename){
		// The XML declaration and DOCTYPE are read first, then the file with its first line
		// dropped by FilterStream. The parser sees one document carrying the inline DTD and
		// validates it. The result is decoded as iso-8859-1 whatever the file's own first line
		// declared.
		InputStream sbis = 	new ByteArrayInputStream(FULL_DOC_TYPE.getBytes()); 
		FileInputStream fis=null;
		try{
			// If the file cannot be opened, the error is logged and doc and root are cleared.
			fis = new FileInputStream(filename);
		}catch (Exception exc){
			doc = null;
			root = null;
			Global.err("can't read file "+filename,exc);
			return;
		}
		FilterStream fs = new FilterStream(fis);

		SequenceInputStream sis = new SequenceInputStream(sbis,fs);

		try {
			// Validation is on, so input not matching DOC_TYPE makes build throw; the error is
			// logged and doc and root are cleared.
			mySaxBuilder = new SAXBuilder(true);
			mySaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mySaxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = mySaxBuilder.build(sis);
			root = doc.getRootElement();                
		} catch (Exception exc) {
			doc = null;
			root = null;
			Global.err("Can't read XML file: ",exc);
		}

	}
	
	
	
	// skips the first line of the file, which is replaced by the prepended DOCTYPE
	private static final class FilterStream extends FilterInputStream{
		/**
		 * Reading up to and including the first '\n' happens here in the constructor, before any
		 * read through this stream. A file without a newline is consumed completely.
		 */
		FilterStream(InputStream in){
			super(in);
			try{
				int ch = in.read();
				while(ch != '\n' && ch != -1){
					ch=in.read();
				}
			}catch(Exception exc){}
		}
	}

	/**
	 * Set the template file for import
	 * @param filename	name of template file for import
	 * @param saxBuilder a SaxBuilder with setted parameters for building the 
	 * 					jdom Document.
	 * @param withBuildValidation	with or without validation. If set to true the file is
	 * 								copied with an inserted DOCTYPE and validated against it.
	 * @see org.jdom.input.SAXBuilder
	 */
	
	public void setFile(String filename, SAXBuilder saxBuilder, boolean withBuildValidation){
		myFilePath = new File(filename);
		mySaxBuilder = saxBuilder;
		try{
			// the file has no DOCTYPE element, so a copy with DOCTYPE is used for validation
			templateFile = withBuildValidation ? copyFile(myFilePath) : myFilePath;

			// The caller's builder is used as given except for its validation flag, which is
			// always overwritten here.
			mySaxBuilder.setValidation(withBuildValidation);
					
			doc = mySaxBuilder.build(templateFile);
			root = doc.getRootElement();			
		}catch(Exception exc){
			doc = null;
			root = null;
			Global.err("Can't read XML file: ",exc);
		}

	}
	
	/**
	 * If set a new ViewName then the importXML-method will replace a fromName
	 * with toName. 
	 * @param fromName	the name to replace
	 * @param toName	name for replace
	 */
	
	public void replaceViewName(String fromName, String toName){
		// Both lists are created together and grown in step, so index i of one pairs with index i
		// of the other.
		if (fromNameList == null) {
			fromNameList = new ArrayList<String>();
			toNameList = new ArrayList<String>();
		}
		
		fromNameList.add(fromName);
		toNameList.add(toName);
	}
			
	// execute replace, the unchanged name if no replacement exists
	
	protected String getViewName(String name){

		if (fromNameList == null){
			return name;
		}
			
		int size = fromNameList.size();	

		// This is a linear search, so the first matching entry wins when the same fromName was
		// added twice. Once a list exists, name must not be null.
		for(int i = 0; i<size; i++){
			String fromName = fromNameList.get(i);
			
			if (name.equals(fromName)){
				return toNameList.get(i);
			}				
		}
		
		return name;
	}
	
	/**
	 * Starts import.
	 * @return	FileConn, which contains all models of import tables.
	 * @throws Exception
	 */
	
	public FileConn importXML() throws Exception{
		
		// The connection is named after the file path when a String-based setFile was used,
		// otherwise after the filename given with the URL.
		myCon = new FileConn(myFilePath == null ? myFileName : myFilePath.toString());

		Element version = root.getChild("version");
		if (version != null){
			myCon.setVersion(version.getText());
		}
		
		root.getChild("view");
        Element contents = root.getChild("view").getChild("contents");
		
		// The global system modifier is suspended while the views are generated. It is restored in
		// finally, also when generation or data import fails.
		IViewDescModifier sysMod = ViewModelGenerator.systemModifier;
		ViewModelGenerator.systemModifier = null;
		
		try{
	        Element masterViewType = root.getChild("view").getChild("viewType");
	        myCon.setRootViewName(getViewName(masterViewType.getChildText("viewName")));
	        
	        // generate by mastertables their modelviews
	        makeViewModel(masterViewType);
	        
	        // now generate recursively their linked model views	
	        if (masterViewType.getChild("linkTypes") != null){
	            // makeViewModel already recursed into these views, and it skips names already in
	            // myCon, so these calls add no duplicates.
	            List<Element> linkTypeList = masterViewType.getChild("linkTypes").getChildren("linkType");

	            for (int i=0; i<linkTypeList.size(); i++){
	            	Element linkViewType = linkTypeList.get(i).getChild("viewType");
					makeViewModel(linkViewType);
	            }
	        }
	        
	        // insert data into models 
	        if (contents != null){
	        	importViewModelData(contents);
	        }
        } catch(Exception exc){
        	// Errors are logged and rethrown, so no partly built models are returned as success.
        	Global.err("",exc);
        	throw exc;
        } finally {
			ViewModelGenerator.systemModifier = sysMod;
		}
                
        if (importModifier!= null){
        	myCon.modifyModels(importModifier);
        }
        
        myCon.confirmModels();
        
		// Removes the validation copy made by copyFile; the source file is never deleted.
		deleteTmpFile();
        
        return myCon;
	}
	
	private void makeViewModel(Element viewType)throws Exception{
		// Linked views are built depth first, so every child model is in myCon before its parent.
		if (viewType.getChild("linkTypes") != null){
        	Element tmpLinkTypes = viewType.getChild("linkTypes");
        	List<Element> tmpLinkType = tmpLinkTypes.getChildren("linkType");
        	for (int i=0; i<tmpLinkType.size(); i++){
        		Element linkViewType = tmpLinkType.get(i).getChild("viewType");
				makeViewModel(linkViewType);
        	}
        }

		String vn = getViewName(viewType.getChildText("viewName"));
		
        // A view name already present, for example two file views renamed to one target, is
        // reused, and the column mapping of its first occurrence stays.
        IViewModel m = myCon.getViewModel(vn);
		// view is new, generate it
        
	    if (m == null){
	        ViewModelGenerator vmg = new ViewModelGenerator();
	        vmg.setConnection(Global.con);
	        vmg.setViewName(vn);
	        
	        // take the model type from the model params of filter models, else use a simple view model
	        vmg.setModifier(new IViewDescModifier(){ 
	        	@Override
	            public void modifyViewDesc(ViewDesc vd) { 
	                // For filter models the type comes from modelParams. "a.b.Model: x=1" gives
	                // type "a.b.Model" and params "x=1". Without a colon the whole text becomes
	                // the type and params become null. All other views become SimpleViewModel.
	                if( vd.modelParams != null &&
	                    (vd.modelType == null ||
	                     vd.modelType.equals("xcnf.xfilterPackage.FilterModel") ||
	                     vd.modelType.equals("xcnf.exportPackage.FileFilterModel"))){
	                    
	                    int pos = vd.modelParams.indexOf(':');
	                    if(pos != -1){
	                        vd.modelType = vd.modelParams.substring(0, pos).trim();
	                        vd.modelParams = vd.modelParams.substring(pos + 1).trim();
	                    }else{
	                        vd.modelType = vd.modelParams;
	                        vd.modelParams = null;
	                    }
	                }else{
	                    vd.modelType = "xcnf.viewModelPackage.SimpleViewModel";
	                }
	            } 
	        }); 
	
	        vmg.setNoData();
	        
	        m = vmg.makeViewModel();
	        
	        if (importModifier!= null){
	        	// modifyBefore sees the empty model before the column lookup, so column changes it
	        	// makes are reflected in the mapping below.
	        	importModifier.modifyBefore(m);
	        }
	        
	        // Every viewType must contain a columns element.
	        List<Element> colList = viewType.getChild("columns").getChildren("col");
	        AColumnDesc[] colDesc =  findColDesc(m, colList);

			if (colDescHash == null){
				colDescHash = new HashMap<String,AColumnDesc[]>();
			}

			// Keyed by the mapped name, the same key importViewModelData looks up.
			colDescHash.put(vn, colDesc);
	        myCon.addViewModel(vn, m);
	    }
	}
	
	
	private void importViewModelData(Element content){
        List<Element> viewRowsList = content.getChildren("row");
        IViewModel tmpView;
        
        int insertRow= 0;
        for (int i=0; i<viewRowsList.size(); i++){
        	Element rowElement = viewRowsList.get(i);

        	// make linked views, recursive
            if (rowElement.getChild("linkData") != null){
            	// Linked rows are imported before the row that owns them, so child rows are
            	// inserted first.
            	List<Element> tmpLinkContents = rowElement.getChild("linkData").getChildren("contents");

            	for (int j=0; j<tmpLinkContents.size(); j++){
            		Element tmpContent = tmpLinkContents.get(j);
            		importViewModelData(tmpContent);
            	}
            }

            // insert data to view model
            Element dataElement = rowElement.getChild("data");
            List<Element> valueList = dataElement.getChildren("value");

            String vn = getViewName(dataElement.getChildText("viewName"));
            tmpView = myCon.getViewModel(vn);
			tmpView.enableChecks(false);
            // All values of this row go into the row index returned here.
            insertRow = tmpView.insertRow(); 

            // Values match columns by position: the j-th value belongs to the j-th col of the
            // view's columns. A row may not hold more values than that list.
            AColumnDesc[] tmpColDesc  = colDescHash.get(vn); 			
            
	        for (int j=0; j<valueList.size(); j++){
				
				// tmpColDesc[j] is null if the column is not in the model
				if (tmpColDesc[j]==null) continue;
				
				Element value = valueList.get(j);
            	// xmlObject converts the text into the column's value type before it is stored.
            	tmpView.setValueAt(tmpColDesc[j].xmlObject(value.getText()), insertRow, tmpColDesc[j].columnIndex);
	        }
            tmpView.enableChecks(true);
        }
        
	}
	
	public AColumnDesc[] findColDesc(IViewModel m, List<Element> colList)throws Exception{
        AColumnDesc[] colDesc = new AColumnDesc[colList.size()];
        
        
		for (int i=0; i<colDesc.length; i++){
			Element colElement = colList.get(i);
			// Columns missing from the model get a null entry and are skipped on import. File
			// columns id, name, extra against a model without extra give [desc, desc, null].
			int colIndex = m.findColumn(colElement.getChildText("name"));
			
			colDesc[i] = (colIndex == -1) ? null :m.getColumnDesc(colIndex);
		}
		
        return colDesc;
	}
	
	
	private File copyFile(File inputFile) throws IOException {

		// The prefix is the name up to the first dot, "export.xml" gives "export". The name needs
		// a dot, and createTempFile needs at least three characters before it.
		String tmpFilePreffix = (inputFile.getName()).substring(0, inputFile.getName().indexOf('.'));
		File tmpInputFile = File.createTempFile(tmpFilePreffix, "tmp");

		LineNumberReader eingabe = null;
		PrintWriter ausgabe = null;

		try {
			eingabe = new LineNumberReader(new InputStreamReader(new FileInputStream(inputFile), "ISO-8859-1"));
			ausgabe = new PrintWriter(new OutputStreamWriter(new FileOutputStream(tmpInputFile), "ISO-8859-1"), true);

			String Zeile;

			while ((Zeile = eingabe.readLine()) != null){
				// The line number is 2 only after the second line has been read. The DOCTYPE thus
				// follows the first line, the XML declaration. A one-line file gets no DOCTYPE.
				if (eingabe.getLineNumber() == 2){
					ausgabe.println(DOC_TYPE);
				}

				ausgabe.println(Zeile);	
			}
		} finally {
			if (ausgabe != null)
				ausgabe.close();

			if (eingabe != null) {
				try {
					eingabe.close();
				} catch (IOException ignored) {
				}
			}
		}

		// Marks templateFile as a temporary copy. deleteTmpFile relies on this flag so it never
		// removes the original.
		existTmpFile = true;
		return tmpInputFile;
	}
	
	
	private void deleteTmpFile(){
		if (existTmpFile && (templateFile != null)){
			templateFile.delete();
		}
		existTmpFile = false;
	}
	
	/**
     * Sets the <code>modifier</code> property. This property is the function
     * for dependency of import.
     * @param m The new <code>modifier</code> value.
     * @see IImportModifier
     */
	
	public void setImportModifier(IImportModifier m){
		importModifier = m;
	}
	
	/**
	 * Sets FromNameList and ToNameList at once, instead to 
	 * replace it with {@link #replaceViewName(String, String)}
	 * @param fromNameList	The list of views in XML-file
	 * @param toNameList	Replacement for list of views in XML-file
	 */
	
	public void setNameList(ArrayList<String> fromNameList, ArrayList<String> toNameList){
		// The lists are taken as given and pair by index, so toNameList must be at least as long
		// as fromNameList.
		this.fromNameList = fromNameList;
		this.toNameList = toNameList;
	}
	
	protected File myFilePath;
	protected File templateFile;
	protected String myFileName;
	protected SAXBuilder mySaxBuilder;
	protected FileConn myCon;
	protected Map<String,AColumnDesc[]> colDescHash; 
	protected ArrayList<String> fromNameList;
	protected ArrayList<String> toNameList;
	protected IImportModifier importModifier;
	
	private boolean existTmpFile = false;
	
	private Document doc;
	private Element root;
	
	/**
	 * This DTD describes the layout importXML reads: view, viewType, columns, linkTypes and nested
	 * contents.
	 */
	private static final String DOC_TYPE =  
		"<!DOCTYPE view-export [ \n<!ELEMENT view-export (view+)> \n"
		+ "<!ELEMENT view (viewType,contents?)> \n"
		+ "<!ELEMENT viewType (viewName,columns,linkTypes?)> \n"
		+ "<!ELEMENT viewName (#PCDATA)> \n"
		+ "<!ELEMENT columns (col+)> \n"
		+ "<!ELEMENT col (type,name)> \n"
		+ "<!ELEMENT type (#PCDATA)> \n"
		+ "<!ELEMENT name (#PCDATA)> \n"
		+ "<!ELEMENT linkTypes (linkType+)> \n"
		+ "<!ELEMENT linkType (linkName,viewType)> \n"
		+ "<!ELEMENT linkName (#PCDATA)> \n"
		+ "<!ELEMENT detailView (#PCDATA)> \n"
		+ "<!ELEMENT masterColumn (#PCDATA)> \n"
		+ "<!ELEMENT detailColumn (#PCDATA)> \n"
		+ "<!ELEMENT contents (row*)> \n"
		+ "<!ELEMENT row (data,linkData?)> \n"
		+ "<!ELEMENT data (viewName,value+)> \n"
		+ "<!ELEMENT value (#PCDATA)> \n"
		+ "<!ELEMENT linkData (contents+)> \n"
		+ "]>";

	private static final String FULL_DOC_TYPE =
		"<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"
		+ DOC_TYPE;

}
