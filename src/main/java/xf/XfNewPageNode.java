/*
 * Handles the empty newPage element: openDbToSpec writes it, and openCodeToForm, after reading it,
 * acts only in PDF mode. There it flushes the buffered table to the document, starts a new page
 * and continues with a fresh buffer.
 */
package xf;

import xcnf.parserPackage.XmlInReader;

public class XfNewPageNode extends FormNode {

/*
  <!ELEMENT newPage (EMPTY)
*/

  protected void openDbToSpec(DbToSpec inout) throws Exception {
    inout.w.putSTag("newPage");
    inout.w.putETag("newPage");
  }

  protected void openCodeToForm(CodeToForm inout) throws Exception {
    if (!inout.r.checkSTag("newPage"))
      return;
    if (!inout.r.checkETag("newPage"))
      XmlInReader.err("</newPage> expected");

    if (inout.isPdf) {
      PspecToPdf out = (PspecToPdf)inout;
      // On page 1 the header is added before that page's table is flushed; later pages get their
      // header right after newPage below.
      if (out.options.getPageNr() == 1) {
        PdfFormTable header =
          out.options.getHeader(out.m, out.row, out.con);
        if (header != null)
          out.doc.getDocument().add(header);
      }

      PdfTableBuffer table = out.pdfTableBuffer;
      // The copy is taken before conclude, so the fresh buffer starts from the state the buffer
      // had before it was finished.
      PdfTableBuffer newTable = table.makeCopy();

      PdfFormTable t = table.conclude();
      t = XfFormNode.setBorder(t, out);
      out.doc.getDocument().add(t);
      out.doc.getDocument().newPage();
      // The page number is advanced before getHeader runs for the new page.
      out.options.nextPageNr();

      PdfFormTable head =
        inout.options.getHeader(out.m, out.row, out.con);
      if (head != null) {
        out.doc.getDocument().add(head);
      }

      out.pdfTableBuffer = newTable;
    }
  }
}
