/*
 * Static helpers that read the table XML through an XmlInReader and store the results in an
 * XmlToPdfOptions. defaultsToTable reads each optional defaults section in a fixed order and
 * writes borders, colours, fonts and numbers into the shared IMbDefaults. readElements hands each
 * element tag to a node class, which appends items to the options' table. The border, colour and
 * font readers serve those sections and the node classes; each falls back to the default it is
 * given when its tag is absent. The remaining methods map numeric codes from the XML to Swing and
 * AWT constants.
 */
package xcnf.tmpPackage.pdfGen.parser.xt;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import xcnf.parserPackage.XmlInReader;
import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.BorderFactory;
import xcnf.tmpPackage.pdfGen.pdf.FontDescription;
import xcnf.tmpPackage.pdfGen.pdf.IBorder;
import xcnf.tmpPackage.pdfGen.pdf.Utils;

import xf.xt.RdColor;
import xf.xt.RdFont;

/**
 * Hilfsklasse für den XML zu PDF Conversion Parser.
 */
public final class ParserUtils {
	/**
	 * Not instantiable; every member is static.
	 */
	private ParserUtils() {
	}

	/**
	 * Liest label defaults.
	 */
	public static void labelDefaultsToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {
		// The section is optional: without a leading <l> nothing is read and the defaults keep
		// their values.
		if (!r.checkSTag("l"))
			return;

		// Foreground is read before the font; each falls back to the current mask-label default,
		// so an omitted <fg> or <font> writes the old value back.
		Color foreground = inout.defaults.getColor(IMbDefaults.ColorType.MASKLABEL_FOREGROUND);
		foreground = ParserUtils.xmlToColor(foreground, r, "fg");
		inout.defaults.setColor(foreground, IMbDefaults.ColorType.MASKLABEL_FOREGROUND);

		Font font = inout.defaults.getFont(IMbDefaults.FontType.MASKLABEL);
		FontDescription desc = ParserUtils.xmlToFont(font, r, "font", inout);
		inout.defaults.setFont(desc.getDefaultFont(), IMbDefaults.FontType.MASKLABEL);

		if (!r.checkETag("l"))
			XmlInReader.err("</l> expected");
	}

	/**
	 * Liest mask label defaults.
	 */
	public static void maskLabelDefaultsToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {

		if (!r.checkSTag("mi"))
			return;

		// Writes the same MASKLABEL entries as the <l> section, so when both sections appear the
		// later <mi> values win.
		Color foreground = inout.defaults.getColor(IMbDefaults.ColorType.MASKLABEL_FOREGROUND);
		foreground = ParserUtils.xmlToColor(foreground, r, "fg");
		inout.defaults.setColor(foreground, IMbDefaults.ColorType.MASKLABEL_FOREGROUND);

		Font font = inout.defaults.getFont(IMbDefaults.FontType.MASKLABEL);
		FontDescription desc = ParserUtils.xmlToFont(font, r, "font", inout);
		inout.defaults.setFont(desc.getDefaultFont(), IMbDefaults.FontType.MASKLABEL);

		if (!r.checkETag("mi"))
			XmlInReader.err("</mi> expected");
	}

	/**
	 * Liest panel defaults.
	 */
	public static void panelDefaultsToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {

		if (!r.checkSTag("pi"))
			return;

		// The border is read before <bg>, so inside <pi> a border element must come first to be
		// recognised.
		IBorder b = inout.defaults.getBorder(IMbDefaults.BorderType.PANEL);
		b = ParserUtils.xmlToBorder(b, inout, r);
		inout.defaults.setBorder(b, IMbDefaults.BorderType.PANEL);

		Color background = inout.defaults.getColor(IMbDefaults.ColorType.PANEL_BACKGROUND);
		background = ParserUtils.xmlToColor(background, r, "bg");
		inout.defaults.setColor(background, IMbDefaults.ColorType.PANEL_BACKGROUND);

		if (!r.checkETag("pi"))
			XmlInReader.err("</pi> expected");
	}

	/**
	 * Liest choice defaults.
	 */
	public static void choiceDefaultsToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {
		if (!r.checkSTag("ch"))
			return;

		// Each child is optional but is recognised only in this order: t, vc, fc, sc, cols,
		// border, bg, fg, font, hgap, vgap. Non-numeric text makes valueOf throw
		// NumberFormatException.
		if (r.trySTag("t")) {
			// t, cols and the gaps are stored as Integer and the column sizes as Double;
			// XtChoiceItemNode reads them back with intValue and doubleValue.
			inout.defaults.setNumber(Integer.valueOf(r.readXml()), IMbDefaults.NumberType.CHOICE_TYPE);
		}

		if (r.trySTag("vc")) {
			inout.defaults.setNumber(Double.valueOf(r.readXml()), IMbDefaults.NumberType.CHOICE_VCOL_SIZE);
		}

		if (r.trySTag("fc")) {
			inout.defaults.setNumber(Double.valueOf(r.readXml()), IMbDefaults.NumberType.CHOICE_FCOL_SIZE);
		}

		if (r.trySTag("sc")) {
			inout.defaults.setNumber(Double.valueOf(r.readXml()), IMbDefaults.NumberType.CHOICE_SCOL_SIZE);
		}

		if (r.trySTag("cols")) {
			inout.defaults.setNumber(Integer.valueOf(r.readXml()), IMbDefaults.NumberType.CHOICE_COLS);
		}

		IBorder b = inout.defaults.getBorder(IMbDefaults.BorderType.CHOICE);
		b = ParserUtils.xmlToBorder(b, inout, r);
		inout.defaults.setBorder(b, IMbDefaults.BorderType.CHOICE);

		Color bg = inout.defaults.getColor(IMbDefaults.ColorType.CHOICE_BACKGROUND);
		bg = ParserUtils.xmlToColor(bg, r, "bg");
		inout.defaults.setColor(bg, IMbDefaults.ColorType.CHOICE_BACKGROUND);

		Color fg = inout.defaults.getColor(IMbDefaults.ColorType.CHOICE_FOREGROUND);
		fg = ParserUtils.xmlToColor(fg, r, "fg");
		inout.defaults.setColor(fg, IMbDefaults.ColorType.CHOICE_FOREGROUND);

		Font font = inout.defaults.getFont(IMbDefaults.FontType.CHOICE);
		FontDescription desc = ParserUtils.xmlToFont(font, r, "font", inout);
		inout.defaults.setFont(desc.getDefaultFont(), IMbDefaults.FontType.CHOICE);

		if (r.trySTag("hgap")) {
			inout.defaults.setNumber(Integer.valueOf(r.readXml()), IMbDefaults.NumberType.CHOICE_HGAP);
		}

		if (r.trySTag("vgap")) {
			inout.defaults.setNumber(Integer.valueOf(r.readXml()), IMbDefaults.NumberType.CHOICE_VGAP);
		}

		if (!r.checkETag("ch"))
			XmlInReader.err("</ch> expected");
	}

	/**
	 * Liest link defaults.
	 */
	public static void linkDefaultsToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {
		if (!r.checkSTag("li"))
			return;

		IBorder b = inout.defaults.getBorder(IMbDefaults.BorderType.LINK);
		b = ParserUtils.xmlToBorder(b, inout, r);
		inout.defaults.setBorder(b, IMbDefaults.BorderType.LINK);

		if (!r.checkETag("li"))
			XmlInReader.err("</li> expected");
	}

	/**
	 * Liest table defaults.
	 */
	public static void tableDefaultsToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {
		if (!r.checkSTag("table"))
			return;

		// Order inside <table> is border, bg, hgap, vgap; each part is optional.
		IBorder b = inout.defaults.getBorder(IMbDefaults.BorderType.TABLE);
		b = ParserUtils.xmlToBorder(b, inout, r);
		inout.defaults.setBorder(b, IMbDefaults.BorderType.TABLE);

		Color background = inout.defaults.getColor(IMbDefaults.ColorType.TABLE_BACKGROUND);
		background = ParserUtils.xmlToColor(background, r, "bg");
		inout.defaults.setColor(background, IMbDefaults.ColorType.TABLE_BACKGROUND);

		if (r.trySTag("hgap")) {
			inout.defaults.setNumber(Integer.valueOf(r.readXml()), IMbDefaults.NumberType.TABLE_HGAP);
		}

		if (r.trySTag("vgap")) {
			inout.defaults.setNumber(Integer.valueOf(r.readXml()), IMbDefaults.NumberType.TABLE_VGAP);
		}

		if (!r.checkETag("table"))
			XmlInReader.err("</table> expected");
	}

	/**
	 * Liest eine Farbe aus XML.
	 */
	public static Color xmlToColor(Color color, XmlInReader r, String tag)
		throws Exception {
		// When the tag is absent the caller's colour is returned, and it may be null.
		if (!r.checkSTag(tag)) {
			return color;
		}

		// Reads three integer children in red, green, blue order. For example, 0, 128, 255 gives
		// new Color(0,128,255). A component of -1 yields RdColor.nullColor instead, and other
		// values outside 0–255 make the Color constructor throw IllegalArgumentException.
		int red = Integer.parseInt(r.readXml());
		int green = Integer.parseInt(r.readXml());
		int blue = Integer.parseInt(r.readXml());

		if (!r.checkETag(tag)) {
			XmlInReader.err("</" + tag + "> expected");
		}

		if (red == -1 || green == -1 || blue == -1) {
			return RdColor.nullColor;
		} else {
			return new Color(red, green, blue);
		}
	}

	/**
	 * Liest defaults.
	 */
	public static void defaultsToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {
		if (!r.checkSTag("def"))
			return;

		// Each section is tried once, in this fixed order, so a section placed out of order is not
		// read by its call.
		labelDefaultsToTable(r, inout);
		maskLabelDefaultsToTable(r, inout);
		panelDefaultsToTable(r, inout);
		choiceDefaultsToTable(r, inout);
		linkDefaultsToTable(r, inout);
		tableDefaultsToTable(r, inout);

		if (!r.checkETag("def"))
			XmlInReader.err("</def> expected");
	}

	/**
	 * Read Elements.
	 */
	public static void readElements(XmlInReader r, XmlToPdfOptions inout)
		throws Exception {
		String tag;

		// The loop stops when getSTag yields null or a tag with no handler, and returns without
		// reading that tag. Each node reads its own start tag through checkSTag, so the name here
		// only selects the node.
		while ((tag = r.getSTag()) != null) {
			if ("mi".equals(tag)) {
				new XtMaskItemNode().xmlToTable(r, inout);
			} else if ("mf".equals(tag)) {
				new XtMaskFieldNode().xmlToTable(r, inout);
			} else if ("l".equals(tag)) {
				new XtLabelNode().xmlToTable(r, inout);
			} else if ("pi".equals(tag)) {
				new XtPanelNode().xmlToTable(r, inout);
			} else if ("cf".equals(tag)) {
				new XtChoiceFieldNode().xmlToTable(r, inout);
			} else if ("ci".equals(tag)) {
				new XtChoiceItemNode().xmlToTable(r, inout);
			} else if ("cnf".equals(tag)) {
				// The constructor flag separates the first tag of each pair (true) from the second
				// (false).
				new XtNetItemNode(true).xmlToTable(r, inout);
			} else if ("cni".equals(tag)) {
				new XtNetItemNode(false).xmlToTable(r, inout);
			} else if ("kf".equals(tag)) {
				new XtKeyItemNode(true).xmlToTable(r, inout);
			} else if ("ki".equals(tag)) {
				new XtKeyItemNode(false).xmlToTable(r, inout);
			} else if ("i".equals(tag)) {
				new XtImageNode().xmlToTable(r, inout);
			} else if (tag.equals("table")) {
				// A nested table gets a clone of the current defaults, so defaults set inside it
				// do not reach the parent. It shares the font map, and its whole table is added to
				// the parent as one element under the css the child left in its options.
				XmlToPdfOptions options = new XmlToPdfOptions(inout.defaults.clone());
				options.fm = inout.fm;
				new XtTableNode().xmlToTable(r, options);
				inout.table.add(options.table, options.css);
			} else {
				return;
			}
		}
	}

	/**
	 * Liest rows-Informationen.
	 */
	public static double[] readRows(String rows)
		throws Exception {
		// Rows use the same token format as cols.
		return readCols(rows);
	}

	/**
	 * Liest einen Border aus XML.
	 */
	public static IBorder xmlToBorder(IBorder border, XmlToPdfOptions options, XmlInReader r)
		throws Exception {

		// Each border kind is tried in turn. If none matches, the given border is returned
		// unchanged, whereas <noBorder> explicitly yields null.
		IMbDefaults def = options.defaults;
		IBorder b = border;

		if (r.checkSTag("emptyBorder")) {
			// Every side defaults to 0. Child tags may come in any order and may repeat, with the
			// last value winning; the first other tag ends the loop.
			int top = 0;
			int left = 0;
			int bottom = 0;
			int right = 0;

			String tag = r.getSTag();
			while (tag != null) {
				if ("top".equals(tag)) {
					top = Integer.parseInt(r.readXml());
				} else if ("left".equals(tag)) {
					left = Integer.parseInt(r.readXml());
				} else if ("bottom".equals(tag)) {
					bottom = Integer.parseInt(r.readXml());
				} else if ("right".equals(tag)) {
					right = Integer.parseInt(r.readXml());
				} else {
					break;
				}

				tag = r.getSTag();
			}

			if (!r.checkETag("emptyBorder")) {
				XmlInReader.err("</emptyBorder> expected");
			}

			b = BorderFactory.createEmptyBorder(top, left, bottom, right);
		} else if (r.checkSTag("lineBorder")) {
			// Defaults are no colour (null), thickness 1 and not rounded. Rounded is true only for
			// the exact text "1".
			Color color = null;
			int thickness = 1;
			boolean rounded = false;

			String tag = r.getSTag();
			while (tag != null) {
				if ("color".equals(tag)) {
					color = xmlToColor(null, r, "color");
				} else if ("thickness".equals(tag)) {
					thickness = Integer.parseInt(r.readXml());
				} else if ("rounded".equals(tag)) {
					rounded = r.readXml().equals("1");
				} else {
					break;
				}

				tag = r.getSTag();
			}

			if (!r.checkETag("lineBorder")) {
				XmlInReader.err("</lineBorder> expected");
			}

			b = BorderFactory.createLineBorder(color, thickness, rounded);
		} else if (r.checkSTag("compoundBorder")) {
			// The first nested element becomes the outside border and the second the inside one,
			// each read with null as fallback. With only one nested border, that border is
			// returned alone; with none, the result is null.
			IBorder outside = null;
			IBorder inside = null;

			String tag = r.getSTag();
			if (tag != null) {
				outside = xmlToBorder(null, options, r);
			}
			tag = r.getSTag();
			if (tag != null) {
				inside = xmlToBorder(null, options, r);
			}

			if (!r.checkETag("compoundBorder")) {
				XmlInReader.err("</compoundBorder> expected");
			}

			if (inside != null) {
				b = BorderFactory.createCompoundBorder(outside, inside);
			} else {
				b = outside;
			}
		} else if (r.checkSTag("etchedBorder")) {
			// Defaults to the lowered etch, while an <et> value is passed on as read. The
			// highlight comes from <color> and the shadow from <shadow>, each null if absent.
			int etchType = ParserUtils.etchToJava(1);
			if (r.trySTag("et")) {
				etchType = Integer.parseInt(r.readXml());
			}
			Color highlight = xmlToColor(null, r, "color");
			Color shadow = xmlToColor(null, r, "shadow");

			if (!r.checkETag("etchedBorder")) {
				XmlInReader.err("</etchedBorder> expected");
			}

			b = BorderFactory.createEtchedBorder(etchType, highlight, shadow);

		} else if (r.checkSTag("titledBorder")) {
			// The wrapped border is read first from the nested content and falls back to the
			// incoming border, so a titled border with no inner border element decorates the
			// current default.
			IBorder base = xmlToBorder(border, options, r);
			String text = "";
			if (r.trySTag("title")) {
				text = r.readXml();
			}
			int pos = 0;
			if (r.trySTag("pos")) {
				pos = Integer.parseInt(r.readXml());
			}
			int just = 0;
			if (r.trySTag("just")) {
				just = Integer.parseInt(r.readXml());
			}

			// The title font defaults to the BORDER default font, and the colour stays null
			// without <color>. just and pos are mapped to Swing only after the end tag.
			Font font = def.getFont(IMbDefaults.FontType.BORDER);
			FontDescription desc = xmlToFont(font, r, "font", options);
			Color color = null;
			color = xmlToColor(color, r, "color");
			if (!r.checkETag("titledBorder")) {
				XmlInReader.err("</titledBorder> expected");
			}

			just = ParserUtils.justToJava(just);
			pos = ParserUtils.posToJava(pos);
			b = BorderFactory.createTitledBorder(base, text, just, pos, desc, color);
		} else if (r.checkSTag("noBorder")) {
			if (!r.checkETag("noBorder")) {
				XmlInReader.err("</noBorder> expected");
			}
			b = null;
		}

		return b;
	}

	/**
	 * Liest cols Information.
	 */
	public static double[] readCols(String cols)
		throws Exception {
		// Splits on whitespace: "fill" maps to -1.0, "pref" to -2.0 and any other token is parsed
		// as a number. For example, "fill 100 pref" gives {-1.0, 100.0, -2.0}. An empty string
		// gives an empty array, and a non-numeric token throws NumberFormatException.
		StringTokenizer st = new StringTokenizer(cols);
		double[] result = new double[st.countTokens()];

		for (int i = 0; i < result.length; i++) {
			String token = st.nextToken();

			if ("fill".equals(token)) {
				result[i] = -1.0;
			} else if ("pref".equals(token)) {
				result[i] = -2.0;
			} else if ("pref".equals(token)) {
				result[i] = -2.0;
			} else {
				result[i] = Double.parseDouble(token);
			}
		}

		return result;
	}

	/**
	 * Berechnet Swing Wert für Etch.
	 */
	public static int etchToJava(int etchType) {
		// Swing defines RAISED as 0 and LOWERED as 1, so both cases map to the same number; any
		// other code is returned unchanged.
		switch (etchType) {
			case 0:
				return javax.swing.border.EtchedBorder.RAISED;
			case 1:
				return javax.swing.border.EtchedBorder.LOWERED;
			default:
				return etchType;
		}
	}

	/**
	 * Berechnet Swing Wert für Justification.
	 */
	public static int justToJava(int justType) {
		// Codes 0 to 5 map to the TitledBorder justification constants, whose Swing values are
		// also 0 to 5; other codes pass through unchanged.
		switch (justType) {
			case 0:
				return javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION;
			case 1:
				return javax.swing.border.TitledBorder.LEFT;
			case 2:
				return javax.swing.border.TitledBorder.CENTER;
			case 3:
				return javax.swing.border.TitledBorder.RIGHT;
			case 4:
				return javax.swing.border.TitledBorder.LEADING;
			case 5:
				return javax.swing.border.TitledBorder.TRAILING;
			default:
				return justType;
		}
	}

	/**
	 * Berechnet Swing Wert für Position.
	 */
	public static int posToJava(int justType) {
		// Codes 0 to 6 map to the TitledBorder position constants, whose Swing values are also 0
		// to 6; other codes pass through unchanged.
		switch (justType) {
			case 0:
				return javax.swing.border.TitledBorder.DEFAULT_POSITION;
			case 1:
				return javax.swing.border.TitledBorder.ABOVE_TOP;
			case 2:
				return javax.swing.border.TitledBorder.TOP;
			case 3:
				return javax.swing.border.TitledBorder.BELOW_TOP;
			case 4:
				return javax.swing.border.TitledBorder.ABOVE_BOTTOM;
			case 5:
				return javax.swing.border.TitledBorder.BOTTOM;
			case 6:
				return javax.swing.border.TitledBorder.BELOW_BOTTOM;
			default:
				return justType;
		}
	}

	/**
	 * Aus XML FontDescription erzeugen.
	 */
	public static FontDescription xmlToFont(Font font, XmlInReader r, String tag, XmlToPdfOptions options)
		throws Exception {
		// Without the tag, the given font is converted unchanged using the options' font map.
		if (!r.checkSTag(tag)) {
			return Utils.fontToFontDescription(font, options.fm);
		}

		// Name, style and size stay null when their child is absent, so FontDescription receives
		// null for each omitted part. The first unrecognised child tag ends the loop.
		String name = null;
		Integer style = null;
		Integer size = null;

		String tg = r.getSTag();
		while (tg != null) {
			if (tg.equals("name")) {
				name = r.readXml();
			} else if (tg.equals("style")) {
				style = Integer.valueOf(r.readXml());
			} else if (tg.equals("size")) {
				size = Integer.valueOf(r.readXml());
			} else {
				break;
			}

			tg = r.getSTag();
		}

		if (!r.checkETag(tag)) {
			XmlInReader.err("</" + tag + "> expected");
		}

		// The literal name "null" replaces the base font with RdFont.nullFont.
		if ("null".equals(name)) {
			return new FontDescription(style, size, name, RdFont.nullFont, options.fm);
		}

		return new FontDescription(style, size, name, font, options.fm);
	}

	/**
	 * Gibt Java Font-Stil zurück.
	 */
	public static int getJavaStyle(int code) {
		// XML codes 1 to 4 map to plain, bold, italic and bold-italic; 0 and unknown codes fall
		// back to plain.
		switch (code) {
			case 1:
				return java.awt.Font.PLAIN;
			case 2:
				return java.awt.Font.BOLD;
			case 3:
				return java.awt.Font.ITALIC;
			case 4:
				return java.awt.Font.BOLD | java.awt.Font.ITALIC;
			default:
				return java.awt.Font.PLAIN;
		}
	}

	/**
	 * Gibt XCNF Stil zurück.
	 */
	public static int getXcnfStyle(int code) {
		// Inverse of getJavaStyle for the four AWT styles, so getJavaStyle(getXcnfStyle(s))
		// returns s for each of them. Any other value gives 0.
		switch (code) {
			case Font.PLAIN:
				return 1;
			case Font.BOLD:
				return 2;
			case Font.ITALIC:
				return 3;
			case Font.BOLD | Font.ITALIC:
				return 4;
			default:
				return 0;
		}
	}

	/**
	 * Prüft auf <nr>; liefert derzeit immer -1.
	 * TODO: muss funktionieren.
	 */
	public static int columnToIndex(XmlInReader r)
		throws Exception {
		if (!r.trySTag("nr")) {
			XmlInReader.err("<nr> expected");
		}

		return -1;

	}
}
