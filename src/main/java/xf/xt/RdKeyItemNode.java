/*
 * Keeps a key field, and unless the node is field-only a label beside it, both in an editable
 * layout and in rows of an item view model. makeDefaultNode builds the XML text for a new node and
 * feeds it through xmlToRd, the same path used for loaded XML. insertIntoItemModel adds one model
 * row for the field and, when a label exists, one for the label. It records each row's column-0
 * value so that getItemRow can find the rows again after they move. rdToXml writes the node back
 * out from the layout constraints of its panels, and update copies an edited label text from the
 * model onto the label.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.io.StringReader;

import javax.swing.JLabel;
import javax.swing.JTable;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

/**
 * class RdKeyItemNode
 */
public class RdKeyItemNode extends XtKeyItemNode implements IRdTableNode {

  /**
   * Options the node was built with; the constructor takes the item model from them, so they must
   * not be null.
   */
  protected XmlToRdOptions myOptions;

  // for editing
  protected IViewModel myItemModel;

  /**
   * makeDefaultNode
   * @param isFieldOnly
   * @param inout
   * @param column
   * @param row
   * @param index
   * @param key
   * @return
   * @throws Exception
   */
  public static RdKeyItemNode makeDefaultNode(boolean isFieldOnly,
                                              XmlToRdOptions inout,
                                              int column, int row,
                                              int index, Object key)
      throws Exception {

    RdKeyItemNode node = new RdKeyItemNode(isFieldOnly, inout);

    // Example: isFieldOnly false, column 2, row 3, index 5, key K gives
    // "<ki><lcss>2,3,r,c</lcss><css>3,3,f,f</css><nr>5</nr><k>K</k></ki>".
    String spec = RdKeyItemNode.makeDefaultXml(isFieldOnly,
                                               column, row, index, key);
    XmlInReader r = new XmlInReader(new StringReader(spec));
    // The node is filled by parsing the generated spec, so a new node and a loaded node are set up
    // the same way.
    node.xmlToRd(r, inout);

    return node;
  }
  
  /**
   * makeDefaultXml
   */
  public static String makeDefaultXml(boolean isFieldOnly,
                                      int column, int row, int index,
                                      Object key)
      throws Exception {

    String spec = "";
    if (isFieldOnly) {
      // Field-only nodes use the <kf> element and have field constraints only, at the given
      // column.
      spec = "<kf>" + "<css>" + column + ","
      + row + ",f,f" + "</css>"
      + "<nr>" + index + "</nr>" 
      + "<k>" + key + "</k>"
      + "</kf>";
    }
    else {
      // The label goes at the given column and the field one column to its right, on the same row.
      spec = "<ki>" + "<lcss>" + column + ","
      + row + ",r,c" + "</lcss>"
      + "<css>" + (column + 1) + ","
      + row + ",f,f" + "</css>"
      + "<nr>" + index + "</nr>" 
      + "<k>" + key + "</k>"
      + "</ki>";
    }
    
    return spec;
  }

  /**
   * Constructor
   * @param isFieldOnly
   * @param options
   */
  public RdKeyItemNode(boolean isFieldOnly, XmlToRdOptions options) {
    super(isFieldOnly);
    this.myOptions = options;

    // for editing
    myItemModel = myOptions.itemModel;
  }

  // Methods

  /**
   * columnToIndex
   * @param r
   * @return
   * @throws Exception
   */
  protected int columnToIndex(XmlInReader r, XmlToTableOptions inout)
      throws Exception {

    // Reads the <column> element that rdToXml writes in copy-paste mode and resolves the column
    // name to an index through RdPanel.getNs. Both the options and their layout must be the Rd
    // variants, or the casts throw.
    if (!r.trySTag("column"))
      XmlInReader.err("<column> expected");
    String columnName = r.readXml();
    
    XmlToRdOptions options = (XmlToRdOptions) inout;
    RdTableLayout editLayout = (RdTableLayout)inout.tableLayout;
    return RdPanel.getNs(options, editLayout, columnName);
  }
    
  /**
   * rdToXml
   * @param w
   * @param css
   * @param inout
   */
  public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout)
      throws Exception {

    // ht records every node already written in this pass, so a node that is reached twice produces
    // only one element.
    if (inout.ht.get(this) != null)
      return; // already written
    inout.ht.put(this, Boolean.TRUE); // now written

    // Both row indices are refreshed before the model is read, because rows may have moved since
    // insertion.
    getItemRow(true);
    getItemRow(false);
    
    // The reference index written as <nr> below comes from the net-source bookkeeping in the
    // output options.
    myRefIndex = inout.rnsd.assureNetSource(w, myIndex);

    w.putSTag(myTag);
    w.nl();

    String lcss = "";
    TableLayoutConstraints tlc = null;

    if (!isFieldOnly) {
      // Label
      tlc = inout.tableLayout.getConstraints(myLabelPanel);
      lcss = RdTableLayout.constraintsToString(tlc);
      w.writeXml("lcss", lcss);
  
      // symbol -> label
      String symbol
          = (String) myItemModel.getValueAt(myLabelItemRow, 95);

      // Column 95 holds text only when it was read as different from the net-source symbol, so <l>
      // is written only for an overridden label.
      if (symbol != null) {
        w.writeXml("l", symbol);
      }
    }

    // Field
    tlc = inout.tableLayout.getConstraints(myFieldPanel);
    css = RdTableLayout.constraintsToString(tlc);
    w.writeXml("css", css);

    // clone copy
    if (inout.copyPaste) {
      // In copy-paste mode the column name is written instead of the index, and columnToIndex
      // resolves it back when the copy is read in.
      String columnName = myNs.getColumnName();
      w.writeXml("column", "" + columnName);
    }
    else {
      w.writeXml("nr", "" + myRefIndex);
    }

    w.writeXml("k", myKey);
  
    w.putETag(myTag);
  }

  /**
   * getNetSource
   * @return NetSource
   */
  public NetSource getNetSource(XmlToTableOptions inout)
      throws Exception {

    // Prefers the net source set by insertIntoItemModel; otherwise myIndex must be a valid index
    // into the nsd table.
    if (myNs != null)
      return myNs;

    return inout.nsd.ns[myIndex];
  }

  /**
   * getMaskLabel
   * @return
   */
  protected String getMaskLabel() {

    getItemRow(true);
    
    // Column 71 of the label row holds the net-source symbol stored by insertIntoItemModel; the
    // label row is refreshed first.
    return (String) myItemModel.getValueAt(myLabelItemRow, 71);
  }

  // ------------------------------ Implementing IRdTableNode

  /**
   * xmlToRd
   * @param r
   * @param inout
   * @throws Exception
   */
  public void xmlToRd(XmlInReader r, XmlToRdOptions inout)
      throws Exception {

    // takes the <...> intern
    xmlToTable(r, inout);
  }

  /**
   * insertIntoItemModel
   * @param ns
   * @param symbol
   * @param lcss
   * @param cp
   * @param css
   * @param index
   * @param key
   */
  protected void insertIntoItemModel(NetSource ns, String symbol,
                                     String lcss,
                                     ClickPanel cp, String css,
                                     int index, String key) {

    // These fields are set first because the label and field rows below read myNs.
    myNs = ns;
    myCp = cp;
    myIndex = index;
    myKey = key;
    

    // label
    if (!isFieldOnly) {
      // insertRow gives the new row's index, and the value in column 0 is kept as that row's
      // identity for getItemRow.
      myLabelItemRow = myItemModel.insertRow();
      myLabelItemNr = myItemModel.getValueAt(myLabelItemRow, 0);
  
      // Label rows get 32 in column 1, while field rows get 31 below.
      myItemModel.setValueAt(32, myLabelItemRow, 1);
      RdTableNode.writeCss(lcss, myItemModel, myLabelItemRow);
      
      // symbol of the net source
      String sym = ns.getSymbol(cp);
      myItemModel.silentSetValue(sym, myLabelItemRow, 71);
      // symbol is dereferenced here, so it must not be null. When it equals the net-source symbol,
      // column 95 stays unset and update falls back to that symbol.
      if (!symbol.equals(sym)) {
        // symbol read from XML, only if it differs
        myItemModel.silentSetValue(symbol, myLabelItemRow, 95);
      }

      myItemModel.setValueAt(myNs.getColumnName(), myLabelItemRow, 69);
      myItemModel.silentSetValue(key, myLabelItemRow, 94);
    }


    // component (KeyField)
    myItemRow = myItemModel.insertRow();
    myItemNr = myItemModel.getValueAt(myItemRow, 0);

    myItemModel.setValueAt(31, myItemRow, 1);
    RdTableNode.writeCss(css, myItemModel, myItemRow);
    myItemModel.silentSetValue(key, myItemRow, 94);

    myItemModel.setValueAt(myNs.getColumnName(), myItemRow, 69);

    // The node itself is stored in column 100 of the field row.
    myItemModel.silentSetValue(this, myItemRow, 100);

    // to set JTable selection interval
    Object p = myItemModel.getParent();
    if (p instanceof IViewPanel) {
      // The label row is selected when one exists; otherwise the field row is selected.
      int row = isFieldOnly ? myItemRow : myLabelItemRow;
      JTable t = ((IViewPanel) p).getJTable();
      t.setRowSelectionInterval(row, row);
    }
  }

  /**
   * addLabel
   * @param inout
   * @param l
   * @param lcss
   * @throws Exception
   */
  protected void addLabel(XmlToTableOptions inout, JLabel l, String lcss)
      throws Exception {

    myLabel = l;
    // The true flag registers this panel as the label panel; addField passes false.
    myLabelPanel = ((RdTableLayout)inout.tableLayout).add(this,
        lcss, true);
  }

  /**
   * addField
   * @param inout
   * @param f
   * @param css
   * @throws Exception
   */
  protected void addField(XmlToTableOptions inout, Component f, String css)
      throws Exception {

    myFieldPanel = ((RdTableLayout)inout.tableLayout).add(this,
         css, false);
  }

  /**
   * setRdItemPanel
   * @param newPanel
   * @param isLabel
   */
  public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel) {
    if (isLabel)
      myLabelPanel = newPanel;
    else
      myFieldPanel = newPanel;
  }

  /**
   * getLabel
   * @return
   */
  public Component getLabel() {
    return isFieldOnly ? null : myLabel;
  }


  /**
   * getComp
   * @return
   */
  public Component getComp() {
    return myCp;
  }

  /**
   * setLabelPanel
   * @param labelPanel
   */
  public void setLabelPanel(RdItemPanel labelPanel) {
    myLabelPanel = labelPanel;
  }
  
  /**
   * setFieldPanel
   * @param fieldPanel
   */
  public void setFieldPanel(RdItemPanel fieldPanel) {
    myFieldPanel = fieldPanel;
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
  public int getItemRow(boolean label) {

    if (label) {
      // Both row lookups pass the cached index with the stored column-0 value and cache the
      // result. Callers should call this before reading a row field.
      myLabelItemRow = RdTableNode.getItemRow(myItemModel, myLabelItemRow,
          myLabelItemNr);
      return myLabelItemRow;
    }

    myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
    return myItemRow;
  }
  
  /**
   * update
   */
  public void update() throws Exception {

    // Runs only for nodes with a label and only when column 95 is flagged as modified.
    if (!isFieldOnly && myItemModel.isModified(getItemRow(true), 95)) {
      String text = (String) myItemModel.getValueAt(myLabelItemRow,
                                                    95);
      // A cleared override falls back to the net source's own symbol.
      if (text == null)
        text = myNs.getSymbol(myCp);

      myLabel.setText(text);
      // The flag is cleared so the next update does not set the text again.
      myItemModel.setModified(myLabelItemRow, 95, false);
    }

  }

  /**
   * getName
   * @return
   */
  public String getName() {
    // The key comes from the click panel, so the name is available only after insertIntoItemModel
    // has set myCp.
    return isFieldOnly ? "KeyField: " + myCp.getKey()
                         : "KeyItem: " +  myCp.getKey();
  }

  /**
   * getOptions
   * @return
   */
  public XmlToRdOptions getOptions() {
    return myOptions;
  }
  
  /**
   * getIndex
   * @return
   */
  public int getIndex() {
    return myIndex;
  }

  /**
   * setIndex
   * @param index
   */
  public void setIndex(int index) {
    myIndex = index;
  }

  // Fields

  protected int myItemRow = -1;
  /**
   * Column-0 value of the field row, used to find the row again after the model changes.
   */
  protected Object myItemNr;

  /**
   * -1 until insertIntoItemModel adds a label row; it stays -1 for field-only nodes.
   */
  protected int myLabelItemRow = -1;
  protected Object myLabelItemNr;
  
  protected RdItemPanel myLabelPanel;
  protected RdItemPanel myFieldPanel;
  protected NetSource myNs;

  protected JLabel myLabel;
  protected ClickPanel myCp;

  protected int myIndex;
  protected String myKey;

  /**
   * Reference index returned by assureNetSource and written as <nr> outside copy-paste mode.
   */
  protected int myRefIndex;
}
