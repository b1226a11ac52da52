/*
 * Turns a key-field element into table entries: a KeyField bound to a NetAnchor and, unless built
 * as field-only, a label placed before it under its own lcss. The anchor is fetched by index from
 * inout.mNetAnchors, so the net item elements that fill that list must be parsed before any key
 * item refers to them. The label text comes from an l element if present, otherwise from a
 * KeyFieldLabelItem built from the anchor's column name and the numeric key.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.awt.Color;
import java.awt.Font;

import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.FontFactory;
import xcnf.tmpPackage.pdfGen.pdf.KeyField;
import xcnf.tmpPackage.pdfGen.pdf.NetAnchor;
import xcnf.tmpPackage.pdfGen.pdf.Utils;
import xcnf.tmpPackage.pdfGen.pdf.item.Item;
import xcnf.tmpPackage.pdfGen.pdf.item.KeyFieldLabelItem;
import xcnf.tmpPackage.pdfGen.pdf.item.LabelItem;

/**
 * keyfield
 */
public final class XtKeyItemNode implements IPdfTableNode {
    /**
     * Fixed in the constructor; it selects the tag kf or ki and whether lcss and l are read.
     */
    private final boolean isFieldOnly;
    private final String myTag;

    public XtKeyItemNode(boolean isFieldOnly) {
        this.isFieldOnly = isFieldOnly;
        if (isFieldOnly) {
            myTag = "kf";
        } else {
            myTag = "ki";
        }
    }

    /* (non-Javadoc)
     * @see xcnf.tmpPackage.pdfGen.parser.xt.IPdfTableNode#xmlToTable(xcnf.parserPackage.XmlInReader, xcnf.tmpPackage.pdfGen.parser.xt.XmlToPdfOptions)
     */
    public void xmlToTable(XmlInReader r, XmlToPdfOptions inout) throws Exception {
        if (!r.checkSTag(myTag)) XmlInReader.err("<" + myTag + "> expected");
        String lcss = null, l = null;
        if (!isFieldOnly) {
            if (!r.trySTag("lcss")) XmlInReader.err("<lcss> expected");
            lcss = r.readXml();
            if (r.trySTag("l")) {
                l = r.readXml();
            }
        }
        if (!r.trySTag("css")) XmlInReader.err("<css> expected");
        String css = r.readXml();
        // The anchor index comes from an nr element if present, else from
        // ParserUtils.columnToIndex; for example nr 2 picks the third anchor added.
        int index;
        if (r.trySTag("nr")) {
            index = Integer.parseInt(r.readXml());
        } else {
            index = ParserUtils.columnToIndex(r);
        }
        if (!r.trySTag("k")) XmlInReader.err("<k> expected");
        String key = r.readXml();
        NetAnchor na = inout.mNetAnchors.get(index);
        if (!isFieldOnly) {
            Item l2;
            if (l != null) {
                l2 = new LabelItem(l);
            } else {
                // On this path the key text must be an integer, or parseInt throws.
                l2 = new KeyFieldLabelItem(na.getColumnName(), Integer.parseInt(key));
            }
            Color foreground = inout.defaults.getColor(IMbDefaults.ColorType.CHOICE_FOREGROUND);
            if (foreground != null) l2.setForeground(foreground);
            Font font = inout.defaults.getFont(IMbDefaults.FontType.CHOICE);
            if (font != null) l2.setFont(FontFactory.convertFont(Utils.fontToFontDescription(font, inout.fm)));
            inout.table.add(l2, lcss);
        }
        inout.table.add(new KeyField(na, key), css);
        if (!r.checkETag(myTag)) XmlInReader.err("</" + myTag + "> expected");
    }
}
