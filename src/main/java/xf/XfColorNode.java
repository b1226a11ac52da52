/*
 * Writes the RGB values of colorModel row 0 as red, green and blue children under the tag named by
 * inout.variableColorTag, and reads them back into inout.color. The caller must set that tag
 * first, and reading takes the three values in that fixed order.
 */
package xf;

import java.awt.Color;

import xcnf.parserPackage.XmlInReader;

public class XfColorNode extends FormNode {
    protected void openDbToSpec(DbToSpec inout) throws Exception {
        Integer red = (Integer)inout.colorModel.getValueAt(0, 2);
        Integer green = (Integer)inout.colorModel.getValueAt(0, 3);
        Integer blue = (Integer)inout.colorModel.getValueAt(0, 4);
        
        inout.w.putSTag(inout.variableColorTag);
        inout.w.nl();
        inout.w.writeXml("red", red.toString());
        inout.w.writeXml("green", green.toString());
        inout.w.writeXml("blue", blue.toString());
        inout.w.putETag(inout.variableColorTag);
    }
    protected void openCodeToForm(CodeToForm inout) throws Exception {
        if (!inout.r.checkSTag(inout.variableColorTag)) return;
        
        int red = Integer.parseInt(inout.r.readXml());
        int green = Integer.parseInt(inout.r.readXml());
        int blue = Integer.parseInt(inout.r.readXml());
        if (!inout.r.checkETag(inout.variableColorTag)) XmlInReader.err("</" + inout.variableColorTag + "> expected");
        
        // java.awt.Color throws IllegalArgumentException for components outside 0 to 255.
        inout.color = new Color(red, green, blue);
    }
}
