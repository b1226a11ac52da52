/*
 * Parses an <l> element into a JLabel and adds it to inout.panel under its css constraint. The css
 * and text tags are required. Foreground and font start from the lForeground and lFont defaults
 * and are overridden by the optional fg and font tags. The item model hook runs before the label
 * is placed.
 */
package xf.xt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

import xcnf.parserPackage.XmlInReader;

/**
 * Read into the GUI components for the <l> tag
 */
public class XtLabelNode implements ITableNode {

    /**
     * Get label tag (and sub tags) into the panel
     */

    @Override
    public void xmlToTable(XmlInReader reader, XmlToTableOptions inout) throws Exception {

	// check <l> tag
	if (!reader.checkSTag("l")) {
	    XmlInReader.err("<l> expected");
	}

	if (!reader.trySTag("css")) {
	    XmlInReader.err("<css> expected");
	}
	String css = reader.readXml();

	if (!reader.trySTag("text")) {
	    XmlInReader.err("<text> expected");
	}
	String lText = reader.readXml();

	Color lForeground = Defaults.getColor(inout.defaults, "lForeground");
	Font lFont = Defaults.getFont(inout.defaults, "lFont");

	// get attributes depending on defaults
	lForeground = XtTableNode.xmlToColor(lForeground, reader, "fg");
	lFont = XtTableNode.xmlToFont(lFont, reader, "font");

	JLabel l = new JLabel();
	l.setText(lText);
	// RdNullColor and RdNullFont mark "no override", so the label keeps its look-and-feel
	// defaults.
	if (lForeground != null && !(lForeground instanceof RdNullColor)) {
	    l.setForeground(lForeground);
	}
	if (lFont != null && !(lFont instanceof RdNullFont)) {
	    l.setFont(lFont);
	}
	insertIntoItemModel(l, lForeground, lFont, css, inout);
	
	addLabel(inout, l, css);

	// check tag closing
	if (!reader.checkETag("l")) {
	    XmlInReader.err("</l> expected");
	}

    }

    protected void addLabel(XmlToTableOptions inout, Component p, String css) throws Exception {
	inout.panel.add(p, css);
    }

    /**
     * Empty hook for subclasses that record the label's description; it receives the resolved
     * colour and font.
     */
    protected void insertIntoItemModel(JLabel l, Color fg, Font font, String css, XmlToTableOptions inout) throws Exception {
    }

}
