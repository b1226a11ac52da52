package xcnf.exportPackage;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IXmlGen;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.utilsPackage.NotifyDialog;
import xcnf.xfilterPackage.FilterPanel;

/**
 * Class that exports data to XML according to a given {@link XMLExportFormat}
 */
public class XMLExport implements IXmlGen {
  // ---------- Identify the grammar used for generation ----------
  /** The {@link URL} of the grammar to use for export */
  protected URL dtdUrl;
  
  // ---------- Variables used by internal operations ----------
  /** The {@link FileWriter} to do the output */
  protected FileWriter myFw;
  /** Stores the connection needed for the export */
  protected ConnDesc myCon;
  /** The TXML file name */
  protected String fileName;
  /** The root element of this view */
  protected Element root = null;
  /** The actual XML document */
  protected Document doc;
  
  /** true if this class does NOT generate an own root element */
  protected boolean externalRoot;
  /** The given format to export */
  protected String myFormat;
  /** The {@link IViewPanel} the export is configured for */
  protected IViewPanel myViewPanel;
  /** The row selection to process */
  protected int[] mySelected;
  /** true if renderer is (not) to be applied for export */
  protected boolean myRendering;

  /** The version of the grammar */
  protected String myVersion;
  
  /**
   * Constructs the element for an external XML document
   * 
   * @see xcnf.basicPackage.IXmlGen#generateXml(Element, boolean)
   */
  @Override
  public void generateXml(Element root, boolean restore) throws Exception {
    // Marks the root as supplied by the caller, so exportXML appends to it and never writes a
    // file. The flag stays set for every later export on this object.
    this.root = root;
    externalRoot = true;
    exportXML(myFormat, myViewPanel, mySelected, restore);
  }
  
  /** Lets you set the environment for generating output */
  public void setEnvironment(String format, IViewPanel viewPanel,
      int[] selected) {
    myFormat = format;
    myViewPanel = viewPanel;
    mySelected = selected;
    // The three-argument form always turns rendering off.
    myRendering = false;
  }

  /** Lets you set the environment for generating output */
  public void setEnvironment(String format, IViewPanel viewPanel,
      int[] selected, boolean rendering) {
    myFormat = format;
    myViewPanel = viewPanel;
    mySelected = selected;
    myRendering = rendering;
  }
  
  /** Lets you set the database connection for generating output */
  public void setConnection(ConnDesc con) {
    myCon = con;
  }
  
  /** Lets you set the XML output file for generating output */
  public void setFile(String filePath) {
    fileName = filePath;
  }

  /** 
   * Exports data to XML format
   * 
   * @param format an array of format expressions
   * @param viewName an array of viewNames
   * @param selected an array of selections
   */
  public void exportXML(String[] format, String[] viewName, int[][] selected) throws Exception
  {
	// The other arrays must be at least as long as format.
	exportViews(format.length, i -> exportXML(format[i], viewName[i], selected[i]));
  }


  /**
   * Exports data to XML format
   * 
   * @param format an array of format expressions
   * @param viewPanel an array of {@link IViewPanel} objects
   * @param selected an array of selections
   */
  public void exportXML(String[] format, IViewPanel[] viewPanel, int[][] selected) throws Exception
  {
    exportViews(format.length, i -> exportXML(format[i], viewPanel[i], selected[i], true));
  }

  /** Exports the view of one index of the arrays given to a multi-view exportXML. */
  private interface ViewExport {
    void export(int i) throws Exception;
  }

  /**
   * Runs view for the indices 0 to count - 1. Without an external root, one root takes every
   * view and fileName is written once at the end.
   */
  private void exportViews(int count, ViewExport view) throws Exception
  {
    boolean external = externalRoot;
    if (!external)
      root = new Element("view-export");
    externalRoot = true;
    try {
      for (int i = 0; i < count; i++)
        view.export(i);
    } finally {
      externalRoot = external;
    }
    if (!external)
      writeDocument();
  }

  /** 
   * Exports data to XML format
   * 
   * @param format the expression specifying the desired format
   * @param viewName the viewName
   * @param selected contains the selected rows of the corresponding view
   *        (if null, then all rows)
   */
  public void exportXML(String format, String viewName, int[] selected) throws Exception
  {
    // Builds a fresh panel from the view name using myCon, so setConnection must be called first.
    ViewPanelGenerator vpg = new ViewPanelGenerator();
    vpg.setConnection(myCon);
    vpg.setViewName(viewName);
    IViewPanel viewPanel = vpg.makeViewPanel();
    viewPanel.init();
    exportXML(format, viewPanel, selected, true);
  }
  
  /** 
   * Exports data to XML format
   * 
   * @param format the expression specifying the desired format
   * @param viewPanel the {@link IViewPanel} of the view
   * @param selected contains the selected rows of the corresponding view
   *        (if null, then all rows)
   * @param restore true, if the selection of the viewPanel has to be (not) restored
   */
  public void exportXML(String format, IViewPanel viewPanel, int[] selected, boolean restore) throws Exception
  {
    List<Integer> save = null;
    FilterPanel fp = null;
    // Exporting all rows: the filter status is saved and cleared first, then restored after the
    // export. This happens only when the panel has a filter panel, which must be a FilterPanel or
    // the cast fails.
    if (selected == null) {
      fp = (FilterPanel) viewPanel.getFilterPanel();
      if (fp != null) {
        save = fp.saveStatus();
        fp.clearStatus(save);
      }
    }
    ExportFormatParser efp = new ExportFormatParser();
    efp.setConnection(myCon);
    XMLExportFormat ef = efp.parse(format, viewPanel);
    this.exportXML(ef, selected, restore);
    // save is non-null only when fp was found, so fp is set here.
    if (save != null)
      fp.restoreStatus(save);
  }

  /**
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param ef the export format.
   * @param selected contains the selected rows of the corresponding view
   *        (if null, then all rows)
   * @param restore true, if the selection of the viewPanel has to be (not) restored
   */
  public void exportXML(XMLExportFormat ef, int[] selected, boolean restore) throws Exception
  {
    // With restore, the format saves the selection and tab index of every level. Otherwise only
    // the top panel's selection is saved.
    if (restore)
      ef.saveSelection();
    else
      ef.viewPanel.saveSelection();
    
    // In external mode root must already be set by generateXml.
    if (!externalRoot)
      root = new Element("view-export");

    // The optional version element comes before the view element.
    if (myVersion != null) {
      Element version = new Element("version");
      version.setText(myVersion);
      root.addContent(version);
    }
    
    Element view = new Element("view");
    root.addContent(view);
    exportType(ef, view);
    exportData(ef, selected, view);
    
    if (!externalRoot)
      writeDocument();
    
    // Passing null tells the top level not to reload its model; only nested levels reload from
    // their parent selection.
    if (restore)
      ef.restoreSelection(null);
    else {
      ef.viewPanel.clearSelection();
      ef.viewPanel.restoreSelection();
    }
  }
  
  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param ef the export format.
   */
  public void exportType(XMLExportFormat ef, Element view) throws Exception
  {
    Element viewType = new Element("viewType");
    view.addContent(viewType);

    Element viewName = new Element("viewName");
    viewType.addContent(viewName);
    // ef.vd must be non-null.
    viewName.addContent(ef.vd.viewName);
    
    // Empty or null column and link lists leave out their elements entirely.
    if ((ef.cds != null) && (ef.cds.length > 0))
      exportColumns(ef.cds, viewType);
    if ((ef.format != null) && (ef.format.length > 0))
      exportLinkTypes(ef.format, viewType);
  }
  
  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param cds 
   */
  public void exportColumns(AColumnDesc[] cds, Element viewType) throws Exception
  {
    Element columns = new Element("columns");
    viewType.addContent(columns);
    for (AColumnDesc cd : cds)
      exportColumn(cd, columns);
  }

  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param cd the column definition
   */
  public void exportColumn(AColumnDesc cd, Element columns) throws Exception
  {
    Element col = new Element("col");
    columns.addContent(col);
    col.addContent(new Element("type").addContent(cd.xmlType()));
    col.addContent(new Element("name").addContent(cd.columnName));
  }
 
  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param ef 
   */
  public void exportLinkTypes(XMLExportFormat[] ef, Element viewType) throws Exception
  {
    Element linkTypes = new Element("linkTypes");
    viewType.addContent(linkTypes);
    for (XMLExportFormat linkFormat : ef)
      exportLinkType(linkFormat, linkTypes);
  }
  
  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param ef the export format of the linked level
   * @param linkTypes
   */
  public void exportLinkType(XMLExportFormat ef, Element linkTypes) throws Exception
  {
    Element linkType = new Element("linkType");
    linkTypes.addContent(linkType);
    // Every linked level needs an ld. Its type is built by the same exportType, so link types nest
    // to any depth.
    linkType.addContent(new Element("linkName").addContent(ef.ld.linkName));
    this.exportType(ef, linkType);
  }
  
  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param ef 
   * @param selected the selection of the parent table
   */
  public void exportData(XMLExportFormat ef, int[] selected, Element view) throws Exception
  {
    Element contents = new Element("contents");
    view.addContent(contents);
    
    // Rows are de-duplicated by key string, so only the first row with a given key is exported,
    // and repeated indices in selected are exported once.
    Hashtable<String, Boolean> ht = new Hashtable<String, Boolean>(); 
    
    // Alle (selektierten) zeilen durchlaufen und exportieren
    IViewModel m = ef.viewPanel.getViewModel();
    // Sized to the number of key columns of the model and handed to getKeys for every row.
    Object[] key = new Object[m.getKeyIndizes().length];
    if (selected == null) {
      int rowCount = m.getRowCount();
      for (int i = 0; i < rowCount; i++) {
        key = m.getKeys(i, key);
        String ks = getKeyString(key);
        if (ht.get(ks) == null) {
          ht.put(ks, Boolean.TRUE);
          exportRow(ef, i, contents);
        }
      }
    } else {
      for (int i = 0; i < selected.length; i++) {
        key = m.getKeys(selected[i], key);
        String ks = getKeyString(key);
        if (ht.get(ks) == null) {
          ht.put(ks, Boolean.TRUE);
          exportRow(ef, selected[i], contents);
        }
      }
    }
  }
  
  /**
   * Joins key parts with "/", e.g. {12, "A"} gives "12/A"; a null part gives "null".
   */
  protected String getKeyString(Object[] key) {
    String result = "";
    for (int i = 0; i < key.length; i++)
      result = result + (i == 0 ? key[i] : "/" + key[i]);
    return result;
  }
  
  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param ef 
   * @param row the row in the parent table which has to be exported
   */
  public void exportRow(XMLExportFormat ef, int row, Element contents) throws Exception
  {
    Element rowElement = new Element("row");
    contents.addContent(rowElement);
    
    // The row element is added even when it gets no data or link data.
    if ((ef.cds != null) && (ef.cds.length > 0))
      exportRowData(ef.cds, ef.viewPanel, row, rowElement);
    if ((ef.format != null) && (ef.format.length > 0))
      exportLinkData(ef.format, row, rowElement);
  }
  
  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param cds
   * @param viewPanel 
   * @param row the row in the parent table which has to be exported
   * @param rowElement
   */
  public void exportRowData(AColumnDesc[] cds, IViewPanel viewPanel, int row,
      Element rowElement) throws Exception
  {
    IViewModel m = viewPanel.getViewModel();
    Element data = new Element("data");
    rowElement.addContent(data);
    String viewName = null;
    // For a FacadeFileFilterModel the name comes from its base model's view descriptor, not from
    // the panel.
    if (m instanceof FacadeFileFilterModel)
      viewName = m.getBaseModel().getViewDesc().viewName;
    else
      viewName = viewPanel.getViewName();
    data.addContent(new Element("viewName").addContent(viewName));
    
    for (AColumnDesc cd : cds) {
      Object value = m.getValueAt(row, cd.columnIndex);
      // myRendering decides whether the column renders the value.
      String xml = cd.xmlValue(m, row, value, myRendering);
      Element valueElement = new Element("value").addContent(xml);
      data.addContent(valueElement);
    }
  }
 
  /** 
   * See {@link #exportXML(String, IViewPanel, int[], boolean)}
   * 
   * @param ef 
   * @param parentRow the row in the parent table which has to be exported
   * @param rowElement
   */
  public void exportLinkData(XMLExportFormat[] ef, int parentRow, Element rowElement) throws Exception
  {
    Element linkData = new Element("linkData");
    rowElement.addContent(linkData);
    for (XMLExportFormat linkFormat : ef) {
      // Reloads the linked level for this parent row before exporting all of its rows. This
      // changes that panel's model, which is why selections are saved and restored around the
      // export.
      loadData(linkFormat, parentRow);
      exportData(linkFormat, null, linkData);
    }
  }
  
  private void loadData(XMLExportFormat ef, int parentRow) throws Exception {
    IViewModel m = ef.viewPanel.getViewModel();
    // The master row must be set before refresh, or the refresh loads the previous parent's rows.
    m.setMasterRow(parentRow);
    m.refresh(null);
  }
  
  /**
   * Writes data to the file
   */
  public void writeDocument() {
    // Nothing is written if no export has built a root yet.
    if(root == null)
      return;

    doc = new Document();
    doc.setRootElement(root);
    FileOutputStream out = null;
    try {
    // now create the output format and the serializer
	Format format = Format.getRawFormat();
	format.setIndent(" ");
	// Falls back to "\r\n" only if the system property is missing.
	format.setLineSeparator(System.getProperty("line.separator", "\r\n"));
	format.setEncoding("iso-8859-1");
    XMLOutputter serializer = new XMLOutputter();
    serializer.setFormat(format);
    out = new FileOutputStream (fileName);
    serializer.output(doc, out);
    out.flush();
	} catch (FileNotFoundException fnfExc) {
	  // A file that cannot be opened is reported in a dialog and other I/O errors are logged;
	  // neither reaches the caller.
	  NotifyDialog.open(Global.mainFrame, "Fehler!", "<html><body><p align=\"center\"><strong>Beim Speichern der Datei ist ein Fehler entstanden!</strong><br>Möglicherweise ist die Datei schreibgeschützt oder Sie haben keine Schreibberechtigung für das Ziel-Verzeichnis.<br>In diesem Fall wenden Sie sich Bitte an den PC-Administrator.</p></body></html>");
	} catch(IOException ioExc) {
      Global.err("Can't write XML-Document", ioExc);
	} finally {
	  // Errors on close are ignored.
	  try {
		if (out != null)
		  out.close();
	  } catch(IOException ioExc) {
	  }
	}
  }

  /** Gibt die Versionsnummer an
   * @param version Die Versionsnummer (z.B. ZUGV001.000)
   */
  public void setVersion(String version) {
    // When non-null, it is written as a version element at the start of each export.
    myVersion = version;
  }
  
  /** Gibt die Versionsnummer an
   * @return Die Versionsnummer (z.B. ZUGV001.000)
   */
  public String getVersion() {
    return myVersion;
  }
}
