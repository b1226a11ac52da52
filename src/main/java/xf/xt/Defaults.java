/*
 * Holds named style attributes (borders, colors, fonts, gaps, sizes, strings) as public fields,
 * each starting from a static DEFAULT_ constant. The static getters find a field by its exact name
 * through getField, read it from the given instance, and return null for RdNullColor, RdNullFont
 * or RdNoBorder instances. makeClone links a copy back to its source through parent, which
 * getParentFont reads one level up.
 */
package xf.xt;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Field;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Defaults implements Cloneable {

	public Defaults parent;
	
	/**
	 * Object.clone copies shallowly, so the copy shares the same Color, Font and Border objects
	 * until one of its fields is reassigned.
	 */
	public Defaults makeClone() throws Exception{
		Defaults def = (Defaults)this.clone();
		def.parent = this;
		return def;
	}
	
	/**
	 * Searches the runtime class of def, so public fields of a subclass are found too; the value
	 * is cast to Color, so the attribute must name a Color field.
	 */
	static public Color getColor(Defaults def, String attribute) throws Exception {
	    Class cl = def.getClass();
	    Field f = getField(cl, attribute);
	    Color color;
	    color = (Color)f.get(def);
	    if (color instanceof RdNullColor)
	    	return (null);
	    return (color);
	}

	static public Font getFont(Defaults def, String attribute) throws Exception {
		Class cl = def.getClass();
		Field f = getField(cl, attribute);
		Font font = (Font)f.get(def);
	    if (font instanceof RdNullFont)
	    	return (null);
	    return (font);
	}

	/**
	 * Goes up exactly one level; with no parent, as on an instance not made by makeClone, it
	 * returns SYSTEM_DEFAULT_FONT.
	 */
	static public Font getParentFont(Defaults def, String attribute) throws Exception {
		if (def.parent != null)
			return getFont(def.parent,attribute);
		return SYSTEM_DEFAULT_FONT;
	}

	static public Border getBorder(Defaults def, String attribute) throws Exception {
	    Class cl = def.getClass();
	    Field f = getField(cl, attribute);
	    Border b = (Border)f.get(def);
	    if (b instanceof RdNoBorder)
	    	return (null);
	    return (b);
	}
	
	/**
	 * getFields lists public fields only, inherited ones included; an unknown name raises a plain
	 * Exception naming the attribute.
	 */
	static public Field getField(Class cl, String attribute) throws Exception {
	    Field[] f = cl.getFields();
	    for (int i = 0; i < f.length; i++) {
	    	if (f[i].getName().equals(attribute))
	    		return (f[i]);
	    }
	    throw new Exception("attribute " + attribute + " not found");
	}

    /**
     * Fields set from DEFAULT_BG, DEFAULT_FG or DEFAULT_BORDER start as null, so getColor and
     * getBorder return null for them until they are assigned.
     */
    public Border		tBorder = 			DEFAULT_BORDER;
	public Color		tBackground = 		DEFAULT_BG;
	public Integer		tHgap = 			DEFAULT_T_HGAP;
	public Integer		tVgap = 			DEFAULT_T_VGAP;
	public Color		lForeground = 		DEFAULT_FG;
	public Font			lFont = 			DEFAULT_FONT;
    public Color		mlForeground = 		DEFAULT_FG;
    public Font			mlFont =			DEFAULT_FONT;
    public Color		bBackground = 		DEFAULT_BG;	  
    public Color		bForeground = 		DEFAULT_FG;	  
	public Font			bFont = 			DEFAULT_FONT;
	public Integer 		bIsBig = 			DEFAULT_B_IS_BIG;
	public Border		pBorder = 			DEFAULT_BORDER;
	public Color		pBackground = 		DEFAULT_BG;
    public Border		lBorder = 			DEFAULT_BORDER;
	public Font			bdFont = 			DEFAULT_FONT;
	public Integer		cType = 			DEFAULT_C_TYPE;
	public Double		cVcolSize =			DEFAULT_C_VCOL_SIZE;
	public Double		cFcolSize = 		DEFAULT_C_FCOL_SIZE;
	public Double		cScolSize = 		DEFAULT_C_SCOL_SIZE;
	public Integer		cCols = 			DEFAULT_C_COLS;
    public Border		cBorder = 			DEFAULT_BORDER;
    public Color		cBackground =       DEFAULT_BG;
    public Color		cForeground = 		DEFAULT_FG;
    public Color		cSelectedColor = 	DEFAULT_BG;
    public Color		cUnselectedColor = 	DEFAULT_BG;
	public Font			cFont = 			DEFAULT_FONT;
	public Integer		cHgap = 			DEFAULT_C_HGAP;
	public Integer		cVgap = 			DEFAULT_C_VGAP;
	public String		cValueCss = 		DEFAULT_C_VALUE_CSS;
	public String		cFieldCss = 		DEFAULT_C_FIELD_CSS;
	
    
    
    /**
     * Made from fresh Swing components at class initialisation, so the SYSTEM_ values reflect the
     * look and feel active at that moment.
     */
    public static final Font 	SYSTEM_DEFAULT_FONT =  new JLabel().getFont();
    public static final Font 	DEFAULT_FONT =  SYSTEM_DEFAULT_FONT;        
    
	public static final Color 	SYSTEM_DEFAULT_BG = new JPanel().getBackground();
	public static final Color 	SYSTEM_DEFAULT_FG = new JLabel().getForeground();
	public static final Border 	SYSTEM_DEFAULT_BORDER = null;
    
    public static final Color 	DEFAULT_BG = null;
    public static final Color 	DEFAULT_FG = null;
    public static final Border 	DEFAULT_BORDER = null;

    
	public static final Integer DEFAULT_T_HGAP = 6;
	public static final Integer DEFAULT_T_VGAP = 6;
	
	public static final Integer DEFAULT_B_IS_BIG = 0;
	
	public static final Integer DEFAULT_C_TYPE =  1;
	public static final Double 	DEFAULT_C_VCOL_SIZE =  -1D;
	public static final Double 	DEFAULT_C_FCOL_SIZE =  -2D;
	public static final Double 	DEFAULT_C_SCOL_SIZE =  -1D;
	public static final Integer DEFAULT_C_COLS =   2;
	public static final Integer DEFAULT_C_HGAP = 4;
	public static final Integer DEFAULT_C_VGAP = 4;
	public static final String  DEFAULT_C_VALUE_CSS =  "r,c";
	public static final String  DEFAULT_C_FIELD_CSS =  "f,f";


}
