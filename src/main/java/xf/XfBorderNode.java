/*
 * Translates a border definition between border table rows and nested XML elements, and from XML
 * into a Swing Border. When writing, the type in column 4 of borderModel row 0 picks one of four
 * elements. Line borders hand their color to XfColorNode, and compound borders recurse into this
 * class for their two parts, refreshing the shared borderModel and colorModel as they go. When
 * reading, the first matching start tag picks the element, and the built border is left in
 * inout.border, where a compound parent collects it after each recursive call.
 */
package xf;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import xcnf.parserPackage.XmlInReader;

public class XfBorderNode extends FormNode {
    /**
     * Works on row 0 of inout.borderModel, so the caller must have refreshed it to the border
     * being written; type values other than 1 to 4 write nothing.
     */
    protected void openDbToSpec(DbToSpec inout) throws Exception {
        Integer type = (Integer)inout.borderModel.getValueAt(0,4);
        switch (type.intValue()) {
        case 1: //emptyBorder
            int top = 0;
            int left = 0;
            int bottom = 0;
            int right = 0;
            
            inout.w.putSTag("emptyBorder");
            inout.w.nl();
            
            // Missing insets count as 0 and zero insets are not written; the reader also defaults
            // to 0, so insets 5,0,0,0 produce only a top element and read back as
            // EmptyBorder(5,0,0,0).
            Integer v = (Integer)inout.borderModel.getValueAt(0,5);
            if (v != null) top = v.intValue();
            if (top != 0) inout.w.writeXml("top", top+"");
            
            v = (Integer)inout.borderModel.getValueAt(0,6);
            if (v != null) left = v.intValue();
            if (left != 0) inout.w.writeXml("left", left+"");
            
            v = (Integer)inout.borderModel.getValueAt(0,7);
            if (v != null) bottom = v.intValue();
            if (bottom != 0) inout.w.writeXml("bottom", bottom+"");
            
            v = (Integer)inout.borderModel.getValueAt(0,8);
            if (v != null) right = v.intValue();
            if (right != 0) inout.w.writeXml("right", right+"");
            
            inout.w.putETag("emptyBorder");
            break;
        case 2: //lineBorder
            inout.w.putSTag("lineBorder");
            inout.w.nl();
            
            Long colorNr = (Long)inout.borderModel.getValueAt(0,9);
            if (colorNr != null) {
                // The color model is created on first use and then filtered to the referenced
                // color row; XfColorNode reads row 0 of it, so it only runs when that row exists.
                if (inout.colorModel == null) inout.makeColorModel();
                inout.colorModel.refresh("NR = " + colorNr);
                inout.variableColorTag = "color";
                if (inout.colorModel.getRowCount() > 0)
                    new XfColorNode().process(1, inout);
            }
            
            Integer thickness = (Integer)inout.borderModel.getValueAt(0,11);
            // 1 is the reader's default thickness, so it is left out.
            if (thickness != null && thickness.intValue() != 1)
                inout.w.writeXml("thickness", thickness.toString());
            
            Boolean rounded = (Boolean)inout.borderModel.getValueAt(0,12);
            if (rounded.booleanValue()) inout.w.writeXml("rounded", "1");
            
            inout.w.putETag("lineBorder");
            break;
        case 3: //compoundBorder
            inout.w.putSTag("compoundBorder");
            inout.w.nl();
            
            // Both part numbers are read before any refresh, because each refresh replaces row 0
            // of borderModel with the part being written. The outside part is written first, and
            // the reader takes the first child as the outside.
            Long outsideNr = (Long)inout.borderModel.getValueAt(0,15);
            Long insideNr = (Long)inout.borderModel.getValueAt(0,13);
            if (outsideNr != null) {
                inout.borderModel.refresh("B.NR = " + outsideNr);
                if (inout.borderModel.getRowCount() > 0)
                    new XfBorderNode().process(1, inout);
            }
            if (insideNr != null) {
                inout.borderModel.refresh("B.NR = " + insideNr);
                if (inout.borderModel.getRowCount() > 0)
                    new XfBorderNode().process(1, inout);
            }
            
            inout.w.putETag("compoundBorder");
            break;
        case 4: //titledBorder
            inout.w.putSTag("titledBorder");
            inout.w.nl();
            
            String text = (String)inout.borderModel.getValueAt(0, 17);
            if (text != null) inout.w.writeXml("text", text);
            
            inout.w.putETag("titledBorder");
            break;
        }
    }
    protected void openCodeToForm(CodeToForm inout) throws Exception {
        // Each branch reads optional child elements until it meets a tag it does not know, then
        // requires the matching end tag. If none of the four start tags matches, inout.border
        // becomes null.
        if (inout.r.checkSTag("emptyBorder")) {
            int top = 0;
            int left = 0;
            int bottom = 0;
            int right = 0;
            
            for (String tag=inout.r.getSTag(); tag != null; tag=inout.r.getSTag()) {
                if (tag.equals("top")) {
                    top = Integer.parseInt(inout.r.readXml());
                } else if (tag.equals("left")) {
                    left = Integer.parseInt(inout.r.readXml());
                } else if (tag.equals("bottom")) {
                    bottom = Integer.parseInt(inout.r.readXml());
                } else if (tag.equals("right")) {
                    right = Integer.parseInt(inout.r.readXml());
                } else break;
            }
            if (!inout.r.checkETag("emptyBorder")) XmlInReader.err("</emptyBorder> expected");
            
            inout.border = new EmptyBorder(top, left, bottom, right);
        } else if (inout.r.checkSTag("lineBorder")) {
            // Color is reset so that a color parsed for an earlier element does not carry over
            // when this line border has no color child; thickness and rounded start at the
            // defaults the writer leaves out.
            inout.color = null;
            inout.variableColorTag = "color";
            int thickness = 1;
            boolean rounded = false;
            
            for (String tag=inout.r.getSTag(); tag != null; tag=inout.r.getSTag()) {
                if (tag.equals("color")) {
                    new XfColorNode().process(2, inout);
                } else if (tag.equals("thickness")) {
                    thickness = Integer.parseInt(inout.r.readXml());
                } else if (tag.equals("rounded")) {
                    rounded = inout.r.readXml().equals("1");
                } else break;
            }
            if (!inout.r.checkETag("lineBorder")) XmlInReader.err("</lineBorder> expected");
            
            inout.border = new LineBorder(inout.color, thickness, rounded);
        } else if (inout.r.checkSTag("compoundBorder")) {
            Border outside = null;
            Border inside = null;
            
            // Each child that is present is parsed by a recursive call, and its result is taken
            // from inout.border before the next call overwrites it.
            String tag = inout.r.getSTag();
            if (tag != null) {
                new XfBorderNode().process(2, inout);
                outside = inout.border;
            }
            tag = inout.r.getSTag();
            if (tag != null) {
                new XfBorderNode().process(2, inout);
                inside = inout.border;
            }
            if (!inout.r.checkETag("compoundBorder")) XmlInReader.err("</compoundBorder> expected");
            
            // With only one child, that border is used as is, without a CompoundBorder wrapper.
            if (inside != null) inout.border = new CompoundBorder(outside, inside);
            else inout.border = outside;
        } else if (inout.r.checkSTag("titledBorder")) {
            // Only a text child is read; without it the title is the empty string.
            String text = "";
            
            String tag = inout.r.getSTag();
            if (tag != null && tag.equals("text")) {
                text = inout.r.readXml();
            }
            if (!inout.r.checkETag("titledBorder")) XmlInReader.err("</titledBorder> expected");
            
            inout.border = new TitledBorder(text);
        } else inout.border = null;
    }
}
