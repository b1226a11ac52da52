/*
 * Parses a label element with css and text into a LabelItem added to the current table. The
 * mask-label colour and font defaults are fetched first and handed to ParserUtils, whose results
 * replace them; colour and font are set on the item only when non-null.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.awt.Color;
import java.awt.Font;

import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.FontDescription;
import xcnf.tmpPackage.pdfGen.pdf.FontFactory;
import xcnf.tmpPackage.pdfGen.pdf.item.LabelItem;

/**
 * mask label item
 */
public final class XtLabelNode implements IPdfTableNode {
    /* (non-Javadoc)
     * @see xcnf.tmpPackage.pdfGen.parser.xt.IPdfTableNode#xmlToTable(xcnf.parserPackage.XmlInReader, xcnf.tmpPackage.pdfGen.parser.xt.XmlToPdfOptions)
     */
    public void xmlToTable(XmlInReader r, XmlToPdfOptions inout) throws Exception {
        if (!r.checkSTag("l")) XmlInReader.err("<l> expected");
        if (!r.trySTag("css")) XmlInReader.err("<css> expected");
        String css = r.readXml();
        if (!r.trySTag("text")) XmlInReader.err("<text> expected");
        String text = r.readXml();

        Color foreground = inout.defaults.getColor(IMbDefaults.ColorType.MASKLABEL_FOREGROUND);
        Font font = inout.defaults.getFont(IMbDefaults.FontType.MASKLABEL);

        // The fg-tagged element is handled before the font-tagged one.
        foreground = ParserUtils.xmlToColor(foreground, r, "fg");
        FontDescription desc = ParserUtils.xmlToFont(font, r, "font", inout);
        LabelItem label = new LabelItem(text);
        if (foreground != null) label.setForeground(foreground);
        if (font != null) label.setFont(FontFactory.convertFont(desc));
        inout.table.add(label, css);
        if (!r.checkETag("l")) XmlInReader.err("</l> expected");
    }
}
