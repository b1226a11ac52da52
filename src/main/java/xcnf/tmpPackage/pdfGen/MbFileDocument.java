/*
 * Writes the generated PDF to the given file through a buffered stream, and open() closes the
 * document and shows that file in a viewer.
 */
package xcnf.tmpPackage.pdfGen;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import xcnf.utilsPackage.DocumentViewer;

public class MbFileDocument extends MbDocumentGenerator {

  private final File mFile;

  public MbFileDocument(File file, Rectangle pageSize) throws DocumentException, FileNotFoundException {
    // Opening the stream creates or truncates the file at once, and throws if the file cannot be
    // opened.
    super(new BufferedOutputStream(new FileOutputStream(file)), pageSize);
    mFile = file;
  }

  @Override
  public final void open() throws MalformedURLException, IOException, InterruptedException{
    // Closing first writes the final page count and completes the file before it is shown.
    end();
    DocumentViewer.showDocument(mFile.toURI().toURL());
  }
}
