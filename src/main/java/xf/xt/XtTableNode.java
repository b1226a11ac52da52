package xf.xt;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import xcnf.parserPackage.XmlInReader;

/**
 * Low-level processing of &lt;table&gt; elements.
 * @see xf.xt.ITableNode
 */

public class XtTableNode implements ITableNode {
  public void xmlToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {

    // Keep the enclosing table's panel, layout and flag so they can be restored when this table
    // ends.
    JPanel savePanel = inout.panel;
    TableLayout saveTableLayout = inout.tableLayout;
    boolean saveMustUse = inout.mustUse;
    if (!inout.mustUse) {
      // If the upper level doesn't want to manage this panel, then do it here.
      inout.panel = new XtJPanel();
      inout.tableLayout = new TableLayout();
      inout.panel.setLayout(inout.tableLayout);
    } else {
      // The caller's panel is used by this table alone; clearing the flag makes nested tables
      // create their own panels.
      inout.mustUse = false;
    }

    try {
      if (!r.checkSTag("table")) XmlInReader.err("<table> expected");

      String css = null;
      if (r.trySTag("css")) { r.getSTag(); css = r.readXml(); }
      saveCss(css);
  
      // Read or skip the name.
      readName(r, inout);
  
      // We'll insert the table into the item model here,
      // so that it's in the model before its sub-elements.
      insertIntoItemModel();
  
      // Read default changes and save them in inout before
      // descending into the sub-table.
      defaultsToTable(r, inout);

      // CSS can be read before or after the defaults.
      if (r.trySTag("css")) {
        r.getSTag();
        css = r.readXml();
      }
      // saveCss runs again after the defaults because CSS may appear on either side of them. When
      // it appears only before, the same value is passed twice; when it appears both times, the
      // later one wins.
      saveCss(css);
  
      if (!r.trySTag("cols")) XmlInReader.err("<cols> expected");
      String cols = r.readXml();
      if (!r.trySTag("rows")) XmlInReader.err("<rows> expected");
      String rows = r.readXml();

      // These start from the tBorder and tBackground defaults, which this table's own <def><table>
      // has already updated. An explicit border or bg element overrides them.
      Border border = Defaults.getBorder(inout.defaults, "tBorder");
      Color background = Defaults.getColor(inout.defaults, "tBackground");
      // -1 marks a gap not given in this table. fillItemModel receives it unchanged, so it can
      // tell explicit gaps from defaults.
      int hgap = -1;
      int vgap = -1;
  
      border = xmlToBorder(border, inout.defaults, r);
      background = xmlToColor(background, r, "bg");
  
      // Read hgap and vgap in any order.
      String tag = r.getSTag();
      while (tag != null) {
        if (tag.equals("hgap")) {
          // Non-numeric text throws NumberFormatException out of the table.
          hgap = Integer.parseInt(r.readXml());
        } else if (tag.equals("vgap")) {
          vgap = Integer.parseInt(r.readXml());
        } else {
          break;
        }
        tag = r.getSTag();
      }
  
      // Set sizes.
      inout.tableLayout.setColumn(readCols(cols));
      inout.tableLayout.setRow(readRows(rows));
      // Set gaps; use defaults if they weren't specified in this table node.
      inout.tableLayout.setHGap(hgap >= 0 ? hgap : inout.defaults.tHgap);
      inout.tableLayout.setVGap(vgap >= 0 ? vgap : inout.defaults.tVgap);
  
      // A null color or the null-color marker leaves the panel's own background untouched.
      if (background != null && !(background instanceof RdNullColor)) inout.panel.setBackground(background);
      if (!(border instanceof RdNoBorder)) inout.panel.setBorder(border);
    
      readElements(r, inout);  // add components to the panel
  
      fillItemModel(inout, hgap, vgap, background, border);

      // If this <table> is a sub-table inside another table,
      // then add this table to the enclosing table panel,
      // except if the caller wants to do it.
      // Top-level tables call this routine with savePanel==null.
      // inout.mustUse==true means that the caller will
      // add the table to the panel itself (e.g. <dp>).
      if (savePanel != null && !saveMustUse)
        addTable(saveTableLayout, savePanel, inout.panel, css);

      if (!r.checkETag("table")) XmlInReader.err("</table> expected");
    } finally {
      // Restore the enclosing table's state.
      if (savePanel != null) {
        // Restoring in finally lets the enclosing table keep reading into its own panel even when
        // this table fails. A top-level table has no saved panel, so afterwards inout.panel and
        // inout.tableLayout still hold this table's panel for the caller.
        inout.panel = savePanel;
        inout.tableLayout = saveTableLayout;
        inout.mustUse = saveMustUse;
      }
    }
    
  } // xmlToTable

  /**
   * Read <name>.  A regular dialog skips it.
   */
  protected void readName(XmlInReader r, XmlToTableOptions inout) throws Exception {
    // Skip the name.
    if (r.trySTag("name")) {
      r.getSTag();
      r.readXml();
    }
  }

  /**
   * Read <def>...</def>.
   */
  protected void defaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
    if (!r.checkSTag("def")) {
      // Virtual <def>.
      insertDefaultRows(inout);
      return;
    }
    // Each group is optional, but they are read in this fixed order.
    labelDefaultsToTable(r, inout);
    maskLabelDefaultsToTable(r, inout);
    panelDefaultsToTable(r, inout);
    buttonDefaultsToTable(r, inout);
    choiceDefaultsToTable(r, inout);
    linkDefaultsToTable(r, inout);
    tableDefaultsToTable(r, inout);
    if (!r.checkETag("def")) XmlInReader.err("</def> expected");
  }

  /**
   * In the virtual 'table' for an implcit <def></def>,
   * insert default rows ahead of the dialog script.
   */
  protected void insertDefaultRows(XmlToTableOptions inout) throws Exception {
    // Do nothing for regular dialogs.
  }

  /**
   * Read <l>.
   */
  protected void labelDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
    
    if (!r.checkSTag("l")) return;

    Color foreground = Defaults.getColor(inout.defaults, "lForeground");
    foreground = xmlToColor(foreground, r, "fg");
    // No need to save defaults here.
    inout.defaults.lForeground = foreground;
 
    Font font = Defaults.getFont(inout.defaults, "lFont");
    font = xmlToFont(font, r, "font");
    inout.defaults.lFont = font;
  
    if (!r.checkETag("l")) XmlInReader.err("</l> expected");
    
  } // labelDefaultsToTable

   /**
   * Read <mi>.
   */
  protected void maskLabelDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
    
    if (!r.checkSTag("mi")) return;

    Color foreground = Defaults.getColor(inout.defaults, "mlForeground");
    foreground = xmlToColor(foreground, r, "fg");
    // No need to save defaults here.
    inout.defaults.mlForeground = foreground;
 
    Font font = Defaults.getFont(inout.defaults, "mlFont");
    font = xmlToFont(font, r, "font");
    inout.defaults.mlFont = font;
   
    if (!r.checkETag("mi")) XmlInReader.err("</mi> expected");
    
  } // maskLabelDefaultsToTable

  /*
   * Read <pi>.
   */
  protected void panelDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
    
    if (!r.checkSTag("pi")) return;

    Border border = Defaults.getBorder(inout.defaults, "pBorder");
    border = xmlToBorder(border, inout.defaults, r);
    inout.defaults.pBorder = border;

    Color background = Defaults.getColor(inout.defaults, "pBackground");
    background = xmlToColor(background, r, "bg");
    inout.defaults.pBackground = background;

    if (!r.checkETag("pi")) XmlInReader.err("</pi> expected");
    
  } // panelDefaultsToTable

  /**
   * Read <b>.
   */
  protected void buttonDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
    
    if (!r.checkSTag("b")) return;

    Color background = Defaults.getColor(inout.defaults, "bBackground");
    background = xmlToColor(background, r, "bg");
    inout.defaults.bBackground = background;

    Color foreground = Defaults.getColor(inout.defaults, "bForeground");
    foreground = xmlToColor(foreground, r, "fg");
    inout.defaults.bForeground = foreground;
 
    Font font = Defaults.getFont(inout.defaults, "bFont");
    font = xmlToFont(font, r, "font");
    inout.defaults.bFont = font;

    if (r.trySTag("big")) {
      inout.defaults.bIsBig = Integer.valueOf(r.readXml());
    }
   
    if (!r.checkETag("b")) XmlInReader.err("</b> expected");
    
  } // buttonDefaultsToTable

  /**
   * Read <ch>.
   */
  protected void choiceDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
    
    if (!r.checkSTag("ch")) return;

    // Fill in defaults.
    if (r.trySTag("t")) {
      inout.defaults.cType = Integer.valueOf(r.readXml());
    }
    if (r.trySTag("vc")) {
      inout.defaults.cVcolSize = Double.valueOf(r.readXml());
    }
    if (r.trySTag("fc")) {
      inout.defaults.cFcolSize = Double.valueOf(r.readXml());
    }
    if (r.trySTag("sc")) {
      inout.defaults.cScolSize = Double.valueOf(r.readXml());
    }
    if (r.trySTag("cols")) {
      inout.defaults.cCols = Integer.valueOf(r.readXml());
    }
    Border border = Defaults.getBorder(inout.defaults, "cBorder");
    border = xmlToBorder(border, inout.defaults, r);
    inout.defaults.cBorder = border;

    Color bg = Defaults.getColor(inout.defaults, "cBackground");
    bg = xmlToColor(bg, r, "bg");
    inout.defaults.cBackground = bg;

    Color fg = Defaults.getColor(inout.defaults, "cForeground");
    fg = xmlToColor(fg, r, "fg");
    inout.defaults.cForeground = fg;

    Color sc = Defaults.getColor(inout.defaults, "cSelectedColor");
    sc = xmlToColor(sc, r, "sc");
    inout.defaults.cSelectedColor = sc;

    Color uc = Defaults.getColor(inout.defaults, "cUnselectedColor");
    uc = xmlToColor(uc, r, "uc");
    inout.defaults.cUnselectedColor = uc;

    Font font = Defaults.getFont(inout.defaults, "cFont");
    font = xmlToFont(font, r, "font");
    inout.defaults.cFont = font;

    if (r.trySTag("hgap")) {
      inout.defaults.cHgap = Integer.valueOf(r.readXml());
    }
    if (r.trySTag("vgap")) {
      inout.defaults.cVgap = Integer.valueOf(r.readXml());
    }
    if (r.trySTag("vcss")) {
      inout.defaults.cValueCss = r.readXml();
    }
    if (r.trySTag("fcss")) {
      inout.defaults.cFieldCss = r.readXml();
    }
  
    if (!r.checkETag("ch")) XmlInReader.err("</ch> expected");
    
  } // choiceDefaultsToTable

  /**
   * Read <li>.
   */
  protected void linkDefaultsToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {
    
    if (!r.checkSTag("li")) return;

    Border border = Defaults.getBorder(inout.defaults, "lBorder");
    border = xmlToBorder(border, inout.defaults, r);
    inout.defaults.lBorder = border;

    if (!r.checkETag("li")) XmlInReader.err("</li> expected");
    
  } // linkDefaultsToTable

  /**
   * Read <table>.
   */
  protected void tableDefaultsToTable(XmlInReader r, XmlToTableOptions inout)
      throws Exception {
    
    if (!r.checkSTag("table")) return;

    Border border = Defaults.getBorder(inout.defaults, "tBorder");
    border = xmlToBorder(border, inout.defaults, r);
    inout.defaults.tBorder = border;

    Color background = Defaults.getColor(inout.defaults, "tBackground");
    background = xmlToColor(background, r, "bg");
    inout.defaults.tBackground = background;

    if (r.trySTag("hgap")) {
      inout.defaults.tHgap = Integer.valueOf(r.readXml());
    }
    if (r.trySTag("vgap")) {
      inout.defaults.tVgap = Integer.valueOf(r.readXml());
    }
  
    if (!r.checkETag("table")) XmlInReader.err("</table> expected");
    
  } // tableDefaultsToTable

  /**
   * Save <css> string with <table>.
   * @param css CSS constraint.
   */
  protected void saveCss(String css) {
    ; // nothing to save here
  } // saveCss

  /**
   * Add subtable to enclosing panel.
   */
  protected void addTable(TableLayout layout, JPanel panel, JPanel table, String css) throws Exception {
    // The css string is passed as the layout constraint for the sub-table.
    panel.add(table, css);
  } // addTable


  /**
   * Insert table into item model.
   */
  protected void insertIntoItemModel() throws Exception {
    ; // here noop
  } // insertIntoItemModel

  
  /**
   * Fill the table into the item model.
   * @param inout Saved defaults and where the panel is to go.
   * @param hgap Horizontal gap between components, or -1 if not specified here.
   * @param vgap Vertical gap between components, or -1 if not specified here.
   */
  protected void fillItemModel(XmlToTableOptions inout, int hgap, int vgap,
                               Color bg, Border b) throws Exception {
    ; // here noop
  } // fillItemModel

  /**
   * Read elements inside this <table>.
   */
  protected void readElements(XmlInReader r, XmlToTableOptions inout) throws Exception {
    
    String tag = r.getSTag();
    while (tag != null) {
      if (tag.equals("mi")) {
        (new XtMaskItemNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("mf")) {
        (new XtMaskFieldNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("l")) {
        (new XtLabelNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("pi")) {
        (new XtPanelNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("b")) {
        (new XtButtonNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("i")) {
        (new XtImageNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("cst")) {
        (new XtCustomNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("ci")) {
        (new XtChoiceItemNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("cf")) {
        (new XtChoiceFieldNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("cni")) {
        (new XtNetItemNode(false)).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("cnf")) {
        (new XtNetItemNode(true)).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("ki")) {
        (new XtKeyItemNode(false)).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("kf")) {
        (new XtKeyItemNode(true)).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("li")) {
        (new XtLinkNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("dp")) {
        (new XtDpNode()).xmlToTable(saveXml(r, tag), inout);
      } else if (tag.equals("table")) {
        Defaults saveDef = inout.defaults;
        // The sub-table gets a clone of the defaults, so its <def> changes apply to it and its
        // children only, not to later siblings. It also gets a fresh net source descriptor, and
        // the outer one is put back afterwards.
        inout.defaults = inout.defaults.makeClone();
        XtNetSourceDesc saveNsd = inout.nsd;
        inout.nsd = new XtNetSourceDesc();
        (new XtTableNode()).xmlToTable(saveXml(r, tag), inout);
        inout.nsd = saveNsd;
        inout.defaults = saveDef;
      } else {
        // An unrecognised tag ends the element list without being consumed; the caller then
        // expects the closing tag.
        return; // not recognized -- must be some outer table
      }
      tag = r.getSTag();
    }
    
  } // readElements

  /**
   * Hook for subclasses to intercept an element's XML source.
   * @param r The input source.
   * @param tag The tag that starts the element.
   * @return r here.
   */
  protected XmlInReader saveXml(XmlInReader r, String tag) throws Exception {
    return r; // Normal processing -- do not intercept.
  } // saveXml

  /**
   * Read &lt;cols&gt; or &lt;rows&gt;.
   */
  protected double[] readCols(String cols) throws Exception {

    // Tokens are separated by whitespace. "fill", "pref" and "min" map to the TableLayout
    // constants, and anything else must parse as a double. For example "pref fill 10" gives
    // {PREFERRED, FILL, 10.0}; an empty string gives an empty array.
    StringTokenizer st = new StringTokenizer(cols);
    double[] result = new double[st.countTokens()];
    for (int i = 0; i < result.length; i++) {
      String token = st.nextToken();
      if (token.equals("fill")) {
        result[i] = TableLayout.FILL;
      } else if (token.equals("pref")) {
        result[i] = TableLayout.PREFERRED;
      } else if (token.equals("min")) {
        result[i] = TableLayout.MINIMUM;
      } else {
        result[i] = Double.parseDouble(token);
      }
    }

    return(result);
    
  } // readCols

  /**
   * Read &lt;cols&gt; or &lt;rows&gt;.
   */
  protected double[] readRows(String rows) throws Exception {
    return readCols(rows);
  } // readRows

  /**
   * Read &lt;emptyBorder&gt;, &lt;etchedBorder&gt;, &lt;titledBorder&gt;, &lt;lineBorder&gt; etc.
   */
  protected static Border xmlToBorder(Border border, Defaults def, XmlInReader r) throws Exception {
    
    if (r.checkSTag("emptyBorder")) {

      int top = 0, left = 0, bottom = 0, right = 0;

      String tag = r.getSTag();
      while (tag != null) {
        if (tag.equals("top")) {
          top = Integer.parseInt(r.readXml());
        } else if (tag.equals("left")) {
          left = Integer.parseInt(r.readXml());
        } else if (tag.equals("bottom")) {
          bottom = Integer.parseInt(r.readXml());
        } else if (tag.equals("right")) {
          right = Integer.parseInt(r.readXml());
        } else {
          break;
        }
        tag = r.getSTag();
      }

      if (!r.checkETag("emptyBorder")) XmlInReader.err("</emptyBorder> expected");
      border = new EmptyBorder(top, left, bottom, right);
      
    } else if (r.checkSTag("lineBorder")) {

      Color color = null;
      // A line border is one pixel thick and square unless told otherwise, and it is rounded only
      // when the text is exactly "1".
      int thickness = 1;
      boolean rounded = false;

      String tag = r.getSTag();
      while (tag != null) {
        if (tag.equals("color")) {
          color = xmlToColor(null, r, "color");
        } else if (tag.equals("thickness")) {
          thickness = Integer.parseInt(r.readXml());
        } else if (tag.equals("rounded")) {
          rounded = r.readXml().equals("1");
        } else {
          break;
        }
        tag = r.getSTag();
      }

      if (!r.checkETag("lineBorder")) XmlInReader.err("</lineBorder> expected");
      border = new LineBorder(color, thickness, rounded);
      
    } else if (r.checkSTag("compoundBorder")) {

      Border outside = null;
      Border inside = null;
      
      // We need to parse two deeper levels of XML nodes,
      // in order to pick up two different borders.
      String tag = r.getSTag();
      if (tag != null) {
        outside = xmlToBorder(null, def, r);
      }
      tag = r.getSTag();
      if (tag != null) {
        inside = xmlToBorder(null, def, r);
      }

      if (!r.checkETag("compoundBorder")) XmlInReader.err("</compoundBorder> expected");
      // With two child borders the first is outside and the second inside. With one, that border
      // is used alone; with none, the result is null.
      if (inside != null) {
        border = new CompoundBorder(outside, inside);
      } else {
        border = outside;
      }
      
    } else if (r.checkSTag("etchedBorder")) {

      // The etched border is lowered unless <et> gives a type.
      int etchType = etchToJava(1);
      if (r.trySTag("et")) etchType = Integer.parseInt(r.readXml());

      Color highlight = xmlToColor(null, r, "color");
      Color shadow = xmlToColor(null, r, "shadow");

      if (!r.checkETag("etchedBorder")) XmlInReader.err("</etchedBorder> expected");
      border = new EtchedBorder(etchType, highlight, shadow);
      
    } else if (r.checkSTag("titledBorder")) {
      
      // Parsing the prospective base border requires
      // passing in our border, to detect whether there was one.
      Border base = xmlToBorder(border, def, r);
      // xmlToBorder returns the border it was given when no border element follows, so getting our
      // own border back means this title has no base border of its own.
      if (base == border) base = null;  // then there was no base border
      
      String text = "";
      if (r.trySTag("title")) text = r.readXml();
      int pos = 0;
      if (r.trySTag("pos")) pos = Integer.parseInt(r.readXml());
      int just = 0;
      if (r.trySTag("just")) just = Integer.parseInt(r.readXml());

      // The title font starts from the bdFont default.
      Font font = Defaults.getFont(def, "bdFont");
      font = xmlToFont(font, r, "font");

      Color color = null;
      color = xmlToColor(color, r, "color");

      if (!r.checkETag("titledBorder")) XmlInReader.err("</titledBorder> expected");
      // Codes are mapped only after all parts are read, and codes outside the known range pass
      // through unchanged. With no title, pos or just, the title is empty and both use the
      // TitledBorder defaults.
      just = justToJava(just);
      pos = posToJava(pos);
      border = new TitledBorder(base, text, just, pos, font, color);
      
    } else if (r.checkSTag("noBorder")) {
      
      if (!r.checkETag("noBorder")) XmlInReader.err("</noBorder> expected");
      
      border = RdBorder.noBorder;
      
    }
    
    // With no recognised border element, the given border comes back unchanged.
    return(border);
    
  } // xmlToBorder

  /**
   * Map etch type from XML file to Java code.
   */
  public static int etchToJava(int etchType) {
    // 0 and 1 are the XML codes for raised and lowered; other values are taken as Java constants
    // already.
    switch (etchType) {
      case 0:
        return(EtchedBorder.RAISED);
      case 1:
        return(EtchedBorder.LOWERED);
      default:
        return(etchType);
    }
  } // etchToJava

  /**
   * Map justification from XML file to Java code.
   */
  public static int justToJava(int justType) {
    switch (justType) {
      case 0:
        return(TitledBorder.DEFAULT_JUSTIFICATION);
      case 1:
        return(TitledBorder.LEFT);
      case 2:
        return(TitledBorder.CENTER);
      case 3:
        return(TitledBorder.RIGHT);
      case 4:
        return(TitledBorder.LEADING);
      case 5:
        return(TitledBorder.TRAILING);
      default:
        return(justType);
    }
  } // justToJava

  /**
   * Map position from XML file to Java code.
   */
  public static int posToJava(int justType) {
    // The parameter holds a position code despite its name. Codes 0 to 6 map to TitledBorder
    // positions, and others pass through.
    switch (justType) {
      case 0:
        return(TitledBorder.DEFAULT_POSITION);
      case 1:
        return(TitledBorder.ABOVE_TOP);
      case 2:
        return(TitledBorder.TOP);
      case 3:
        return(TitledBorder.BELOW_TOP);
      case 4:
        return(TitledBorder.ABOVE_BOTTOM);
      case 5:
        return(TitledBorder.BOTTOM);
      case 6:
        return(TitledBorder.BELOW_BOTTOM);
      default:
        return(justType);
    }
  } // posToJava

  /**
   * Read a &lt;tag&gt; specifying a color.
   */
  protected static Color xmlToColor(Color color, XmlInReader r, String tag) throws Exception {

    // With no such tag, the given color is returned unchanged.
    if (!r.checkSTag(tag)) return(color);
    int red = Integer.parseInt(r.readXml());
    int green = Integer.parseInt(r.readXml());
    int blue = Integer.parseInt(r.readXml());
    if (!r.checkETag(tag)) XmlInReader.err("</" + tag + "> expected");
    // The three values are read as red, green and blue. A -1 in any of them, e.g. 255 0 -1, yields
    // the null-color marker instead of a color. Other values outside 0 to 255 make the Color
    // constructor throw.
    if (red == -1 || green == -1 || blue == -1) {
      return(RdColor.nullColor);
    } else {
      return(new Color(red, green, blue));
    }
  } // xmlToColor

  /**
   * Read &lt;font&gt;.
   */
  protected static Font xmlToFont(Font font, XmlInReader r, String tag) throws Exception {

    // When the tag is present, the given font must not be null, since its name, style and size are
    // the starting values.
    if (!r.checkSTag(tag)) return(font);

    String name = font.getName();
    int style = font.getStyle();
    int size = font.getSize();
    String tg = r.getSTag();
    while (tg != null) {
      if (tg.equals("name")) {
        name = r.readXml();
      } else if (tg.equals("style")) {
        style = Integer.parseInt(r.readXml());
      } else if (tg.equals("size")) {
        size = Integer.parseInt(r.readXml());
      } else {
        break;
      }
      tg = r.getSTag();
    }

    if (!r.checkETag(tag)) XmlInReader.err("</" + tag + "> expected");
    // A name of "null" yields the null-font marker rather than a real font.
    if (name.equals("null")) {
      return(RdFont.nullFont);
    } else {
      return(new Font(name, getJavaStyle(style), size));
    }
    
  } // xmlToFont

  /*
   * Translate font style code from XML to Java.
   */
  public static int getJavaStyle(int code) {
    // XML style codes run from 1 to 4; any other code gives a plain font.
    switch (code) {
      case 1: return(Font.PLAIN);
      case 2: return(Font.BOLD);
      case 3: return(Font.ITALIC);
      case 4: return(Font.BOLD + Font.ITALIC);
      default: return(Font.PLAIN);
    }
  } // getJavaStyle

  /*
   * Translate font style code from Java to XML.
   */
  public static int getXcnfStyle(int code) {
    // This is the inverse of getJavaStyle: Font.BOLD gives 2, and getJavaStyle(2) gives Font.BOLD
    // again. Unknown styles give 0, which getJavaStyle also reads as plain.
    switch (code) {
      case Font.PLAIN: return(1);
      case Font.BOLD: return(2);
      case Font.ITALIC: return(3);
      case Font.BOLD + Font.ITALIC: return(4);
      default: return(0);
    }
  } // getXcnfStyle

} // XtTableNode
