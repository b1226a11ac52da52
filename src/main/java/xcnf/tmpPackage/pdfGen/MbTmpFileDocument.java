/*
 * Writes the PDF to a new temporary file with an "xcnf_mbDoc" prefix and ".pdf" suffix, on A4
 * pages unless another size is given.
 */
package xcnf.tmpPackage.pdfGen;

import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import java.io.File;
import java.io.IOException;

public final class MbTmpFileDocument extends MbFileDocument {

  public MbTmpFileDocument(Rectangle pageSize) throws IOException, DocumentException{
    super(File.createTempFile("xcnf_mbDoc", ".pdf"), pageSize);
  }

  public MbTmpFileDocument() throws IOException, DocumentException{
    this(PageSize.A4);
  }
}
