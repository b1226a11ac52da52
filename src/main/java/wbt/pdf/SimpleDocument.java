/*
 * Holds the iText Document and the output stream shared by report subclasses. openDoc creates a
 * temporary PDF file and binds a writer but leaves the document closed. Subclasses then set header
 * and footer, open the document and add content. closeDoc finishes the file, and toPdf hands it to
 * DocumentViewer. Each new page is forwarded to the overridable onNewPage hook.
 */
package wbt.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URL;

import fop.pdf.DocumentAdapter;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.util.Closeables;
import xcnf.utilsPackage.DocumentViewer;

public class SimpleDocument
   {
          
   protected Document myDoc;      

   private FileOutputStream myStream;
      
   /**
    * The document stays unopened so the caller can set header and footer before the first page
    * exists.
    */
   public File openDoc()
     throws Exception
     {
     File output = File.createTempFile("PdfBericht", ".pdf");
     myDoc = new Document();
     myDoc.addDocListener(new DocumentAdapter()
       {
       @Override
       public boolean newPage()
         {
         return onNewPage();
         }
       }
       );
     myStream = new FileOutputStream(output);
     PdfWriter.getInstance(myDoc, myStream);
     return output;
     }
     
  /**
   * Empty hooks that subclasses override; FlBericht overrides this three-argument form.
   */
  public void printDoc(IViewModel master, int[] selected, IViewModel detail)
     throws Exception
     {
     }
     
  public void printDoc(IViewPanel panel, int[] selected)
     throws Exception
     {
     }
     
  public void setHeader(String header)
     {
     Paragraph t = new Paragraph();
     t.add(new Chunk(header));
     // The false flag leaves page numbers out of the header.
     HeaderFooter hf = new HeaderFooter(t, false);
     hf.disableBorderSide(HeaderFooter.TOP);
     myDoc.setHeader(hf);
     }
     
   public void setFooter()
     {
     Phrase ph = new Phrase();
     // The true flag makes the otherwise empty footer show the page number, aligned right.
     HeaderFooter hf = new HeaderFooter(ph, true);
     hf.disableBorderSide(HeaderFooter.BOTTOM);
     hf.setAlignment(HeaderFooter.ALIGN_RIGHT);
     myDoc.setFooter(hf);
     }
     
   protected int myCurrentPage = 1;
     
   public boolean onNewPage()
     {
     return true;
     }
     
   /**
    * A document that was opened is closed to finish the PDF. If it was never opened, only the file
    * stream is released.
    */
   public void closeDoc()
     {
     if (myDoc.isOpen())
       myDoc.close();
     else
       Closeables.closeQuietly(myStream);
     }

    public static void toPdf(File output)
       throws Exception
       {
       URI uri = output.toURI();
       URL url = uri.toURL();
       DocumentViewer.showDocument(url);
      }
   }
