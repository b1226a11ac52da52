/*
 * Reads one choice element and appends it to the options' table. For <ci> that is a label item
 * followed by a ChoiceField; in field-only mode it is only the ChoiceField. Settings start from
 * the CHOICE entries of the shared defaults and are overridden by optional children, which are
 * read in a fixed order and then in a trailing loop of free-order tags. The defaults are only read
 * here, never written.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.awt.Color;
import java.awt.Font;

import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.FontDescription;
import xcnf.tmpPackage.pdfGen.pdf.FontFactory;
import xcnf.tmpPackage.pdfGen.pdf.IBorder;
import xcnf.tmpPackage.pdfGen.pdf.Utils;
import xcnf.tmpPackage.pdfGen.pdf.item.ChoiceField;
import xcnf.tmpPackage.pdfGen.pdf.item.ColumnNameLabelItem;
import xcnf.tmpPackage.pdfGen.pdf.item.Item;
import xcnf.tmpPackage.pdfGen.pdf.item.LabelItem;

/**
 * Knoten für <ci> und <cf> Auszeichnungen.
 * Sehr komplex, da unterschiedliche Default Werte gesetzt werden können.
 */
public class XtChoiceItemNode implements IPdfTableNode {
	/**
	 * Set by a subclass: when true, <lcss>, the optional <l> and the label item are all skipped.
	 */
	protected boolean isFieldOnly;
	/**
	 * Tag name checked at both the start and the end; a subclass replaces it.
	 */
	protected String myTag = "ci";

	@Override
	public final void xmlToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {
		if (!r.checkSTag(myTag))
			XmlInReader.err("<" + myTag + "> expected");

		String lcss = null;
		// For <ci>, <lcss> is required and becomes the css of the label item.
		if (!isFieldOnly) {
			if (!r.trySTag("lcss")) {
				XmlInReader.err("<lcss> expected");
			}
			lcss = r.readXml();
		}

		if (!r.trySTag("css")) {
			XmlInReader.err("<css> expected");
		}

		String css = r.readXml();

		if (!r.trySTag("column"))
			XmlInReader.err("<column> expected");

		String columnName = r.readXml();
		String label = null;
		if (!isFieldOnly && r.trySTag("l")) {
			label = r.readXml();
		}

		// Each numeric setting keeps its CHOICE default unless its child follows, and these
		// children must appear in the order t, vc, fc, sc, cols.
		int type = inout.defaults.getNumber(IMbDefaults.NumberType.CHOICE_TYPE).intValue();
		if (r.trySTag("t")) {
			type = Integer.parseInt(r.readXml());
		}

		double vcolSize = inout.defaults.getNumber(IMbDefaults.NumberType.CHOICE_VCOL_SIZE).doubleValue();
		if (r.trySTag("vc")) {
			vcolSize = Double.parseDouble(r.readXml());
		}

		double fcolSize = inout.defaults.getNumber(IMbDefaults.NumberType.CHOICE_FCOL_SIZE).doubleValue();
		if (r.trySTag("fc")) {
			fcolSize = Double.parseDouble(r.readXml());
		}

		double scolSize = inout.defaults.getNumber(IMbDefaults.NumberType.CHOICE_SCOL_SIZE).doubleValue();
		if (r.trySTag("sc")) {
			scolSize = Double.parseDouble(r.readXml());
		}

		int cols = inout.defaults.getNumber(IMbDefaults.NumberType.CHOICE_COLS).intValue();
		if (r.trySTag("cols")) {
			cols = Integer.parseInt(r.readXml());
		}

		IBorder border = inout.defaults.getBorder(IMbDefaults.BorderType.CHOICE);
		Color background = inout.defaults.getColor(IMbDefaults.ColorType.CHOICE_BACKGROUND);
		Color foreground = inout.defaults.getColor(IMbDefaults.ColorType.CHOICE_FOREGROUND);
		Font font = inout.defaults.getFont(IMbDefaults.FontType.CHOICE);

		// hgap and vgap start from the defaults and can be overridden only in the trailing loop,
		// after border, bg, fg and font.
		int hgap = inout.defaults.getNumber(IMbDefaults.NumberType.CHOICE_HGAP).intValue();
		int vgap = inout.defaults.getNumber(IMbDefaults.NumberType.CHOICE_VGAP).intValue();
		border = ParserUtils.xmlToBorder(border, inout, r);
		background = ParserUtils.xmlToColor(background, r, "bg");
		foreground = ParserUtils.xmlToColor(foreground, r, "fg");
		FontDescription fontDesc = ParserUtils.xmlToFont(font, r, "font", inout);

		String valueCss = null;
		String fieldCss = null;

		String tag = r.getSTag();
		// Unknown tags here are read and discarded rather than ending the loop, so the loop ends
		// only when getSTag yields null.
		while (tag != null) {
			if ("hgap".equals(tag)) {
				String hg = r.readXml();
				hgap = Integer.parseInt(hg);

			} else if ("vgap".equals(tag)) {
				vgap = Integer.parseInt(r.readXml());

			} else if ("vcss".equals(tag)) {
				valueCss = r.readXml();

			} else if ("fcss".equals(tag)) {
				fieldCss = r.readXml();

			} else {
				r.readXml();
			}

			tag = r.getSTag();
		}

		// The label is added first, so it precedes its field in the table. Explicit <l> text wins;
		// otherwise the label is built from the column name. Its colour and font come from the
		// mask-label defaults, each applied only when non-null.
		if (!isFieldOnly) {
			Item labelItem;
			if (label != null) {
				labelItem = new LabelItem(label);
			} else {
				labelItem = new ColumnNameLabelItem(columnName);
			}
			Color fg = inout.defaults.getColor(IMbDefaults.ColorType.MASKLABEL_FOREGROUND);
			if (fg != null) {
				labelItem.setForeground(fg);
			}
			Font ft = inout.defaults.getFont(IMbDefaults.FontType.MASKLABEL);
			if (ft != null) {
				labelItem.setFont(FontFactory.convertFont(Utils.fontToFontDescription(ft, inout.fm)));
			}

			inout.table.add(labelItem, lcss);
		}

		ChoiceField field = new ChoiceField(columnName);
		field.setBackground(background);
		field.setForeground(foreground);
		field.setFont(FontFactory.convertFont(fontDesc));
		field.setBorder(border);
		field.setFColsIze(fcolSize);
		field.setHGap(hgap);
		field.setNumberOfCols(cols);
		field.setSColSize(scolSize);
		field.setType(ChoiceField.Type.getType(type));
		field.setVColSize(vcolSize);
		field.setVGap(vgap);
		field.setFieldCSS(fieldCss);
		field.setValueCSS(valueCss);

		// The field is added under the <css> value only after all children have been read, and the
		// closing tag is checked last.
		inout.table.add(field, css);

		if (!r.checkETag(myTag)) {
			XmlInReader.err("</" + myTag + "> expected");
		}
	}
}
