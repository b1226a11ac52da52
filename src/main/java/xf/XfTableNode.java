/*
 * Turns a form table between its database rows and an XML spec, and from that spec into a Swing
 * FormTable or a PDF table. When writing the spec, openDbToSpec writes the table's own row as tags
 * and loads its element rows. nextDbToSpec then steps through those rows, pointing inout.m and
 * inout.row at each one and returning the child node chosen by its type, and closeDbToSpec
 * restores the parent model and row. When reading, openCodeToForm reads the same tags, saves each
 * option it overrides and builds the new table, and nextCodeToForm picks child nodes by tag.
 * closeCodeToForm finishes the table, inserts it into the saved parent and puts the saved options
 * back, so open and close must run on the same instance.
 */
package xf;

import com.lowagie.text.pdf.PdfPCell;

import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlInReader;

public class XfTableNode extends FormNode {
	protected Form saveForm;
	protected FormTable saveFormTable;
	protected PdfFormTable saveTable;
	protected int saveColumns;
	protected javax.swing.border.Border saveBorder, saveMfBorder;
	protected java.awt.Color saveBackground;
	protected int saveHgap, saveVgap;
	protected java.awt.GridBagConstraints saveFormGbc, saveLabelGbc, saveFieldGbc;
	protected Object saveLabelFont, saveFieldFont;
	protected float[] saveRelWidth;
	protected IViewModel mySaveModel;
	protected int mySaveRow;
	protected IViewModel myElementModel;
	protected int myElementRow;
	
	@Override
	protected void openDbToSpec(DbToSpec inout) throws Exception {
		inout.w.putSTag(getTag());
		inout.w.nl();
		
		// Columns 25, 26, 4, 29 and 27 are written only for PDF output, in the tag order that
		// openCodeToForm reads back as optional tags.
		if (inout.isPdf) {
			String topCenter = (String)inout.m.getValueAt(inout.row, 25);
			if (topCenter != null)
				inout.w.writeXml("topCenter", topCenter);
			String bottomLeft = (String)inout.m.getValueAt(inout.row, 26);
			if (bottomLeft != null)
				inout.w.writeXml("bottomLeft", bottomLeft);
			String name = (String)inout.m.getValueAt(inout.row, 4);
			if (name != null)
				inout.w.writeXml("name", name);
			Object even = inout.m.getValueAt(inout.row, 29);
			if (even != null)
				inout.w.writeXml("evenH", even.toString());
			Object odd = inout.m.getValueAt(inout.row, 27);
			if (odd != null)
				inout.w.writeXml("oddH", odd.toString());
		}
		
		// Column 0 must not be null, because the cast value is dereferenced, and the reader fails
		// with "nr expected" if this tag is missing.
		Long nr = (Long)inout.m.getValueAt(inout.row, 0);
		inout.w.writeXml("nr", nr.toString());
		
		Integer columns = (Integer)inout.m.getValueAt(inout.row, 5);
		if (columns != null)
			inout.w.writeXml("columns", columns.toString());
		// Column 39 holds the column layout as whitespace-separated tokens, which are rewritten as
		// a colSpec block.
		String colSpec = (String)inout.m.getValueAt(inout.row, 39);
		if (colSpec != null)
			writeColSpecXml(colSpec, inout);
		if (inout.isPdf) {
			String relativeWidths = (String)inout.m.getValueAt(inout.row, 24);
			if (relativeWidths != null)
				inout.w.writeXml("rw", relativeWidths);
		}
		
		// The border from column 6 is written bare, while the one from column 8 is wrapped in fb
		// so the reader stores it as the mf border instead.
		openBorderDbToSpec(6, inout);
		Long mfBorderNr = (Long)inout.m.getValueAt(inout.row, 8);
		if (mfBorderNr != null) {
			inout.w.putSTag("fb");
			inout.w.nl();
			openBorderDbToSpec(8, inout);
			inout.w.putETag("fb");
		}
		openColorDbToSpec("background", 12, inout);
		// hgap comes from column 11 and vgap from column 10; the reader accepts the two in either
		// order.
		Integer v = (Integer)inout.m.getValueAt(inout.row, 11);
		if (v != null)
			inout.w.writeXml("hgap", v.toString());
		v = (Integer)inout.m.getValueAt(inout.row, 10);
		if (v != null)
			inout.w.writeXml("vgap", v.toString());
		
		openFontDbToSpec("labelFont", 20, inout);
		openFontDbToSpec("fieldFont", 22, inout);
		
		// The parent model and row are kept because nextDbToSpec overwrites inout.m and inout.row
		// for every child. Starting myElementRow at -1 lets the first pre-increment read row 0.
		Object formNr = inout.m.getValueAt(inout.row, 0);
		mySaveModel = inout.m;
		mySaveRow = inout.row;
		myElementModel = inout.makeElementModel();
		refreshElementModel(formNr);
		myElementRow = -1;
	}
	/**
	 * "abs", "scal" and "space" each take the next token as a size and form one col, and any other
	 * token is a col by itself. For example, "abs 20 space 5 'grey' fill" gives col "abs 20", col
	 * "space 5", a color element for grey, then col "fill". A size keyword given as the last token
	 * makes nextToken throw NoSuchElementException.
	 */
	protected void writeColSpecXml(String colSpec, DbToSpec inout) throws Exception {
		inout.w.putSTag("colSpec");
		inout.w.nl();
		java.util.StringTokenizer st = new java.util.StringTokenizer(colSpec);
		String token = null;
		// a token read ahead after "space" is kept for the next round
		while (token != null || st.hasMoreTokens()) {
			if (token == null)
				token = st.nextToken();
			if (token.equals("abs") || token.equals("scal")) {
				inout.w.writeXml("col", token + " " + st.nextToken());
				token = null;
			} else if (token.equals("space")) {
				inout.w.writeXml("col", token + " " + st.nextToken());
				token = null;
				token = st.hasMoreTokens() ? st.nextToken() : null;
				// The substring drops the first and last characters, so 'grey' becomes grey;
				// embedded quotes are doubled again for the name filter.
				if (token != null && token.startsWith("'")) {
					token = token.substring(1, token.length() - 1);
					if (inout.colorModel == null)
						inout.makeColorModel();
					inout.colorModel.refresh("Name = '" + token.replace("'", "''") + "'");
					inout.variableColorTag = "color";
					// An unknown color name stops the whole export with an exception rather than
					// writing a space column without its color.
					if (inout.colorModel.getRowCount() > 0) {
						(new XfColorNode()).process(1, inout);
						token = null;
					} else
						throw new Exception("color " + token + " not found");
				}
			} else {
				inout.w.writeXml("col", token);
				token = null;
			}
		}
		inout.w.putETag("colSpec");
	}
	@Override
	protected void closeDbToSpec(DbToSpec inout) throws Exception {
		inout.w.putETag(getTag());
		inout.m = mySaveModel;
		inout.row = mySaveRow;
	}
	@Override
	protected void openCodeToForm(CodeToForm inout) throws Exception {
		if (!inout.r.checkSTag(getTag()))
			XmlInReader.err("<" + getTag() + "> expected");
		// The enclosing form, form table or PDF table, into which this table is inserted on close.
		saveForm = inout.form;
		saveFormTable = inout.formTable;
		if (inout.isPdf)
			saveTable = ((PspecToPdf)inout).pdfTable;
		IFormOptions options = inout.options;
		// topCenter and bottomLeft are read only to move past them; their values are discarded.
		if (inout.r.trySTag("topCenter"))
			inout.r.readXml();
		if (inout.r.trySTag("bottomLeft"))
			inout.r.readXml();
		String name = "";
		if (inout.r.trySTag("name"))
			name = inout.r.readXml();
		Long even = null;
		if (inout.r.trySTag("evenH")) {
			even = Long.valueOf(inout.r.readXml());
		}
		inout.options.setEven(even);
		Long odd = null;
		if (inout.r.trySTag("oddH")) {
			odd = Long.valueOf(inout.r.readXml());
		}
		inout.options.setOdd(odd);
		if (!inout.r.trySTag("nr"))
			XmlInReader.err("nr expected");
		inout.formNr = Long.parseLong(inout.r.readXml());
		// The outer column count is saved before the optional columns tag can replace it, and
		// closeCodeToForm restores it.
		saveColumns = options.getColumns(false);
		String tag = inout.r.getSTag();
		if (tag.equals("columns"))
			options.setColumns(Integer.parseInt(inout.r.readXml()));
		tag = inout.r.getSTag();
		String colSpec = null;
		// The colSpec block is taken as raw XML and parsed separately by initTable. This has to
		// happen after the columns tag, because initTable checks the col count against the column
		// count from the options.
		if (tag.equals("colSpec"))
			colSpec = inout.r.getXmlContents(true);
		if (!(inout instanceof PspecToPdf))
			makeForm(inout);
		initTable(colSpec, inout);
		// relWidth is saved before the optional rw tag is applied, so the outer value can be
		// restored on close.
		saveRelWidth = options.getRelWidth();
		tag = inout.r.getSTag();
		if (tag.equals("rw"))
			options.setRelWidth(parseRelWidth(inout.r.readXml()));
		// inout.border is seeded with the current border before the border node reads, and
		// whatever it holds afterwards becomes this table's border.
		saveBorder = options.getBorder(false);
		inout.border = saveBorder;
		openBorderCodeToForm(inout);
		options.setBorder(inout.border);
		javax.swing.border.Border b = options.getBorder(false);
		if (b != null)
			inout.formTable.setBorder(b);
		saveMfBorder = inout.options.getMfBorder();
		if (inout.r.checkSTag("fb")) {
			// Clearing inout.border makes the mf border start empty instead of taking over the
			// table border just read.
			inout.border = null;
			openBorderCodeToForm(inout);
			options.setMfBorder(inout.border);
			if (!inout.r.checkETag("fb"))
				XmlInReader.err("fb expected");
		}
		inout.color = options.getBackground(false);
		saveBackground = inout.color;
		openColorCodeToForm("background", inout);
		options.setBackground(inout.color);
		// The one color read here sets both the background and the inner background; both are
		// restored from the same saved value on close.
		options.setInnerBackground(inout.color);
		java.awt.Color bg = options.getBackground(false);
		if (bg != null)
			inout.formTable.setBackground(bg);
		saveHgap = options.getHgap(false);
		saveVgap = options.getVgap(false);
		tag = inout.r.getSTag();
		// hgap and vgap may appear in any order and are applied to the FormTable straight away;
		// the first other tag ends the loop.
		while (tag != null) {
			if (tag.equals("hgap")) {
				options.setHgap(Integer.parseInt(inout.r.readXml()));
				inout.formTable.setHGap(options.getHgap(false));
			} else if (tag.equals("vgap")) {
				options.setVgap(Integer.parseInt(inout.r.readXml()));
				inout.formTable.setVGap(options.getVgap(false));
			} else
				break;
			tag = inout.r.getSTag();
		}
		
		// Each gbc and font follows the same pattern: the current option is saved, passed to the
		// node as its starting value, and the node's result is stored back.
		inout.gbc = options.getFormGbc();
		saveFormGbc = inout.gbc;
		openGbcCodeToForm("gbc", inout);
		options.setFormGbc(inout.gbc);
		inout.gbc = options.getLabelGbc();
		saveLabelGbc = inout.gbc;
		openGbcCodeToForm("labelGbc", inout);
		options.setLabelGbc(inout.gbc);
		inout.gbc = options.getFieldGbc();
		saveFieldGbc = inout.gbc;
		openGbcCodeToForm("fieldGbc", inout);
		options.setFieldGbc(inout.gbc);
		
		inout.font = options.getLabelFont();
		saveLabelFont = inout.font;
		openFontCodeToForm("labelFont", inout);
		options.setLabelFont(inout.font);
		inout.font = options.getFieldFont();
		saveFieldFont = inout.font;
		openFontCodeToForm("fieldFont", inout);
		options.setFieldFont(inout.font);
		
		// The PDF buffer is created last, so it is built with the options as this table has just
		// set them.
		if (inout instanceof PspecToPdf)
			makePdfTable((PspecToPdf)inout, name);
	}
	/**
	 * Each col adds one column by type code: 1 abs, 2 scal, 3 fill, 4 pref, 5 min. A space col is
	 * counted but adds nothing by itself; the color element after it adds the space column, using
	 * the size kept from that col. The count may not exceed ft.getColumns() and must equal the
	 * option's column count at the end, and only then is the table opened.
	 */
	protected void initTable(String colSpec, CodeToForm inout) throws Exception {
		XmlInReader in = new XmlInReader(new java.io.StringReader(colSpec));
		if (!in.checkSTag("colSpec"))
			XmlInReader.err("<colSpec> expected");
		int columns = 0;
		String size = null;
		FormTable ft = inout.formTable;
		String tag = in.getSTag();
		while (tag != null) {
			if (tag.equals("col")) {
				columns++;
				if (columns > ft.getColumns())
					throw new Exception("columns inkonsistent zu TableLayout");
				String type = null;
				size = null;
				String contents = in.getContents();
				int pos = contents.indexOf(' ');
				if (pos != -1) {
					type = contents.substring(0, pos);
					size = contents.substring(pos + 1);
				} else
					type = contents;
				if (type.equals("abs"))
					ft.addColumn(1, Double.parseDouble(size));
				else if (type.equals("scal"))
					ft.addColumn(2, Double.parseDouble(size));
				else if (type.equals("fill"))
					ft.addColumn(3, 0);
				else if (type.equals("pref"))
					ft.addColumn(4, 0);
				else if (type.equals("min"))
					ft.addColumn(5, 0);
				in.getTag();
				if (!in.checkETag("col"))
					XmlInReader.err("</col> expected");
				tag = in.getSTag();
			} else if (tag.equals("color")) {
				// The shared color node reads from inout.r, so the colSpec reader is put there for
				// the call and the main reader is put back afterwards.
				XmlInReader save = inout.r;
				inout.r = in;
				openColorCodeToForm("color", inout);
				inout.r = save;
				ft.addSpaceColumn(Double.parseDouble(size), inout.color);
				tag = in.getSTag();
			}
		}
		if (!in.checkETag("colSpec"))
			XmlInReader.err("</colSpec> expected");
		if (columns != inout.options.getColumns(false))
			throw new Exception("columns inkonsistent zu TableLayout");
		ft.open();
	}
	/**
	 * "1 2 1" gives {1f, 2f, 1f}, null gives null, a blank string gives an empty array, and a
	 * non-numeric token throws NumberFormatException.
	 */
	public static float[] parseRelWidth(String spec) {
		if (spec == null)
			return null;
		java.util.StringTokenizer st = new java.util.StringTokenizer(spec);
		float[] res = new float[st.countTokens()];
		for (int i = 0; i < res.length; i++)
			res[i] = Float.parseFloat(st.nextToken());
		return res;
	}
	@Override
	protected void closeCodeToForm(CodeToForm inout) throws Exception {
		if (!inout.isPdf) {
			if (inout.form != null)
				inout.form.conclude();
			else if (inout.formTable != null)
				inout.formTable.close();
		} else {
			PspecToPdf out = (PspecToPdf)inout;
			// The PDF buffer becomes the table, which setBorder may then wrap in a bordered
			// one-cell table.
			out.pdfTable = out.pdfTableBuffer.conclude();
			out.pdfTable = setBorder(out.pdfTable, out);
		}
		if (!inout.r.checkETag(getTag()))
			XmlInReader.err("</" + getTag() + "> expected");
		IFormOptions options = inout.options;
		// A saved form takes priority over a saved form table; either way the current table
		// becomes the parent again.
		if (saveForm != null) {
			saveForm.setItem(inout.formTable, options.getFormGbc());
			inout.form = saveForm;
			inout.formTable = saveFormTable;
		} else if (saveFormTable != null) {
			java.awt.GridBagConstraints gbc = options.getFormGbc();
			// The gbc's gridheight and gridwidth are passed as the span arguments, and FULL is
			// used for both fills.
			saveFormTable.setItem(inout.formTable, gbc.gridheight, gbc.gridwidth, FormTable.FULL, FormTable.FULL);
			inout.formTable = saveFormTable;
		}
		// In the PDF case the finished table becomes one cell of the outer PDF table, which is
		// made current again.
		if (saveTable != null) {
			saveTable.addCell(new PdfPCell(((PspecToPdf)inout).pdfTable), options.getFormGbc(), null);
			((PspecToPdf)inout).pdfTable = saveTable;
		}
		options.setColumns(saveColumns);
		options.setBorder(saveBorder);
		options.setMfBorder(saveMfBorder);
		options.setBackground(saveBackground);
		options.setInnerBackground(saveBackground);
		options.setHgap(saveHgap);
		options.setVgap(saveVgap);
		options.setFormGbc(saveFormGbc);
		options.setLabelGbc(saveLabelGbc);
		options.setFieldGbc(saveFieldGbc);
		options.setLabelFont(saveLabelFont);
		options.setFieldFont(saveFieldFont);
		options.setRelWidth(saveRelWidth);
	}
	protected void refreshElementModel(Object formNr) throws Exception {
		// Only valid element rows of the given form number are loaded.
		myElementModel.refresh("ZT.GUELTIG = 1 and ZT.FORM_NR = " + formNr);
	}
	protected String getTag() {
		return "table";
	}
	/**
	 * Each DbToSpec helper reads a reference number from the given column. It returns without
	 * output if that number is null or matches no row; otherwise it creates the lookup model on
	 * first use and lets the matching node write row 1 in mode 1.
	 */
	protected static void openBorderDbToSpec(int index, DbToSpec inout) throws Exception {
		Long borderNr = (Long)inout.m.getValueAt(inout.row, index);
		if (borderNr == null)
			return;
		if (inout.borderModel == null)
			inout.makeBorderModel();
		inout.borderModel.refresh("B.NR = " + borderNr);
		if (inout.borderModel.getRowCount() == 0)
			return;
		(new XfBorderNode()).process(1, inout);
	}
	protected static void openColorDbToSpec(String tag, int index, DbToSpec inout) throws Exception {
		Long bgNr = (Long)inout.m.getValueAt(inout.row, index);
		if (bgNr == null)
			return;
		if (inout.colorModel == null)
			inout.makeColorModel();
		inout.colorModel.refresh("NR = " + bgNr);
		if (inout.colorModel.getRowCount() == 0)
			return;
		// The variable tag tells the color node which element name to write, such as background.
		inout.variableColorTag = tag;
		(new XfColorNode()).process(1, inout);
	}
	protected static void openGbcDbToSpec(String tag, int index, DbToSpec inout) throws Exception {
		Long gbcNr = (Long)inout.m.getValueAt(inout.row, index);
		if (gbcNr == null)
			return;
		if (inout.gbcModel == null)
			inout.makeGbcModel();
		inout.gbcModel.refresh("G.NR = " + gbcNr);
		if (inout.gbcModel.getRowCount() == 0)
			return;
		inout.variableGbcTag = tag;
		(new XfGbcNode()).process(1, inout);
	}
	protected static void openFontDbToSpec(String tag, int index, DbToSpec inout) throws Exception {
		Long fontNr = (Long)inout.m.getValueAt(inout.row, index);
		if (fontNr == null)
			return;
		if (inout.fontModel == null)
			inout.makeFontModel();
		inout.fontModel.refresh("NR = " + fontNr);
		if (inout.fontModel.getRowCount() == 0)
			return;
		inout.variableFontTag = tag;
		(new XfFontNode()).process(1, inout);
	}
	protected void makeForm(CodeToForm inout) {
		// Children are placed into inout.form before inout.formTable, so the parent form is set
		// aside until closeCodeToForm.
		inout.form = null;
		// The column count comes from the options, which may already hold this table's columns
		// tag.
		inout.formTable = new FormTable(inout.options.getColumns(false));
	}
	protected void makePdfTable(PspecToPdf inout, String name) {
		inout.pdfTableBuffer = new PdfTableBuffer(name, inout.options, false);
	}
	/**
	 * A LineBorder wraps the table in a one-column table whose cell draws the line at its
	 * thickness and color. An EmptyBorder becomes cell borders as wide as its insets, drawn in the
	 * background color. Any other border, or none, returns t unchanged.
	 */
	protected static PdfFormTable setBorder(PdfFormTable t, PspecToPdf inout) {
		PdfFormTable table = null;
		javax.swing.border.Border b = inout.options.getBorder(false);
		if (b instanceof javax.swing.border.LineBorder) {
			javax.swing.border.LineBorder lb = (javax.swing.border.LineBorder)b;
			table = new PdfFormTable(1); 
			PdfFormCell cell = new PdfFormCell(t);
			cell.setBorder(true, true, true, true);
			cell.setBorderWidth(lb.getThickness());
			cell.setBorderColor(lb.getLineColor());
			table.addCell(cell);
		} else if (b instanceof javax.swing.border.EmptyBorder) {
			javax.swing.border.EmptyBorder eb = (javax.swing.border.EmptyBorder)b;
			table = new PdfFormTable(1);
			java.awt.Insets in = eb.getBorderInsets();
			PdfFormCell cell = new PdfFormCell(t);
			cell.setBorder(true, true, true, true);
			cell.setBorderWidthTop(in.top);
			cell.setBorderWidthLeft(in.left);
			cell.setBorderWidthBottom(in.bottom);
			cell.setBorderWidthRight(in.right);
			cell.setBorderColor(inout.options.getBackground(false));
			table.addCell(cell);
		} else
			table = t; 
		return table;
	}
	protected static void openBorderCodeToForm(CodeToForm inout) throws Exception {
		(new XfBorderNode()).process(2, inout);
	}
	protected static void openColorCodeToForm(String tag, CodeToForm inout) throws Exception {
		inout.variableColorTag = tag;
		(new XfColorNode()).process(2, inout);
	}
	protected static void openGbcCodeToForm(String tag, CodeToForm inout) throws Exception {
		inout.variableGbcTag = tag;
		(new XfGbcNode()).process(2, inout);
	}
	protected static void openFontCodeToForm(String tag, CodeToForm inout) throws Exception {
		inout.variableFontTag = tag;
		(new XfFontNode()).process(2, inout);
	}
	@Override
	protected IFormNode nextDbToSpec(DbToSpec inout) throws Exception {
		// Past the last element row this returns null, the same value an unmatched type gives.
		if (++myElementRow >= myElementModel.getRowCount())
			return null;
		//Typ, Spalte 3
		Integer type = (Integer)myElementModel.getValueAt(myElementRow, 3);
		switch (type) {
			case 0 : {
				return new XfEmptyNode(false);
			}
			case 1 : {
				// A nested table gets its own form model, filtered by the element number in column
				// 4 at row 0; its openDbToSpec keeps that model as its parent.
				IViewModel formModel = inout.makeFormModel();
				formModel.refresh("F.NR = " + getElementNr(inout));
				inout.m = formModel;
				inout.row = 0;
				return new XfTableNode();
			}
			case 2 : {
				//MaskItemType, Spalte 37
				Integer typeNr = (Integer)myElementModel.getValueAt(myElementRow, 37);
				// A missing subtype counts as 1. Codes 1, 4 and 8 give mask item variants, 16 an
				// empty mask item and 2 a choice; any other code gives a plain mask item.
				if (typeNr == null) {
					typeNr = 1;
				}
				inout.m = myElementModel;
				inout.row = myElementRow;
				switch (typeNr) {
					case 1 : return new XfMaskItemNode();
					case 4 : return new XfMaskItemNode(4);
					case 8 : return new XfMaskItemNode(8);
					case 16 : return new XfEmptyMaskItemNode();
					case 2 : return new XfChoiceNode();
					default : return new XfMaskItemNode();
				}
			}
			case 3 : {
				inout.m = myElementModel;
				inout.row = myElementRow;
				return new XfLabelNode();
			}
			case 4 : {
				inout.m = myElementModel;
				inout.row = myElementRow;
				return new XfButtonNode();
			}
			case 6 : {
				inout.m = myElementModel;
				inout.row = myElementRow;
				return new XfNewPageNode();
			}
			case 7 : {
				inout.m = myElementModel;
				inout.row = myElementRow;
				return new XfSpaceRowNode();
			}
			case 8 : {
				inout.m = myElementModel;
				inout.row = myElementRow;
				return new XfSpaceColumnNode();
			}
			case 9 : {
				inout.m = myElementModel;
				inout.row = myElementRow;
				return new XfEmptyMaskItemNode();
			}
			case 10 : {
				return new XfEmptyNode(true);
			}
		}
		return null;
	}
	protected Object getElementNr(DbToSpec inout) throws Exception {
		return myElementModel.getValueAt(myElementRow, 4);
	}
	@Override
	protected IFormNode nextCodeToForm(CodeToForm inout) throws Exception {
		String tag = inout.r.getSTag();
		if (tag != null) {
			if (tag.equals("maskItem"))
				return new XfMaskItemNode();
			else if (tag.equals("miLabel"))
				return new XfMaskItemNode(4);
			else if (tag.equals("miField"))
				return new XfMaskItemNode(8);
			else if (tag.equals("miEmpty"))
				return new XfMaskItemNode(16);
			else if (tag.equals("choice"))
				return new XfChoiceNode();
			else if (tag.equals("label"))
				return new XfLabelNode();
			else if (tag.equals("empty"))
				return new XfEmptyNode(false);
			else if (tag.equals("empty_f"))
				return new XfEmptyNode(true);
			else if (tag.equals("emptyMi"))
				return new XfEmptyMaskItemNode();
			else if (tag.equals("form") || tag.equals("table"))
				return new XfTableNode();
			else if (tag.equals("arrayChoice"))
				return new XfArrayChoiceNode();
			else if (tag.equals("button"))
				return new XfButtonNode();
			else if (tag.equals("newPage"))
				return new XfNewPageNode();
			else if (tag.equals("spRow"))
				return new XfSpaceRowNode();
			else if (tag.equals("spCol"))
				return new XfSpaceColumnNode();
		}
		return null;
	}
}
