/*
 * Parses one image element into the current table: it reads a css string and a record number,
 * loads the image from the database by that number and adds an ImageItem under the css. The stream
 * is closed in the finally block right after the add, whether or not the add succeeds.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.io.InputStream;

import xcnf.basicPackage.Global;
import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.pdf.item.ImageItem;
import xcnf.util.Closeables;

import xf.xt.XfImageReader;

/**
 * Image
 */
public final class XtImageNode implements IPdfTableNode {
    /* (non-Javadoc)
     * @see xcnf.tmpPackage.pdfGen.parser.xt.IPdfTableNode#xmlToTable(xcnf.parserPackage.XmlInReader, xcnf.tmpPackage.pdfGen.parser.xt.XmlToPdfOptions)
     */
    public void xmlToTable(XmlInReader r, XmlToPdfOptions inout) throws Exception {
        if (!r.checkSTag("i")) XmlInReader.err("<i> expected");
        if (!r.trySTag("css")) XmlInReader.err("<css> expected");
        String css = r.readXml();
        if (!r.trySTag("nr")) XmlInReader.err("<nr> expected");
        String nrStr = r.readXml();
        // A non-numeric nr text makes Long.valueOf throw NumberFormatException before the database
        // is touched.
        Long nr = Long.valueOf(nrStr);
        if (r.trySTag("t")) {
            // the image type is read but not used
            r.readXml();
        }
        InputStream is = null;
        try {
            XfImageReader ir = new XfImageReader();
            is = ir.readFromDB(nr, Global.con);
            inout.table.add(new ImageItem(is), css);
        } finally {
            Closeables.closeQuietly(is);
        }
        if (!r.checkETag("i")) XmlInReader.err("</i> expected");
    }
}
