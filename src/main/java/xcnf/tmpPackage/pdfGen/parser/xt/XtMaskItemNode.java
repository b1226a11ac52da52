/*
 * Parses a mask item element into table entries: a MaskField for a named column and, unless
 * isFieldOnly is set, a label placed before it under its own lcss. Subclasses change behaviour
 * only through the two protected fields, set in their constructors, since xmlToTable is final. The
 * label text comes from an l element if present, otherwise from a ColumnNameLabelItem for the
 * column; label and field both take the mask-label default font.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.awt.Color;
import java.awt.Font;

import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.FontFactory;
import xcnf.tmpPackage.pdfGen.pdf.Utils;
import xcnf.tmpPackage.pdfGen.pdf.item.ColumnNameLabelItem;
import xcnf.tmpPackage.pdfGen.pdf.item.Item;
import xcnf.tmpPackage.pdfGen.pdf.item.LabelItem;
import xcnf.tmpPackage.pdfGen.pdf.item.MaskField;

/**
 * Item in result-table - a column name label together with a mask field
 * or a mask field only.
 */
public class XtMaskItemNode implements IPdfTableNode {
    /**
     * False by default, so a plain instance reads lcss and l elements and adds a label.
     */
    protected boolean isFieldOnly;
    /**
     * Expected both as the opening and the closing tag of the element.
     */
    protected String myTag = "mi";

    /* (non-Javadoc)
     * @see xcnf.tmpPackage.pdfGen.parser.xt.IPdfTableNode#xmlToTable(xcnf.parserPackage.XmlInReader, xcnf.tmpPackage.pdfGen.parser.xt.XmlToPdfOptions)
     */
    public final void xmlToTable(XmlInReader r, XmlToPdfOptions inout) throws Exception {
        if (!r.checkSTag(myTag)) XmlInReader.err("<" + myTag + "> expected");
        String lcss = null;
        if (!isFieldOnly) {
            if (!r.trySTag("lcss")) XmlInReader.err("<lcss> expected");
            lcss = r.readXml();
        }
        if (!r.trySTag("css")) XmlInReader.err("<css> expected");
        String css = r.readXml();
        if (!r.trySTag("column")) XmlInReader.err("<column> expected");
        String columnName = r.readXml();
        String l = null;
        if (!isFieldOnly) {
            // Reads l elements while they follow; if several appear, the last one's text wins. The
            // loop stops at null or the first tag that is not l.
            for (String tag = r.getSTag(); tag != null && "l".equals(tag); tag = r.getSTag()) {
                l = r.readXml();
            }
        }
        Font f = inout.defaults.getFont(IMbDefaults.FontType.MASKLABEL);
        if (!isFieldOnly) {
            Item l2;
            if (l != null) {
                l2 = new LabelItem(l);
            } else {
                l2 = new ColumnNameLabelItem(columnName);
            }
            Color foreground = inout.defaults.getColor(IMbDefaults.ColorType.MASKLABEL_FOREGROUND);
            if (foreground != null) l2.setForeground(foreground);
            if (f != null) l2.setFont(FontFactory.convertFont(Utils.fontToFontDescription(f, inout.fm)));
            inout.table.add(l2, lcss);
        }
        MaskField mf = new MaskField(columnName);
        if (f != null) mf.setFont(FontFactory.convertFont(Utils.fontToFontDescription(f, inout.fm)));

        inout.table.add(mf, css);

        if (!r.checkETag(myTag)) XmlInReader.err("</" + myTag + "> expected");
    }
}
