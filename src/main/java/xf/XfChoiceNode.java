/*
 * Extends the generic form-item handling for choice elements, adding a field class name, an inner
 * column count, gaps, PDF relative widths and inner label and field constraints. While reading, it
 * swaps these values into the shared IFormOptions and saves the previous ones in its fields.
 * closeSpecialCodeToForm puts them back, so open must come before close on the same instance.
 * makeMaskItem builds each choice as a nested Form using those options.
 */
package xf;

import java.awt.Font;
import java.awt.GridBagConstraints;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskItem;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.dacPackage.SimpleCnfMask;

public class XfChoiceNode extends XfFormItemNode {
    protected int saveColumns;
    protected int saveHgap;
    protected int saveVgap;
    protected GridBagConstraints saveLabelGbc;
    protected GridBagConstraints saveFieldGbc;
    protected float[] saveRelWidth;
    protected String className;
    
    protected String getTag() {return "choice";}
    
    protected void openSpecialDbToSpec(DbToSpec inout) throws Exception {
        super.openSpecialDbToSpec(inout);
        String className = (String)inout.m.getValueAt(inout.row, 38);
        if (className!= null) inout.w.writeXml("class", className);
        Integer columns = (Integer)inout.m.getValueAt(inout.row, 39);
        if (columns != null)
            inout.w.writeXml("columns", columns.toString());
        Integer v = (Integer)inout.m.getValueAt(inout.row, 40);
        if (v != null)
            inout.w.writeXml("hgap", v.toString());
        v = (Integer)inout.m.getValueAt(inout.row, 41);
        if (v != null)
            inout.w.writeXml("vgap", v.toString());
        if (inout.isPdf) {
            String relativeWidths =
                (String)inout.m.getValueAt(inout.row, 44);
            if (relativeWidths!= null) inout.w.writeXml("rw", relativeWidths);
        }
        XfFormNode.openGbcDbToSpec("iLabelGbc", 42, inout);
        XfFormNode.openGbcDbToSpec("iFieldGbc", 43, inout);
    }
    protected void openSpecialCodeToForm(CodeToForm inout) throws Exception {
        super.openSpecialCodeToForm(inout);
        IFormOptions options = inout.options;
        // Saved before the loop changes them; closeSpecialCodeToForm restores these exact values.
        saveColumns = options.getInnerColumns();
        saveHgap = options.getInnerHgap();
        saveVgap = options.getInnerVgap();
        saveRelWidth = options.getInnerRelWidth();
        
        for (String tag = inout.r.getSTag(); tag != null;  tag = inout.r.getSTag()) {
            if (tag.equals("class")) {
                className = inout.r.readXml();
            } else if (tag.equals("columns")) {
                inout.options.setInnerColumns(Integer.parseInt(inout.r.readXml()));
            } else if (tag.equals("hgap")) {
                inout.options.setInnerHgap(Integer.parseInt(inout.r.readXml()));
            } else if (tag.equals("vgap")) {
                inout.options.setInnerVgap(Integer.parseInt(inout.r.readXml()));
            } else if (tag.equals("rw")) {
                inout.options.setInnerRelWidth(XfFormNode.parseRelWidth(inout.r.readXml()));
            } else break;
        }
        // inout.gbc is seeded with the current inner constraint, so if the helper leaves it
        // unchanged, that value is stored back; the previous one is saved for the restore.
        inout.gbc = options.getInnerLabelGbc();
        saveLabelGbc = inout.gbc;
        XfFormNode.openGbcCodeToForm("iLabelGbc", inout);
        inout.options.setInnerLabelGbc(inout.gbc);
        
        inout.gbc = options.getInnerFieldGbc();
        saveFieldGbc = inout.gbc;
        XfFormNode.openGbcCodeToForm("iFieldGbc", inout);
        inout.options.setInnerFieldGbc(inout.gbc);
    }
    protected void closeSpecialCodeToForm(CodeToForm inout) throws Exception {
        super.closeSpecialCodeToForm(inout);
        IFormOptions options = inout.options;
        options.setInnerColumns(saveColumns);
        options.setInnerHgap(saveHgap);
        options.setInnerVgap(saveVgap);
        options.setInnerRelWidth(saveRelWidth);
        options.setInnerLabelGbc(saveLabelGbc);
        options.setInnerFieldGbc(saveFieldGbc);
    }
    protected IMaskItem makeMaskItem(
            CodeToForm inout,
            String column,
            java.awt.Font labelFont) throws Exception {
        // A column missing from the model (-1) yields an empty item instead of a field.
        int col = inout.m.findColumn(column);
        if (col == -1) return new EmptyMaskItem();
        
        IFormOptions options = inout.options;
        // The field gets its own Form, built with the current and possibly overridden inner
        // options; conclude runs only after the field has been built.
        Form form = new Form(options, true);
        ChoiceField f = makeChoiceField();
        f.setOptions(options, form, false);
        f.setModel(inout.m, col);
        f.setMultiple();
        f.setMod(inout.formMode);
        
        IMaskItem mi = SimpleCnfMask.makeMaskItem(
            inout.formMode, inout.m, col, f,
            inout.allNew, inout.modified, inout.dialogPanel);
        // The special variant gets the mask item's label and the label font before build, because
        // build is called only after this step.
        if (f instanceof ChoiceFieldSpecial) {
            ChoiceFieldSpecial cfs = (ChoiceFieldSpecial)f;
            if (cfs.includesMaskLabel()) cfs.setMaskLabel(mi.getLabel());
            cfs.setLabelFont(labelFont);
        }
        f.build();
        
        form.conclude();
        return mi;
    }
    /**
     * The class named by the class element is created through its no-argument constructor. If that
     * fails, the error goes to Global.err and a plain ChoiceField is used. className stays set on
     * this instance after reading.
     */
    protected ChoiceField makeChoiceField() {
        try {
            if (className != null)
                return (ChoiceField)Class.forName(className).newInstance();
        } catch (Exception exc) {
            Global.err("", exc);
        }
        return new ChoiceField();
    }
}
