/*
 * Keeps a link pane in an editable layout and in one row of an item view model. makeDefaultNode
 * parses a generated <li> spec. insertIntoItemModel runs the superclass insertion, then adds a
 * model row holding the link name and any non-default border. update rebuilds the pane when the
 * name column changes and reapplies the border when the border columns change. rdToXml writes css,
 * name and border. The static defaultsToXml and defaultUpdated look only at the border of row 0 in
 * the LINK tab's model.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.panePackage.LinkPane;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

/**
 * class RdLinkNode
 */
public class RdLinkNode extends XtLinkNode implements IRdTableNode {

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
  public static RdLinkNode makeDefaultNode(XmlToRdOptions inout,
                                            int column, int row)
      throws Exception {

    RdLinkNode node = new RdLinkNode(inout);
    
    // Example: column 0, row 2 gives "<li>\n<css>0,2,f,f</css>\n<name>xxx</name>\n</li>", a link
    // filling its cell with a default name.
    String spec = RdLinkNode.makeDefaultXml(column, row);
    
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
    
    String spec = "<li>\n<css>" + column + ","
                                + row + ",f,f" + "</css>\n"
                  + "<name>xxx</name>\n"
                  + "</li>";
    return spec;
  }
  
  /**
   * The only default checked for links is the border stored from column 1.
   */
  protected static boolean hasDefaults(IViewModel m, int row)
      throws Exception {

    if (RdBorder.hasDefaultBorder(m, row, 1))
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
    IViewModel m = tvp.getPanelByName("LINK").getViewModel();

    // The master row must be set before refresh so that the model loads that master row's
    // defaults.
    m.setMasterRow(masterRow);
    m.refresh(null);

    // no defaults: return
    if (m.getRowCount() == 0)
      return;

    // <tag>
    int row = 0;
    // hasDef -> xmlOut
    if (hasDefaults(m, row)) {
      // The <li> element is written only when a default border exists.
      w.putSTag("li");
      w.nl();
      
      if (RdBorder.hasDefaultBorder(m, row, 1))
        RdBorder.borderToXml(w, inout, m, row, 1, true);

      w.putETag("li");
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
  public static boolean defaultUpdated(IViewPanel itemPanel,
                                       Defaults defaults, int row)
      throws Exception { 

    // Loads the LINK model as defaultsToXml does; an empty model returns false, otherwise a
    // modified border on row 0 returns true.
    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel itemModel = tvp.getPanelByName("LINK").getViewModel();

    itemModel.setMasterRow(row);
    itemModel.refresh(null);
    if (itemModel.getRowCount() == 0)
      return false;

    int itemRow = 0;

    if (RdBorder.isBorderModified(itemModel, itemRow, 1))
      return true;

    return false;
  }// defaultUpdated

  /**
   * Constructor
   */
  public RdLinkNode(XmlToRdOptions options) {
    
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

    // The row is refreshed before any model access, because rows may have moved since insertion.
    getItemRow(false);

    if (myComp == null)
      return; // deleted

    if (inout.ht.get(this) != null)
      return; // already written
    inout.ht.put(this, Boolean.TRUE); // now written

    w.putSTag("li");
    w.nl();

    TableLayoutConstraints tlc;

    // css
    tlc = inout.tableLayout.getConstraints(myRdItemPanel);
    // Constraints come from the layout panel registered in addPanel or set by setRdItemPanel.
    css = RdTableLayout.constraintsToString(tlc);
    w.writeXml("css", css);

    // name
    String linkName = myLp != null ? myLp.getLinkName() : "";
    w.writeXml("name", linkName);
      
    // Border
    if (myComp instanceof JPanel) {
      // The border is written only when the component is a JPanel, from the border columns
      // starting at 10.
      getItemRow(false);

      RdBorder.borderToXml(w, inout, myItemModel, myItemRow, 10, true);
    }

    w.putETag("li");
  }

  /**
   * xmlToRd
   * @param r
   * @param inout
   * @throws Exception
   */
  public void xmlToRd(XmlInReader r, XmlToRdOptions inout)
      throws Exception {

    // takes the <li> ... intern
    xmlToTable(r, inout);
  }

  /**
   * addPanel
   * @param inout
   * @param p
   * @param css
   * @throws Exception
   */
  protected void addPanel(XmlToTableOptions inout, Component p, String css)
      throws Exception {

    myComp = p;
    // The false flag registers the panel as a field panel; a link has no label panel.
    myRdItemPanel = ((RdTableLayout)inout.tableLayout).add(this, css, false);
  }

  /**
   * setRdItemPanel
   * @param newPanel
   * @param unused
   */
  public void setRdItemPanel(RdItemPanel newPanel, boolean unused) {
    myRdItemPanel = newPanel;
  }
  
  /**
   * insertIntoItemModel
   * @param lp
   * @param b
   * @param css
   * @param linkName
   * @param inout
   * @throws Exception
   */
  protected void insertIntoItemModel(LinkPane lp, Border b,
                                     String css,
                                     String linkName,
                                     XmlToTableOptions inout)
      throws Exception {

    // The superclass insertion runs first, and the pane is then kept for update to rebuild.
    super.insertIntoItemModel(lp, b, css, linkName, inout);
    myLp = lp;
    
    myItemRow = myItemModel.insertRow();
    myItemNr = myItemModel.getValueAt(myItemRow, 0);

    // Link rows get 33 in column 1.
    myItemModel.setValueAt(33, myItemRow, 1);
    RdTableNode.writeCss(css, myItemModel, myItemRow);
 
    // link name
    myItemModel.silentSetValue(linkName,
                               myItemRow, 96);
    
    // border
    Border db = Defaults.getBorder(inout.defaults, "lBorder");
    // This is an identity check: the border goes into the model only when it is not the same
    // object as the lBorder default.
    if (b != db)
      RdBorder.borderToModel(b, myItemModel, myItemRow, 10);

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
    // The flag is ignored because a link node has only one row.
    myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
    return myItemRow;
  }

  /**
   * update
   */
  public void update() throws Exception {

    getItemRow(false);

    // name
    if (myItemModel.isModified(myItemRow, 96)) {
      
      String linkName = (String) myItemModel.getValueAt(myItemRow, 96);
      // A cleared name falls back to "xxx", the same name that makeDefaultXml uses.
      if (linkName == null)
        linkName = "xxx";
      // myLp must have been set by insertIntoItemModel before a name change reaches this point.
      myLp.reBuild(linkName);
      myItemModel.setModified(myItemRow, 96, false);
    }

    // border
    if (RdBorder.isBorderModified(myItemModel, myItemRow, 10)) {
      // The border comes from the model columns starting at 10, the same columns that
      // insertIntoItemModel writes.
      Border border = RdBorder.modelToBorder(myItemModel, myItemRow,
                                             true, 10);

      // fit border in model with defaults
      if (border == null) {
        border = Defaults.getBorder(myOptions.defaults, "lBorder");
      }

      // no border marker -> remove the border
      if (border instanceof RdNoBorder)
        border = null;

      ((JComponent) myComp).setBorder(border);
      // The flag is cleared so that the border is not applied again on the next update.
      RdBorder.resetBorderModified(myItemModel, myItemRow, 10);
    }

  }

  /**
   * getName
   * @return
   */
  public String getName() {
    return "linkItem";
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
  
  /**
   * Link pane recorded by insertIntoItemModel; rdToXml reads its name and update rebuilds it.
   */
  protected LinkPane myLp;
}
