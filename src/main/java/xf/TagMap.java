/*
 * Converts an XML string to a compact form by replacing each element name listed in map with its
 * short code and leaving any other name as it is. The public entry first builds the long-to-short
 * table, then walks the input recursively with an XmlInReader, writing start tag, trimmed
 * contents, children and end tag through an XmlOutWriter into a StringWriter.
 */
package xf;

import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;

import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

public class TagMap {

	public TagMap() {
	}

	public String xmlToShort(String xml) throws Exception {
		initLongToShort();
		XmlInReader r = new XmlInReader(new StringReader(xml));
		Writer writer = new StringWriter();
		XmlOutWriter w = new XmlOutWriter(writer);
		xmlToShort(true, r, w);

		return writer.toString();
	}

	public void xmlToShort(boolean first, XmlInReader r, XmlOutWriter w) throws Exception {
		String tag, innerTag, contents;

		tag = r.getSTag();
		if(tag != null) {
			r.checkSTag(tag);
			w.putSTag(shortOrSame(tag));
			// Non-blank text is written trimmed; an element holding only whitespace gets a newline
			// after its start tag instead.
			contents = r.getContents().trim();
			if(!contents.isEmpty()) {
				w.putContents(contents);
			} else {
				w.nl();
			}

			// Each further start tag met before this element's end tag is converted by a recursive
			// call, so the output nests as deeply as the input.
			while((innerTag = r.getSTag()) != null) {
				xmlToShort(false, r, w);
			}
			// A missing or mismatched end tag stops the whole conversion with an exception naming
			// the expected tag.
			if(!r.checkETag(tag)) {
				throw new Exception("</" + tag + "> expected"); }
			w.putETag(shortOrSame(tag));
		}
	}

	private String shortOrSame(String tag) {
		String s = toShort(tag);
		return s != null ? s : tag;
	}

	public String xmlToLong(String xml) {
		return null;
	}

	/**
	 * Returns null for a name not in map and relies on initLongToShort having built the table
	 * first.
	 */
	public String toShort(String longForm) {
		return longToShort.get(longForm);
	}

	public String toLong(String shortForm) {
		return shortToLong.get(shortForm);
	}

	protected void initLongToShort() {
		longToShort = new HashMap<String, String>();
		for(int i = 0; i < map.length; i++) {
			longToShort.put(map[i][0], map[i][1]);
		}
	}

	/**
	 * Several long names share one short code, so later rows overwrite earlier ones: "t" maps back
	 * to Tags.TEXT and "h" to Tags.HEIGHT.
	 */
	protected void initShortToLong() {
		shortToLong = new HashMap<String, String>();
		for(int i = 0; i < map.length; i++) {

			shortToLong.put(map[i][1], map[i][0]);
		}
	}

	protected HashMap<String, String> longToShort;
	protected HashMap<String, String> shortToLong;

	protected String [][] map = {
			{Tags.FORM, "f"},
			{Tags.ARRAY_CHOICE, "ac"},
			{Tags.COLUMNS, "c"},
			{Tags.EMPTY_BORDER, "eb"},
			{Tags.TOP, "t"},
			{Tags.LEFT, "l"},
			{Tags.BOTTOM, "b"},
			{Tags.RIGHT, "r"},
			{Tags.LINE_BORDER, "lb"},
			{Tags.THICKNESS, "t"},
			{Tags.ROUNDED, "r"},
			{Tags.COMPOUND_BORDER, "cb"},
			{Tags.TITLED_BORDER, "tb"},
			{Tags.TEXT, "t"},
			{Tags.HGAP, "h"},
			{Tags.VGAP, "v"},
			{Tags.GBC, "g"},
			{Tags.LABEL_GBC, "lg"},
			{Tags.FIELD_GBC, "fg"},
			{Tags.WIDTH, "w"},
			{Tags.HEIGHT, "h"},
			{Tags.WEIGHTX, "x"},
			{Tags.WEIGHTY, "y"},
			{Tags.ANCHOR, "a"},
			{Tags.FILL, "f"},
			{Tags.IPADX, "px"},
			{Tags.IPADY, "py"},
			{Tags.FONT, "f"},
			{Tags.LABEL_FONT, "lf"},
			{Tags.FIELD_FONT, "ff"},
			{Tags.NAME, "n"},
			{Tags.STYLE, "y"},
			{Tags.SIZE, "s"},
			{Tags.MASK_ITEM, "m"},
			{Tags.COLUMN, "c"},
			{Tags.LABEL, "l"},
			{Tags.EMPTY, "e"},
			{Tags.BUTTON, "b"},
			{Tags.BACKGROUND, "bg"},
			{Tags.FOREGROUND, "fg"},
			{Tags.COLOR, "c"},
			{Tags.RED, "r"},
			{Tags.GREEN, "g"},
			{Tags.BLUE, "b"},
			{Tags.CHOICE, "ch"},
			{Tags.NOL, "n"},
			{"innerNol", "in"}
	};
}
