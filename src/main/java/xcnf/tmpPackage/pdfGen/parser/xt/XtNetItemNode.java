/*
 * Parses a column-net element: it appends a NetAnchorImpl for a column to inout.mNetAnchors and,
 * unless field-only, adds a label for that column to the current table. The anchor carries the
 * column name, optional value and field css strings and a size that stays -1 without an n element.
 * Anchors are appended in document order, and that order is the index key items use with
 * mNetAnchors.get.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.awt.Font;

import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.FontDescription;
import xcnf.tmpPackage.pdfGen.pdf.FontFactory;
import xcnf.tmpPackage.pdfGen.pdf.NetAnchorImpl;
import xcnf.tmpPackage.pdfGen.pdf.item.ColumnNameLabelItem;
import xcnf.tmpPackage.pdfGen.pdf.item.Item;
import xcnf.tmpPackage.pdfGen.pdf.item.LabelItem;

public final class XtNetItemNode implements IPdfTableNode {
    /**
     * Fixed in the constructor; it selects the tag cnf or cni and whether label elements are read.
     */
    private final boolean mIsFieldOnly;
    private final String myTag;

    public XtNetItemNode(boolean isFieldOnly) {
        mIsFieldOnly = isFieldOnly;
        if (isFieldOnly) {
            myTag = "cnf";
        } else {
            myTag = "cni";
        }
    }

    /* (non-Javadoc)
     * @see xcnf.tmpPackage.pdfGen.parser.xt.IPdfTableNode#xmlToTable(xcnf.parserPackage.XmlInReader, xcnf.tmpPackage.pdfGen.parser.xt.XmlToPdfOptions)
     */
    public void xmlToTable(XmlInReader r, XmlToPdfOptions inout) throws Exception {
        if (!r.checkSTag(myTag)) XmlInReader.err("<" + myTag + "> expected");
        String lcss = null;
        if (!mIsFieldOnly) {
            // The label css may be tagged either css or lcss; whichever is found, its text becomes
            // lcss.
            if (!r.trySTag("css")) {
                if (!r.trySTag("lcss")) {
                    XmlInReader.err("<css> expected");
                }
            }
            lcss = r.readXml();
        }
        if (!r.trySTag("column")) XmlInReader.err("<column> expected");
        String columnName = r.readXml();
        String l = null;
        Font f = null;
        FontDescription fd = null;
        if (!mIsFieldOnly) {
            if (r.trySTag("l")) {
                l = r.readXml();
            }
            f = inout.defaults.getFont(IMbDefaults.FontType.MASKLABEL);
            // This consumes any <font> element; the label below uses the parsed font.
            fd = ParserUtils.xmlToFont(f, r, "font", inout);
        }

        // -1 marks that no n element was given; n 12 gives the anchor size 12.
        int size = -1;
        if (r.trySTag("n")) {
            size = Integer.parseInt(r.readXml());
        }

        String tag;
        tag = r.getSTag();
        String valueCss = null;
        String fieldCss = null;
        // <vcss> and <fcss> may come in any order; a repeat overwrites the earlier value. Other
        // tags are read and skipped. The loop ends when getSTag returns null.
        while (tag != null) {
            if (tag.equals("vcss")) {
                valueCss = r.readXml();
            } else if (tag.equals("fcss")) {
                fieldCss = r.readXml();
            } else {
                r.readXml();
            }
            tag = r.getSTag();
        }

        inout.mNetAnchors.add(new NetAnchorImpl(columnName, valueCss, fieldCss, size));

        // The anchor is registered before the label is added, and also in field-only mode, where
        // no label is made.
        if (!mIsFieldOnly) {
            Item l2;
            if (l != null) {
                l2 = new LabelItem(l);
            } else {
                l2 = new ColumnNameLabelItem(columnName);
            }
            // The parsed font is applied only when a mask-label default font exists.
            if (f != null) {
                l2.setFont(FontFactory.convertFont(fd));
            }
            inout.table.add(l2, lcss);
        }
        if (!r.checkETag(myTag)) XmlInReader.err("</" + myTag + "> expected");
    }
}
