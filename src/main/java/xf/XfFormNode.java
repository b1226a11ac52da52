/*
 * Converts one form between database rows, an XML spec and a built layout, which is either a Swing
 * Form or a PDF table. From database to spec, openDbToSpec writes the form's attributes,
 * nextDbToSpec hands out one child node per element row, and closeDbToSpec ends the tag. From spec
 * to layout, openCodeToForm reads the same attributes in the same order and pushes them into the
 * shared IFormOptions, keeping the previous values. closeCodeToForm finishes the layout, attaches
 * it to the enclosing one and restores those values, so a nested form overrides settings only for
 * its own extent.
 */
package xf;

import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlInReader;

public class  XfFormNode  extends FormNode {

	 /**
	  * Enclosing form captured on open; closeCodeToForm adds this form into it and makes it
	  * current again.
	  */
	 protected Form saveForm;

	 protected PdfFormTable saveTable; 
							 
		/**
		 * Option values in force before openCodeToForm overrode them; closeCodeToForm writes each
		 * of them back.
		 */
		protected int saveColumns;


		protected Border saveBorder;

		protected Border saveMfBorder;

		protected Color saveBackground;

		protected int saveHgap;

		protected int saveVgap;

		protected GridBagConstraints saveFormGbc;

		protected GridBagConstraints saveLabelGbc;

		protected GridBagConstraints saveFieldGbc;

		protected Object saveLabelFont;

		protected Object saveFieldFont;

		protected float[] saveRelWidth;

		/**
		 * Caller's model and row are saved because nextDbToSpec points inout.m and inout.row at
		 * child rows; closeDbToSpec restores them.
		 */
		protected IViewModel
					mySaveModel,    
					myElementModel; 

		/**
		 * myElementRow is the cursor into myElementModel. It starts at -1, so the first
		 * pre-increment in nextDbToSpec reads row 0.
		 */
		protected int 
				mySaveRow,    
				myElementRow;
				
				
  /**
   * The writes below follow the order in which openCodeToForm reads them: topCenter, bottomLeft,
   * name, evenH, oddH, nr, columns, rw, border, fb, background, hgap and vgap, then three gbcs and
   * two fonts. An optional value is skipped when its column is null.
   */
  protected void openDbToSpec(DbToSpec inout) throws Exception  {
				inout.w.putSTag(getTag());
				inout.w.nl();
	
				// Header and footer texts, the name, the even header and the relative widths are
				// written only for PDF output.
				if (inout.isPdf) {
						String topCenter =  (String)inout.m.getValueAt(inout.row, 25);
						if (topCenter != null)
								inout.w.writeXml("topCenter", topCenter);
						String bottomLeft =  (String)inout.m.getValueAt(inout.row, 26);
						if (bottomLeft != null)
								inout.w.writeXml("bottomLeft", bottomLeft);
				 String name = (String)inout.m.getValueAt(inout.row, 4);
				 if (name != null)
					 inout.w.writeXml("name", name);
						Object even =  inout.m.getValueAt(inout.row, 29);
						if (even != null)
								inout.w.writeXml("evenH", even.toString());
				}
 
				Object odd =  inout.m.getValueAt(inout.row, 27);
				if (odd != null)
						inout.w.writeXml("oddH", odd.toString());

				// nr is the one attribute that the reader insists on.
				Long nr = (Long)inout.m.getValueAt(inout.row, 0);
				inout.w.writeXml("nr", nr.toString());
				Integer columns =  (Integer)inout.m.getValueAt(inout.row, 5);
				if (columns != null)
						inout.w.writeXml("columns", columns.toString());
				
		if (inout.isPdf) {
				String relativeWidths =  (String)inout.m.getValueAt(inout.row, 24);
				if (relativeWidths != null)
						inout.w.writeXml("rw", relativeWidths);
		}
		openBorderDbToSpec(6, inout);

		// The second border is wrapped in an fb element so the reader can tell it apart from the
		// main border.
		Long mfBorderNr =  (Long)inout.m.getValueAt(inout.row, 8);
		if (mfBorderNr !=  null) {
			inout.w.putSTag("fb");
			inout.w.nl();
			openBorderDbToSpec(8, inout);
			inout.w.putETag("fb");
		}
		openColorDbToSpec("background", 12, inout);

		Integer v = (Integer)inout.m.getValueAt(inout.row, 11);
		if (v != null)
			inout.w.writeXml("hgap", v.toString());

		v = (Integer)inout.m.getValueAt(inout.row, 10);
		if (v != null)
			inout.w.writeXml("vgap", v.toString());

		openGbcDbToSpec("gbc", 13, inout);

		openGbcDbToSpec("labelGbc", 16, inout);

		openGbcDbToSpec("fieldGbc", 18, inout);

		openFontDbToSpec("labelFont", 20, inout);
									
		openFontDbToSpec("fieldFont", 22, inout);
		
		// Loads this form's element rows, filtered by its number, as the source that nextDbToSpec
		// walks.
		Object formNr = inout.m.getValueAt(inout.row, 0);
		mySaveModel = inout.m;
		mySaveRow = inout.row;
		myElementModel = inout.makeElementModel();
		refreshElementModel(formNr);
		myElementRow = -1;
	}

	/**
	 * Restores the caller's model and row, which child nodes may have replaced.
	 */
	protected void closeDbToSpec(DbToSpec inout) throws Exception  {
		inout.w.putETag(getTag());
		inout.m = mySaveModel;
		inout.row = mySaveRow;
	}

	protected void openCodeToForm(CodeToForm inout) throws Exception  {
		if (!inout.r.checkSTag(getTag()))
			 XmlInReader.err("<" + getTag() + "> expected");

		// Kept so that closeCodeToForm can attach the finished form to its parent.
		saveForm = inout.form;

		if (inout.isPdf) {
				saveTable = ((PspecToPdf)inout).pdfTable;
		}

		IFormOptions options = inout.options;

				
		// topCenter and bottomLeft are consumed and discarded so that the reader moves past them.
		if (inout.r.trySTag("topCenter"))
				inout. r.readXml();

		if (inout.r.trySTag("bottomLeft"))
				inout. r.readXml();

		String name="";
		
		if (inout.r.trySTag("name"))
				name =  inout. r.readXml();
		// Even and odd header numbers are set even when absent, so a nested form replaces any
		// value set by an enclosing one.
		Long even = null;
				
		if (inout.r.trySTag("evenH"))
				even = Long.valueOf(inout.r.readXml());
		
		inout.options.setEven(even);
		
		Long odd = null;
		if (inout.r.trySTag("oddH"))
				odd = Long.valueOf(inout.r.readXml());
		
		inout.options.setOdd(odd);
		
		if (!inout.r.trySTag("nr"))
			  XmlInReader.err("nr expected");
			
		inout.formNr = Long.parseLong(inout.r.readXml());

		saveColumns = options.getColumns(false);
		
		String tag =  inout.r.getSTag();
			if (tag.equals("columns"))
				options.setColumns(Integer.parseInt( inout.r.readXml()));

		 saveRelWidth = options.getRelWidth();

		tag =  inout.r.getSTag();
		if (tag.equals("rw")) {
			options.setRelWidth(parseRelWidth( inout.r.readXml()));
		}
		
		// inout.border starts from the inherited border, and whatever the border node leaves there
		// becomes this form's border.
		saveBorder = options.getBorder(false);
		inout.border = saveBorder;
		openBorderCodeToForm(inout);
		options.setBorder( inout.border);

		saveMfBorder = inout.options.getMfBorder();
		if (inout.r.checkSTag("fb")) {
			// Unlike the main border, the fb border starts from null rather than from the
			// inherited value.
			inout.border = null;
			openBorderCodeToForm(inout);
			options.setMfBorder( inout.border);

			if (!inout.r.checkETag("fb")) 
				 XmlInReader.err("fb expected");
		}
		inout.color = options.getBackground(false);
		saveBackground = inout.color;
		
		openColorCodeToForm("background", inout);
		options.setBackground( inout.color);
		// The background also becomes the inner background; on close, both are reset to
		// saveBackground.
		options.setInnerBackground( inout.color);

		saveHgap = options.getHgap(false);

		saveVgap = options.getVgap(false);

		// hgap and vgap may come in either order; the loop ends at the first tag that is neither.
		for (tag = inout.r.getSTag(); 
				tag != null; tag=inout.r.getSTag()) {
			if (tag.equals("hgap"))
				options.setHgap(Integer.parseInt( inout.r.readXml()));
			else if (tag.equals("vgap"))
				options.setVgap(Integer.parseInt( inout.r.readXml()));
			else
				break;
		}

		// Each gbc and font follows the same steps: seed inout with the current value, save it,
		// let the node parse, then store the result.
		inout.gbc = options.getFormGbc();
		saveFormGbc = inout.gbc ;
		openGbcCodeToForm("gbc", inout);
		options.setFormGbc( inout.gbc);

		inout.gbc = options. getLabelGbc();
		saveLabelGbc = inout.gbc;
		openGbcCodeToForm("labelGbc", inout);
		options.setLabelGbc( inout.gbc);
									
		inout. gbc = options.getFieldGbc();
		saveFieldGbc = inout.gbc;
		openGbcCodeToForm("fieldGbc", inout);
		options.setFieldGbc( inout.gbc);

		inout.font = options.getLabelFont();
		saveLabelFont = inout. font;
		openFontCodeToForm("labelFont", inout);
		options.setLabelFont( inout.font);

		inout.font = options.getFieldFont();
		saveFieldFont = inout.font ;
		openFontCodeToForm("fieldFont", inout);
		options.setFieldFont( inout.font);

		// The layout is built only after every option is set, so it picks up this form's settings.
		if (inout instanceof PspecToPdf)
				makePdfTable((PspecToPdf)inout, name);
		else {
			makeForm(inout);
		}
	}

	  /**
	   * Splits on whitespace, so "1 2 1" gives {1.0, 2.0, 1.0}. null returns null, and a
	   * non-numeric token throws NumberFormatException.
	   */
	  public static float[] parseRelWidth(String spec) {
			  if (spec == null)
						return null;

				StringTokenizer st = new StringTokenizer(spec);
				float res[] = new float[st.countTokens()];

				for (int i  = 0; i < res.length; i++)
						res[i] = Float.parseFloat(st.nextToken());

				return res;
		}
	  

protected  void closeCodeToForm(CodeToForm inout) throws Exception {
		if (!inout.isPdf) {
			inout.form.conclude();
		}
		else {
			PspecToPdf out = (PspecToPdf)inout;
			// The buffered table is concluded and then wrapped by setBorder, using this form's
			// border.
			out.pdfTable = out.pdfTableBuffer.conclude();
			out.pdfTable = setBorder(out.pdfTable, out);
		}
		if (! inout.r.checkETag(getTag()))
			 XmlInReader.err("</" + getTag() + "> expected");
		
		IFormOptions options = inout.options;
		
		// Attaching uses options.getFormGbc() while it still holds this form's gbc, so this step
		// must stay before the restore below.
		if (saveForm != null) {
				saveForm.setItem(inout.form, options.getFormGbc());
				inout.form = saveForm;
		}

		if (saveTable != null)  { 
				saveTable.addCell(new PdfPCell(((PspecToPdf)inout).pdfTable), options.getFormGbc(), null);
				((PspecToPdf)inout).pdfTable = saveTable;
		}

		// Restores every option overridden in openCodeToForm, so later siblings see the parent's
		// settings again.
		options.setColumns(saveColumns);
		options. setBorder(saveBorder);
		options.setMfBorder(saveMfBorder);
		options.setBackground(saveBackground);
		options.setInnerBackground(saveBackground);
		options.setHgap(saveHgap);
		options.setVgap(saveVgap);
		options.setFormGbc( saveFormGbc);
		options.setLabelGbc(saveLabelGbc);
		options.setFieldGbc(saveFieldGbc);
		options.setLabelFont(saveLabelFont);
		options.setFieldFont(saveFieldFont);
		options.setRelWidth( saveRelWidth);
	} 
 
	 /**
	  * Selects the rows of this form whose GUELTIG flag is 1; formNr goes into the condition as
	  * text.
	  */
	 protected void refreshElementModel(Object formNr) throws Exception {
		 myElementModel.refresh("ZT.GUELTIG = 1 and ZT.FORM_NR = " + formNr);
	 }
	 
  /**
   * Tag name used both to write and to check the element's start and end.
   */
  protected String getTag() {
		 return "form";
	}

	/**
	 * Writes nothing when the column is null or no border row matches. The border model is created
	 * once and reused by later calls.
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

	/**
	 * Works like openBorderDbToSpec, but first stores the tag on inout so that the color node
	 * writes under that name, such as "background".
	 */
	protected static void openColorDbToSpec(String tag, int index, DbToSpec inout) throws Exception {
		Long bgNr = (Long)inout.m.getValueAt(inout.row, index);

		if (bgNr == null)
				return;
	
		if (inout.colorModel  == null)
						inout.makeColorModel();
		inout.colorModel.refresh("NR = " + bgNr);
	
		if (inout.colorModel.getRowCount() == 0)
						return;

		inout.variableColorTag = tag;
		(new XfColorNode()).process(1, inout);
	}

	/**
	 * Same pattern for a gbc, with the tag naming which of the three gbcs is written.
	 */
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
  
  /**
   * Same pattern for a font, for instance "labelFont" or "fieldFont".
   */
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
	
  /**
   * Built from the options as openCodeToForm has just overridden them.
   */
  protected void makeForm(CodeToForm inout) {

		inout.form = new Form(inout.options,false);
	}

	protected void makePdfTable(PspecToPdf inout, String name) {
		inout.pdfTableBuffer = new PdfTableBuffer(name, inout.options, false);
	}



	/**
	 * Wraps t in a one-cell table whose cell draws the form's border. A LineBorder gives all four
	 * sides its thickness and color. An EmptyBorder gives each side its inset, painted in the
	 * background color, so insets of 5, 10, 5, 10 give top 5, left 10, bottom 5 and right 10. Any
	 * other border returns t unchanged.
	 */
	protected static PdfFormTable setBorder(PdfFormTable t, PspecToPdf inout) {
		PdfFormTable table = null;
		
		Border b = inout.options.getBorder(false);
		
		if (b instanceof LineBorder) {
			LineBorder lb = (LineBorder)b;
			table = new PdfFormTable(1);
			PdfFormCell cell = new PdfFormCell(t);
			cell.setBorder(true, true, true, true);
			cell.setBorderWidth(lb.getThickness());
			cell.setBorderColor(lb.getLineColor());
			table.addCell(cell);
		}
		else if (b instanceof EmptyBorder) {
			EmptyBorder eb = (EmptyBorder)b;
			table = new PdfFormTable(1);
			Insets in = eb.getBorderInsets();
			PdfFormCell cell = new PdfFormCell(t);
			cell.setBorder(true, true, true, true);
			cell.setBorderWidthTop(in.top);
			cell.setBorderWidthLeft(in.left);
			cell.setBorderWidthBottom(in.bottom);
			cell.setBorderWidthRight(in.right);
			cell.setBorderColor(inout.options.getBackground(false));
			table.addCell(cell);
		}
		else 
			table = t;
		
		return table;
	}



	 /**
	  * Spec-side helpers run their node with mode 2; the color, gbc and font helpers first set the
	  * tag the node reads under.
	  */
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

	/**
	 * Returns the node for the next element row, or null after the last one. Column 3 selects the
	 * kind: 0 and 10 give empty nodes, 1 a nested form, 2 a mask item, 3 a label, 4 a button, 6 a
	 * new page, 7 a space row, 8 a space column and 9 an empty mask item. Any other code also
	 * returns null.
	 */
	protected IFormNode nextDbToSpec(DbToSpec inout) throws Exception  {
		if (++myElementRow >= myElementModel.getRowCount())
			return null;
		Integer type =  (Integer)myElementModel.getValueAt(myElementRow, 3);

		switch(type) {
				case 0 :
							return (new XfEmptyNode(false));

				case 1 : {
							// A nested form's row is loaded into a new form model by the element's
							// number, and inout points at row 0 so the child's openDbToSpec reads
							// it.
							IViewModel formModel = inout.makeFormModel();
							formModel.refresh("F.NR = " + getElementNr(inout));
							inout.m = formModel;
							inout.row = 0;
							return (new XfFormNode());
				}
				case 2 : {
						// The subtype comes from column 37, with null meaning 1. Codes 4 and 8 are
						// passed to the mask item, 16 gives an empty mask item, 2 a choice, and 1
						// or any other value a plain mask item.
						Integer typeNr = (Integer)myElementModel.getValueAt(myElementRow, 37);
							if (typeNr == null)
								typeNr = 1;

							inout.m = myElementModel;
							inout.row = myElementRow;

							switch (typeNr) {
									case 1 :
									  return (new XfMaskItemNode());
									case 4 :
											return  (new XfMaskItemNode(4));
									case 8 :
												return  (new XfMaskItemNode(8));
									case 16 : 
												return  (new XfEmptyMaskItemNode());
									case 2 : 
												return  (new XfChoiceNode());
									default :
												return  (new XfMaskItemNode());
						}
				}
				case 3 :
							// Most kinds point inout at the current element row for the child to
							// read; the empty nodes skip this.
							inout.m = myElementModel;
							inout.row = myElementRow;
							return (new XfLabelNode());
				case 4 :
							inout.m = myElementModel;
							inout.row = myElementRow;
							return (new XfButtonNode());
				case 6 :
							inout.m = myElementModel;
							inout.row = myElementRow;
							return  (new XfNewPageNode());
				case 7 :
							inout.m = myElementModel;
							inout.row = myElementRow;
							return  (new XfSpaceRowNode());
				case 8 :
							inout.m = myElementModel;
							inout.row = myElementRow;
							return  (new XfSpaceColumnNode());
				case 9 :
							inout.m = myElementModel;
							inout.row = myElementRow;
							return (new XfEmptyMaskItemNode());
				case 10 :
							return (new XfEmptyNode(true));
				default :
		}
		return null;
	}

				
/**
 * Column 4 of the current element row, which is used as F.NR to load a nested form.
 */
protected Object getElementNr(DbToSpec inout) throws Exception {
						return myElementModel.getValueAt(myElementRow, 4);

	}

	/**
	 * Chooses the child node from the next start tag; a null or unrecognised tag returns null.
	 */
	protected IFormNode nextCodeToForm(CodeToForm inout) throws Exception  {
		String tag = inout.r.getSTag();

		if (tag != null) {

			if (tag.equals("maskItem"))
						return (new XfMaskItemNode());
			else if (tag.equals("miLabel"))
						return (new XfMaskItemNode(4));
			else if (tag.equals("miField"))
						return (new XfMaskItemNode(8));
			else if (tag.equals("miEmpty"))
						return (new XfMaskItemNode(16));
			else if (tag.equals("choice"))
						return (new XfChoiceNode());
			else if (tag.equals("label"))
						return (new XfLabelNode());
			else if (tag.equals("empty"))
						return (new XfEmptyNode(false));
			else if (tag.equals("empty_f"))
						return (new XfEmptyNode(true));
			else if (tag.equals("emptyMi"))
						return (new XfEmptyMaskItemNode());
			else if (tag.equals("form"))
						return (new XfFormNode());
			else if (tag.equals("arrayChoice"))
						return (new XfArrayChoiceNode());
			else if (tag.equals("button"))
						return (new XfButtonNode());
			else if (tag.equals("newPage"))
						return (new XfNewPageNode());
			else if (tag.equals("spRow"))
						return (new XfSpaceRowNode());
			else if (tag.equals("spCol"))
						return (new XfSpaceColumnNode());
		}
		return null;
	}
	
}
