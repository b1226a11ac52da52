package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.awt.Font;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOut;
import xcnf.parserPackage.XmlOutWriter;

/**
 * RD node, maintaining a mask item, as defined in the XF {@link xcnf.basicPackage.IMaskItem}
 * class. And implementing the {@link IRdTableNode} interface. Node corresponds to a tag 'mi'.
 * Attributes:
 * <table border="1">
 *  <tr><td>lcss</td><td>css spec for the label</td></tr>
 *  <tr><td>css</td><td>css spec for the field</td></tr>
 *  <tr><td>column</td><td>column name</td></tr>
 *  <tr><td>class</td><td>optional, item type</td></tr>
 *  <tr><td>l</td><td>optional, label</td></tr>
 * </table>
 * <pre>
 * A {@link xcnf.basicPackage.IMaskItem} is a paired set of components -- a label and a field, handled as one unit.</pre>
 */
public class RdMaskItemNode extends XtMaskItemNode implements IRdTableNode {
  /**
   * Convenience method, creates a new empty {@code RdMaskItemNode} and then calls {@link #xmlToRd}
   * with the specs for a default item.
   * @param inout options -- input param
   * @param column rd column parameter -- input param
   * @param row rd row parameter -- input param
   * @param columnName rd column name -- input param
   * @return a new {@code RdMaskItemNode} object
   * @exception Exception -- all exeptions are passed to the caller.
   */
  public static RdMaskItemNode makeDefaultNode(XmlToRdOptions inout, int column, int row, String columnName) throws Exception {
    RdMaskItemNode node = new RdMaskItemNode(inout);
    String spec = RdMaskItemNode.makeDefaultXml(column, row, columnName);
    XmlInReader r = new XmlInReader(new StringReader(spec));
    // Building the node by parsing generated XML runs it through the same xmlToTable path as specs
    // that are read in.
    node.xmlToRd(r, inout);
    return node;
  }

  /**
   * Creates xml specs for a default maskItem like
   * <code><mi><lcss>c,r,r,c</lcss><css>c+1,r,f,f</css><column>columnName</column></mi></code>.
   * With parameters, like {@code <mi><lcss>0,9,r,c</lcss><css>1,9,f,f</css><column>LOGIN</column></mi>}
   * @param column rd column parameter -- input param
   * @param row rd row parameter -- input param
   * @param columnName rd column name -- input param
   * @return the xml specs
   * @exception Exception -- all exeptions are passed to the caller.
   */
  public static String makeDefaultXml(int column, int row, String columnName) throws Exception {
    String spec = "<mi><lcss>" + column + "," + row + ",r,c</lcss>" +
        "<css>" + (column + 1) + "," + row + ",f,f</css><column>" + XmlOut.escape(columnName) + "</column></mi>";
    return spec;
  }

  /**
   * @param m the viewModel
   * @param row master table row
   * @return true if the color or the font has a default.
   * @throws Exception
   */
  protected static boolean hasDefaults(IViewModel m, int row) throws Exception {
    // In the MASK_LABEL model, column 4 holds the color and column 1 the font. defaultsToXml and
    // defaultUpdated must use the same indexes.
    if (RdColor.hasDefaultColor(m, row, 4))
      return true;
    if (RdFont.hasDefaultFont(m, row, 1))
      return true;
    return false;
  }

  /**
   * Writes the current mask label default color and font as an 'mi' tag.
   * @param w output stream for xml data
   * @param inout options structure
   * @param masterRow row in the master model
   * @throws Exception -- all exceptions are redirected
   */
  public static void defaultsToXml(XmlOutWriter w, RdToXmlOptions inout, int masterRow) throws Exception {
    IViewPanel itemPanel = inout.itemPanel;
    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel m = tvp.getPanelByName("MASK_LABEL").getViewModel();
    // The master row is set and the model refreshed before reading. Only row 0 is used afterwards.
    m.setMasterRow(masterRow);
    m.refresh(null);
    if (m.getRowCount() == 0)
      return;
    int row = 0;
    // This is checked before putSTag so that an empty <mi> element is never written.
    if (!RdMaskItemNode.hasDefaults(m, row))
      return;
    w.putSTag("mi");
    w.nl();
    if (RdColor.hasDefaultColor(m, row, 4)) { // color
      RdColor.colorToXml(w, "fg", m, row, 4);
    }
    // The font is written against the inherited "mlFont" parent font.
    Font parentFont = Defaults.getParentFont(inout.defaults, "mlFont");
    if (RdFont.hasDefaultFont(m, row, 1)) {
      RdFont.fontToXml(w, "font", m, row, 1, parentFont);
    }
    w.putETag("mi");
  }

  /**
   * Checks if a default in the mask label panel's viewModel is modified.
   * @param itemPanel panel
   * @param def the ml defaults in a defaults struct
   * @param row for the master model
   * @return true if at least one of color and font items is modified
   * @throws Exception -- all exceptions are redirected
   */
  public static boolean defaultUpdated(IViewPanel itemPanel, Defaults def, int row) throws Exception {
    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel itemModel = tvp.getPanelByName("MASK_LABEL").getViewModel();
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

  }

  /**
   * Creates a {@code RdMaskItemNode} object. Stores the input options map
   * in instance var, and the itemModel in {@link #myItemModel}.
   * @param options rd input options
   */
  public RdMaskItemNode(XmlToRdOptions options) {
    myOptions = options;
    myItemModel = myOptions.itemModel;
  }

  /**
   * Writes a tag like {@code <mi><lcss>1,0,r,c</lcss><css>2,0,f,f</css><column>city</column></mi>}.<br>
   * The css specs are taken from the current table layout constraints of the label and field panels;
   * lcss and l are only written if this is not a field only node. Each node is written only once.
   * @param w output stream writer
   * @param css field css (will not be used)
   * @param inout options
   * @throws Exception -- all are redirected to caller
   */
  @Override
  public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception {
    // Both rows are re-located by their stored item numbers before the row indexes below are used.
    getItemRow(true);
    getItemRow(false);
    if (myMaskItem == null)
      return;
    // ht records the nodes already written, keyed by node instance. A second call in the same pass
    // writes nothing.
    if (inout.ht.get(this) != null)
      return;
    inout.ht.put(this, Boolean.TRUE); // to delimit, write only once
    w.putSTag(myTag);
    w.nl();
    TableLayoutConstraints tlc = null;
    if (!isFieldOnly) {
      tlc = inout.tableLayout.getConstraints(myLabelPanel);
      String lcss = RdTableLayout.constraintsToString(tlc);
      w.writeXml("lcss", lcss);
    }
    tlc = inout.tableLayout.getConstraints(myFieldPanel);
    css = RdTableLayout.constraintsToString(tlc);
    w.writeXml("css", css);
    // An RdEmptyMaskItem carries its own column name. Other items look it up through their data
    // model's EditDesc.
    String columnName = (myMaskItem instanceof RdEmptyMaskItem) ? ((RdEmptyMaskItem) myMaskItem).getColumnName() : myMaskItem.getDataModel().getEditDesc(myMaskItem.getColumn()).columnName;
    w.writeXml("column", columnName);
    // Column 79 holds the item type set in insertIntoItemModel. When it is null, no 'class'
    // element is written.
    String cl = (String) myItemModel.getValueAt(myItemRow, 79);
    if (cl != null)
      w.writeXml("class", cl);
    if (!isFieldOnly) {
      // Column 71 holds the label override. Null means the standard label is used, and 'l' is
      // omitted.
      String label = (String) myItemModel.getValueAt(myLabelItemRow, 71);
      if (label != null) {
        w.writeXml("l", label);
      }
    }
    w.putETag(myTag);
  }

  /**
   * For an empty item, the label comes from its JLabel text, or the placeholder if the label is
   * not a JLabel. Other items use the EditDesc mask label.
   */
  protected String getMaskLabel() {
    IDataModel m = myMaskItem.getDataModel();
    if (myMaskItem instanceof RdEmptyMaskItem) {
      JComponent c = myMaskItem.getLabel();
      String res = "** ??? **";
      if (c instanceof JLabel) {
        res = ((JLabel) c).getText();
      }
      return res;
    } else {
      int column = myMaskItem.getColumn();
      EditDesc ed = m.getEditDesc(column);
      return ed.maskLabel;
    }
  }

  /**
   * Reads the node specs and builds the item model rows and panels via {@code xmlToTable}.
   * @param r input stream
   * @param inout options structure
   * @throws Exception -- all are redirected to caller
   */
  @Override
  public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception {
    xmlToTable(r, inout);
  }

  @Override
  protected void insertIntoItemModel(String label, String type, String lcss, String css) {
    if (!isFieldOnly) {
      // The label row is inserted before the field row. Column 0 of a new row is its item number,
      // which getItemRow later uses to find the row again.
      myLabelItemRow = myItemModel.insertRow();
      myLabelItemNr = myItemModel.getValueAt(myLabelItemRow, 0);
      // Label and field rows are told apart by column 1, which is 14 for a label and 13 for a
      // field.
      myItemModel.setValueAt(Integer.valueOf(14), myLabelItemRow, 1);
      RdTableNode.writeCss(lcss, myItemModel, myLabelItemRow);
      myItemModel.silentSetValue(label, myLabelItemRow, 71);
    }
    myItemRow = myItemModel.insertRow();
    myItemNr = myItemModel.getValueAt(myItemRow, 0);
    myItemModel.setValueAt(Integer.valueOf(13), myItemRow, 1);
    RdTableNode.writeCss(css, myItemModel, myItemRow);
    String stdLabel = null;
    // This reads myMaskItem, so the mask item must already be set when this is called.
    if (myMaskItem instanceof RdEmptyMaskItem) {
      myColumnName = ((RdEmptyMaskItem) myMaskItem).getColumnName();
    } else {
      myColumnName = myMaskItem.getDataModel().getEditDesc(myMaskItem.getColumn()).columnName;
      stdLabel = myMaskItem.getDataModel().getEditDesc(myMaskItem.getColumn()).maskLabel;
    }
    if (!isFieldOnly) {
      // Column 69 holds the column name and column 70 the standard label. An empty item leaves
      // column 70 null. RdMiEditor compares edited text against column 70.
      myItemModel.silentSetValue(myColumnName, myLabelItemRow, 69);
      myItemModel.silentSetValue(stdLabel, myLabelItemRow, 70);
    }
    myItemModel.silentSetValue(myColumnName, myItemRow, 69);
    myItemModel.silentSetValue(type, myItemRow, 79);
    Object p = myItemModel.getParent();
    if (p instanceof IViewPanel) { // select the new row only when shown in a view panel
      // The label row is selected when one exists, otherwise the field row.
      int row = isFieldOnly ? myItemRow : myLabelItemRow;
      JTable t = ((IViewPanel) p).getJTable();
      t.setRowSelectionInterval(row, row);
    }
  }

  @Override
  protected void addLabel(XmlToTableOptions inout, Component l, String lcss, IMaskItem mi) throws Exception {
    // Only a JLabel with a known mask item is wrapped. Otherwise getLabel falls back to the mask
    // item's own label.
    if ((l instanceof JLabel) && (mi != null)) {
      myXtLabel = new RdMiLabel((JLabel) l, mi);
    } else {
      myXtLabel = null;
    }
    myLabelPanel = ((RdTableLayout) inout.tableLayout).add(this, lcss, true);
  }

  @Override
  protected void addField(XmlToTableOptions inout, Component f, String css) throws Exception {
    // The css is kept so that update can re-add the field after the item type changes.
    myFieldCss = css;
    myFieldPanel = ((RdTableLayout) inout.tableLayout).add(this, css, false);
    if (myMaskItem != null && myMaskItem.getField() != null) {
      JComponent field = myMaskItem.getField();
      // For a scroll pane, the viewed component, not the pane, is disabled and given the tip.
      if (field instanceof JScrollPane) {
        JScrollPane sp = (JScrollPane) field;
        JViewport vp = sp.getViewport();
        if (vp.getComponentCount() > 0 && vp.getComponent(0) instanceof JComponent) {
          field = (JComponent) vp.getComponent(0);
        }
      }
      // The field is disabled and shows "maskLabel(columnName)" as its tool tip.
      field.setEnabled(false);
      field.setToolTipText(RdMiLabel.getTipText(myMaskItem));
    }
  }

  @Override
  public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel) {
    if (isLabel) {
      myLabelPanel = newPanel;
    } else {
      myFieldPanel = newPanel;
    }
  }

  @Override
  protected IMaskItem makeMaskItem(XmlToTableOptions inout, String columnName, String type) throws Exception {
    myMaskItem = super.makeMaskItem(inout, columnName, type);
    // The first data row is loaded only if one exists, so an empty data model leaves the item
    // unloaded.
    if (inout.dataModel.getRowCount() > 0) {
      myMaskItem.loadValue(0);
    }
    return myMaskItem;
  }

  @Override
  public Component getLabel() {
    return (myXtLabel != null) ? myXtLabel : myMaskItem.getLabel();
  }

  @Override
  public Component getComp() {
    return myMaskItem.getField();
  }

  /** Sets instance myLabelPanel to the input parameter */
  public void setLabelPanel(RdItemPanel labelPanel) {
    myLabelPanel = labelPanel;
  }

  /** Sets instance myFieldPanel to the input parameter */
  public void setFieldPanel(RdItemPanel fieldPanel) {
    myFieldPanel = fieldPanel;
  }

  @Override
  public void setItemModel(IViewModel m) {
    myItemModel = m;
  }

  @Override
  public IViewModel getItemModel() {
    return myItemModel;
  }
  
  @Override
  public int getItemRow(boolean label) {
    if (label) {
      // The cached index is replaced by the row currently holding myLabelItemNr.
      myLabelItemRow = RdTableNode.getItemRow(myItemModel, myLabelItemRow, myLabelItemNr);
      return myLabelItemRow;
    } else {
      myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
      return myItemRow;
    }
  }
  
  @Override
  public void update() throws Exception {
    if (!isFieldOnly){
      getItemRow(true);
      // The label is reset only when column 71 changed. A null override falls back to the standard
      // mask label.
      if (myItemModel.isModified(myLabelItemRow, 71)) {
        String text = (String) myItemModel.getValueAt(myLabelItemRow, 71);
        if (text == null){
          text = getMaskLabel();
        }
        if (myXtLabel != null) {
          myXtLabel.setText(text);
        }
        myItemModel.setModified(myLabelItemRow, 71, false);
      }
    }
    // A type change rebuilds the mask item with the stored options and re-adds the field with the
    // stored css.
    getItemRow(false);
    if (myItemModel.isModified(myItemRow, 79)) {
      String type = (String) myItemModel.getValueAt(myItemRow, 79);
      myMaskItem = makeMaskItem(myOptions, myColumnName, type);
      addField(myOptions, myMaskItem.getField(), myFieldCss);
      myItemModel.setModified(myItemRow, 79, false);
    }
  }
  
  /** Describes this maskItem by returning "maskItem: " & column name.
   * @return id string
   */
  @Override
  public String getName() {
    return "maskItem: " + myColumnName;
  }
  
  @Override
  public XmlToRdOptions getOptions(){
    return myOptions;
  }

  protected XmlToRdOptions myOptions;
  protected IViewModel myItemModel;
  /**
   * -1 means no item-model row has been inserted yet.
   */
  protected int myItemRow = -1;
  protected Object myItemNr;
  protected int myLabelItemRow = -1;
  protected Object myLabelItemNr;
  protected RdLabel myXtLabel;
  protected String myFieldCss;
  protected RdItemPanel myLabelPanel;
  protected RdItemPanel myFieldPanel;
  protected String myColumnName;
  protected IMaskItem myMaskItem;
}
