/*
 * Reads a <pi> element into an empty JPanel placed on the host panel under its css constraint. The
 * panel is styled from the pBorder and pBackground defaults unless border or bg tags override
 * them.
 */
package xf.xt;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.border.Border;

import xcnf.parserPackage.XmlInReader;

public class XtPanelNode implements ITableNode {

	@Override
	public void xmlToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {			
		if (!r.checkSTag("pi"))
			r.err("<pi> expected");			
		if (!r.trySTag("css"))
			r.err("<css> expected");
		String css = r.readXml();			 

		Border border = Defaults.getBorder(inout.defaults, "pBorder");
		Color background = Defaults.getColor(inout.defaults, "pBackground");

		border = XtTableNode.xmlToBorder(border, inout.defaults, r);
		background = XtTableNode.xmlToColor(background, r, "bg");

		JPanel p = new JPanel();
		// RdNoBorder marks that no border is wanted; a null border is still passed to setBorder.
		if (! (border instanceof RdNoBorder) )
			p.setBorder(border);
		// The panel keeps its own background when the value is null or an RdNullColor.
		if (background != null && !(background instanceof RdNullColor)) {
			p.setBackground(background);
		}
		insertIntoItemModel(p, background, border, css, inout);
		addPanel(inout, p, css);			
		if (!r.checkETag("pi")) 
			r.err("</pi> expected");
	}
	
	protected void addPanel(XmlToTableOptions inout, Component p, String css) throws Exception {
		inout.panel.add(p, css);
	}

	protected void insertIntoItemModel(JPanel panel, Color bg, Border b, String css, XmlToTableOptions inout) throws Exception {
	}

}
