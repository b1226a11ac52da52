/*
 * Writes and reads a childless placeholder element, named empty or, for the field variant chosen
 * in the constructor, empty_f. Reading places one 1x1 JLabel on the Swing form or one borderless,
 * background-colored cell in the PDF table; addEmpty places the same label without any parsing.
 */
package xf;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

import xcnf.parserPackage.XmlInReader;

public class XfEmptyNode extends FormNode {
    boolean isField;
    
    protected XfEmptyNode(boolean isField) {
        this.isField = isField;
    }
    
    protected void openDbToSpec(DbToSpec inout) throws Exception {
        String tag = isField ? "empty_f" : "empty";
        inout.w.putSTag(tag);
        inout.w.putETag(tag);
    }
    protected void openCodeToForm(CodeToForm inout) throws Exception {
        String tag = isField ? "empty_f" : "empty";
        if (!inout.r.checkSTag(tag)) return;
        if (!inout.r.checkETag(tag))
            XmlInReader.err("</" + tag + "> expected");
        
        if (!inout.isPdf) {
            JLabel tf = new JLabel();
            tf.setPreferredSize(new Dimension(1, 1));
            GridBagConstraints gbc = inout.options.getEmptyGbc();
            // The field variant gets weightx 1.0 so it takes spare horizontal space; the old
            // weight is restored because the change is made on the object the options returned.
            double save = gbc.weightx;
            if (isField) gbc.weightx = 1.0;
            inout.form.setItem(tf, gbc);
            gbc.weightx = save;
        } else {
            PdfTableBuffer table = ((PspecToPdf)inout).pdfTableBuffer;
            PdfFormTable t = new PdfFormTable(1);
            PdfFormCell cell = new PdfFormCell(t);
            cell.setBackgroundColor(table.getBackground());
            cell.setBorder(false,false,false,false);
            cell.setId(0,null);
            ((PspecToPdf)inout).pdfTableBuffer.addCell(cell, inout.options.getEmptyGbc(), cell.getBackgroundColor());
        }
        
    }
    public static void addEmpty(Form form, GridBagConstraints gbc) {
        JLabel tf = new JLabel();
        tf.setPreferredSize(new Dimension(1, 1));
        form.setItem(tf, gbc);
    }
}
