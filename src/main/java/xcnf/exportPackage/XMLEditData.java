/*
 * Rewrites a previously exported XML view file with current model data. A setFile variant parses
 * the file into root; the path variants first copy it to a temp file with an inline DTD so the
 * validating parser can check it. editXML parses an export format, walks the row elements under
 * view/contents and, for each row whose data viewName equals the panel's view, replaces its
 * content with data and linkData rebuilt from the model. writeDocument then writes the tree back
 * under myFileName. setConnection and a setFile call must precede editXML, and deleteTmpFile
 * removes the copy afterwards.
 */
package xcnf.exportPackage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.List;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

/**
 * Reads an exported XML file and replaces its view data
 *
 */
public class XMLEditData {

	
	/**
	 * This variant parses the URL directly with no temp copy, so only a DTD already present in
	 * that document is used; myFilePath and tmpImputFile are left untouched.
	 */
	public void setFile(URL tempURL, String fileName) {
		
		this.myFileName = fileName;
		
		try {
			// The builder validates, and with external general entities switched off their content
			// is not loaded.
			mySaxBuilder  = new SAXBuilder(true); 
			//only for Validating!
			mySaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			Document importDoc = mySaxBuilder.build(tempURL);			
			root = importDoc.getRootElement();
		}	    
		catch(Exception exc) {
			// Parse errors are logged, and root is cleared.
			root = null;
			// A null root makes writeDocument return without writing anything.
			Global.err("Can't read XML file: ",exc);
		}
	}
	
	public void setFile(String filePath) {
		
		this.myFileName = filePath;
		myFilePath = new File(filePath);
		
		try {
			// The copy carries the inserted DOCTYPE, so it is parsed instead of the original file.
			tmpImputFile = new File(copyFile(myFilePath));
			mySaxBuilder  = new SAXBuilder(true); 
			//only for Validating!
			mySaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			Document importDoc = mySaxBuilder.build(tmpImputFile);			
			root = importDoc.getRootElement();
		}	    
		catch(Exception exc) {
			root = null;
			Global.err("Can't read XML file: ",exc);
		}
	}

	/**
	 * The caller's builder has validation switched on, but its other features, such as entity
	 * handling, stay as the caller configured them.
	 */
	public void setFile(String filePath, SAXBuilder saxBuilder) {
		
		this.myFileName = filePath;
		myFilePath = new File(filePath);
		mySaxBuilder = saxBuilder;
		
		try {
			tmpImputFile = new File(copyFile(myFilePath));
			mySaxBuilder.setValidation(true); 
			//only for Validating!
			Document importDoc = mySaxBuilder.build(tmpImputFile);			
			root = importDoc.getRootElement();
		}	    
		catch(Exception exc) {
			root = null;
			Global.err("Can't read XML file: ",exc);
		}
	}
	
	/** Speichert die Verbindung. */
	public void setConnection(ConnDesc con) {
		myCon = con;
	}
	
	public void editXML(String format, IViewPanel viewPanel, int[] selected) throws Exception {
		
		ExportFormatParser efp = new ExportFormatParser();
		efp.setConnection(myCon);
		XMLExportFormat ef = efp.parse(format, viewPanel);		
		
		exportViewName = viewPanel.getViewDesc().viewName;
		// rowCount is the number of model rows available for replacement: every model row, or only
		// the selected ones.
		rowCount = selected == null ? viewPanel.getViewModel().getRowCount() : selected.length;
		// row restarts at 0 on each call and picks the model row (or the entry of selected) that
		// replaces the next matching XML row.
		row = 0;
		
		// getChild returns the first match, so only the contents of the first view element are
		// processed.
		Element contents = root.getChild("view").getChild("contents");
		
		if (contents != null) {
			importViewModelData(contents, ef, selected);
		}
		
		writeDocument();
		
	}

	private void importViewModelData(Element content, XMLExportFormat ef, int[] selected) {
		// Rows nested under linkData contents are handled recursively before their parent row, and
		// matching nested rows also consume the shared row counter. For example, with rowCount 2
		// and three matching rows, the first two get model rows 0 and 1, the third stays unchanged
		// and row ends at 3.
		List<Element> viewRowsList = content.getChildren("row");		
		
		int i = 0;
		while (i < viewRowsList.size() ) {
			
			Element rowElement = viewRowsList.get(i);
			Element tmpElement;
			
			if (rowElement.getChild("linkData")!= null) {
				List<Element> tmpLinkContents = rowElement.getChild("linkData").getChildren("contents");
				for(int j=0; j < tmpLinkContents.size(); j++) {
					tmpElement = tmpLinkContents.get(j);
					importViewModelData(tmpElement, ef, selected);
				}				
			}
			
			Element dataElement = rowElement.getChild("data");
			
			dataElement.getChildren("value");
			
			if (dataElement.getChildText("viewName").equals(exportViewName)) {
				try {
					// Matching rows beyond the model's row count or the selection are counted but left
					// unchanged.
					if (row < rowCount) {
						exportData(rowElement, ef, selected == null ? row : selected[row]);
					}
					row++;					
				} catch(Exception exc) {
					// An exception skips the row++ step, so the next matching XML row gets the
					// same model row.
					Global.err("Can't read XML file: ",exc);
				}
			}
			
	        i++;
		}
		
	}
	
	private void exportData(Element rowElement, XMLExportFormat ef, int row) throws Exception {
		//build the new row first, then replace the contents of the row by the new row's
		Element contents = new Element("contents");
		exportRow(ef, row, contents);
		rowElement.setContent(contents.getChild("row").removeContent());
	}

	private void exportRow(XMLExportFormat ef, int row, Element contents) throws Exception {
		Element rowElement = new Element("row");
	
		contents.addContent(rowElement);
	        
		// data is written only when column descriptors exist, and linkData only when nested
		// formats exist, so either may be absent.
		if (ef.cds != null && ef.cds.length > 0) {
			//	Export des View
			exportRowData(ef.cds, ef.viewPanel, row, rowElement);
		} 
		if (ef.format != null && ef.format.length > 0) {
			//	Export der verknüpften Views
			exportLinkData(ef.format, row, rowElement);
		}
	}
	  
	private void exportRowData(AColumnDesc[] cds, IViewPanel viewPanel, int row, Element rowElement) throws Exception {
		
		IViewModel m = viewPanel.getViewModel();
		
		Element data = new Element("data");
		rowElement.addContent(data);
		
		// viewName comes first, followed by one value per descriptor in array order, matching the
		// DTD rule data (viewName,value+).
		data.addContent(new Element("viewName").addContent(viewPanel.getViewName()));
		
	    for (AColumnDesc cd : cds) {
	         Object value = m.getValueAt(row, cd.columnIndex);
	         String xml = cd.xmlValue(m, row, value, false);
	         Element valueElement = new Element("value").addContent(xml);
	         data.addContent(valueElement);
		}	    
	}
 
	private void exportLinkData(XMLExportFormat[] ef, int parentRow, Element rowElement) throws Exception {
		
		Element linkData = new Element("linkData");
		rowElement.addContent(linkData);
		
		// Each linked model is reloaded for parentRow before its rows are exported, and it stays
		// filtered on that master row afterwards.
		for (XMLExportFormat linkFormat:ef) {
			//Load Data in ViewModel (refresh)
			loadData(linkFormat, parentRow);
			//Export Data to LinkData Element
			exportData(linkFormat, null, linkData);
	        
		}
	}
	
	private void exportData(XMLExportFormat ef, int[] selected, Element view) throws Exception {
		Element contents = new Element("contents");
		view.addContent(contents);
		
		// With no selection, every row of the reloaded linked model is exported.
		if (selected == null) {
			int rowCount = ef.viewPanel.getViewModel().getRowCount();
			
			for (int i = 0; i < rowCount; i++) {
				exportRow(ef, i, contents);
			}
		} else {
			for (int selectedRow : selected) {
				exportRow(ef, selectedRow, contents);
			}
		}
	}
	
	private void loadData(XMLExportFormat ef, int parentRow) throws Exception {
		IViewModel m = ef.viewPanel.getViewModel();
		m.setMasterRow(parentRow);
		m.refresh(null);
	}
	
	private String copyFile(File imputFile) throws IOException {
		// The copy is placed in the directory named by the AppDataDir system property; if that
		// property is unset, the path starts with the text "null".
		String tmpImputFile = System.getProperty("AppDataDir") + "/tmp-" + imputFile.getName();
		 
		LineNumberReader in = null;
		PrintWriter out = null;
		try {
			in = new LineNumberReader(new InputStreamReader(new FileInputStream(imputFile), "ISO-8859-1"));
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(tmpImputFile), "ISO-8859-1"), true);
			
			String theLine;
			while ((theLine = in.readLine()) != null ) {
				// Vor der zweiten Zeile wird die DTD eingefügt
				if (in.getLineNumber() == 2) {
					out.println(docType);
				}
				out.println(theLine);
			}
			
		} finally {
			if (out != null) {
				out.close();
			}
			
			if (in != null) {
				try {
					// Errors while closing the reader are ignored so the copy's path is still
					// returned.
					in.close();
				} catch (IOException e) {
					//	Ignore Exception
				}
			}
		}
		return tmpImputFile;
	}
	
	private void writeDocument() {
		if (root == null) {
            return;
        }
        doc = new Document();
        // The root is detached so it can join a new Document; the inserted DOCTYPE is not carried
        // over, so the written file has none.
        doc.setContent(root.detach());
        
        FileOutputStream out = null;
        
        try {
        	// The file is written back to the name given to setFile, overwriting the original
        	// rather than the temp copy.
        	out = new FileOutputStream(myFileName);
            XMLOutputter serializer = new XMLOutputter();
            serializer.output(doc, out);
            out.flush();
        } 
        catch (FileNotFoundException fnfExc) {
        	// A target that cannot be opened for writing shows a warning dialog over the main
        	// frame, while other I/O errors are only logged.
        	String title = "Fehler!";
            String msg = "<html><body><p align=\"center\">"
	            +"<strong>Beim Speichern der Datei ist ein Fehler aufgetreten!</strong><br>"
	            +"Möglicherweise ist die Datei schreibgeschützt oder Sie haben keine Schreibberechtigung für das Ziel-Verzeichnis.<br>"
	            +"In diesem Fall wenden Sie sich Bitte an den System-Administrator."
	            +"</p></body></html>";
        	JOptionPane.showMessageDialog(Global.mainFrame, msg, title,
        		JOptionPane.WARNING_MESSAGE);  
        }
        catch (IOException ioExc) {
            Global.err("Can't write XML-Document",ioExc);
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {}
            }
        }
	}
	
	public void deleteTmpFile() {
		// Only the temp copy is deleted; the URL variant creates none, so there is nothing to
		// remove.
		if (tmpImputFile != null) tmpImputFile.delete();
	}
	
	protected File myFilePath;
	
	protected File tmpImputFile;
	
	protected String myFileName;
	
    protected Document doc;
    
    protected SAXBuilder mySaxBuilder;
    
    protected Element root = null;
    
    protected ConnDesc myCon;
    
    protected String exportViewName;
    
    protected int rowCount;
    
    protected int row;
    
    /**
     * copyFile inserts this internal DTD after the first line of the copy so the validating parser
     * has a grammar to check the file against.
     */
    protected static final String docType = 
    "<!DOCTYPE view-export [\n" +
    "<!ELEMENT view-export (view+)>\n" +
    "<!ELEMENT view (viewType,contents?)>\n" +
    "<!ELEMENT viewType (viewName,columns,linkTypes?)>\n" +
    "<!ELEMENT viewName (#PCDATA)>\n" +
    "<!ELEMENT columns (col+)>\n" +
    "<!ELEMENT col (type,name)>\n" +
    "<!ELEMENT type (#PCDATA)>\n" +
    "<!ELEMENT name (#PCDATA)>\n" +
    "<!ELEMENT linkTypes (linkType+)>\n" +
    "<!ELEMENT linkType (linkName,viewType)>\n" +
    "<!ELEMENT linkName (#PCDATA)>\n" +
    "<!ELEMENT detailView (#PCDATA)>\n" +
    "<!ELEMENT masterColumn (#PCDATA)>\n" +
    "<!ELEMENT detailColumn (#PCDATA)>\n" +
    "<!ELEMENT contents (row*)>\n" +
    "<!ELEMENT row (data,linkData?)>\n" +
    "<!ELEMENT data (viewName,value+)>\n" +
    "<!ELEMENT value (#PCDATA)>\n" +
    "<!ELEMENT linkData (contents+)>\n" +
    "]>";
}
