/*
 * Parses one choice element, named by myTag, into a labelled or field-only choice field on
 * inout.panel. The reader is consumed strictly in sequence: the fixed tags come first, then
 * styling that starts from inout.defaults, then trailing tags in any order. All settings go into
 * one ChoiceFieldOptions, which makeChoiceItem turns into a mask item. That item is appended to
 * inout.maskItemList, and its label and field are placed with the lcss and css constraints.
 * Subclasses can change the mode and tag through isFieldOnly and myTag, and can replace the item
 * model, placement and item creation hooks.
 */
package xf.xt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.Border;

import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.columnPackage.EditBox;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.dacPackage.SimpleCnfMask;
import xcnf.parserPackage.XmlInReader;

/**
 * Read into the GUI components for the choice item tag
 */
public class XtChoiceItemNode implements ITableNode {

	/**
	 * Get choice item tag (and sub tags) into the panel
	 */

	@Override
	public void xmlToTable(XmlInReader reader, XmlToTableOptions inout)
			throws Exception {

		if (!reader.checkSTag(myTag)) {
			XmlInReader.err("<" + myTag + "> expected");
		}

		// lcss is required only in label-plus-field mode; in field-only mode it stays null and no
		// label is added later.
		String lcss = null;
		if (!isFieldOnly) {
			if (!reader.trySTag("lcss")) {
				XmlInReader.err("<lcss> expected");
			}
			lcss = reader.readXml();
		}

		if (!reader.trySTag("css")) {
			XmlInReader.err("<css> expected");
		}
		String css = reader.readXml();

		if (!reader.trySTag("column")) {
			XmlInReader.err("<column> expected");
		}
		String columnName = reader.readXml();

		// The label text is optional; when absent, the mask item's own label keeps its text.
		String label = null;
		if (!isFieldOnly) {
			if (reader.trySTag("l")) {
				label = reader.readXml();
			}
		}

		// Each numeric setting starts from the defaults and is replaced only if its optional tag
		// is present, e.g. <vc>0.5</vc> makes vcolSize 0.5. Text that does not parse throws a
		// NumberFormatException.
		int type = inout.defaults.cType;
		if (reader.trySTag("t")) {
			String typeStr = reader.readXml();
			type = Integer.parseInt(typeStr);
		}
		double vcolSize = inout.defaults.cVcolSize;
		if (reader.trySTag("vc")) {
			String vcolSizeStr = reader.readXml();
			vcolSize = Double.parseDouble(vcolSizeStr);
		}
		double fcolSize = inout.defaults.cFcolSize;
		if (reader.trySTag("fc")) {
			String fcolSizeStr = reader.readXml();
			fcolSize = Double.parseDouble(fcolSizeStr);
		}
		double scolSize = inout.defaults.cScolSize;
		if (reader.trySTag("sc")) {
			String scolSizeStr = reader.readXml();
			scolSize = Double.parseDouble(scolSizeStr);
		}
		int cols = inout.defaults.cCols;
		if (reader.trySTag("cols")) {
			String colStr = reader.readXml();
			cols = Integer.parseInt(colStr);
		}

		Border cBorder = Defaults.getBorder(inout.defaults, "cBorder");
		Color cBackground = Defaults.getColor(inout.defaults, "cBackground");
		Color cForeground = Defaults.getColor(inout.defaults, "cForeground");
		Color cSelectedColor = Defaults.getColor(inout.defaults,
				"cSelectedColor");
		Color cUnselectedColor = Defaults.getColor(inout.defaults,
				"cUnselectedColor");

		Font cFont = Defaults.getFont(inout.defaults, "cFont");

		int cHgap = inout.defaults.cHgap;
		int cVgap = inout.defaults.cVgap;

		String valueCss = inout.defaults.cValueCss;
		String fieldCss = inout.defaults.cFieldCss;
		String choiceMask = null;

		// The defaults are overridden in this fixed order, border, bg, fg, sc, uc, font, matching
		// the order in which the tags are read.
		cBorder = XtTableNode.xmlToBorder(cBorder, inout.defaults, reader);
		cBackground = XtTableNode.xmlToColor(cBackground, reader, "bg");
		cForeground = XtTableNode.xmlToColor(cForeground, reader, "fg");
		cSelectedColor = XtTableNode.xmlToColor(cSelectedColor, reader, "sc");
		cUnselectedColor = XtTableNode
				.xmlToColor(cUnselectedColor, reader, "uc");
		cFont = XtTableNode.xmlToFont(cFont, reader, "font");

		// The remaining start tags may come in any order until getSTag returns null. Unknown tags
		// have their content read and discarded so the reader stays aligned.
		for (String tag = reader.getSTag(); tag != null; tag = reader.getSTag()) {
			if (tag.equals("hgap")) {
				String hg = reader.readXml();
				cHgap = Integer.parseInt(hg);
			} else if (tag.equals("vgap")) {
				String vg = reader.readXml();
				cVgap = Integer.parseInt(vg);
			} else if (tag.equals("vcss")) {
				valueCss = reader.readXml();
			} else if (tag.equals("fcss")) {
				fieldCss = reader.readXml();
			} else if (tag.equals("cm")) {
				choiceMask = reader.readXml();
			} else {
				reader.readXml();
			}
		}

		ChoiceFieldOptions cfo = ChoiceFieldOptions.makeOptions(type, vcolSize,
				fcolSize, scolSize, cBorder, cBackground, cForeground,
				cSelectedColor, cUnselectedColor, cFont, cHgap, cVgap, cols,
				valueCss, fieldCss, choiceMask);

		// The list receives whatever makeChoiceItem returns, before any component is placed.
		IMaskItem mi = makeChoiceItem(inout, columnName, cfo);
		inout.maskItemList.add(mi);

		insertIntoItemModel(label, lcss, css, inout);

		// The null check guards against overriding makeChoiceItem implementations; the base
		// version always returns an item.
		if (mi != null) {
			if (!isFieldOnly) {
				Component l = mi.getLabel();
				if (label != null) {
					if (l instanceof JLabel) {
						((JLabel) l).setText(label);
					} else if (l instanceof JButton) {
						((JButton) l).setText(label);
					}
				}
				// The label's colour and font come from the mlForeground and mlFont defaults, not
				// from the field styling. The RdNullColor and RdNullFont markers mean the
				// component's own look is kept.
				Color foreground = Defaults.getColor(inout.defaults,
						"mlForeground");
				if (foreground != null
						&& !(foreground instanceof RdNullColor)) {
					l.setForeground(foreground);
				}
				Font font = Defaults.getFont(inout.defaults, "mlFont");
				if (font != null && !(font instanceof RdNullFont)) {
					l.setFont(font);
				}
				addLabel(inout, l, lcss);
			}
			IMaskField mf = mi.getMaskField();
			// An EditBox field takes the panel's background so that it blends in.
			if (mf instanceof EditBox) {
				((EditBox) mf).setBg(inout.panel.getBackground());
			}
			Component f = mi.getField();
			addField(inout, f, css);
		}
		if (!reader.checkETag(myTag)) {
			XmlInReader.err("</" + myTag + "> expected");
		}
	}

	/**
	 * Hook for subclasses that record the item's description; it is empty here and runs before any
	 * component is added.
	 */
	protected void insertIntoItemModel(String label, String lcss, String css,
			XmlToTableOptions inout) throws Exception {

	}

	protected void addLabel(XmlToTableOptions inout, Component l, String lcss)
			throws Exception {
		inout.panel.add(l, lcss);
	}

	protected void addField(XmlToTableOptions inout, Component f, String css)
			throws Exception {
		inout.panel.add(f, css);
	}

	protected IMaskItem makeChoiceItem(XmlToTableOptions inout,
			String columnName, ChoiceFieldOptions cfo) throws Exception {
		// A column the data model does not know (-1) yields an EmptyMaskItem, so parsing continues
		// without a working field.
		int col = inout.dataModel.findColumn(columnName);
		if (col == -1){
			return new EmptyMaskItem();
		}

		ChoiceField f = new ChoiceField();
		f.setOptions(cfo);
		f.setModel(inout.dataModel, col);
		f.setMultiple();
		f.setMod(inout.tableMode);

		// build runs only after the mask item has been created from the configured field, so
		// options, model and mode are all set by then.
		IMaskItem mi = SimpleCnfMask.makeMaskItem(inout.tableMode,
				inout.dataModel, col, f, inout.allNew, inout.modified,
				inout.dialogPanel);
		f.build();

		return mi;
	}

	/**
	 * false and "ci" by default, meaning label plus field; a subclass constructor can switch both.
	 */
	protected boolean isFieldOnly;
	protected String myTag = "ci";
}
