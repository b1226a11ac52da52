/*
 * Collects a JDOM element tree under a named root and writes it to a file. setRoot must run first,
 * because every add method and print use root. IXmlGen generators fill either the root itself or a
 * new named child of it, and each receives the restore flag set at construction. print moves the
 * root into a new Document, writes it indented in ISO-8859-1 to filePath or to a new temp file,
 * and returns that file.
 */
package xcnf.exportPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import xcnf.basicPackage.IXmlGen;

public class XmlCollector
{
   public XmlCollector()
   {
   }
    
   public XmlCollector(boolean restore)
   {
      this.restore = restore;
   }
   
   public void setFilePath(String filePath)
   {
      this.filePath = filePath;
   }
   
   public String getFilePath()
   {
      return filePath;
   }
   
   public void setRoot(String rootName)
   {
      root = new Element(rootName);
   }
   
	public Element getRoot()
	{			
		return root;
	}		
   
   public void addElement(IXmlGen gen) throws Exception
   {
      gen.generateXml(root, restore);            
   }

   public void addElement(String name, IXmlGen gen) throws Exception
   {
      Element elem = new Element(name);
      root.addContent(elem);
      gen.generateXml(elem, restore);            
   }

	public void addElement(Element element) throws Exception
   {
		root.addContent(element);
	}
   
	public File print() throws Exception
	{			
		Document doc = new Document();
		// JDOM rejects a root element that still has a parent, so the root is detached first; this
		// lets print run again on the same collector.
		root.detach();
		doc.setRootElement(root);
		
		// With no path set, each call creates a new file named XCNF…tmp in the default temp
		// directory.
		File outFile = (filePath != null) ? new File(filePath) : File.createTempFile("XCNF", ".tmp");

		FileOutputStream out = null;
		try
		{
			Format format = Format.getRawFormat();
			format.setIndent(" ");
			format.setLineSeparator(System.getProperty("line.separator","\n" ));
			format.setEncoding("iso-8859-1");
				
			XMLOutputter serializer = new XMLOutputter();
			serializer.setFormat(format);
			
			
			// Print the JDOM document to the output file using the serializer.
			
			out = new FileOutputStream(outFile);
			
			serializer.output(doc, out);
			out.flush();
			
		}
		finally
		{
			// Close failures are ignored, so they neither hide an exception from writing nor fail
			// an otherwise complete output.
			if(out != null)
			{				
				try
				{
					out.close();
				}
				catch(IOException ignored)
				{
				}
			}
		}
		return outFile;
	}
	
   protected boolean restore = false;
   protected String filePath;
	protected Element root;
}
