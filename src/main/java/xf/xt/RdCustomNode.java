/*
 * Table-layout editor node for a custom component described by a `<cst>` element, which holds a
 * css cell constraint and a component class name. xmlToRd hands the XML to the inherited
 * xmlToTable. addComponent places the component in the RdTableLayout and keeps the RdItemPanel
 * that comes back. insertIntoItemModel adds an item-model row that stores the constant 35 in
 * column 1, the css through RdTableNode.writeCss and the class name in column 79. rdToXml writes
 * the element back out using the panel's current layout constraints. update rebuilds the component
 * when column 79 is flagged as modified.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.io.StringReader;

import javax.swing.JTable;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

public class RdCustomNode extends XtCustomNode implements IRdTableNode
{
  /**
   * Builds a node by parsing the default XML for one cell, so it goes through the same path as a
   * node read from a file.
   */
  public static RdCustomNode makeDefaultNode(XmlToRdOptions inout, int column, int row) throws Exception
  {
    RdCustomNode node = new RdCustomNode(inout);
    String spec = makeDefaultXml(column,row);
    XmlInReader r = new XmlInReader(new StringReader(spec));
    node.xmlToRd(r,inout);
    return node;
  }

  public static String makeDefaultXml(int column, int row) throws Exception
  {
    // The cell goes into css as "column,row,f,f"; for example, column 2 and row 3 give
    // `<css>2,3,f,f</css>`.
    String spec =
        "<cst>"
      + "<css>" + column + "," + row + ",f,f" + "</css>"
      + "<class>xf.xt.DefaultComponentFactory</class>"
      + "</cst>"
      ;
    return spec;
  }

  /**
   * Custom nodes carry no defaults: hasDefaults and defaultUpdated return false, and defaultsToXml
   * writes nothing.
   */
  protected static boolean hasDefaults(IViewModel m, int row) throws Exception
  {
    return false;
  }

  public static void defaultsToXml(XmlOutWriter w, RdToXmlOptions inout, int masterRow)
  throws Exception
  {
  //  do nothing
  }

  public static boolean defaultUpdated(IViewPanel itemPanel, Defaults def, int row)
  throws Exception
  {
    return false;
  }


  public RdCustomNode(XmlToRdOptions options)
  {
    myOptions = options;
    myItemModel = myOptions.itemModel;
    // Casts the options' data model to IViewModel and its parent to IViewPanel; a different type
    // throws ClassCastException at construction.
    myViewPanel = (IViewPanel) ((IViewModel) options.dataModel).getParent();
    myTableMode = options.tableMode;
  }

  /** Overrides superclass */
  public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception
  {
    // Refreshes myItemRow before the class name is read from column 79 below.
    getItemRow(false);
    if (myComponent==null) return;
    // if hashtable entry with this RdCustomNode exists, this node was already written out.
    if (inout.ht.get(this)!=null) return;
    // inout.ht records each node already written, so a node reached twice during one export is
    // written only once.
    inout.ht.put(this,Boolean.TRUE);

    w.putSTag("cst");w.nl();

    // The css argument is ignored and rebuilt from the layout's current constraints for this
    // node's panel, so moves or resizes made in the editor are saved.
    TableLayoutConstraints tlc = inout.tableLayout.getConstraints(myRdItemPanel);
    css = RdTableLayout.constraintsToString(tlc);
    w.writeXml("css",css);
    String spec = (String) myItemModel.getValueAt(myItemRow,79);
    w.writeXml("class",spec);

    w.putETag("cst");

  }

  /** Overrides superclass */
  public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception
  {
    xmlToTable(r,inout);
  }

  protected void addComponent(XmlToTableOptions inout, Component c, String css) throws Exception
  {
    myComponent = c;
    // The item panel returned by the layout is kept because rdToXml later asks the layout for its
    // constraints.
    myRdItemPanel = ((RdTableLayout) (inout.tableLayout)).add(this,css,false);
  }

  public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel)
  {
    myRdItemPanel = newPanel;
  }

  protected void insertIntoItemModel(String customType, String css, XmlToTableOptions inout) throws Exception
  {
    // Column 0 of the new row is kept in myItemNr and passed, together with the cached row, to
    // RdTableNode.getItemRow to locate this node's row again.
    myItemRow = myItemModel.insertRow();
    myItemNr = myItemModel.getValueAt(myItemRow,0);
    myItemModel.setValueAt(35,myItemRow,1);

    RdTableNode.writeCss(css,myItemModel,myItemRow);
    myItemModel.silentSetValue(customType,myItemRow,79);

    Object p = myItemModel.getParent();
    // The new row is selected in the table only when the item model's parent is a view panel.
    if (p instanceof IViewPanel)
    {
      JTable t = ((IViewPanel) p).getJTable();
      t.setRowSelectionInterval(myItemRow,myItemRow);
    }
  }

  public Component getLabel()
  {
    // A custom node has no separate label component.
    return null;
  }

  public Component getComp()
  {
    return myComponent;
  }

  public void setItemModel(IViewModel m)
  {
    myItemModel = m;
  }

  public IViewModel getItemModel()
  {
    return myItemModel;
  }

  public int getItemRow(boolean label)
  {
    myItemRow = RdTableNode.getItemRow(myItemModel,myItemRow,myItemNr);
    return myItemRow;
  }

  public void update() throws Exception
  {
    getItemRow(false);
    // rebuild the component when the class column has changed
    if (myItemModel.isModified(myItemRow,79))
    {
      String customType = (String) myItemModel.getValueAt(myItemRow,79);
      // makeComponent builds the new component from the class name in column 79.
      myComponent = makeComponent(customType,(IViewPanel) ((IViewModel) myOptions.dataModel).getParent(),myOptions.tableMode);
      // The flag is cleared before the component is re-added, so the next update does not rebuild
      // it again.
      myItemModel.setModified(myItemRow,79,false);
      addComponent(myOptions,myComponent,myCss);
    }
  }

  public String getName()
  {
    return myComponent.getName();
  }

  public XmlToRdOptions getOptions()
  {
    return myOptions;
  }

  /**
   * Stays -1 until insertIntoItemModel gives this node a row.
   */
  protected int myItemRow = -1;
  protected Object myItemNr;
  protected RdItemPanel myRdItemPanel;

  protected Component myComponent;
  protected IViewPanel myViewPanel;
  protected int myTableMode;

  protected XmlToRdOptions myOptions;
  protected IViewModel myItemModel;

}
