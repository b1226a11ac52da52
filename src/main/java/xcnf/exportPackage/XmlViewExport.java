/*
 * Exports rows of view panels as nested XML. Each view becomes a view element with a name and
 * contents, and each selected row becomes its non-default attributes plus, for normal and select
 * links, a links element. The links element holds every row of the linked detail view, exported by
 * the same exportView, so the output follows the link tree. Output goes either to a file named
 * after the first view in dirName, opened on first use, or to an XmlOutWriter supplied from
 * outside. For its own file, exportXML writes the XML declaration once and closes and resets the
 * writer afterwards. Detail panels are cached by detail view name.
 */
package xcnf.exportPackage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.keyListPackage.LinkType;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.utilsPackage.Utilities;

public class XmlViewExport
{
/**
 * Parent directory for files this class creates; set through setDir before exporting to an own
 * file.
 */
protected String dirName;

protected Map<String, IViewPanel> hashTable;

/**
 * True once setXmlWriter supplied the writer. It suppresses the declaration and the closing of the
 * writer, which stay with its owner.
 */
protected boolean externalRoot;
/**
 * Keeps the nested exportView calls for detail views from repeating the declaration; writeDocument
 * resets it for the next file.
 */
protected boolean prefixWritten;

protected Writer myWriter;
protected XmlOutWriter myW;

public XmlViewExport()
{
}

public void setDir(String dirPath)
{
   dirName = dirPath;
}

protected void setWriter(Writer writer)
{
   myWriter = writer;
   myW = new XmlOutWriter(myWriter);
}

protected void setXmlWriter(XmlOutWriter writer)
{
   myW = writer;
   externalRoot = true;
}

protected void getXmlWriter(String dirName, String viewName)
{
   // Only the top-level view name chooses the file, because nested detail views reuse the writer
   // already open.
   String fileName = Utilities.stringToJava(viewName, true) + ".xml";
   File file = new File(dirName, fileName);
   String filePath = file.getAbsolutePath();

   try
   {
      // Missing directories are created. Any failure is logged and rethrown as
      // IllegalStateException, which stops the export.
      file.getParentFile().mkdirs();
      myWriter = new FileWriter(filePath, StandardCharsets.ISO_8859_1);
      myW = new XmlOutWriter(myWriter);
   }
   catch(Exception exc)
   {
      Global.err("can't write to file: " + filePath, exc);
      throw new IllegalStateException("can't write to file: " + filePath, exc);
   }
}

public void exportXML(String viewName, IViewPanel panel, int row) throws Exception
{
   int[] selected = new int[]{row};
   exportXML(viewName, panel, selected);
}

public void exportXML(String viewName, IViewPanel panel, int[] selected) throws Exception
{
   try
   {
      exportView(viewName, panel, selected);
   }
   finally
   {
      // Running in finally closes the own file even when the export throws; the exception still
      // propagates.
      if (!externalRoot)
      {
         writeDocument();
      }
   }
}

protected void exportView(String viewName, IViewPanel panel, int[] selected) throws Exception
{
   // An empty selection writes nothing, not even an empty view element.
   if (selected.length == 0)
   {
      return;
   }
   
   if (myW == null)
   {
      getXmlWriter(dirName, viewName);
   }
   
   if (!externalRoot && !prefixWritten)
   {
      myW.getWriter().append("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>" + newline);
      prefixWritten = true;
   }
   
   String tag = "view";
   myW.putSTag(tag);
   myW.nl();

   // Names without parentheses get "(XViewFrame)" appended to match the "linkName(detailView)"
   // form built in writeLinks; for example, "Orders" becomes "Orders(XViewFrame)".
   if (viewName.contains("("))
   {
      writeName(viewName);
   }
   else
   {
      writeName(viewName + "(XViewFrame)");
   }
   
   writeContents(panel, selected);

   myW.putETag(tag);
}

protected void writeName(String name) throws Exception
{
   myW.putSTag("name");
   myW.putContents(name);
   myW.putETag("name");
}

protected void writeContents(IViewPanel panel, int[] selected) throws Exception
{
   String tag = "contents";
   myW.putSTag(tag);
   myW.nl();

   for (int i = 0; i < selected.length; i++)
   {
      writeRow(panel, selected[i]);
   }

   myW.putETag(tag);
}

protected void writeRow(IViewPanel panel, int row) throws Exception
{
   String tag = "row";
   myW.putSTag(tag);
   myW.nl();

   writeAttributes(panel, row);

   writeLinks(panel, row);
   
   myW.putETag(tag);
}

protected void writeAttributes(IViewPanel panel, int row) throws Exception
{
   String tag = "attributes";
   myW.putSTag(tag);
   myW.nl();

   IViewModel model = panel.getViewModel();
   AColumnDesc[] cds = model.getAllColumnDescs();
   
   for(int k = 0; k < cds.length; k++)
   {
      AColumnDesc cd = cds[k];
      Object value = model.getValueAt(row, cd.columnIndex);
      // Values equal to the column's XML default are left out; each kept value becomes a c element
      // holding "columnName:xml".
      if (!cd.isXmlDefault(value))
      {
         String xml = cd.xmlValue(model, row, value, false);
         
         String cTag = "c";
         myW.putSTag(cTag);
         myW.putContents(cd.columnName + ":" + xml);
         myW.putETag(cTag);
      }
   }
   myW.putETag(tag);
}

protected void writeLinks(IViewPanel panel, int row) throws Exception
{
   String tag = "links";
   boolean first = true;
   boolean present = false;
   
   LinkDesc[] lds = panel.getLinkDescs();

   for(LinkDesc ld : lds)
   {
      // Only normal and select links are followed; links of any other type produce no output.
      if (ld.linkType == LinkType.NORMAL_LINK || ld.linkType == LinkType.SELECT_LINK)
      {
         IViewPanel detailPanel = getDetailPanel(panel, ld);
         // The cached panel is shared across rows, so it must be pointed at this master row and
         // refreshed before its rows are read. start runs after the refresh.
         detailPanel.getViewModel().setMasterRow(row);
         if (ld.detailView.equals("XCNF_VIEW_LAYOUT_VIEW"))
         {
            // The layout view is refreshed with a fixed condition string instead of the regular
            // doRefresh.
            detailPanel.getViewModel().refresh("L.PROFILE_NR=0");
         }
         else
         {
            detailPanel.doRefresh(true);
         }
         detailPanel.start();    

         IViewModel detailModel = detailPanel.getViewModel();
         // Selects every detail row, indices 0 to rowCount-1.
         int[] selected = new int[detailModel.getRowCount()];
         for (int i = 0; i < selected.length; i++)
         {
            selected[i] = i;
         }
         
         // The links opening tag is written only before the first followed link, and the closing
         // tag only if one was written, so a row without such links gets no links element.
         if (first)
         {
            first = false;
            myW.putSTag(tag);
            myW.nl();
         }
         String name = ld.linkName + "(" + ld.detailView + ")";
         exportView(name, detailPanel, selected);
         
         present = true;
      }
   }
   if (present)
   {
      myW.putETag(tag);
   }
}

protected void writeDocument()
{
   try
   {
      // Closing and clearing myW makes the next exportXML open a new file. A FileNotFoundException
      // is shown to the user in a dialog, and other errors are only logged.
      Writer w = myW.getWriter();
      w.flush();
      w.close();
      myW = null;
      prefixWritten = false;
   }
   catch(FileNotFoundException fnfExc)
   {
      String title = "Fehler!";
      String msg = "<html><body><p align=\"center\"><strong>Beim Speichern der Datei ist ein Fehler aufgetreten!</strong><br>Möglicherweise ist die Datei schreibgeschützt oder Sie haben keine Schreibberechtigung für das Ziel-Verzeichnis.<br>In diesem Fall wenden Sie sich Bitte an den System-Administrator.</p></body></html>";
      JOptionPane.showMessageDialog(Global.mainFrame, msg, title, JOptionPane.WARNING_MESSAGE);
   }
   catch(Exception exc)
   {
      Global.err("Can't write XML-Document", exc);
   }
}

protected String getPath(URL url)
{
   // Keeps the URL's file part up to and including its last '/', so "/a/b/c.xml" gives "/a/b/".
   // With no '/', lastIndexOf returns -1 and the result is empty.
   String tmpPath = url.getFile();
   int lastBackslash = tmpPath.lastIndexOf('/');
   tmpPath = tmpPath.substring(0,lastBackslash+1);
   return(tmpPath);
}

protected IViewPanel getDetailPanel(IViewPanel masterPanel, LinkDesc ld) throws Exception
{
   // Key: ld.detailView, Value: IViewPanel
   if (hashTable == null)
   {
      hashTable = new HashMap<String, IViewPanel>();
   }
   // Two links to the same detail view share one panel; makeDetailPanel and init run only the
   // first time that view name is seen.
   IViewPanel detailPanel = hashTable.get(ld.detailView);
   if (detailPanel == null)
   {
      detailPanel = masterPanel.makeDetailPanel(ld, false);
      detailPanel.init();
      hashTable.put(ld.detailView, detailPanel);      
   }
   return detailPanel;
}    

protected String newline = System.getProperty("line.separator");
}
