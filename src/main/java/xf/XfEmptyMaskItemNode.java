/*
 * Writes an empty emptyMi element and, when reading, fills a mask-item position with blank
 * content: a 1x1 JLabel for Swing forms, or a borderless cell in the table background color for
 * PDF.
 */
package xf;

import java.awt.Dimension;

import javax.swing.JLabel;

import xcnf.parserPackage.XmlInReader;

public class XfEmptyMaskItemNode extends FormNode {
    protected void openDbToSpec(DbToSpec inout) throws Exception {
        inout.w.putSTag("emptyMi");
        inout.w.putETag("emptyMi");
    }
    protected void openCodeToForm(CodeToForm inout) throws Exception {
        if (!inout.r.checkSTag("emptyMi")) return;
        if (!inout.r.checkETag("emptyMi"))
            XmlInReader.err("</emptyMi> expected");
        
        // Both branches add the same placeholder twice using the empty-item constraints.
        if (!inout.isPdf) {
            JLabel tf = new JLabel();
            tf.setPreferredSize(new Dimension(1, 1));
            inout.form.setItem(tf, inout.options.getEmptyGbc());
            inout.form.setItem(tf, inout.options.getEmptyGbc());
        } else {
            // The PDF branch relies on inout being a PspecToPdf whenever isPdf is set.
            PdfTableBuffer table = ((PspecToPdf)inout).pdfTableBuffer;
            PdfFormTable t = new PdfFormTable(1);
            PdfFormCell cell = new PdfFormCell(t);
            cell.setBackgroundColor(table.getBackground());
            cell.setBorder(false,false,false,false);
            cell.setId(0,null);
            ((PspecToPdf)inout).pdfTableBuffer.addCell(cell, inout.options.getEmptyGbc(), cell.getBackgroundColor());
            ((PspecToPdf)inout).pdfTableBuffer.addCell(cell, inout.options.getEmptyGbc(), cell.getBackgroundColor());
        }
        
    }
}
