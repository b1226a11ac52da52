package xf.xt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

import xcnf.parserPackage.XmlInReader;

/**
 * Read into the GUI components for the <ki> and <kf> tags
 */
public class XtKeyItemNode implements ITableNode {

    /**
     * Constructor sets tag for parsing and error messages
     * 
     * @param isFieldOnly
     *            Mode distinction: only the field, or label plus field?
     */
    public XtKeyItemNode(boolean isFieldOnly) {
	this.isFieldOnly = isFieldOnly;
	if (isFieldOnly) {
	    myTag = "kf";
	} else {
	    myTag = "ki";
	}
    }

    /**
     * Get key item tag (and sub tags) into the panel
     */

    @Override
    public void xmlToTable(XmlInReader reader, XmlToTableOptions inout) throws Exception {

	// check tag
	if (!reader.checkSTag(myTag)) {
	    XmlInReader.err("<" + myTag + "> expected");
	}

	String lcss = null;
	String symbol = null;
	if (!isFieldOnly) {
	    if (!reader.trySTag("lcss")) {
		XmlInReader.err("<lcss> expected");
	    }
	    lcss = reader.readXml();
	    if (reader.trySTag("l")) {
		symbol = reader.readXml();
	    }
	}

	if (!reader.trySTag("css")) {
	    XmlInReader.err("<css> expected");
	}
	String css = reader.readXml();

	// get index to netSource (NSDescription) if specified
	int index;
	// Without <nr> the index comes from columnToIndex, which subclasses can override to resolve it
	// another way.
	if (reader.trySTag("nr")) {
	    String nrStr = reader.readXml();
	    index = Integer.parseInt(nrStr);
	} else {
	    index = columnToIndex(reader, inout);
	}
	
	if (!reader.trySTag("k")) {
	    XmlInReader.err("<k> expected");
	}
	String key = reader.readXml();

	// create clickpanel
	NetSource ns = inout.nsd.ns[index];
	// index must lie within inout.nsd.ns, or the array access throws.
	ClickPanel cp = ns.makeClickPanel(key, inout.panel.getBackground());

	// get symbol if it's not specified explicitely for <ki>
	if (!isFieldOnly && symbol == null) {
	    // An explicit <l> symbol takes precedence over the symbol the net source derives from the
	    // click panel.
	    symbol = ns.getSymbol(cp);
	}

	insertIntoItemModel(ns, symbol, lcss, cp, css, index, key);

	if (!isFieldOnly) {
	    JLabel l = new JLabel(symbol);

	    // The key label uses the choice defaults cForeground and cFont, not the label defaults.
	    Color cForeground = Defaults.getColor(inout.defaults, "cForeground");
	    if (cForeground != null && !(cForeground instanceof RdNullColor)) {
		l.setForeground(cForeground);
	    }
	    Font cFont = Defaults.getFont(inout.defaults, "cFont");
	    if (cFont != null && !(cFont instanceof RdNullFont)) {
		l.setFont(cFont);
	    }
	    addLabel(inout, l, lcss);
	}
	addField(inout, cp, css);

	// check tag closing
	if (!reader.checkETag(myTag)) {
	    XmlInReader.err("</" + myTag + "> expected");
	}
    }

    /**
     * In this class only <nr> is accepted. Reaching here means it was already missing, so err is
     * reported.
     */
    protected int columnToIndex(XmlInReader reader, XmlToTableOptions inout) throws Exception {
	if (!reader.trySTag("nr")) {
	    XmlInReader.err("<nr> expected");
	}
	return -1;
    }

    protected void insertIntoItemModel(NetSource ns, String symbol, String lcss, ClickPanel cp, String css, int index, String key) {
    }

    protected void addLabel(XmlToTableOptions inout, JLabel l, String lcss) throws Exception {
	inout.panel.add(l, lcss);
    }

    protected void addField(XmlToTableOptions inout, Component f, String css) throws Exception {
	inout.panel.add(f, css);
    }

    protected boolean isFieldOnly;
    protected String myTag;

}
