/*
 * Parses a table element, replaces inout.table with a new ArrayBasedTable and then reads the
 * nested elements into it through ParserUtils.readElements. Column and row specs are read as text
 * and converted by ParserUtils; gaps start from the defaults and may be overridden by hgap and
 * vgap elements.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.awt.Color;

import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.ArrayBasedTable;
import xcnf.tmpPackage.pdfGen.pdf.IBorder;

/**
 * Table
 */
public final class XtTableNode implements IPdfTableNode {
    /* (non-Javadoc)
     * @see xcnf.tmpPackage.pdfGen.parser.xt.IPdfTableNode#xmlToTable(xcnf.parserPackage.XmlInReader, xcnf.tmpPackage.pdfGen.parser.xt.XmlToPdfOptions)
     */
    public void xmlToTable(XmlInReader r, XmlToPdfOptions inout) throws Exception {
        if (!r.checkSTag("table")) XmlInReader.err("<table> expected");
        // A css element is accepted before or after the defaults block; if both appear, the later
        // one stays in inout.css.
        if (r.trySTag("css")) {
            r.getSTag();
            inout.css = r.readXml();
        }
        ParserUtils.defaultsToTable(r, inout);
        if (r.trySTag("css")) {
            r.getSTag();
            inout.css = r.readXml();
        }
        if (!r.trySTag("cols")) XmlInReader.err("<cols> expected");
        String cols = r.readXml();
        if (!r.trySTag("rows")) XmlInReader.err("<rows> expected");
        String rows = r.readXml();
        IBorder border = inout.defaults.getBorder(IMbDefaults.BorderType.TABLE);
        Color background = inout.defaults.getColor(IMbDefaults.ColorType.TABLE_BACKGROUND);
        border = ParserUtils.xmlToBorder(border, inout, r);
        background = ParserUtils.xmlToColor(background, r, "bg");

        String tag;
        tag = r.getSTag();
        int hGap = inout.defaults.getNumber(IMbDefaults.NumberType.TABLE_HGAP).intValue();
        int vGap = inout.defaults.getNumber(IMbDefaults.NumberType.TABLE_VGAP).intValue();
        // hgap and vgap may come in any order, a repeat overwriting the earlier value; the first
        // other tag stops the loop. For example hgap 4 then vgap 2 gives gaps 4 and 2.
        while (tag != null) {
            if (tag.equals("hgap")) {
                hGap = Integer.parseInt(r.readXml());
            } else if (tag.equals("vgap")) {
                vGap = Integer.parseInt(r.readXml());
            } else {
                break;
            }
            tag = r.getSTag();
        }
        inout.table = new ArrayBasedTable(ParserUtils.readCols(cols), ParserUtils.readRows(rows), hGap, vGap);
        if (background != null) inout.table.setBackground(background);
        // The border is set even when null, while the background is set only when non-null.
        inout.table.setBorder(border);

        ParserUtils.readElements(r, inout);
        if (!r.checkETag("table")) XmlInReader.err("</table> expected");
    }
}
