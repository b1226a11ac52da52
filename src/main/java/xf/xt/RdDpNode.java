/*
 * Table-layout editor node for a data panel described by a `<dp>` element. The element holds a css
 * cell constraint, a panel class name (t), pane parameters (pp), data-panel parameters (dpp) and,
 * for JPanel components, a border. insertIntoItemModel mirrors these into an item-model row: the
 * constant 34 in column 1, the class name in column 79, the parameters in columns 97 and 98, and a
 * border block starting at column 10. rdToXml writes them back using current layout constraints.
 * update compares the edited columns with the cached values in myType, myPaneParams and
 * myDpParams. When any differ, it creates a new IDataPanel by reflection and puts it in the old
 * cell.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;

import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.utilsPackage.Utilities;

public class RdDpNode extends XtDpNode implements IRdTableNode
{
  /**
   * Builds a node by parsing the default XML for one cell, with TestGrafikPane as the panel class.
   */
  public static RdDpNode makeDefaultNode(XmlToRdOptions inout, int column, int row)
  throws Exception
  {
    RdDpNode node = new RdDpNode(inout);
    String spec = makeDefaultXml(column,row);
    XmlInReader r = new XmlInReader(new StringReader(spec));
    node.xmlToRd(r,inout);
    return node;
  }

  public static String makeDefaultXml(int column, int row) throws Exception
  {
    // The cell goes into css as "column,row,f,f".
    String spec =
        "<dp>\n"
      + "<css>" + column + "," + row + ",f,f" + "</css>\n"
      + "<t>xcnf.panePackage.TestGrafikPane</t>\n"
      + "</dp>"
      ;
    return spec;
  }

  public RdDpNode(XmlToRdOptions options)
  {
    myOptions = options;
    myItemModel = myOptions.itemModel;
  }

  /** Overrides superclass */
  public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception
  {
    // Refreshes myItemRow so the border read below uses the row's current position.
    getItemRow(false);
    if (myComp==null) return;
    // inout.ht records each node already written, so a node reached twice is exported once.
    if (inout.ht.get(this)!=null) return;
    inout.ht.put(this,Boolean.TRUE);

    w.putSTag("dp");w.nl();

    // The css argument is replaced by the layout's current constraints for this node's panel.
    TableLayoutConstraints tlc = inout.tableLayout.getConstraints(myRdItemPanel);
    css = RdTableLayout.constraintsToString(tlc);
    w.writeXml("css",css);
    // Elements whose value is null are left out, so reading them back leaves the same fields null.
    if (myType!=null) w.writeXml("t",myType);
    if (myPaneParams!=null) w.writeXml("pp",myPaneParams);
    if (myDpParams!=null) w.writeXml("dpp",myDpParams);
    // A border is written only when the component is a JPanel, read from the border columns
    // starting at 10.
    if (myComp instanceof JPanel)
    {
      getItemRow(false);
      RdBorder.borderToXml(w,inout,myItemModel,myItemRow,10,true);
    }

    w.putETag("dp");
  }

  /** Overrides superclass */
  public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception
  {
    xmlToTable(r,inout);
  }


  protected void addPanel(XmlToTableOptions inout, Component p, String css) throws Exception
  {
    myComp = p;
    myRdItemPanel = ((RdTableLayout) (inout.tableLayout)).add(this,css,false);
  }

  public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel)
  {
    myRdItemPanel = newPanel;
  }

  protected void insertIntoItemModel(IDataPanel dp, Border b, String css, String type,
                                     String paneParams, String dpParams, XmlToTableOptions inout)
  throws Exception
  {
    // The superclass records the panel first; this node then caches the type and parameters that
    // update compares against.
    super.insertIntoItemModel(dp,b,css,type,paneParams,dpParams, inout);
    myDp = dp;
    myType = type;
    myPaneParams = paneParams;
    myDpParams = dpParams;


    // Column 0 of the new row is kept in myItemNr so RdTableNode.getItemRow can locate the row
    // again after rows move.
    myItemRow = myItemModel.insertRow();
    myItemNr = myItemModel.getValueAt(myItemRow,0);
    myItemModel.setValueAt(34,myItemRow,1);

    RdTableNode.writeCss(css,myItemModel,myItemRow);
    myItemModel.silentSetValue(type,myItemRow,79);
    myItemModel.silentSetValue(paneParams,myItemRow,97); 
    myItemModel.silentSetValue(dpParams,myItemRow,98);

    // A border is stored only when it is not the same object as the default "lBorder", so a panel
    // using the default leaves the border columns untouched.
    Border db = Defaults.getBorder(inout.defaults,"lBorder");
    if (b!=db) RdBorder.borderToModel(b,myItemModel,myItemRow,10);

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
    return null;
  }

  public Component getComp()
  {
    return myComp;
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
    // rebuild the data panel when class, paneParams or dpParams have changed
    boolean modified = false;
    if (myItemModel.isModified(myItemRow,79))
    {
      modified = true;
    }
    if (myItemModel.isModified(myItemRow,97)) modified = true;
    if (myItemModel.isModified(myItemRow,98)) modified = true;
    if (modified)
    {
      String type = (String) myItemModel.getValueAt(myItemRow,79);
      // An empty class column falls back to GrafikPane.
      if (type==null) type = "xcnf.panePackage.GrafikPane";
      String paneParams = (String) myItemModel.getValueAt(myItemRow,97);
      String dpParams = (String) myItemModel.getValueAt(myItemRow,98);
      // The flags stay set, so the panel is rebuilt only when the values differ from the current ones.
      modified = !Utilities.stringEquals(type,myType) || !Utilities.stringEquals(paneParams,myPaneParams)
          || !Utilities.stringEquals(dpParams,myDpParams);
      myType = type;
      myPaneParams = paneParams;
      myDpParams = dpParams;
    }
    if (modified)
    {
      String params = makeParams(myPaneParams,myDpParams);
      
      // Reflection needs the class on the classpath and an accessible no-argument constructor;
      // otherwise an exception leaves this method.
      myDp = (IDataPanel) Class.forName(myType).newInstance();
      JPanel p = myDp.getEditPanel(params,myOptions.dataModel,myOptions.maskItemList);

      // The new panel reuses the old panel's current constraints, so it takes the same cell.
      TableLayoutConstraints tlc = myOptions.tableLayout.getConstraints(myRdItemPanel);
      String css = RdTableLayout.constraintsToString(tlc);
      addPanel(myOptions, p, css);
    }
    if (RdBorder.isBorderModified(myItemModel,myItemRow,10))
    {
      Border b = RdBorder.modelToBorder(myItemModel,myItemRow,true,10);
      // A null border from the model falls back to the default "lBorder", while an RdNoBorder
      // means no border at all.
      if (b==null) b = Defaults.getBorder(myOptions.defaults,"lBorder");
      if (b instanceof RdNoBorder) b=null;
      ((JComponent) myComp).setBorder(b);
      // Clearing the border flags stops the border from being reapplied on every update.
      RdBorder.resetBorderModified(myItemModel,myItemRow,10);
    }
  }

  public String getName()
  {
    // Every data-panel node reports this same fixed name.
    return "dataPanelItem";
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

  protected Component myComp;
  protected IDataPanel myDp;
  protected String myType;
  protected String myPaneParams;
  protected String myDpParams;

  protected XmlToRdOptions myOptions;
  protected IViewModel myItemModel;

}
