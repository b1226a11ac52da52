/*
 * Stores a Swing border in a run of model columns on one row, rebuilds a border from those
 * columns, and writes the same columns out as XML. A border occupies a block that starts at a base
 * column: offset 0 holds a type code (0 none, 1 empty, 2 line, 4 titled, 5 etched), and offsets 1
 * to 19 hold that type's settings. A compound border keeps its inside border in a second block 20
 * columns further on, and a titled border's own inner border sits in the block at absolute column
 * 50. borderToModel fills the columns, modelToBorder and the modelTo* builders read them back, and
 * borderToXml emits them as tags, so all three must agree on these offsets and codes.
 */
package xf.xt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.parserPackage.XmlOutWriter;

public class RdBorder {

  /**
   * Offset of the type-code column within a border block; a null value there means the block holds
   * no border.
   */
  protected static final int BORDER_TYPE = 0;

  /**
   * Offsets of the four inset columns of an empty border, read and written in the order top, left,
   * bottom, right.
   */
  protected static final int E_TOP = 1;
  protected static final int E_LEFT = 2;
  protected static final int E_BOTTOM = 3;
  protected static final int E_RIGHT = 4;
  
  /**
   * Offsets of the line border's colour, stored as three components starting at L_RED, then its
   * thickness and rounded flag; the colour columns are reused for an etched border's highlight and
   * a titled border's text colour.
   */
  protected static final int L_RED = 5;
  protected static final int L_GREEN = 6;
  protected static final int L_BLUE = 7;
  protected static final int L_THICKNESS = 8;
  protected static final int L_ROUNDED = 9;

  /**
   * Offsets of the etch type and of the etched border's shadow colour, which is stored as three
   * components starting at ET_RED.
   */
  protected static final int ET_ETCH = 10;
  protected static final int ET_RED = 11;
  protected static final int ET_GREEN = 12;
  protected static final int ET_BLUE = 13;
  
  /**
   * Offsets of the titled border's text, its font as name, style and size columns starting at
   * T_FNAME, and its justification and position.
   */
  protected static final int T_TEXT = 14;
  protected static final int T_FNAME = 15;
  protected static final int T_FSTYLE = 16;
  protected static final int T_FSIZE = 17;
  protected static final int T_JUST = 18;
  protected static final int T_POS = 19;


  /**
   * Shared instance returned for type code 0; borderToModel recognises it, and any other
   * RdNoBorder, with instanceof.
   */
  public static final RdNoBorder noBorder = new RdNoBorder();

	/**
	 * Maps a Swing etch type to the stored code: RAISED gives 0, LOWERED gives 1, and any other
	 * value passes through unchanged.
	 */
	public static int etchToXcnf(int etchType) {
		switch(etchType) {
			case EtchedBorder.RAISED: return 0;
			case EtchedBorder.LOWERED: return 1;
			default: return etchType;
		}
	}
	
  /**
   * Maps a TitledBorder justification constant to a stored code from 0 to 5; unknown values are
   * returned unchanged.
   */
  public static int justToXcnf(int justType) {
    switch(justType) {
      case TitledBorder.DEFAULT_JUSTIFICATION: return 0;
      case TitledBorder.LEFT: return 1;
      case TitledBorder.CENTER: return 2;
      case TitledBorder.RIGHT: return 3;
      case TitledBorder.LEADING: return 4;
      case TitledBorder.TRAILING: return 5;
      default: return justType;
    }
  }

  /**
   * Maps a TitledBorder position constant to a stored code from 0 to 6; unknown values are
   * returned unchanged.
   */
  public static int posToXcnf(int justType) {
    switch(justType) {
      case TitledBorder.DEFAULT_POSITION: return 0;
      case TitledBorder.ABOVE_TOP: return 1;
      case TitledBorder.TOP: return 2;
      case TitledBorder.BELOW_TOP: return 3;
      case TitledBorder.ABOVE_BOTTOM: return 4;
      case TitledBorder.BOTTOM: return 5;
      case TitledBorder.BELOW_BOTTOM: return 6;
      default: return justType;
    }
  }

  /**
   * Distance from an outside border's block to its inside border's block; for example, an outside
   * border at column 0 has its inside type at column 20.
   */
  public static final int BORDER_INTERVAL = 20;
  /**
   * Width of the column range that the modified-flag helpers scan or clear, counted from the base
   * column.
   */
  protected static final int BORDER_ALL = 54;

  /**
   * Writes one border element. When outer is set and the inside block also has a type, both blocks
   * are wrapped in a compoundBorder element. For example, a base type of 2 and an inside type of 1
   * give a lineBorder from columns 0 to 9 and an emptyBorder from columns 21 to 24. A missing
   * type, or a missing required value, writes nothing.
   */
  public static void borderToXml(XmlOutWriter w, RdToXmlOptions inout,
                                  IViewModel model, int row, int baseColumn, boolean outer) throws Exception {
    if (outer) {
      Integer innerType = (Integer) model.getValueAt(row,baseColumn+BORDER_INTERVAL);
      if (innerType != null) {
        w.putSTag("compoundBorder");
        w.nl();
        // Both nested calls pass outer as false, so neither block can open a second compound
        // wrapper.
        borderToXml(w,inout,model,row,baseColumn,false);
        borderToXml(w,inout,model,row,baseColumn+BORDER_INTERVAL,false);
        w.putETag("compoundBorder");
        return;
      }
    }
    Integer type = (Integer) model.getValueAt(row,baseColumn);
    if (type == null) return;
    int t = type.intValue();
    switch(t) {
      case 0: {
        w.putSTag("noBorder");
        w.nl();
        w.putETag("noBorder");
        break;
      }

      // All four insets are required; if any is null the method returns before the start tag, so
      // no partial element is written.
      case 1: {
        Integer top = (Integer) model.getValueAt(row,baseColumn+E_TOP);
        if (top == null) return;
        Integer left = (Integer) model.getValueAt(row,baseColumn+E_LEFT);
        if (left == null) return;
        Integer bottom = (Integer) model.getValueAt(row,baseColumn+E_BOTTOM);
        if (bottom == null) return;
        Integer right = (Integer) model.getValueAt(row,baseColumn+E_RIGHT);
        if (right == null) return;

        w.putSTag("emptyBorder");
        w.nl();
        w.writeXml("top", ""+top);
        w.writeXml("left", ""+left);
        w.writeXml("bottom", ""+bottom);
        w.writeXml("right", ""+right);
        w.putETag("emptyBorder");
        break;
      }

      // The colour and the thickness are required, but a missing rounded flag is written as "0".
      case 2: {
        if (!RdColor.hasColor(model,row,baseColumn+L_RED)) return;
        Integer thickness = (Integer) model.getValueAt(row,baseColumn+L_THICKNESS);
        if (thickness == null) return;
        Boolean rounded = (Boolean) model.getValueAt(row,baseColumn+L_ROUNDED);

        w.putSTag("lineBorder");
        w.nl();
        RdColor.colorToXml(w,"color",model,row, baseColumn+L_RED);
        w.writeXml("thickness", ""+thickness);
        w.writeXml("rounded", (rounded != null && rounded.booleanValue()) ? "1" : "0");
        w.putETag("lineBorder");
        break;
      }

      case 5: {
        Integer etchType = (Integer) model.getValueAt(row,baseColumn+ET_ETCH);
        // A missing etch type is treated as lowered, which maps to code 1, the one value that is
        // left out of the output below.
        if (etchType == null) etchType = new Integer(EtchedBorder.LOWERED);
        int et = etchToXcnf(etchType.intValue());
        w.putSTag("etchedBorder");
        w.nl();
        if (et != 1) w.writeXml("et", ""+et);
        RdColor.colorToXml(w,"color", model,row,baseColumn+L_RED);
        RdColor.colorToXml(w,"shadow", model,row,baseColumn+ET_RED);
        w.putETag("etchedBorder");
        break;
      }

      // The title, position and justification are each written only when present, and pos and just
      // are written as the raw stored numbers.
      case 4: {
        String title = (String) model.getValueAt(row, baseColumn+T_TEXT);
        Integer pos = (Integer) model.getValueAt(row, baseColumn+T_POS);
        Integer just = (Integer) model.getValueAt(row, baseColumn+T_JUST);

        w.putSTag("titledBorder");
        w.nl();
        // A titled border's inner border always lives at absolute column 50, not at an offset from
        // baseColumn, and it is written first inside the element.
        borderToXml(w,inout,model,row,50,false);

        if (title != null) w.writeXml("title", title);
        if (pos != null) w.writeXml("pos", pos.toString());
        if (just != null) w.writeXml("just", just.toString());

        // The title font is written relative to the "lFont" parent font from the defaults, so
        // RdFont can compare it against that inherited font.
        Font parentFont = Defaults.getParentFont(inout.defaults, "lFont");
        RdFont.fontToXml(w, "font", model, row, baseColumn+T_FNAME,
                            parentFont);
        RdColor.colorToXml(w,"color", model,row,baseColumn+L_RED);
        w.putETag("titledBorder");
        break;
      }

    }
  }

  /**
   * Splits a border into the columns of one row. Listener notification is switched off around the
   * silent writes and switched back on at the end.
   */
  public static void borderToModel(Border border,
		  								IViewModel model,
		  								int row,
		  								int baseColumn) throws Exception {
    model.setListenersDisabled(true);
    if (border instanceof RdNoBorder) {
      model.silentSetValue(0,row,baseColumn);
      // Clears the settings columns 1 to 19 but keeps type 0. Boolean columns get FALSE instead of
      // null, and the inside block at BORDER_INTERVAL is left untouched.
      for(int k = 1; k<=19; k++) {
        AColumnDesc cd = model.getColumnDesc(baseColumn+k);
        if (cd instanceof ColumnDescBoolean) model.silentSetValue(Boolean.FALSE,row,baseColumn+k);
        else model.silentSetValue(null,row,baseColumn+k);
      }

    } else if (border instanceof EmptyBorder) {
      // Swing subclasses of EmptyBorder, such as MatteBorder, also match here and keep only their
      // insets.
      EmptyBorder b = (EmptyBorder) border;
      Insets insets = b.getBorderInsets();
      model.silentSetValue(1,row,baseColumn);
      model.silentSetValue(insets.top,row,baseColumn+E_TOP);
      model.silentSetValue(insets.left,row,baseColumn+E_LEFT);
      model.silentSetValue(insets.bottom,row,baseColumn+E_BOTTOM);
      model.silentSetValue(insets.right,row,baseColumn+E_RIGHT);

    } else if (border instanceof LineBorder) {
      LineBorder b = (LineBorder) border;
      model.silentSetValue(2,row,baseColumn);
      Color c = b.getLineColor();
      RdColor.colorToModel(c,model,row,baseColumn+L_RED);
      int thickness = b.getThickness();
      model.silentSetValue(thickness,row,baseColumn+L_THICKNESS);
      boolean rounded = b.getRoundedCorners();
      model.silentSetValue(rounded,row,baseColumn+L_ROUNDED);

    } else if (border instanceof CompoundBorder) {
      CompoundBorder b = (CompoundBorder) border;
      Border outside = b.getOutsideBorder();
      // The outside border goes to the base block and the inside border to the block
      // BORDER_INTERVAL columns on; each recursive call sets its own type code.
      borderToModel(outside,model,row,baseColumn);
      Border inside = b.getInsideBorder();
      borderToModel(inside,model,row,baseColumn+BORDER_INTERVAL);

    } else if (border instanceof EtchedBorder) {
      EtchedBorder b = (EtchedBorder) border;
      model.silentSetValue(5,row,baseColumn);
      int et = etchToXcnf(b.getEtchType());
      model.silentSetValue(et,row,baseColumn+ET_ETCH);
      Color c = b.getHighlightColor();
      RdColor.colorToModel(c,model,row,baseColumn+L_RED);
      c = b.getShadowColor();
      RdColor.colorToModel(c,model,row,baseColumn+ET_RED);

      
    } else if (border instanceof TitledBorder) {
      TitledBorder b = (TitledBorder) border;
      model.silentSetValue(4,row,baseColumn);

      // TitledBorders's getBorder return the completed border group.
      // To be consistent with the other border which is not compoundBorder,
      // we must store only one inner border.
      Border baseBorder = b.getBorder();
      // When the wrapped border equals the look-and-feel default, type null is stored at column
      // 50, so modelToTitledBorder later passes null and TitledBorder falls back to that same
      // default.
      if (!baseBorder.equals(UIManager.getBorder("TitledBorder.border"))) { 
        borderToModel(baseBorder,model,row,50);
      } else {
        model.silentSetValue(null,row,50);
      }
      
      String title = b.getTitle();
      model.silentSetValue(title,row,baseColumn+T_TEXT);
      // Position and justification equal to the Swing defaults are stored as null rather than as
      // code 0.
      int titlePos = b.getTitlePosition();
      if (titlePos != TitledBorder.DEFAULT_POSITION) 
        model.silentSetValue(posToXcnf(titlePos),row,baseColumn+T_POS);
      else model.silentSetValue(null,row,baseColumn+T_POS);
      int titleJust = b.getTitleJustification();
      if (titleJust != TitledBorder.DEFAULT_JUSTIFICATION) 
        model.silentSetValue(posToXcnf(titleJust),row,baseColumn+T_JUST);
      else model.silentSetValue(null,row,baseColumn+T_JUST);
      
      Font font = b.getTitleFont();
      // A font equal to the look-and-feel title font is stored as three null font columns, so
      // rebuilding falls back to that default.
      if (!font.equals(UIManager.getFont("TitledBorder.font"))) {
        RdFont.fontToModel(font,model,row,baseColumn+T_FNAME,UIManager.getFont("TitledBorder.font"));
      } else {
        model.silentSetValue(null,row,baseColumn+T_FNAME);
        model.silentSetValue(null,row,baseColumn+T_FSTYLE);
        model.silentSetValue(null,row,baseColumn+T_FSIZE);
      }
      
      // titleColor is null if unspecified
      Color c = b.getTitleColor();
      if (c == null) c = UIManager.getColor("TitledBorder.titleColor");
      // A colour equal to the look-and-feel title colour is stored as three null components, which
      // lets modelToColor return null on rebuild.
      if (!c.equals(UIManager.getColor("TitledBorder.titleColor"))) {
        RdColor.colorToModel(c,model,row,baseColumn+L_RED);
      } else {
        model.silentSetValue(null,row,baseColumn+L_RED);
        model.silentSetValue(null,row,baseColumn+L_GREEN);
        model.silentSetValue(null,row,baseColumn+L_BLUE);
      }

    } else { //unknown border comes from an unknown file, but useless to preserve it
      // Unlike the RdNoBorder branch, this also clears offset 0, so the block reads afterwards as
      // having no border at all.
      for(int k = 0; k<=19; k++) {
        AColumnDesc cd = model.getColumnDesc(baseColumn+k);
        if (cd instanceof ColumnDescBoolean) model.silentSetValue(Boolean.FALSE,row,baseColumn+k);
        else model.silentSetValue(null,row,baseColumn+k);
      }
    }
    model.setListenersDisabled(false);
  }


  /**
   * With outside true, builds a compound border when both the base block and the inside block have
   * types, and otherwise builds the base block alone. A null base type returns null even if the
   * inside block is set. With outside false, only the inside block is read.
   */
  public static Border modelToBorder(IViewModel model, int row, boolean outside, int baseColumn) throws Exception {
    Integer btype = null;
    if (outside) {
      btype = (Integer) model.getValueAt(row,baseColumn);
      Integer bitype = (Integer) model.getValueAt(row,baseColumn+BORDER_INTERVAL);
      if (btype != null && bitype != null) return modelToCompoundBorder(model, row, baseColumn);
    } else {
      btype = (Integer) model.getValueAt(row,baseColumn+BORDER_INTERVAL);
    }
    if (btype == null) return null;
    
    return modelToSimpleBorder(model,row,outside,baseColumn);      
  }

  public static Border modelToSimpleBorder(IViewModel model, int row, boolean outside, int baseColumn) throws Exception {
    // Moves to the inside block, so callers always pass the outside base column; for example, a
    // base of 30 reads the block at 50.
    if (!outside) baseColumn += BORDER_INTERVAL;
    Integer btype = (Integer) model.getValueAt(row,baseColumn);
    if (btype == null) return null;
    int bt = btype.intValue();
    switch(bt) {
      // Type codes without a case, including 3, give null.
      default: return null;
      
      case 0: return noBorder;
      
      case 1: return modelToEmptyBorder(model, row, baseColumn) ;

      case 2: return modelToLineBorder(model, row, baseColumn);

      case 4: return modelToTitledBorder(model, row, baseColumn);

      case 5: return modelToEtchedBorder(model, row, baseColumn);
    }
  }

  /**
   * If either half is missing or invalid, returns the other half alone, so a CompoundBorder is
   * only created with two real borders.
   */
  public static Border modelToCompoundBorder(IViewModel model, int row,
                               int baseColumn) throws Exception {
    Border outside = modelToSimpleBorder(model, row, true, baseColumn);
    Border inside = modelToSimpleBorder(model, row, false, baseColumn);
    if (outside == null) return inside;
    if (inside == null) return outside;
    return (new CompoundBorder(outside,inside));
  }

  /**
   * Returns null unless all four inset columns hold values.
   */
  public static Border modelToEmptyBorder(IViewModel model, int row,
                                  int baseColumn) throws Exception {
    Integer top = (Integer) model.getValueAt(row,baseColumn+E_TOP);
    if (top == null) return null;
    Integer left = (Integer) model.getValueAt(row,baseColumn+E_LEFT);
    if (left == null) return null;
    Integer bottom = (Integer) model.getValueAt(row,baseColumn+E_BOTTOM);
    if (bottom == null) return null;
    Integer right = (Integer) model.getValueAt(row,baseColumn+E_RIGHT);
    if (right == null) return null;

    return new EmptyBorder(top.intValue(), left.intValue(), bottom.intValue(), right.intValue());
  }

  /**
   * Unlike the XML writer, missing values get defaults here: black, thickness 1, square corners.
   */
  public static Border modelToLineBorder(IViewModel model, int row,
                                  int baseColumn) throws Exception {
    Color color = RdColor.modelToColor(model,row,baseColumn+L_RED);
    if (color == null) color = Color.black;
    Integer thickness = (Integer) model.getValueAt(row,baseColumn+L_THICKNESS);
    if (thickness == null) thickness = new Integer(1);
    Boolean rounded = (Boolean) model.getValueAt(row,baseColumn+L_ROUNDED);
    if (rounded == null) rounded = Boolean.FALSE;

    return new LineBorder(color, thickness.intValue(), rounded.booleanValue());
  }

  public static Border modelToEtchedBorder(IViewModel model, int row,
                                  int baseColumn) throws Exception {
    Integer etchType = (Integer) model.getValueAt(row,baseColumn+ET_ETCH);
    // Stored etch codes go back through XtTableNode.etchToJava. A null type becomes lowered, and
    // null colours are passed on, which makes EtchedBorder derive its colours from the component.
    int et = (etchType == null) ? EtchedBorder.LOWERED : XtTableNode.etchToJava(etchType.intValue());
    Color highLight = RdColor.modelToColor(model,row,baseColumn+L_RED);
    Color shadow = RdColor.modelToColor(model,row,baseColumn+ET_RED);

    return new EtchedBorder(et,highLight,shadow);
  }

  public static Border modelToTitledBorder(IViewModel model, int row,
                                  int baseColumn) throws Exception {
    // Passing BORDER_INTERVAL+10 with outside false makes modelToBorder and modelToSimpleBorder
    // both add BORDER_INTERVAL, so the inner border is read from column 50. A null result lets
    // TitledBorder use its look-and-feel border.
    Border border = modelToBorder(model,row,false,BORDER_INTERVAL+10);
    
    String title = (String) model.getValueAt(row, baseColumn+T_TEXT);
    if (title == null) title = "";
    Integer pos = (Integer) model.getValueAt(row, baseColumn+T_POS);
    // Missing position and justification become 0, the TitledBorder default value for each; the
    // stored numbers are otherwise passed to Swing unchanged.
    int po = ((pos != null) ? pos.intValue() : 0);
    Integer just = (Integer) model.getValueAt(row, baseColumn+T_JUST);
    int ju = ((just != null) ? just.intValue() : 0);

    // La font par d\u00e9faut du titledBorder est null,
    // on ne peut pas l'imposer par un UIDefaults.
    Font defaultFont = UIManager.getFont("TitledBorder.font");
    Font font = RdFont.modelToFont(model,row,baseColumn+T_FNAME,defaultFont);
    // A null colour, stored when the title colour matched the default, is passed as null so
    // TitledBorder uses its default text colour.
    Color color = RdColor.modelToColor(model,row,baseColumn+L_RED);

    TitledBorder b = new TitledBorder(border, title, ju, po, font, color);

    return b;
  }

  /**
   * True when the block's type column holds any value, including code 0 for no border.
   */
  public static boolean hasDefaultBorder(IViewModel model, int row, int baseColumn) throws Exception {
    Object v = model.getValueAt(row,baseColumn);
    if (v != null) return true;
    return false;
  }

  /**
   * Scans BORDER_ALL columns from the base. From base 0 this covers the inside block at 20 and the
   * titled inner block starting at 50.
   */
  public static boolean isBorderModified(IViewModel m, int row, int baseColumn) {
    for(int i = 0; i<BORDER_ALL; i++) {
      if (m.isModified(row,baseColumn+i)) return true;
    }
    return false;
  }

  public static void resetBorderModified(IViewModel m, int row, int baseColumn) {
    resetBorderModified(m,row,baseColumn,baseColumn+BORDER_ALL);
  }
  /**
   * Clears modified flags for columns from baseColumn up to nextColumn, excluding nextColumn;
   * nothing is cleared when nextColumn is not greater than baseColumn.
   */
  public static void resetBorderModified(IViewModel m, int row, int baseColumn, int nextColumn) {
    for(int i = baseColumn; i<nextColumn; i++) {
      m.setModified(row,i,false);
    }
  }

}
