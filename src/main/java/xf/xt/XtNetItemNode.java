/*
 * Reads a choice item element, <cni> with a label or <cnf> without one, builds a NetSource for the
 * named column and places the item's label on the panel. Each NetSource is added to the shared
 * XtNetSourceDesc in inout.nsd, which makeNetSourceDesc creates on first use. The label font comes
 * from the XML over the mlFont default. Value and field css come from the defaults unless vcss or
 * fcss tags override them.
 */
package xf.xt;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;

import xcnf.basicPackage.IMaskItem;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.dacPackage.SimpleCnfMask;
import xcnf.parserPackage.XmlInReader;

public class XtNetItemNode implements ITableNode {

	public XtNetItemNode(boolean isFieldOnly) {
		this.isFieldOnly = isFieldOnly;
		if (isFieldOnly) {
			isFieldOnly = true;
			myTag = "cnf";
		} else {
			isFieldOnly = false;
			myTag = "cni";
		}
	}
	
	@Override
	public void xmlToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
		if (!r.checkSTag(myTag))
			r.err("<" + myTag + "> expected");

		String lcss = null;
		if (!isFieldOnly) {
			// The label constraint may be given as either <css> or <lcss>.
			if (!(r.trySTag("css") || (r.trySTag("lcss"))))
				r.err("<css> expected");
			lcss = r.readXml();
		}
		if (!r.trySTag("column"))
			r.err("<column> expected");
		String columnName = r.readXml();
		String label = null;		
		Font font = null;

		if (!isFieldOnly) {
			if (r.trySTag("l")) {
				label = r.readXml();
			}
			font = Defaults.getFont(inout.defaults, "mlFont");
			font = XtTableNode.xmlToFont(font, r, "font");
		}
		// Example: <n>5</n> sets size 5; a non-numeric value makes parseInt throw.
		int size = -1;			// no size given
		if (r.trySTag("n")) {
			size = Integer.parseInt(r.readXml());
		}
		
		String valueCss = inout.defaults.cValueCss;
		String fieldCss = inout.defaults.cFieldCss;

		// Remaining child tags are read until getSTag returns null; tags other than vcss and fcss
		// are read and ignored.
		for (String tag = r.getSTag(); tag != null; tag = r.getSTag()) {	// read additional tags
			if (tag.equals("vcss"))		
				valueCss = r.readXml();
			else if (tag.equals("fcss"))
				fieldCss = r.readXml();
			else
				r.readXml();
		}

		IMaskItem mi = makeChoiceItem(inout, columnName, valueCss, fieldCss, size);		
		inout.maskItemList.add(mi);
		insertIntoItemModel(label, font, lcss, inout);				
		if (mi != null && !isFieldOnly) {
			Component l = mi.getLabel();
			if (label != null) {                                              
				if (l instanceof JLabel)
					((JLabel)l).setText(label);
				else if (l instanceof JButton)
					((JButton)l).setText(label);
			}
			if (font != null && !(font instanceof RdNullFont)) {
				l.setFont(font);
			}
			addLabel(inout, l, lcss);
		}
		if (!r.checkETag(myTag))
			r.err("</" + myTag + "> expected");
	}

	protected void insertIntoItemModel(String label, Font font, String lcss, XmlToTableOptions inout) throws Exception {
	}

	protected void addLabel(XmlToTableOptions inout, Component l, String lcss) throws Exception {
		inout.panel.add(l, lcss);		
	}

	protected IMaskItem makeChoiceItem(XmlToTableOptions inout, String columnName, String valueCss, String fieldCss, int size) throws Exception {
		int col = inout.dataModel.findColumn(columnName);
		// A column missing from the model gets an EmptyMaskItem, and no NetSource is created or
		// registered.
		if (col == -1) 
			return new EmptyMaskItem();
		NetSource ns = getNetSource(inout, col, valueCss, fieldCss, size);
		return SimpleCnfMask.makeMaskItem(inout.tableMode, inout.dataModel,col, ns, inout.allNew, inout.modified, inout.dialogPanel);
	}
	
	protected NetSource getNetSource(XmlToTableOptions inout, int col, String valueCss, String fieldCss, int size) throws Exception {
		NetSource ns = new NetSource(valueCss, fieldCss, size);
		ns.setModel(inout.dataModel, col);
		// The source is set up for the model column and table mode before build, then registered
		// in nsd.
		ns.setMultiple();
		ns.setMod(inout.tableMode);
		ns.build();
		if (inout.nsd == null) 
			inout.nsd = makeNetSourceDesc();
		inout.nsd.addNs(ns);
		return ns;
	}

	/**
	 * Overridable, so subclasses can supply their own descriptor type.
	 */
	protected XtNetSourceDesc makeNetSourceDesc() {
		return new XtNetSourceDesc();
	}
	
	protected boolean isFieldOnly;
	protected String myTag;
}
