/*
 * Links one net-sourced input field, and for non-field-only nodes also its label, across three
 * forms: an XML element ("cni", or "cnf" when field-only), rows in an editable item model, and the
 * live Swing components of a layout. makeDefaultNode builds a minimal spec and parses it through
 * xmlToRd. The protected overrides record the column name, CSS and mask item, register this node's
 * rows in the item model, and add the label to the table layout. rdToXml writes the node back to
 * XML, and update pushes edits made in the model into the components. Row indices are never
 * trusted directly: getItemRow first re-finds them from the stable ids stored in myItemNr and
 * myLabelItemNr.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.awt.Font;
import java.io.StringReader;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOut;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.utilsPackage.Utilities;

public class RdNetItemNode extends XtNetItemNode implements IRdTableNode {

  /**
   * Options given at construction; update takes its fallback CSS and font from them, and
   * getNetSource searches their nsd.ns.
   */
  protected XmlToRdOptions myOptions;

  /**
   * Both CSS strings are set in makeChoiceItem and replaced by update when the model's value or
   * field CSS cell changes; rdToXml writes each one only when it differs from the defaults.
   */
  protected String myValueCss;
  protected String myFieldCss;

  /**
   * Assigned only in makeChoiceItem; rdToXml returns early while it is still null.
   */
  protected IMaskItem myMaskItem;

  protected IViewModel myItemModel;

  /**
   * Example: not field-only, col 2, row 3, column "A" parses
   * "<cni><css>2,3,r,c</css><column>A</column></cni>" into the new node.
   */
  public static RdNetItemNode makeDefaultNode(
          boolean isFieldOnly,
          XmlToRdOptions inout,
          int col,
          int row,
          String columnName,
          NetSource ns) throws Exception {

    RdNetItemNode node = new RdNetItemNode(isFieldOnly, inout, ns);
    String spec = makeDefaultXml(isFieldOnly, col, row, columnName);
    XmlInReader r = new XmlInReader(new StringReader(spec));
    node.xmlToRd(r, inout);
    return node;
  }

  public static String makeDefaultXml(boolean isFieldOnly, int col, int row,
          String columnName) throws Exception {
    // The field-only form has no css element, matching rdToXml, which writes css only when the
    // node has a label.
    String spec = isFieldOnly ?
            "<cnf>" +
            "<column>" + XmlOut.escape(columnName) + "</column>" +
            "</cnf>" :
            "<cni>" +
            "<css>" + col + "," + row + ",r,c" + "</css>" +
            "<column>" + XmlOut.escape(columnName) + "</column>" +
            "</cni>";
    return spec;
  }

  /**
   * Writes the same minimal "cnf" shape that makeDefaultXml builds, holding only the column name.
   */
  public static void writeNetField(XmlOutWriter w, NetSource ns) throws Exception {
    w.putSTag("cnf");
    w.writeXml("column", ns.getColumnName());
    w.putETag("cnf");
  }

  public RdNetItemNode(boolean isFieldOnly, XmlToRdOptions options, NetSource ns) {
    super(isFieldOnly);
    myOptions = options;
    myItemModel = myOptions.itemModel;
    myNs = ns;
  }

  /**
   * Both rows are re-resolved first, because later steps read myLabelItemRow and myItemRow. The ht
   * table makes each node write itself at most once per export, even if it is reached more than
   * once.
   */
  public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception {
    getItemRow(true);
    getItemRow(false);
    if (myMaskItem == null) {
      return;
    }
    if (inout.ht.get(this) != null) {
      return;
    }
    inout.ht.put(this, Boolean.TRUE);
    // Registers this node's net source in the export's list before the element is opened; the
    // position it returns is not used here.
    inout.rnsd.assureNetSource(w, myIndex);
    w.putSTag(myTag);
    w.nl();
    TableLayoutConstraints tlc = null;
    if (!isFieldOnly) {
      // The css comes from the label panel's current layout constraints, not from the spec that
      // was read, so moves made in the editor are saved.
      tlc = inout.tableLayout.getConstraints(myLabelPanel);
      String lcss = RdTableLayout.constraintsToString(tlc);
      w.writeXml("css", lcss);
    }
    String columnName = myMaskItem.getDataModel().getEditDesc(myMaskItem.getColumn()).columnName;
    w.writeXml("column", columnName);
    if (!isFieldOnly) {
      JComponent l = myMaskItem.getLabel();
      String label = null;
      if (l instanceof JLabel) {
        label = ((JLabel) l).getText();
      } else if (l instanceof JButton) {
        label = ((JButton) l).getText();
      }
      // The label is written only when it differs from the edit descriptor's mask label; if the
      // label is neither a JLabel nor a JButton, nothing is written.
      String other = getMaskLabel();
      if (label != null && !label.equals(other)) {
        w.writeXml("l", label);
      }

      // The "mlFont" default, passed through getNnFont, is the base that fontToXml receives with
      // the label row's font cells.
      Font font = Defaults.getFont(inout.defaults, "mlFont");
      font = RdFont.getNnFont(font);
      RdFont.fontToXml(w, "font", myItemModel, myLabelItemRow,
              73, font);

    }
    NetSource cns = (NetSource) myMaskItem.getMaskField();
    getItemRow(false);
    // A size of -1 writes no "n" element.
    int size = cns.getSize();
    if (size != -1) {
      w.writeXml("n", "" + size);
    }
    if (!Utilities.stringEquals(myValueCss, inout.defaults.cValueCss)) {
      w.writeXml("vcss", myValueCss);
    }
    if (!Utilities.stringEquals(myFieldCss, inout.defaults.cFieldCss)) {
      w.writeXml("fcss", myFieldCss);
    }

    w.putETag(myTag);
  }

  /**
   * Reads the mask label from the edit descriptor of the mask item's column in its data model.
   */
  protected String getMaskLabel() {
    IDataModel m = myMaskItem.getDataModel();
    int column = myMaskItem.getColumn();
    EditDesc ed = m.getEditDesc(column);
    return ed.maskLabel;
  }

  public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception {
    xmlToTable(r, inout);
  }

  /**
   * Requires myMaskItem to be set already by makeChoiceItem. For a node with a label, it inserts a
   * label row holding the type, css, label text and, if non-default, the font. It then finds or
   * inserts the field row, stores the CSS overrides and a back-reference to this node, and finally
   * selects the label row in the table.
   */
  protected void insertIntoItemModel(
          String label, Font font, String lcss, XmlToTableOptions inout) throws Exception {

    if (!isFieldOnly) {
      myLabelItemRow = myItemModel.insertRow();
      // Column 0 of a new row is read as its stable id; getItemRow later uses it to find the row
      // again after rows shift.
      myLabelItemNr = myItemModel.getValueAt(myLabelItemRow, 0);
      myItemModel.setValueAt(14, myLabelItemRow, 1);


      RdTableNode.writeCss(lcss, myItemModel, myLabelItemRow);

      myItemModel.silentSetValue(label, myLabelItemRow, 71);
      Font dFont = Defaults.getFont(inout.defaults, "mlFont");
      // This is an identity test: when the parsed font is the default object itself, nothing is
      // stored and the row keeps using the default.
      if (font != dFont) {
        RdFont.fontToModel(font, myItemModel, myLabelItemRow,
                73,
                RdFont.getNnFont(dFont));
      }
    }

    // findNetAnchor returns -1 when no row exists yet for this column, and only then is a new
    // field row inserted.
    myItemRow = RdPanel.findNetAnchor(myItemModel, myColumnName);
    if (myItemRow == -1) {
      myItemRow = myItemModel.insertRow();
      myItemModel.setValueAt(24, myItemRow, 1);
      myItemModel.silentSetValue(myColumnName, myItemRow, 69);
    }
    myItemNr = myItemModel.getValueAt(myItemRow, 0);
    if (!isFieldOnly) {
      myItemModel.silentSetValue(myColumnName, myLabelItemRow, 69);
    }

    // Each CSS value is stored only when it differs from the defaults, so an empty cell means the
    // default applies.
    NetSource cns = (NetSource) myMaskItem.getMaskField();
    String valueCss = cns.getValueCss();
    if (!Utilities.stringEquals(valueCss, inout.defaults.cValueCss)) {
      myItemModel.silentSetValue(valueCss, myItemRow, 92);
    }
    String fieldCss = cns.getFieldCss();
    if (!Utilities.stringEquals(fieldCss, inout.defaults.cFieldCss)) {
      myItemModel.silentSetValue(fieldCss, myItemRow, 93);
    }

    // Stores this node in the row so the row leads back to the node.
    myItemModel.silentSetValue(this, myItemRow, 100);

    Object p = myItemModel.getParent();
    if (p instanceof IViewPanel && !isFieldOnly) {
      int row = myLabelItemRow;
      JTable t = ((IViewPanel) p).getJTable();
      t.setRowSelectionInterval(row, row);
    }
  }

  /**
   * The passed component is not used; the node itself is added to the RdTableLayout with the label
   * flag set, which requires inout.tableLayout to be an RdTableLayout.
   */
  protected void addLabel(XmlToTableOptions inout, Component l, String lcss) throws Exception {
    myLabelPanel = ((RdTableLayout) inout.tableLayout).add(this, lcss, true);
  }

  public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel) {
    myLabelPanel = newPanel;
  }

  /**
   * myColumnName is assigned before the super call, and getNetSource compares against it. myIndex
   * is one less than inout.nsd.current, so current 3 gives index 2, which
   * getNetSource(XmlToTableOptions) later looks up.
   */
  protected IMaskItem makeChoiceItem(XmlToTableOptions inout,
          String columnName, String valueCss, String fieldCss, int size) throws Exception {
    myColumnName = columnName;
    myValueCss = valueCss;
    myFieldCss = fieldCss;
    myMaskItem = super.makeChoiceItem(inout, columnName, valueCss, fieldCss, size);
    myMaskItem.loadValue(0);
    myIndex = inout.nsd.current - 1;
    return myMaskItem;
  }

  /**
   * Lookup order: the net source fixed at construction, then the first entry in myOptions.nsd.ns
   * whose column name equals myColumnName, then the inherited lookup. myColumnName must be set
   * beforehand.
   */
  protected NetSource getNetSource(
          XmlToTableOptions inout,
          int col,
          String valueCss,
          String fieldCss,
          int size) throws Exception {
    if (myNs != null) {
      return myNs;
    }
    NetSource[] ns = myOptions.nsd.ns;
    if (ns != null) {
      for (int i = 0; i < ns.length; i++) {
        if (myColumnName.equals(ns[i].getColumnName())) {
          return ns[i];
        }
      }
    }
    return super.getNetSource(inout, col, valueCss, fieldCss, size);
  }

  public NetSource getNetSource(XmlToTableOptions inout) throws Exception {
    if (myNs != null) {
      return myNs;
    }
    // myIndex must lie within inout.nsd.ns.
    return inout.nsd.ns[myIndex];
  }

  protected XtNetSourceDesc makeNetSourceDesc() {
    return new RdNetSourceDesc();
  }

  public Component getLabel() {
    // Field-only nodes report no label component.
    return isFieldOnly ? null : myMaskItem.getLabel();
  }

  public Component getComp() {
    return myMaskItem.getField();
  }

  public void setLabelPanel(RdItemPanel labelPanel) {
    myLabelPanel = labelPanel;
  }

  public void setItemModel(IViewModel m) {
    myItemModel = m;
  }

  public IViewModel getItemModel() {
    return myItemModel;
  }

  /**
   * The relocated index is cached back into the field, so later reads in the same call use the
   * current row.
   */
  public int getItemRow(boolean label) {
    if (label) {
      myLabelItemRow = RdTableNode.getItemRow(myItemModel, myLabelItemRow, myLabelItemNr);
      return myLabelItemRow;
    }
    myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
    return myItemRow;
  }

  /**
   * Copies edited model cells into the components and clears each modified flag once it is
   * applied, so the next call does not apply it again. A null label text falls back to the mask
   * label, and null CSS falls back to the defaults. One or two CSS changes trigger a single
   * rebuild.
   */
  public void update() throws Exception {
    getItemRow(true);
    getItemRow(false);
    boolean modified = false;
    if (!isFieldOnly) {
      if (myItemModel.isModified(myLabelItemRow, 71)) {
        String text = (String) myItemModel.getValueAt(
                myLabelItemRow, 71);
        if (text == null) {
          text = getMaskLabel();
        }
        JLabel l = (JLabel) myMaskItem.getLabel();
        l.setText(text);
        myItemModel.setModified(myLabelItemRow, 71, false);
      }
      if (RdFont.isFontModified(myItemModel, myLabelItemRow,
              73)) {
        // A font failure is logged and swallowed so the CSS updates still run; resetFontModified
        // is inside the try block, so the flag stays set and the next update tries again.
        try {
          Font font = Defaults.getFont(myOptions.defaults, "mlFont");
          font = RdFont.getNnFont(font);
          font = RdFont.modelToFont(myItemModel, myLabelItemRow,
                  73, font);
          Component l = myMaskItem.getLabel();
          if (l instanceof JLabel) {
            JLabel jl = (JLabel) l;
            if (font != null) {
              jl.setFont(font);
            } else {
              // A null font from the model resets the label to the system default font.
              jl.setFont(Defaults.SYSTEM_DEFAULT_FONT);
            }
          }
          RdFont.resetFontModified(myItemModel, myLabelItemRow,
                  73);
        } catch (Exception exc) {
          Global.err("can't update font", exc);
        }
      }
    }
    if (myItemModel.isModified(myItemRow, 92)) {
      modified = true;
      String valueCss = (String) myItemModel.getValueAt(
              myItemRow, 92);
      if (valueCss == null) {
        valueCss = myOptions.defaults.cValueCss;
      }
      myValueCss = valueCss;
      myItemModel.setModified(myItemRow, 92, false);
    }

    if (myItemModel.isModified(myItemRow, 93)) {
      modified = true;
      String fieldCss = (String) myItemModel.getValueAt(
              myItemRow, 93);
      if (fieldCss == null) {
        fieldCss = myOptions.defaults.cFieldCss;
      }
      myFieldCss = fieldCss;
      myItemModel.setModified(myItemRow, 93, false);
    }

    if (modified) {
      rebuildChoiceNode();
    }

  }

  /**
   * Pushes the cached CSS strings into the mask item's net source and rebuilds it.
   */
  protected void rebuildChoiceNode() throws Exception {
    NetSource cns = (NetSource) myMaskItem.getMaskField();
    cns.setValueCss(myValueCss);
    cns.setFieldCss(myFieldCss);
    cns.build();
  }

  public String getName() {
    return isFieldOnly ? "NetField: " + myColumnName :
            "choiceNetItem: " + myColumnName;
  }

  public XmlToRdOptions getOptions() {
    return myOptions;
  }

  /**
   * A node counts as a net item only when it has a label.
   */
  public boolean isNetItem() {
    return !isFieldOnly;
  }

  public int getIndex() {
    return myIndex;
  }

  public void setIndex(int index) {
    myIndex = index;
  }

  /**
   * Stays -1 until insertIntoItemModel runs; myItemNr is the stable id that getItemRow uses to
   * find this row again.
   */
  protected int myItemRow = -1;
  protected Object myItemNr;

  protected int myLabelItemRow = -1;
  protected Object myLabelItemNr;

  /**
   * Set by addLabel, setRdItemPanel or setLabelPanel; rdToXml reads its layout constraints.
   */
  protected RdItemPanel myLabelPanel;

  protected String myColumnName;

  /**
   * When non-null, both getNetSource overloads return it without any lookup.
   */
  protected NetSource myNs;
  protected int myIndex;


}
