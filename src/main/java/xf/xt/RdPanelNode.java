/*
 * Links a panel cell of the layout to its "pi" XML element, one row in the item model, and the
 * live Swing component, handling its css, background and border. The static helpers work on the
 * separate "PANEL" view of the tabbed panel: they position it on a master row, refresh it, and
 * then read only its first row. defaultsToXml writes the default border and background found
 * there, and defaultUpdated reports whether either one changed. Each instance goes through
 * makeDefaultNode or xmlToRd, then insertIntoItemModel, and afterwards rdToXml for export and
 * update to apply edits.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Color;
import java.awt.Component;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

public class RdPanelNode extends XtPanelNode implements IRdTableNode {

  protected XmlToRdOptions myOptions;

  protected IViewModel myItemModel;

  public static RdPanelNode makeDefaultNode(XmlToRdOptions inout, int col, int row)
          throws Exception {

    RdPanelNode node = new RdPanelNode(inout);
    String spec = makeDefaultXml(col, row);
    XmlInReader r = new XmlInReader(new StringReader(spec));
    node.xmlToRd(r, inout);
    return node;
  }

  /**
   * Example: col 1, row 2 gives "<pi><css>1,2,f,f</css></pi>".
   */
  public static String makeDefaultXml(int col, int row) throws Exception {
    String spec =
            "<pi>" +
            "<css>" + col + "," + row + ",f,f" + "</css>" +
            "</pi>";
    return spec;
  }

  /**
   * True when the row holds a default border or a default background color.
   */
  protected static boolean hasDefaults(IViewModel m, int row) throws Exception {

    if (RdBorder.hasDefaultBorder(m, row, 2)) {
      return true;
    }
    if (RdColor.hasDefaultColor(m, row, 56)) {
      return true;
    }
    return false;
  }

  /**
   * Writes nothing when the refreshed model has no rows. Otherwise the "pi" element is written
   * only if hasDefaults finds something, and inside it each part appears only when it is present.
   */
  public static void defaultsToXml(XmlOutWriter w, RdToXmlOptions inout,
          int masterRow) throws Exception {

    IViewPanel itemPanel = inout.itemPanel;
    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel m = tvp.getPanelByName("PANEL").getViewModel();
    m.setMasterRow(masterRow);
    m.refresh(null);
    if (m.getRowCount() == 0) {
      return;
    }
    int row = 0;
    if (hasDefaults(m, row)) {
      w.putSTag("pi");
      w.nl();
      if (RdBorder.hasDefaultBorder(m, row, 2)) {
        RdBorder.borderToXml(w, inout, m, row, 2, true);
      }
      if (RdColor.hasDefaultColor(m, row, 56)) {
        RdColor.colorToXml(w, "bg", m, row, 56);
      }
      w.putETag("pi");
    }
  }

  /**
   * Returns false when the refreshed model has no rows; otherwise it returns true if the border or
   * background cells of row 0 are flagged as modified.
   */
  public static boolean defaultUpdated(IViewPanel itemPanel, Defaults def,
          int row) throws Exception {

    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel itemModel = tvp.getPanelByName("PANEL").getViewModel();
    itemModel.setMasterRow(row);
    itemModel.refresh(null);
    if (itemModel.getRowCount() == 0) {
      return false;
    }
    int itemRow = 0;
    if (RdBorder.isBorderModified(itemModel, itemRow, 2)) {
      return true;
    }
    if (RdColor.isColorModified(itemModel, itemRow, 56)) {
      return true;
    }
    return false;
  }

  public RdPanelNode(XmlToRdOptions options) {
    myOptions = options;
    myItemModel = myOptions.itemModel;
  }

  /**
   * The ht guard writes each node once per export. The css parameter is replaced by the live
   * constraints of myRdItemPanel, so layout moves are saved. Border and background are written
   * only for JPanel components.
   */
  public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception {
    getItemRow(false);
    if (myComp == null) {
      return;
    }
    if (inout.ht.get(this) != null) {
      return;
    }
    inout.ht.put(this, Boolean.TRUE);
    w.putSTag("pi");
    w.nl();
    TableLayoutConstraints tlc = inout.tableLayout.getConstraints(myRdItemPanel);
    css = RdTableLayout.constraintsToString(tlc);

    w.writeXml("css", css);
    if (myComp instanceof JPanel) {
      getItemRow(false);
      RdBorder.borderToXml(w, inout, myItemModel, myItemRow, 10, true);
      RdColor.colorToXml(w, "bg", myItemModel, myItemRow, 64);
    }

    w.putETag("pi");
  }

  public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception {
    xmlToTable(r, inout);
  }

  protected void addPanel(XmlToTableOptions inout, Component p, String css) throws Exception {
    myComp = p;
    myRdItemPanel = ((RdTableLayout) inout.tableLayout).add(this, css, false);
  }

  public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel) {
    myRdItemPanel = newPanel;
  }

  /**
   * Inserts a new row, reads its stable id from column 0, and writes the type and css. Background
   * and border are stored only when they are not the default objects themselves, an identity test,
   * so defaults stay inherited. The new row is then selected when the model's parent is an
   * IViewPanel.
   */
  protected void insertIntoItemModel(JPanel panel, Color bg,
          Border b, String css, XmlToTableOptions inout) throws Exception {

    myItemRow = myItemModel.insertRow();
    myItemNr = myItemModel.getValueAt(myItemRow, 0);
    myItemModel.setValueAt(16, myItemRow, 1);
    RdTableNode.writeCss(css, myItemModel, myItemRow);

    Color dbg = Defaults.getColor(inout.defaults, "pBackground");
    if (bg != dbg) {
      RdColor.colorToModel(bg, myItemModel, myItemRow, 64);
    }

    Border db = Defaults.getBorder(inout.defaults, "pBorder");
    if (b != db) {
      RdBorder.borderToModel(b, myItemModel, myItemRow, 10);
    }

    Object p = myItemModel.getParent();
    if (p instanceof IViewPanel) {
      JTable t = ((IViewPanel) p).getJTable();
      t.setRowSelectionInterval(myItemRow, myItemRow);
    }
  }

  public Component getLabel() {
    return null;
  }

  public Component getComp() {
    return myComp;
  }

  public void setItemModel(IViewModel m) {
    myItemModel = m;
  }

  public IViewModel getItemModel() {
    return myItemModel;
  }

  /**
   * The label flag is ignored because a panel node has a single row.
   */
  public int getItemRow(boolean label) {
    myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
    return myItemRow;
  }

  /**
   * For the background, a null model value falls back to the "pBackground" default, and null or
   * RdNullColor becomes the system default. On failure it logs and leaves the flag set so a later
   * call retries. For the border, null falls back to "pBorder", and RdNoBorder is turned into no
   * border at all.
   */
  public void update() throws Exception {
    getItemRow(false);

    if (RdColor.isColorModified(myItemModel, myItemRow,
            64)) {
      try {
        Color color = RdColor.modelToColor(myItemModel, myItemRow,
                64);
        if (color == null) {
          color = Defaults.getColor(myOptions.defaults, "pBackground");
        }
        if (color != null &&
                !(color instanceof RdNullColor)) {
          myComp.setBackground(color);
        } else {
          myComp.setBackground(Defaults.SYSTEM_DEFAULT_BG);
        }
        RdColor.resetColorModified(myItemModel, myItemRow,
                64);
      } catch (Exception exc) {
        Global.err("can't update background", exc);
      }
    }

    if (RdBorder.isBorderModified(myItemModel, myItemRow,
            10)) {
      Border border = RdBorder.modelToBorder(
              myItemModel, myItemRow, true, 10);
      if (border == null) {
        border = Defaults.getBorder(myOptions.defaults, "pBorder");
      }
      if (border instanceof RdNoBorder) {
        border = null;
      }
      ((JComponent) myComp).setBorder(border);
      RdBorder.resetBorderModified(myItemModel, myItemRow,
              10);
    }

  }

  public String getName() {
    return "panelItem";
  }

  public XmlToRdOptions getOptions() {
    return myOptions;
  }
  /**
   * Stays -1 until insertIntoItemModel runs; myItemNr is the stable id used to find this row
   * again.
   */
  protected int myItemRow = -1;
  protected Object myItemNr;
  protected RdItemPanel myRdItemPanel;
  /**
   * Set by addPanel; rdToXml returns early while it is null.
   */
  protected Component myComp;
}
