/*
 * Reads a "view-export" XML document through XmlInReader and builds a FileConn that holds one view
 * model per exported view type, filled with the exported rows. The caller first sets a source with
 * setFile or setReader and may register view renames, an import modifier and keepModelType; then
 * it calls importXML. If the root tag is missing, importXML hands the file to XMLImport; otherwise
 * it reads revision, version and view in that order. parseViewType recurses through linkTypes to
 * create the models, and columnsMap records which model column each exported column maps to.
 * parseData later uses that map, while nested linkData recurses back into parseContents.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.parserPackage.XmlInReader;

/** import of views out of an XML-file.
 */
public class NewXMLImport {
  /**
   * Given to FileConn and to the fallback XMLImport as well as being opened here.
   */
  protected String myFilePath;
  /**
   * Only setFile assigns this, so importXML's finally closes the file stream but not a Reader
   * given to setReader.
   */
  protected java.io.FileInputStream myFileStream;
  protected XmlInReader myR;
  protected xcnf.exportPackage.FileConn myCon;
  /**
   * Keyed by the renamed view name; each array has one slot per exported column, null where the
   * model has no column of that name. makeViewModel fills it and parseData reads it.
   */
  protected java.util.Map<String, AColumnDesc[]> columnsMap;
  protected boolean keepModelType;
  /**
   * Parallel to toNameList: entry i of one pairs with entry i of the other.
   */
  protected java.util.ArrayList<String> fromNameList;
  protected java.util.ArrayList<String> toNameList;
  protected IImportModifier importModifier;
  protected String myRevision;

  /** constructor
  */
  public NewXMLImport() {
  }
  
  /** set the import-file.
   *  @param filePath - the file path
  */
  public void setFile(String filePath) throws Exception {
    // The stream is kept so importXML can close it when the import ends.
    myFilePath = filePath;
    myFileStream = new java.io.FileInputStream(filePath);
    myR = new XmlInReader(new java.io.InputStreamReader(myFileStream));
  }

  /** set the reader to import from.
   * @param r - the reader.
  */
  public void setReader(java.io.Reader r) throws Exception {
    myR = new XmlInReader(r);
  }
  
  /** following import the given viewName from the export is replaced.
   *  @param fromName - the name from the Export.
   *  @param toName - the new viewName. 
  */
  public void replaceViewName(String fromName, String toName) {
    // Both lists are created together, so a null fromNameList means no rename was registered.
    if (fromNameList == null) {
      fromNameList = new java.util.ArrayList<String>();
      toNameList = new java.util.ArrayList<String>();
    }
    // Duplicates are kept; getViewName returns the first match, so the earliest mapping for a name
    // wins.
    fromNameList.add(fromName);
    toNameList.add(toName);
  }
 
  /** get the new viewName from the export viewName.
   *  @param name - the export viewName.
   *  @return new viewName
  */
  protected String getViewName(String name) {
    if (fromNameList == null)
      return name;
    // Linear search: with renames A->B then A->C, "A" yields "B"; a name with no mapping comes
    // back unchanged.
    int size = fromNameList.size();
    for (int i=0; i<size; i++) {
      String fromName = fromNameList.get(i);
      if (name.equals(fromName))
        return toNameList.get(i);
    }
    return name;
  }

  /** start the import.
   *  @return the FileConn
  */
  public xcnf.exportPackage.FileConn importXML() throws Exception {
    String tag = "view-export";
    try {
      // Without the view-export root the document is re-read as the older format from myFilePath,
      // with the modifier and renames carried over.
      if (!myR.checkSTag(tag)) {
        // import as standard version
        XMLImport imp = new XMLImport();
        imp.setFile(myFilePath, false);
        imp.setImportModifier(importModifier);
        imp.setNameList(fromNameList, toNameList);
        return imp.importXML();
      }

      myCon = new FileConn(myFilePath);   
      parseRevision();
      parseVersion();
      parseView();
      if (!myR.checkETag(tag))
        endErr(tag);
      // The modifier sees every model only after all rows are in, and before confirmModels.
      if (importModifier != null)
        myCon.modifyModels(importModifier);
      myCon.confirmModels();
      return myCon;
    }
    finally {
      if (myFileStream != null)
        myFileStream.close();
    }
  }
  
  protected void startErr(String tag) throws Exception {
    throw new Exception("missing start tag: " + tag);  
  }

  protected void endErr(String tag) throws Exception {
    throw new Exception("missing end tag: " + tag);
  }
  
  /**
   * The revision element is required; its text is kept in myRevision.
   */
  protected void parseRevision() throws Exception {
    String tag = "revision";
    if (!myR.checkSTag(tag)) 
      startErr(tag);
    myRevision = myR.getContents();
    if (!myR.checkETag(tag)) 
      endErr(tag);
  }
  
  /**
   * The version element is optional; when present its text goes to the FileConn.
   */
  protected void parseVersion() throws Exception {
    String tag = "version";
    if (myR.checkSTag(tag)) {
      String version = myR.getContents();
      if (version != null)
        myCon.setVersion(version);
      if (!myR.checkETag(tag)) 
        endErr(tag);
    }
  }
  
  protected void parseView() throws Exception {
    String tag = "view";
    if (!myR.checkSTag(tag)) 
      startErr(tag);
    parseViewType();
    String cTag = "contents";
    if (!myR.checkSTag(cTag)) 
      startErr(cTag);
    parseContents();
    if (!myR.checkETag(cTag)) 
      endErr(cTag);
    if (!myR.checkETag(tag)) 
      endErr(tag);
  }  

  protected void parseViewType() throws Exception {
    // The global systemModifier is cleared while models are generated and restored in finally, so
    // only the modifier set in makeViewModel applies; nested calls through parseLinkType save and
    // restore null, and the outermost call restores the original.
    xcnf.basicPackage.IViewDescModifier sysMod = ViewModelGenerator.systemModifier;
    ViewModelGenerator.systemModifier = null;
    try {
      String tag = "viewType";
      if (!myR.checkSTag(tag)) 
        startErr(tag);
  
      String viewName = parseViewName();  
      viewName = getViewName(viewName);
      // Columns must be read before makeViewModel, which needs them to build the column map.
      java.util.List<String> columns = parseColumns();
      makeViewModel(viewName, columns);
      parseLinkTypes();
      
      if (!myR.checkETag(tag)) 
        endErr(tag);
     }
     finally {
       ViewModelGenerator.systemModifier = sysMod;
     }
  }  
  
  protected String parseViewName() throws Exception {
    String tag = "viewName";
    if (!myR.checkSTag(tag)) 
      throw new Exception("missing start tag: " + tag);
    String viewName = myR.getContents();
    if (!myR.checkETag(tag)) 
      throw new Exception("missing end tag: " + tag);
    // Only the first view name read, the outer viewType, becomes the root view; later names,
    // including those in data rows, leave it unchanged.
    if (myCon.getRootViewName() == null)
      myCon.setRootViewName(getViewName(viewName));
    return viewName;
  }  

  protected java.util.List<String> parseColumns() throws Exception {
    java.util.ArrayList<String> list = new java.util.ArrayList<String>();
    String tag = "columns"; 
    if (!myR.checkSTag(tag)) 
      startErr(tag);
    String cTag = "c"; 
    // Each c element holds one column name; its position matches the position of the v values in
    // data rows.
    while (myR.checkSTag(cTag)) {
      list.add(myR.getContents());
      if (!myR.checkETag(cTag)) 
        endErr(cTag);
    }

    if (!myR.checkETag(tag)) 
      throw new Exception("missing end tag: " + tag);
    return list;
  }  

  /**
   * linkTypes is optional; each linkType names a link and holds a nested viewType, so models for
   * linked views are created recursively.
   */
  protected void parseLinkTypes() throws Exception {
    String tag = "linkTypes";
    if (!myR.checkSTag(tag))
      return;
    String lTag = "linkType"; 
    while (myR.checkSTag(lTag)) {
      parseLinkType();
      if (!myR.checkETag(lTag)) 
        endErr(lTag);
    }
    if (!myR.checkETag(tag))
      throw new java.lang.Exception("missing end tag: " + tag); 
  }  

  protected void parseLinkType() throws Exception {
    // The link name is read only to move past the element; its value is not used.
    parseLinkName();
    parseViewType();
  }  

  protected String parseLinkName() throws Exception {
    String tag = "linkName";
    if (!myR.checkSTag(tag)) 
      throw new Exception("missing start tag: " + tag);
    String linkName = myR.getContents();
    if (!myR.checkETag(tag)) 
      throw new Exception("missing end tag: " + tag);
    return linkName;
  }  
  
  protected void makeViewModel(String viewName, java.util.List<String> columns) throws Exception {
    // A view that is already in the FileConn is not generated again, so a repeated viewType keeps
    // the first model and its column map.
    xcnf.basicPackage.IViewModel m = myCon.getViewModel(viewName);
    if (m == null) { 
      xcnf.cnfViewPackage.ViewModelGenerator vmg = new ViewModelGenerator();
      vmg.setConnection(xcnf.basicPackage.Global.con);
      vmg.setViewName(viewName);
      vmg.setModifier(new IViewDescModifier() {
        public void modifyViewDesc(xcnf.basicPackage.ViewDesc vd) {
          // modelParams of the form "Type:params" is split at the first colon: "a.B : x=1" gives
          // modelType "a.B" and modelParams "x=1"; with no colon the whole text becomes the type
          // and params become null. This applies when modelType is null or FileFilterModel, or for
          // other types when keepModelType is set; otherwise SimpleViewModel is forced.
          if (vd.modelParams != null &&
              (vd.modelType == null || vd.modelType.equals("xcnf.exportPackage.FileFilterModel"))) {
            // filter VIEW
            int pos = vd.modelParams.indexOf(':');
            if (pos != -1) {
              vd.modelType = vd.modelParams.substring(0, pos).trim();
              vd.modelParams = vd.modelParams.substring(pos + 1).trim();
            }
            else {
              vd.modelType = vd.modelParams;
              vd.modelParams = null;
            }
          }
          else if (keepModelType && vd.modelParams != null) {
            int pos = vd.modelParams.indexOf(':');
            if (pos != -1) {
              vd.modelType = vd.modelParams.substring(0, pos).trim();
              vd.modelParams = vd.modelParams.substring(pos + 1).trim();
            }
            else {
              vd.modelType = vd.modelParams;
              vd.modelParams = null;
            }
          }
          else {
            // default for importFile is (force) SimpleViewModel
            vd.modelType = "xcnf.viewModelPackage.SimpleViewModel" ;
          }
        }
      });
      vmg.setNoData();
      m = vmg.makeViewModel();
      // modifyBefore runs before the column map is built, so column changes it makes are reflected
      // in the map.
      if (importModifier != null)
        importModifier.modifyBefore(m);
      // link the exporteds columns with the view-columns
      AColumnDesc[] colDesc = findColDesc(m, columns);
      if (columnsMap == null)
        columnsMap = new java.util.HashMap<String, AColumnDesc[]>();
      columnsMap.put(viewName, colDesc);
      myCon.addViewModel(viewName, m);
    }
  }

  protected void parseContents() throws Exception {
    String rTag = "row";
    // Rows repeat while a row tag follows; empty contents adds no rows.
    while (myR.checkSTag(rTag)) {
      parseRow();
      if (!myR.checkETag(rTag)) 
        endErr(rTag);
    }
  }

  protected void parseRow() throws Exception {
    // Any failure is reported through Global.err and then rethrown, so the import stops.
    try {
      parseData();
      parseLinkData();
    }
    catch (Exception exc) {
      xcnf.basicPackage.Global.err("import problem", exc);
      throw exc;
    }
  }  

  protected void parseData() throws Exception {
    String tag = "data";
    // A row may lack data and carry only linkData.
    if (!myR.checkSTag(tag)) 
      return;
    String viewName = parseViewName();
    viewName = getViewName(viewName);
    // The model must already exist from a viewType; the name is renamed the same way as there.
    IViewModel dstModel = myCon.getViewModel(viewName);
    // Checks stay off while values are set and are switched back on after the closing data tag.
    dstModel.enableChecks(false);
    int insertRow = dstModel.insertRow();
    // map-template for inserted columns
    AColumnDesc[] columns = columnsMap.get(viewName);
    String vTag = "v";
    // k is the position of the v element within the row; with exported columns [id, old, name] and
    // no "old" in the model, the map is [desc, null, desc], so the second value is read and
    // dropped and the third goes to the model column found for "name".
    int k = 0;
    while (myR.checkSTag(vTag)) {
      if (columns[k] == null) {
        parseValue();
        if (!myR.checkETag(vTag))
          endErr(vTag);
        k++;
      }
      else {
        String value = parseValue();
        // xmlObject turns the text into the column's value, which is stored at that column's own
        // index in the new row.
        Object v = columns[k].xmlObject(value);
        dstModel.setValueAt(v, insertRow, columns[k].columnIndex);
        k++;
        if (!myR.checkETag(vTag))
          endErr(vTag);
      }
    }
    if (!myR.checkETag(tag))
      endErr(tag);
    dstModel.enableChecks(true);
  }
  
  protected String parseValue() throws Exception {
    return myR.getContents();
  }

  protected void parseLinkData() throws Exception {
    String tag = "linkData";
    // linkData is optional; each contents inside it holds rows of linked views, parsed by the same
    // parseContents, so nesting depth follows the document.
    if (!myR.checkSTag(tag)) 
      return;
    String cTag = "contents";
    while (myR.checkSTag(cTag)) {
      parseContents(); 
      if (!myR.checkETag(cTag)) 
        endErr(cTag);
    }
    if (!myR.checkETag(tag)) 
      endErr(tag);
  }  

  /** map the columnNames to the model-columns.
      @param m - the model.
      @param columns - the list of columnNames.
      @return an array containing the mapped columns of type AColumnDesc.
  */
  public AColumnDesc[] findColDesc(xcnf.basicPackage.IViewModel m, java.util.List<String> columns) throws Exception {
    AColumnDesc[] colDesc = new AColumnDesc[columns.size()];
    for (int i=0; i<colDesc.length; i++) {
      String columnName = columns.get(i);
      // Names the model lacks (findColumn returns -1) leave a null slot, so the array length
      // always equals the number of exported columns.
      int index = m.findColumn(columnName);
      colDesc[i] = (index == -1) ? null : m.getColumnDesc(index); 
    }
    return colDesc;
  }

  /** set the modifier for import.
      @param m - the modifier.
  */
  public void setImportModifier(IImportModifier m) {
    this.importModifier = m;
  }
  
  /** the import shall not set a Model based on SimpleViewModel into the View, but use
      the stored model-class.
  */
  public void setKeepModelType(boolean keep) {
    keepModelType = keep;
  }



}
