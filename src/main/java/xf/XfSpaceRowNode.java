/*
 * Writes and reads the spRow element, a blank spacer row with optional width, height and
 * background. openCodeToForm reads the children in any order and defaults width and height to 1
 * and the colour to the form's background. It then adds the row through setSpaceRow on screen, or
 * as a nested PDF cell in the table buffer.
 */
package xf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Phrase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

import xcnf.parserPackage.XmlInReader;

public class XfSpaceRowNode extends FormNode {

/*
  <!ELEMENT spRow (width?, height?, background?)>
*/

  protected void openDbToSpec(DbToSpec inout) throws Exception {
    inout.w.putSTag("spRow");
    inout.w.nl();
    XfFormNode.openColorDbToSpec("background", 15, inout);
    Integer width = (Integer)inout.m.getValueAt(inout.row, 18);
    if (width != null)
      inout.w.writeXml("width", ""+width);
    Integer height = (Integer)inout.m.getValueAt(inout.row, 17);
    if (height != null)
      inout.w.writeXml("height", ""+height);
    inout.w.putETag("spRow");
  }

  protected void openCodeToForm(CodeToForm inout) throws Exception {
    if (!inout.r.checkSTag("spRow"))
      return;

    Color c = null;
    // Both sizes default to 1 when their element is missing.
    int width=1, height=1;
    String tag = inout.r.getSTag();
    while (tag != null) {
      if (tag.equals("background")) {
        XfFormNode.openColorCodeToForm("background", inout);
        c = inout.color;
      }
      else if (tag.equals("width")) {
        width = Integer.parseInt(inout.r.readXml());
      }
      else if (tag.equals("height")) {
        height = Integer.parseInt(inout.r.readXml());
      }
      else break;
      tag = inout.r.getSTag();
    }
    if (!inout.r.checkETag("spRow"))
      XmlInReader.err("</spRow> expected");

    Color bg = (c != null)? c : (inout.form != null)? inout.form.getBackground() : null;
    if (!inout.isPdf) {
      setSpaceRow(inout, width, height, bg);
    }

    else {
      Chunk ch = new Chunk("");
      Phrase ph = new Phrase(ch);
      PdfFormCell cell = new PdfFormCell(ph);
      cell.setBorder(false, false, false, false);
      PdfFormTable t = new PdfFormTable(1);

      // In PDF the height becomes the top inset of the inner cell, so a height of 10 gives a
      // 10-unit gap above an empty chunk.
      GridBagConstraints gbc = makeGbc(1, height);
      t.addCell(cell, gbc, bg);
      cell = new PdfFormCell(t);
      cell.setBorder(false, false, false, false);
      cell.setId(7, null);

      PdfTableBuffer table = ( (PspecToPdf)inout).pdfTableBuffer;
      // The outer constraint spans every buffer column, and its top inset is zeroed after the
      // inner add, so the gap lives inside the nested table and is not repeated around it.
      gbc.gridwidth = table.getColumns();
      gbc.insets.top = 0;

      table.addCell(cell, gbc, null);
    }
  }

  /**
   * Full-width constraint: gridwidth is the given column count, weightx 1 lets the row stretch
   * horizontally, and fill covers both directions.
   */
  protected static GridBagConstraints makeGbc(int columns, int top) {
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridwidth = columns;
    gbc.gridheight = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(top, 0, 0, 0);
    gbc.ipadx = 0;
    gbc.ipady = 0;

    return gbc;
  }

  /**
   * Adds a spacer to whichever screen target is set. A Form gets a JPanel of the given size in the
   * background colour, spanning all its columns; a FormTable gets only the height and colour. With
   * neither target set, nothing happens.
   */
  public static void setSpaceRow(CodeToForm inout, int width, int height, Color bg) {
    if (inout.form != null) {
      JPanel p = new JPanel();
      p.setBackground(bg);
      p.setPreferredSize(new Dimension(width, height));
      GridBagConstraints gbc =
        makeGbc(inout.form.getColumns(), 0);
      inout.form.setItem(p, gbc);
    }
    else if (inout.formTable != null) {
      inout.formTable.addSpaceRow(height, bg);
    }
  }
}
