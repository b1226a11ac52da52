/*
 * Writes views as XML. Each export emits a view-export element holding a revision, an optional
 * version, the view's type (its columns and, recursively, its link types) and its contents, one
 * row per distinct key. A call parses the format text into an XMLExportFormat, saves the selection
 * and filter state, writes, then restores that state. Link rows come from setting each linked
 * model's master row and refreshing it. The writer must be set by setFile, setWriter or
 * setXmlWriter first; it is flushed and closed after each export unless externalRoot is set.
 */
package xcnf.exportPackage;

import java.io.FileWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILog;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.xfilterPackage.FilterPanel;

 /**
 * Exports View as XML
 */

public class NewXMLExport {


  public void       setEnvironment(String format, IViewPanel viewPanel, int[] selected) {
     myFormat    = format;
     myViewPanel = viewPanel;
     mySelected  = selected;
     myRendering = false;
  }


  /**
   * Rendering is later passed to each column's xmlValue in exportRowData; the other overload turns
   * it off.
   */
  public void       setEnvironment(String format, IViewPanel viewPanel, int[] selected, boolean rendering) {
     myFormat    = format;
     myViewPanel = viewPanel;
     mySelected  = selected;
     myRendering = rendering;
  }


  public void       setConnection(ConnDesc con) {
     myCon = con;
  }


  public void        setFile(String filePath) {
     fileName = filePath;

     try {
        // A failure is logged and rethrown as IllegalStateException, leaving both writer fields
        // unchanged.
        myWriter = new FileWriter(filePath);
        myW = new XmlOutWriter(myWriter);
     } catch (Exception exc) {
        Global.err("can't write to file: "+filePath, exc);
        throw new IllegalStateException("can't write to file: "+filePath, exc);
     }
  }



  protected void      setWriter(Writer writer) {
     myWriter = writer;
     myW      = new XmlOutWriter(myWriter);
  }


  protected void      setXmlWriter(XmlOutWriter writer) {
     myW = writer;
     // myWriter is left as it is, and externalRoot stops the export methods from closing anything
     // through writeDocument.
     externalRoot = true;
  }


  public void       setLog(ILog log) {
     myLog = log;
  }



  /**
   * The three arrays are parallel and must be at least as long as format. Each view restores its
   * own selection. An own writer is closed only after the last view.
   */
  public void      exportXML(String[] format, IViewPanel[] viewPanel, int[][] selected) throws Exception {

     boolean external = externalRoot;
     // externalRoot is forced on during the loop and restored in finally, so the final close also
     // happens when a view fails.
     externalRoot = true;
     try {
        for (int i=0; i < format.length; i++) {
           exportXML(format[i], viewPanel[i], selected[i], true);
        }
     } finally {
        externalRoot = external;
        if (external == false) {
          writeDocument();
        }
     }
  }


  public void      exportEmptyXML(String format, String viewName) throws Exception {

     // Builds a panel for the named view without loading data, so the export carries the type; the
     // empty selection array writes no rows.
     ViewPanelGenerator vpg = new ViewPanelGenerator();
     vpg.setConnection(myCon);
     vpg.setNoData();
     vpg.setViewName(viewName);
     IViewPanel viewPanel = vpg.makeViewPanel();
     viewPanel.init();

     exportXML(format, viewPanel, new int[0], true);
  }




  public void exportXML(String format, IViewPanel viewPanel, int[] selected, boolean restore) throws Exception {

     List<Integer> save = null;
     FilterPanel fp = null;

     // A null selection means all rows. The filter panel status is saved and cleared for the
     // export, then restored in finally even if writing fails.
     if (selected == null) {
        fp = (FilterPanel)viewPanel.getFilterPanel();
        if (fp != null) {
           save = fp.saveStatus();
           fp.clearStatus(save);
        }
     }

     // The key table is new for each call, so duplicates are detected across this view and all
     // link data written during it, but not across separate calls.
     myHt = new Hashtable<String, Boolean>();


     ExportFormatParser efp = new ExportFormatParser();
     efp.setConnection(myCon);

     XMLExportFormat ef = efp.parse(format, viewPanel);

     try {
        exportXML(ef, selected, restore);
     } finally {
        if (save != null) {
           fp.restoreStatus(save);
        }
     }
  }



  protected void      exportXML(XMLExportFormat ef, int[] selected, boolean restore) throws Exception {


     // With restore, the format saves the selection and later restores it. Otherwise the panel
     // saves its own selection and afterwards clears and restores it. Neither restore runs if
     // writing throws.
     if (restore) {
        ef.saveSelection(); 
     } else {
        ef.viewPanel.saveSelection();
     }

     try {
        myW.putSTag("view-export");
        myW.nl();

         myW.putSTag("revision");
         myW.putContents(myRevision);
         myW.putETag("revision");

         if (myVersion != null) {
            myW.putSTag("version");
             myW.putContents(myVersion);
            myW.putETag("version");
         }

         myW.putSTag("view");
         myW.nl();

          exportType(ef);
          exportData(ef, selected);

         myW.putETag("view");
        myW.putETag("view-export");
     } finally {
        // Without an outer root, the writer is flushed and closed here even on failure, so each
        // such call ends its document.
        if (externalRoot == false) {
          writeDocument();
        }
     }

     if (restore) {
        ef.restoreSelection(null);
     } else {
        ef.viewPanel.clearSelection();
        ef.viewPanel.restoreSelection();
     }

  }




  public void exportType(XMLExportFormat ef) throws Exception {
     myW.putSTag("viewType");
     myW.nl();

     // TODO, Langname wenn vorhanden
      myW.putSTag("viewName");
       myW.putContents(ef.vd.viewName);
      myW.putETag("viewName");

      if (ef.cds != null && ef.cds.length > 0) {
         exportColumns(ef.cds);
      }


      // exportLinkType calls exportType again, so a link's own links are described recursively.
      if (ef.format != null && ef.format.length > 0) {
         exportLinkTypes(ef.format);
      }

     myW.putETag("viewType");
  }



  public void exportColumns(AColumnDesc[] cds) throws Exception {
     myW.putSTag("columns");
     myW.nl();

     for (int k=0; k < cds.length; k++) {
        exportColumn(cds[k]);
     }

     myW.putETag("columns");
  }



  public void exportColumn(AColumnDesc cd) throws Exception {
     myW.putSTag("c");
      myW.putContents(cd.columnName);
     myW.putETag("c");
  }


  public void exportLinkTypes(XMLExportFormat[] ef) throws Exception {
     myW.putSTag("linkTypes");
     myW.nl();

     for (int i=0; i < ef.length; i++) {
        exportLinkType(ef[i]);
     }

     myW.putETag("linkTypes");
  }



  public void exportLinkType(XMLExportFormat ef) throws Exception {
     myW.putSTag("linkType");
     myW.nl();

      myW.putSTag("linkName");
       myW.putContents(ef.ld.linkName);
      myW.putETag("linkName");

      exportType(ef);

     myW.putETag("linkType");
  }





  public void  exportData(XMLExportFormat ef, int[] selected) throws Exception {

     myW.putSTag("contents");
     myW.nl();

     IViewModel m = ef.viewPanel.getViewModel();
     // A FileFilterModel is opened for export before its rows are read and closed afterwards; the
     // close is skipped if a row throws.
     if (m instanceof FileFilterModel) {
        ((FileFilterModel)m).openExport(true);
     }

     String viewName = m.getViewDesc().viewName;

     // A filter registered with addFilter under this view name can skip rows. getKeys refills the
     // same key array for each row.
     IXmlFilter f = (myFilter != null ? myFilter.get(viewName) : null);

     Object[] key = new Object[m.getKeyIndizes().length];

     // each row is exported only once, identified by view name and keys
     if (selected == null) {
        int rowCount = m.getRowCount();
        for (int i=0;  i < rowCount; i++) {
           if (f == null || f.skip(m,i) == false) {
              key = m.getKeys(i, key);
              String ks = getKeyString(viewName, key);
              if (myHt.get(ks) == null) {
                 myHt.put(ks, Boolean.TRUE);
                 exportRow(ef, i);
              }
           }
        }

     } else {
        for (int i=0;  i < selected.length; i++) {

           // Entries of selected are model row indices, used directly for skip, keys and export.
           if (f == null || f.skip(m,selected[i]) == false) {
              key = m.getKeys(selected[i], key);
              String ks = getKeyString(viewName, key);
              if (myHt.get(ks) == null) {
                 myHt.put(ks, Boolean.TRUE);
                 exportRow(ef, selected[i]);
              }
           }
        }
     }

     if (m instanceof FileFilterModel) {
        ((FileFilterModel)m).closeExport(true);
     }

     myW.putETag("contents");
  }



  protected String  getKeyString(String viewName, Object[] key) {
     // Joins the view name and keys with slashes, e.g. view ORDERS with keys 7 and "A" gives
     // "ORDERS/7/A".
     String result = viewName;
     for (int i=0; i < key.length; i++) {
         result += ("/"+key[i]);
     }
     return result;
  }



  public void  exportRow(XMLExportFormat ef, int row) throws Exception {
     myW.putSTag("row");
     myW.nl();

     if (ef.cds != null && ef.cds.length > 0) {
        exportRowData(ef.cds, ef.viewPanel, row);
     }

     if (ef.format != null && ef.format.length > 0) {
        exportLinkData(ef.format, row);
     }

     myW.putETag("row");
  }


  public void exportRowData(AColumnDesc[] cds, IViewPanel viewPanel, int row) throws Exception {
     IViewModel m = viewPanel.getViewModel();

     myW.putSTag("data");
     myW.nl();

     String viewName = null;
     // For a FacadeFileFilterModel, the name comes from its base model's view description rather
     // than from the panel.
     if (m instanceof FacadeFileFilterModel) {
        viewName = m.getBaseModel().getViewDesc().viewName;
     } else {
        viewName = viewPanel.getViewName();
     }

     myW.putSTag("viewName");
     myW.putContents(viewName);
     myW.putETag("viewName");

     for (int k=0; k < cds.length; k++) {
        AColumnDesc cd = cds[k];
        // cd.columnIndex selects the model column, so cds may be any subset or order of columns.
        // xmlValue turns the value into text, rendered for people when myRendering is set.
        Object value = m.getValueAt(row, cd.columnIndex);
        String xml = cd.xmlValue(m, row, value, myRendering);
        myW.putSTag("v");
         myW.putContents(xml);
        myW.putETag("v");
     }

     myW.putETag("data");
  }


  public void exportLinkData(XMLExportFormat[] ef, int parentRow) throws Exception {
     myW.putSTag("linkData");
     myW.nl();

     for (int k=0; k < ef.length; k++) {
        IViewPanel p = ef[k].viewPanel;

        // The link panel's filter status is saved and cleared around each parent row's load and
        // export; it is not restored if the export throws.
        FilterPanel fp = (FilterPanel)p.getFilterPanel();
        List<Integer> save = null;

        if (fp != null) {
           save = fp.saveStatus();
           fp.clearStatus(save);
        }

        // loadData reloads the link model for this parent row, and exportData then writes every
        // row the model holds.
        loadData(ef[k], parentRow);

        exportData(ef[k], null);

        if (save != null) {
           fp.restoreStatus(save);
        }

     }
     myW.putETag("linkData");
  }


  // set master records and do a refresh
  private void loadData(XMLExportFormat ef, int parentRow) throws Exception {
     IViewModel m = ef.viewPanel.getViewModel();

     m.setMasterRow(parentRow);
     m.refresh(null);
  }




  public void writeDocument() {


     try {
        // Errors on flush or close are logged, not thrown.
        myWriter.flush();
        myWriter.close();
     } catch (Exception exc) {
        Global.err("can't write", exc);
     }
  }


  public void setVersion(String version) {
    myVersion = version;
  }

  public String  getVersion() {
     return myVersion;
  }

  public void setRevision(String revision) {
    myRevision = revision;
  }

  public String  getrevision() {
     return myRevision;
  }


  public void addFilter(String viewName, IXmlFilter f) {
     // The table is created on first use; a second filter for the same view name replaces the
     // first.
     if (myFilter == null) myFilter = new Hashtable<String, IXmlFilter>();

     myFilter.put(viewName, f);
  }


  protected Element     root = null;
  protected Document    doc;

  protected boolean     externalRoot;

  protected String      myFormat;         // export format of view
  protected IViewPanel  myViewPanel;      // actual viewPanel to export
  protected int[]       mySelected;       // selected rows to export
  protected boolean     myRendering;      // data will be rendered for humans
  protected ConnDesc    myCon;
  protected String      fileName;
  protected URL         dtdUrl;
  protected ILog        myLog;
  protected Writer      myWriter;
  protected XmlOutWriter myW;

  /**
   * Key strings of the rows already written in the current export call.
   */
  protected Hashtable<String, Boolean>  myHt;

  protected String      myRevision = "1";
  protected String      myVersion;

  protected Hashtable<String, IXmlFilter> myFilter;

  protected FileWriter myFw;

}
