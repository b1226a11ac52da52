/*
 * Holds the layout and appearance settings that ChoiceField reads when it builds its panel.
 * makeOptions fills every field from its arguments. An instance made directly keeps the defaults
 * of 4 for hgap and vgap and 2 for cols.
 */
package xf.xt;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;

public class ChoiceFieldOptions {
    /**
     * Layout kind read by ChoiceField.build: 1 gives value/field pairs, 2 adds a spacing column
     * per choice, and 4 omits the last spacing column.
     */
    public int type;
    public double vcolSize;
    public double fcolSize;
    public double scolSize;
    public Border border;
    public Color bg;
    public Color fg;
    public Color sc;
    public Color uc;
    public Font font;
    
    public static ChoiceFieldOptions makeOptions (int type, 
                                                double vcolSize, double fcolSize, double scolSize,
                                                Border border,
                                                Color bg, Color fg, Color sc, Color uc,
                                                Font font,
                                                int hgap, int vgap, int cols,
                                                String valueCss, String fieldCss,
                                                String choiceMask) {
        ChoiceFieldOptions res = new ChoiceFieldOptions();
        res.type = type;
        res.vcolSize = vcolSize;
        res.fcolSize = fcolSize;
        res.scolSize = scolSize;
        res.border = border;
        res.bg = bg;
        res.fg = fg;
        res.sc = sc;
        res.uc = uc;
        res.font = font;
        res.hgap = hgap;
        res.vgap = vgap;
        res.cols = cols;
        res.valueCss = valueCss;
        res.fieldCss = fieldCss;
        res.choiceMask = choiceMask;
        
        return res;
    }

    public int hgap = 4;
    public int vgap = 4;
    /**
     * Number of choices per grid row before ChoiceField wraps to a new row.
     */
    public int cols = 2;
    public String valueCss;
    public String fieldCss;
    /**
     * Class name of an IChoiceMask, optionally followed by a space and its parameters; null means
     * no mask.
     */
    public String choiceMask;
}
