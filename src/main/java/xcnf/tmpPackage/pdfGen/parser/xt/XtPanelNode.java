/*
 * Parses a panel element into a PanelItem added to the current table under its css. Border and
 * background start from the panel defaults and are passed through ParserUtils, whose results
 * replace them; each is set on the panel only when the result is non-null.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.awt.Color;

import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.IBorder;
import xcnf.tmpPackage.pdfGen.pdf.item.Item;
import xcnf.tmpPackage.pdfGen.pdf.item.PanelItem;

/**
 * Panel
 */
public final class XtPanelNode implements IPdfTableNode {
    /* (non-Javadoc)
     * @see xcnf.tmpPackage.pdfGen.parser.xt.IPdfTableNode#xmlToTable(xcnf.parserPackage.XmlInReader, xcnf.tmpPackage.pdfGen.parser.xt.XmlToPdfOptions)
     */
    public void xmlToTable(XmlInReader r, XmlToPdfOptions inout) throws Exception {
        if (!r.checkSTag("pi")) XmlInReader.err("<pi> expected");
        if (!r.trySTag("css")) XmlInReader.err("<css> expected");
        String css = r.readXml();

        IBorder border = inout.defaults.getBorder(IMbDefaults.BorderType.PANEL);
        Color background = inout.defaults.getColor(IMbDefaults.ColorType.PANEL_BACKGROUND);

        border = ParserUtils.xmlToBorder(border, inout, r);
        background = ParserUtils.xmlToColor(background, r, "bg");

        // No child items are added to the panel here; it contributes only its border, background
        // and css slot.
        Item panel = new PanelItem();
        if (border != null) panel.setBorder(border);
        if (background != null) panel.setBackground(background);

        inout.table.add(panel, css);
        if (!r.checkETag("pi")) XmlInReader.err("</pi> expected");
    }
}
