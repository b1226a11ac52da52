package xf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Phrase;

import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JLabel;

import xcnf.parserPackage.XmlInReader;

/**
 * Xml parser node for labels.
 * <p>
 * @see FormNode
 * @see XmlParser
 * @see XmlNode
 */
public class XfLabelNode extends FormNode
{


	// generate code
	protected void openDbToSpec(DbToSpec inout) throws Exception
	{
		inout.w.putSTag("label");
		inout.w.nl();

		// label id
		elementDbToSpec(inout);

		String s = (String) inout.m.getValueAt(inout.row, 5); // LABEL_TEXT

		if (s != null)
		{
			inout.w.writeXml("text", s);
		}

		XfFormNode.openGbcDbToSpec("gbc", 6, inout);

		XfFormNode.openFontDbToSpec("font", 8, inout);

		inout.w.putETag("label");
	}

	// parse code
	protected void openCodeToForm(CodeToForm inout) throws Exception
	{
		if (!inout.r.checkSTag("label"))
		{
			return;
		}

		// Text starts empty so a label without a text element still gets a component or cell.
		String text = "";
		GridBagConstraints gbc = null;
		Object font = null;

		// label nr
		elementCodeToForm(inout);

		for (String tag = inout.r.getSTag(); tag != null; tag = inout.r
				.getSTag())
		{
			if (tag.equals("text"))
			{
				text = inout.r.readXml();
			}
			else if (tag.equals("gbc"))
			{
				// inout.gbc is cleared first so a gbc element without its start tag yields null
				// here instead of an earlier label's constraints.
				inout.variableGbcTag = "gbc";
				inout.gbc = null;
				new XfGbcNode().process(2, inout);
				gbc = inout.gbc;
			}
			else if (tag.equals("font"))
			{
				inout.variableFontTag = "font";
				inout.font = null;
				new XfFontNode().process(2, inout);
				font = inout.font;
			}
			else
			{
				break;
			}
		}

		if (!inout.r.checkETag("label"))
		{
			XmlInReader.err("</label> expected");
		}
		
		// Without a gbc element the label uses the constraints from the options.
		if (gbc == null)
		{
			gbc = inout.options.getLabelGbc();
		}
		
		if (!inout.isPdf)
		{
			JLabel l = new JLabel(text);
			
			if (font != null)
			{
				l.setFont((Font) font);
			}
			
			// A form takes precedence over a form table; with neither, the label is built but not
			// placed.
			if (inout.form != null)
			{
				placeLabel(l, inout.form, gbc);
			}
			else if (inout.formTable != null)
			{
				// -1 marks an unset justification; the option value is stored in the field, so
				// later calls skip the lookup.
				if (lhjust == -1)
				{
					lhjust = inout.options.getLhjust(false);
				}

				if (lvjust == -1)
				{
					lvjust = inout.options.getLvjust(false);
				}
				
				placeTableLabel(l, inout.formTable, rows, columns, lhjust, lvjust);
			}
		}
		else
		{
			// The PDF path needs inout to be a PspecToPdf and any parsed font to be a PDF library
			// font; the Swing path casts it to java.awt.Font instead.
			placeLabelPdf(text, gbc, (com.lowagie.text.Font) font, 
					((PspecToPdf) inout).pdfTableBuffer);
		}
	}
	
	/**
	 * Place a label onto a Form at the given position.
	 *
	 * @param label The label that has to be added to the form.
	 * @param form The form where the label will be added to.
	 * @param gbc The GridBagConstraints containing the position.
	 *
	 * @throws Exception if something goes wrong.
	 */
	protected static void placeLabel(JComponent label, Form form, GridBagConstraints gbc) throws Exception
	{
		form.setItem(label, gbc);
	}

	/**
	 * Place a label onto a FormTable at the given position.
	 *
	 * @param label The label that has to be added to the table.
	 * @param table The FormTable wher the label will be added to.
	 * @param rows The number of rows.
	 * @param columns The number of columns.
	 * @param hjust The horizontal justification.
	 * @param vjust The vertical justification.
	 *
	 * @throws Exception if something goes wrong.
	 */
	protected static void placeTableLabel(JComponent label, FormTable table, int rows, int columns, int hjust, int vjust) throws Exception
	{
		table.setItem(label, rows, columns, hjust, vjust);
	}	
	
	/**
	 * Place a label on the given document at the given position.
	 *
	 * @param s The text of the label.
	 * @param gbc The GridBagConstraints containing the position.
	 * @param f The Font for the label.
	 * @param table The PdfTableBuffer where the label will be added to.
	 *
	 * @throws Exception if something goes wrong.
	 */
	public static void placeLabelPdf(String s, GridBagConstraints gbc, com.lowagie.text.Font f, PdfTableBuffer table) throws Exception
	{
		Chunk ch = new Chunk(s);

		if (f != null)
		{
			ch.setFont(f);
		}
		else
		{
			ch.setFont(PdfFormTable.defaultFont);
		}
		
		Phrase ph = new Phrase(ch);
		PdfFormCell cell = new PdfFormCell(ph);
		cell.setId(3, s);
		cell.setBorder(false, false, false, false);
		// top inset is raised only while the cell is added
		gbc.insets.top += 1;
		table.addCell(cell, gbc, null);
		// If addCell throws, this restore is skipped and the raised top inset stays on gbc.
		gbc.insets.top -= 1;
	}
}
