/*
 * Writes and reads the spCol element, a spacer column with optional width and background.
 * openDbToSpec copies the background and width from fixed model columns. openCodeToForm reads the
 * children in any order, then either asks the Swing form for a space column built from the width,
 * colour and a one-cell constraint, or in PDF mode passes the colour and constraint to the
 * buffer's setSpaceCol.
 */
package xf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Phrase;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import xcnf.parserPackage.XmlInReader;

public class XfSpaceColumnNode extends FormNode {

/*
  <!ELEMENT spCol (width?, background?)>
*/

  protected void openDbToSpec(DbToSpec inout) throws Exception {
    inout.w.putSTag("spCol");
    inout.w.nl();
    XfFormNode.openColorDbToSpec("background", 15, inout);
    Integer width = (Integer)inout.m.getValueAt(inout.row, 18);
    if (width != null)
      inout.w.writeXml("width", ""+width);
    inout.w.putETag("spCol");
  }

  protected void openCodeToForm(CodeToForm inout) throws Exception {
    if (!inout.r.checkSTag("spCol"))
      return;

    Color c = null;
    // Width defaults to 1 when no width element is given, and only the Swing branch uses it.
    int width = 1;
    String tag = inout.r.getSTag();
    // Each known child is read and the next tag fetched; an unknown tag ends the loop and must
    // then be the end tag.
    while (tag != null) {
      if (tag.equals("background")) {
        XfFormNode.openColorCodeToForm("background", inout);
        c = inout.color;
      }
      else if (tag.equals("width")) {
        width = Integer.parseInt(inout.r.readXml());
      }
      else break;
      tag = inout.r.getSTag();
    }
    if (!inout.r.checkETag("spCol"))
      XmlInReader.err("</spCol> expected");

    // Without a background element, the form supplies the default; without a form (PDF mode) it
    // stays null.
    Color bg = (c != null)? c : (inout.form != null)? inout.form.getBackground() : null;
    if (!inout.isPdf) { //visualize
      // This branch reads inout.form directly, so it expects a Form target rather than a
      // FormTable.
      int columns = inout.form.getColumns();
      GridBagConstraints gbc = makeGbc(columns, 0);
      inout.form.setSpaceCol(bg, width, gbc);
    }
    else {
      Chunk ch = new Chunk("");
      Phrase ph = new Phrase(ch);
      PdfFormCell cell = new PdfFormCell(ph);
      cell.setBorder(false, false, false, false);
      PdfFormTable t = new PdfFormTable(1);

      // In PDF mode the buffer receives only the colour and a one-cell constraint; the width is
      // not passed on.
      GridBagConstraints gbc = makeGbc(1, 0);
      t.addCell(cell, gbc, bg);
      cell = new PdfFormCell(t);
      cell.setBorder(false, false, false, false);

      PdfTableBuffer table = ( (PspecToPdf)inout).pdfTableBuffer;
      table.setSpaceCol(bg, gbc);

    }

  }

  /**
   * Builds a single-cell constraint that fills both directions, with zero weights and the given
   * top inset.
   */
  protected GridBagConstraints makeGbc(int columns, int top) {
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(top, 0, 0, 0);
    gbc.ipadx = 0;
    gbc.ipady = 0;

    return gbc;
  }
}
