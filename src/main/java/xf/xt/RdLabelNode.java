/*
 * Keeps a static label in an editable layout and in one row of an item view model. makeDefaultNode
 * parses a generated <l> spec. addLabel replaces a JLabel with an RdLabel copy and registers it
 * with the layout. insertIntoItemModel stores the text, plus colour and font where they are not
 * the default objects. update copies each modified model column onto the component and clears its
 * flag, while rdToXml writes css, text, colour and font. The static defaultsToXml and
 * defaultUpdated work only on row 0 of the LABEL tab's model after loading it for a given master
 * row.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.StringReader;

import javax.swing.JLabel;
import javax.swing.JTable;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

/**
 * class RdLabelNode
 */
public class RdLabelNode extends XtLabelNode implements IRdTableNode {

  /**
   * The constructor reads the item model and defaults from these options, so they must not be
   * null.
   */
  protected XmlToRdOptions myOptions;
  
  // for editing
  protected IViewModel myItemModel;
  
  /**
   * makeDefaultNode
   * @param inout
   * @param column
   * @param row
   * @return
   * @throws Exception
   */
  public static RdLabelNode makeDefaultNode(XmlToRdOptions inout,
                                            int column, int row)
      throws Exception {

    RdLabelNode node = new RdLabelNode(inout);
    
    // Example: column 1, row 4 gives "<l><css>1,4,r,c</css><text>Neu</text></l>", a right-aligned,
    // centred label with fixed default text.
    String spec = RdLabelNode.makeDefaultXml(column, row);
    
    XmlInReader r = new XmlInReader(new StringReader(spec));
    node.xmlToRd(r, inout);

    return node;
  }
  
  /**
   * makeDefaultXml
   * @param column
   * @param row
   * @return
   * @throws Exception
   */
  public static String makeDefaultXml(int column, int row)
      throws Exception {
    
    String spec = "<l>" + "<css>" + column + ","
                        + row + ",r,c" + "</css>"
                        + "<text>Neu</text>"
                        + "</l>";
    return spec;
  }
  
  /**
   * True when the defaults row has a default colour in column 4 or a default font in column 1; the
   * colour is checked first.
   */
  protected static boolean hasDefaults(IViewModel m, int row)
      throws Exception {

    if (RdColor.hasDefaultColor(m, row, 4))
      return true;

    if (RdFont.hasDefaultFont(m, row, 1))
      return true;

    return false;
  }
  
  /**
   * defaultsToXml
   * @param w
   * @param inout
   * @param masterRow
   * @throws Exception
   */
  public static void defaultsToXml(XmlOutWriter w, RdToXmlOptions inout,
                                   int masterRow)
      throws Exception {

    IViewPanel itemPanel =  inout.itemPanel;
    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel m = tvp.getPanelByName("LABEL").getViewModel();

    // The master row must be set before refresh so that the model loads the rows belonging to that
    // master row.
    m.setMasterRow(masterRow);
    m.refresh(null);

    // no defaults: return
    if (m.getRowCount() == 0)
      return;

    // <tag>
    int row = 0;
    // hasDef -> xmlOut
    if (hasDefaults(m, row)) {
      // The <l> element is written only when at least one default exists, so a row without
      // defaults adds nothing to the output.
      w.putSTag("l");
      w.nl();
      
      if (RdColor.hasDefaultColor(m, row, 4))
        RdColor.colorToXml(w, "fg", m, row, 4);
  
      // The parent font is passed to fontToXml together with the model's font columns.
      Font parentFont = Defaults.getParentFont(inout.defaults, "lFont");
      if (RdFont.hasDefaultFont(m, row, 1))
        RdFont.fontToXml(w, "font", m, row, 1, parentFont);

      w.putETag("l");
    }
  }

  /**
   * defaultUpdated
   * @param itemPanel
   * @param defaults
   * @param row
   * @return
   * @throws Exception
   */
  public static boolean defaultUpdated(IViewPanel itemPanel, Defaults defaults, int row)
      throws Exception {

    // Loads the LABEL model the same way as defaultsToXml; an empty model returns false, otherwise
    // a modified colour or font on row 0 returns true.
    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel itemModel = tvp.getPanelByName("LABEL").getViewModel();

    itemModel.setMasterRow(row);
    itemModel.refresh(null);
    if (itemModel.getRowCount() == 0)
      return false;

    int itemRow = 0;
    if (RdColor.isColorModified(itemModel, itemRow, 4))
      return true;

    if (RdFont.isFontModified(itemModel, itemRow, 1))
      return true;

    return false;
  }// defaultUpdated

  /**
   * Constructor
   */
  public RdLabelNode(XmlToRdOptions options) {
    
    this.myOptions = options;
    
    // for editing
    myItemModel = myOptions.itemModel;
  }
  
  /**
   * rdToXml
   * @param w
   * @param css
   * @param inout
   * @throws Exception
   */
  public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout)
      throws Exception {

    // The row is refreshed before the deleted and written checks, because column lookups below
    // depend on it.
    getItemRow(true);

    if (myComp == null)
      return; // deleted

    if (inout.ht.get(this) != null)
      return; // already written
    inout.ht.put(this, Boolean.TRUE); // now written

    w.putSTag("l");
    w.nl();

    TableLayoutConstraints tlc;
    String text;

    // css
    tlc = inout.tableLayout.getConstraints(myRdItemPanel);
    // Constraints come from the layout panel registered in addLabel or set by setRdItemPanel.
    css = RdTableLayout.constraintsToString(tlc);
    w.writeXml("css", css);

    // label
    if (myComp instanceof JLabel) {
      // Components that are not JLabels produce only the css element.
      JLabel l = (JLabel) myComp;

      text =  l.getText();
      w.writeXml("text", text);

      getItemRow(true);

      // color
      RdColor.colorToXml(w, "fg", myItemModel, myItemRow, 76);
      // font
      Font font = Defaults.getFont(inout.defaults, "lFont");
      // The default font is passed through getNnFont before it is given to fontToXml.
      font = RdFont.getNnFont(font);
      RdFont.fontToXml(w, "font", myItemModel, myItemRow, 73, font);
    }

    w.putETag("l");
  }

  /**
   * xmlToRd
   * @param r
   * @param inout
   * @throws Exception
   */
  public void xmlToRd(XmlInReader r, XmlToRdOptions inout)
      throws Exception {

    // takes the <l> ... intern
    xmlToTable(r, inout);
  }

  /**
   * addLabel
   * @param inout
   * @param p
   * @param css
   * @throws Exception
   */
  protected void addLabel(XmlToTableOptions inout, Component p, String css)
      throws Exception {

    // A JLabel is replaced by an RdLabel copy of its text, font and colour, and that copy is what
    // gets added to the layout.
    if (p instanceof JLabel)
      myComp = new RdLabel((JLabel)p);
    else myComp = p;
    myRdItemPanel = ((RdTableLayout)inout.tableLayout).add(this, css, false);
  }

  /**
   * setRdItemPanel
   * @param newPanel
   * @param isLabel
   */
  public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel) {
    myRdItemPanel = newPanel;
  }
  /**
   * insertIntoItemModel
   * @param label
   * @param fg
   * @param font
   * @param css
   * @param inout
   * @throws Exception
   */
  protected void insertIntoItemModel(JLabel label,
                                     Color fg, Font font, String css,
                                     XmlToTableOptions inout)
      throws Exception {

    myItemRow = myItemModel.insertRow();
    myItemNr = myItemModel.getValueAt(myItemRow, 0);

    // Label rows get 3 in column 1.
    myItemModel.setValueAt(3, myItemRow, 1);
    RdTableNode.writeCss(css, myItemModel, myItemRow);
 
    // label
    myItemModel.silentSetValue(label.getText(),
                               myItemRow, 72);
    
    // color
    Color dfg = Defaults.getColor(inout.defaults, "lForeground");
    // This is an identity check: the colour goes into column 76 only when it is not the same
    // object as the default.
    if (fg != dfg)
      RdColor.colorToModel(fg, myItemModel, myItemRow, 76);

    // font
    Font dFont = Defaults.getFont(inout.defaults, "lFont");
    // Same identity check for the font; columns from 73 onward receive it, measured against the
    // non-null default.
    if (font != dFont)
      RdFont.fontToModel(font, myItemModel, myItemRow, 73,
                         RdFont.getNnFont(dFont));

    // to set JTable selection interval
    Object p = myItemModel.getParent();
    if (p instanceof IViewPanel) {
      JTable t = ((IViewPanel) p).getJTable();
      // The new row is selected in the owning panel's table.
      t.setRowSelectionInterval(myItemRow, myItemRow);
    }
  }


  /**
   * getLabel
   * @return
   */
  public Component getLabel() {
    return null;
  }

  /**
   * getComp
   * @return
   */
  public Component getComp() {
    return myComp;
  }

  /**
   * setItemModel
   * @param m
   */
  public void setItemModel(IViewModel m) {
    myItemModel = m;
  }
  
  /**
   * getItemModel
   * @return
   */
  public IViewModel getItemModel() {
    return myItemModel;
  }

  /**
   * getItemRow
   * @return
   */
  public int getItemRow(boolean unused) {
    // The flag is ignored because a label node has only one row.
    myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
    return myItemRow;
  }

  /**
   * update
   */
  public void update() throws Exception {

    getItemRow(true);

    // text
    if (myItemModel.isModified(myItemRow, 72)) {

      // myComp must be a JLabel here, or the cast throws.
      String text = (String) myItemModel.getValueAt(myItemRow, 72);
      ((JLabel) myComp).setText(text);

      // clear modified
      myItemModel.setModified(myItemRow, 72, false);
    }
    
    // fg
    if (RdColor.isColorModified(myItemModel, myItemRow, 76)) {

      try {
        // Colour falls back in order: model value, then the lForeground default, then the system
        // default.
        Color color = RdColor.modelToColor(myItemModel, myItemRow, 76);

        // null -> set default
        if (color == null)
          color = Defaults.getColor(myOptions.defaults, "lForeground");

        if (color != null) {
          myComp.setForeground(color);
        }
        else myComp.setForeground(Defaults.SYSTEM_DEFAULT_FG);

        // The flag is reset only on success; after an exception it stays set, so the next update
        // tries again.
        RdColor.resetColorModified(myItemModel, myItemRow, 76);
      }
      catch(Exception exc) {
        Global.err("can't update foreground", exc);
      }
    }


    // font
    if (RdFont.isFontModified(myItemModel, myItemRow, 73)) {
      try {
        // fit font in model with defaults
        Font font = Defaults.getFont(myOptions.defaults, "lFont");
        // The default font, made non-null, is the base that modelToFont combines with the model's
        // font columns.
        font = RdFont.getNnFont(font);

        font = RdFont.modelToFont(myItemModel, myItemRow, 73, font);

        if (font != null) {
          ((JLabel)myComp).setFont(font);
        }
        else ((JLabel)myComp).setFont(Defaults.SYSTEM_DEFAULT_FONT);

        // Reset only if no exception was thrown; failures are logged and the flag stays set.
        RdFont.resetFontModified(myItemModel, myItemRow, 73);
      }
      catch(Exception exc) {
        Global.err("can't update font", exc);
      }

    }

  }

  /**
   * getName
   * @return
   */
  public String getName() {
    // myComp is cast to JLabel, so this applies only to label components.
    return "labelItem: " + ((JLabel)myComp).getText();
  }

  /**
   * getOptions
   * @return
   */
  public XmlToRdOptions getOptions() {
    return myOptions;
  }
  
  // Fields
  
  protected int myItemRow = -1;
  protected Object myItemNr;
  protected RdItemPanel myRdItemPanel;
  protected Component myComp;
}
