/*
 * Writes a button's label, grid constraints, font and colors from the current row of inout.m as a
 * button element, and reads that element back into a JButton placed on inout.form. Sub-elements
 * are handed to the gbc, font and color nodes, which leave their results in shared fields of
 * inout.
 */
package xf;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.JButton;

import xcnf.parserPackage.XmlInReader;

public class XfButtonNode extends FormNode {
    protected void openDbToSpec(DbToSpec inout) throws Exception {
        inout.w.putSTag("button");
        inout.w.nl();
        
        String s = (String)inout.m.getValueAt(inout.row, 5);
        if (s != null) inout.w.writeXml("label", s);
        XfFormNode.openGbcDbToSpec("gbc", 6, inout);
        XfFormNode.openFontDbToSpec("font", 8, inout);
        XfFormNode.openColorDbToSpec("background", 11, inout);
        XfFormNode.openColorDbToSpec("foreground", 33, inout);
        
        inout.w.putETag("button");
    }
    protected void openCodeToForm(CodeToForm inout) throws Exception {
        if (!inout.r.checkSTag("button")) return;
        
        String label = "";
        GridBagConstraints gbc = null;
        java.awt.Font font = null;
        Color bg=null, fg=null;
        
        // Cleared so that constraints left by an earlier element are not mistaken for this
        // button's.
        inout.gbc = null;
        
        for (String tag = inout.r.getSTag(); tag != null;  tag = inout.r.getSTag()) {
            if (tag.equals("label")) {
                label = inout.r.readXml();
            } else if (tag.equals("gbc")) {
                inout.variableGbcTag = "gbc";
                new XfGbcNode().process(2, inout);
                gbc = inout.gbc;
            } else if (tag.equals("font")) {
                inout.variableFontTag = "font";
                new XfFontNode().process(2, inout);
                font = (java.awt.Font) inout.font;
            } else if (tag.equals("background")) {
                inout.variableColorTag = "background";
                new XfColorNode().process(2, inout);
                // Each result is copied out at once, since background and foreground share
                // inout.color and a later tag would overwrite it.
                bg = inout.color;
            } else if (tag.equals("foreground")) {
                inout.variableColorTag = "foreground";
                new XfColorNode().process(2, inout);
                fg = inout.color;
            } else break;
        }
        if (!inout.r.checkETag("button")) XmlInReader.err("</button> expected");
        
        JButton b = new JButton(label);
        if (font != null) b.setFont(font);
        if (bg != null) b.setBackground(bg);
        if (fg != null) b.setForeground(fg);
        // Without a gbc element the button takes the options' label constraints; the label
        // defaults to empty text.
        if (gbc == null) gbc = inout.options.getLabelGbc();
        inout.form.setItem(b, gbc);
    }
}
