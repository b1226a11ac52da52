/*
 * Reads a mask item element (<mi> by default) from the layout XML and places the item's label and
 * field on the panel under their constraints. makeMaskItem builds the item either from a class
 * named in <class> or through SimpleCnfMask. The label takes its text from the XML and its colour
 * and font from the defaults. With isFieldOnly set, as for <mf>, no lcss, label text or label
 * component is handled.
 */
package xf.xt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;

import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.columnPackage.EditBox;
import xcnf.dacPackage.SimpleCnfMask;
import xcnf.parserPackage.XmlInReader;

public class XtMaskItemNode implements ITableNode {

	@Override
	public void xmlToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
		if (!r.checkSTag(myTag))
			r.err("<" + myTag + "> expected");
		String lcss = null;
		if (!isFieldOnly) {
			if (!r.trySTag("lcss"))
				r.err("<lcss> expected");
			lcss = r.readXml();
		}			 
		if (!r.trySTag("css"))
			r.err("<css> expected");
		String css = r.readXml();			 
		if (!r.trySTag("column"))
			r.err("<column> expected");
		String columnName = r.readXml();			 
		String type = null;
		if (r.trySTag("class")) {
			type = r.readXml();			 
		}
		String label = null;
		if (!isFieldOnly) {
			// Every consecutive <l> tag is read, and only the last one's text is kept.
			for (String tag = r.getSTag(); tag != null && tag.equals("l"); tag = r.getSTag()) {	// look for a label
				label = r.readXml();
			}
		}
		IMaskItem mi = makeMaskItem(inout, columnName, type);
		// The item is added to maskItemList even when makeMaskItem returned null; in that case no
		// components are placed, but the closing tag is still checked.
		inout.maskItemList.add(mi);
		insertIntoItemModel(label, type, lcss, css);

		if (mi != null) {			
			if (!isFieldOnly) {
				Component l = mi.getLabel();
				if (label != null) {
					if (l instanceof JLabel)
						((JLabel)l).setText(label);
					else if (l instanceof JButton)
						((JButton)l).setText(label);
				}
				Color foreground = Defaults.getColor(inout.defaults, "mlForeground");
				// An RdNullColor default counts as no colour and leaves the label's own
				// foreground.
				if (foreground != null && !(foreground instanceof RdNullColor)) {
					l.setForeground(foreground);
				}
				Font font = Defaults.getFont(inout.defaults, "mlFont");
				if (font != null && !(font instanceof RdNullFont)) {
					l.setFont(font);
				}
				addLabel(inout, l, lcss, mi);
			}
			IMaskField mf = mi.getMaskField();
			if (mf instanceof EditBox)
				((EditBox)mf).setBg(inout.panel.getBackground());
			Component f = mi.getField();
			addField(inout, f, css);
		}		
		if (!r.checkETag(myTag))
			r.err("</" + myTag + "> expected");
	}

	protected void insertIntoItemModel(String label, String type, String lcss, String css) {
	}

	protected void addLabel(XmlToTableOptions inout, Component l, String lcss, IMaskItem mi) throws Exception {
		inout.panel.add(l, lcss);		
	}

	protected void addField(XmlToTableOptions inout, Component f, String css) throws Exception {
		inout.panel.add(f, css);		
	}

	protected IMaskItem makeMaskItem(XmlToTableOptions inout, String columnName, String type) throws Exception {
		int col = inout.dataModel.findColumn(columnName);
		// A custom class is used only when the column exists and the mode is NORMAL; otherwise the
		// default factory below applies.
		if (type != null && col != -1 && inout.tableMode == IDataPanel.NORMAL) {
			// the class name may be followed by parameters, separated by a blank
			String params = null;
			// Example: "a.b.C x y" gives class a.b.C and params "x y"; without a blank, params
			// stays null.
			int pos = type.indexOf(' ');
			if (pos != -1) {
				params = type.substring(pos+1);
				type = type.substring(0, pos);
			}
			IMaskItem mi = (IMaskItem)Class.forName(type).newInstance();
			mi.setParams(params);
			mi.setModel(inout.dataModel, col);
			return mi;
		}
		return makeMaskItem(inout, columnName);
	}

	protected IMaskItem makeMaskItem(XmlToTableOptions inout, String columnName) throws Exception {
		int col = inout.dataModel.findColumn(columnName);
		if (col != -1)
			return SimpleCnfMask.makeMaskItem(inout.tableMode, inout.dataModel, col, inout.allNew, inout.modified, inout.dialogPanel);
		// An unknown column yields a placeholder item only for an RdTableLayout; other layouts get
		// null.
		if (inout.tableLayout instanceof RdTableLayout)
			return new RdEmptyMaskItem(columnName);
		return null;
	}

	protected String myTag = "mi";
	protected boolean isFieldOnly;
}
