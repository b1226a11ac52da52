/*
 * Moves a choice field between an XML layout spec and a row-based item table that a designer
 * edits. Reading XML runs through the inherited xmlToTable, which calls the overridden
 * makeChoiceItem, addLabel, addField and insertIntoItemModel hooks to build the field, place its
 * panels in the RdTableLayout and insert a label row and a field row into the item model. update()
 * copies edited table cells back into the shared ChoiceFieldOptions and rebuilds the field, and
 * rdToXml writes the current state back out, skipping values equal to the defaults. Static helpers
 * do the same for the "CHOICE" defaults panel, which is written as a <ch> element.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.StringReader;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOut;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.utilsPackage.Utilities;

public class RdChoiceItemNode extends XtChoiceItemNode implements IRdTableNode {
  
  protected XmlToRdOptions myOptions;
  protected ChoiceFieldOptions myCfo;
  protected IMaskItem myMaskItem;
  protected IViewModel myItemModel;
  
  /**
   * Builds a node for a new item by generating its XML with makeDefaultXml and feeding it through
   * the normal xmlToRd path, so the node gets its table rows and layout panels exactly as if the
   * XML had been loaded.
   */
  public static RdChoiceItemNode makeDefaultNode
  (XmlToRdOptions inout, int column, int row, String columnName) throws Exception {
    RdChoiceItemNode node = new RdChoiceItemNode(inout);
    String spec = makeDefaultXml(column, row, columnName);
    XmlInReader r = new XmlInReader(new StringReader(spec));
    node.xmlToRd(r, inout);
    return node;
  }
  
  /**
   * For column 1, row 2 and column name "name" this yields lcss "1,2,r,c" and css "2,2,f,f",
   * putting the label in the given cell and the field one column to its right; the name is escaped
   * so markup characters cannot break the element.
   */
  public static String makeDefaultXml(int column, int row, String columnName) throws Exception {
    String spec = "<ci>" +
      "<lcss>" + column + "," + row+ "," + "r" + "," + "c" +
      "</lcss>" +
      "<css>" + (column + 1) + "," + row + "," + "f" + "," + "f" +
      "</css>" +
      "<column>" + XmlOut.escape(columnName) + "</column>" +
      "</ci>";
    return spec;
  }
  
  /**
   * Returns true as soon as any default cell in the given row is set; it must check the same
   * columns that defaultsToXml writes, or a <ch> element could be emitted empty or skipped.
   */
  protected static boolean hasDefaults(IViewModel m, int row) throws Exception {
    // Column numbers here belong to the defaults panel and differ from those used for the item
    // rows in insertIntoItemModel and update.
    Object v = m.getValueAt(row, 67);
    if (v != null) return true;
    v = m.getValueAt(row, 69);
    if (v != null) return true;
    v = m.getValueAt(row, 71);
    if (v != null) return true;
    v = m.getValueAt(row, 73);
    if (v != null) return true;
    v = m.getValueAt(row, 74);
    if (v != null) return true;
    
    // Border, colour and font span several cells, so their helpers decide whether any of them
    // holds a value.
    if (RdBorder.hasDefaultBorder(m, row, 1)) return true;
    if (RdColor.hasDefaultColor(m, row, 56)) return true;
    if (RdColor.hasDefaultColor(m, row, 64)) return true;
    if (RdFont.hasDefaultFont(m, row, 61)) return true;
    
    v = m.getValueAt(row, 59);
    if (v != null) return true;
    v = m.getValueAt(row, 60);
    if (v != null) return true;
    v = m.getValueAt(row, 75);
    if (v != null) return true;
    v = m.getValueAt(row, 76);
    if (v != null) return true;
    return false;
  }
  
  /**
   * Writes the choice defaults for one master row, and only if hasDefaults finds something, so a
   * row with no defaults produces no <ch> element at all.
   */
  public static void defaultsToXml(XmlOutWriter w, RdToXmlOptions inout, int masterRow) throws Exception {
    IViewPanel itemPanel = inout.itemPanel;
    // The defaults live on the "CHOICE" tab; setting the master row and refreshing loads that
    // tab's rows for the requested master row before any cell is read.
    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel m = tvp.getPanelByName("CHOICE").getViewModel();
    m.setMasterRow(masterRow);
    m.refresh(null);
    if (m.getRowCount() == 0)
      return; // there should be a row?
    // Only the first detail row is read; any further rows are ignored.
    int row = 0;
    if (hasDefaults(m, row)) {
      w.putSTag("ch");
      
      Object v = m.getValueAt(row, 67);
      if (v != null) w.writeXml("t", "" + v);
      v = m.getValueAt(row, 69);
      if (v != null) w.writeXml("vc", "" + v);
      v = m.getValueAt(row, 71);
      if (v != null) w.writeXml("fc", "" + v);
      v = m.getValueAt(row, 73);
      if (v != null) w.writeXml("sc", "" + v);
      v = m.getValueAt(row, 74);
      if (v != null) w.writeXml("cols", "" + v);
      
      if (RdBorder.hasDefaultBorder(m, row, 1))
        RdBorder.borderToXml(w, inout, m, row, 1, true);
      if (RdColor.hasDefaultColor(m, row, 56))
        RdColor.colorToXml(w, "bg", m, row, 56);
      if (RdColor.hasDefaultColor(m, row, 64))
        RdColor.colorToXml(w, "fg", m, row, 64);
      // The font is written relative to the inherited "cFont" default, which fontToXml receives as
      // its parent font.
      Font parentFont = Defaults.getParentFont(inout.defaults, "cFont");
      if (RdFont.hasDefaultFont(m, row, 61))
        RdFont.fontToXml(w, "font", m, row, 61, parentFont);
      
      v = m.getValueAt(row, 59);
      if (v != null) w.writeXml("hgap", "" + v);
      v = m.getValueAt(row, 60);
      if (v != null) w.writeXml("vgap", "" + v);
      v = m.getValueAt(row, 75);
      if (v != null) w.writeXml("vcss", "" + v);
      v = m.getValueAt(row, 76);
      if (v != null) w.writeXml("fcss", "" + v);
      
      w.putETag("ch");
    }
  }
  
  /**
   * Reports whether any choice-default cell was edited, using the same lookup and columns as
   * defaultsToXml; with no detail row there is nothing to compare, so it returns false.
   */
  public static boolean defaultUpdated(IViewPanel itemPanel, Defaults def, int row) throws Exception {
    TabbedViewPanel tvp = (TabbedViewPanel) itemPanel.getTvp();
    IViewModel itemModel = tvp.getPanelByName("CHOICE").getViewModel();
    itemModel.setMasterRow(row);
    itemModel.refresh(null);
    if (itemModel.getRowCount() == 0) return false;
    int itemRow = 0;
    if (itemModel.isModified(itemRow, 67)) return true;
    if (itemModel.isModified(itemRow, 69)) return true;
    if (itemModel.isModified(itemRow, 71)) return true;
    if (itemModel.isModified(itemRow, 73)) return true;
    if (itemModel.isModified(itemRow, 74)) return true;
    
    if (RdBorder.isBorderModified(itemModel, itemRow, 1)) return true;
    if (RdColor.isColorModified(itemModel, itemRow, 56)) return true;
    if (RdColor.isColorModified(itemModel, itemRow, 64)) return true;
    if (RdFont.isFontModified(itemModel, itemRow, 61)) return true;
    if (itemModel.isModified(itemRow, 59)) return true;
    if (itemModel.isModified(itemRow, 60)) return true;
    if (itemModel.isModified(itemRow, 75)) return true;
    if (itemModel.isModified(itemRow, 76)) return true;
    return false;
  }
  
  /**
   * The item model is taken from the options, so every node built with the same options shares one
   * table.
   */
  public RdChoiceItemNode(XmlToRdOptions options) {
    myOptions = options;
    myItemModel = myOptions.itemModel;
  }
  
  public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception {
    // lay-out ================================================
    this.getItemRow(true);
    // Refreshes both cached row indices first, because rows may have moved since insertion and the
    // later reads use myItemRow.
    this.getItemRow(false);
    
    if (myMaskItem == null) return;
    // inout.ht records nodes already written, so a node reachable more than once is emitted only
    // the first time.
    if (inout.ht.get(this) != null) return;
    else inout.ht.put(this, Boolean.TRUE);
    
    w.putSTag(myTag);
    w.nl();
    
    TableLayoutConstraints tlc = null;
    // Field-only items have no label panel, so they get no lcss and no label text.
    if (!isFieldOnly) {
      tlc = inout.tableLayout.getConstraints(myLabelPanel);
      String lcss = RdTableLayout.constraintsToString(tlc);
      w.writeXml("lcss", lcss);
    }
    
    // The css parameter is replaced by the field panel's current constraints, so a panel that was
    // dragged is written at its new position.
    tlc = inout.tableLayout.getConstraints(myFieldPanel);
    css = RdTableLayout.constraintsToString(tlc);
    w.writeXml("css", css);
    
    String columnName = myMaskItem.getDataModel().getEditDesc(myMaskItem.getColumn()).columnName;
    w.writeXml("column", columnName);
    
    // only values differing from the defaults are written
    if (!isFieldOnly) {
      // The label is written only when its text differs from the data model's mask label, so an
      // unchanged label falls back to that mask label when the XML is read again.
      JComponent l = myMaskItem.getLabel();
      String label = null;
      if (l instanceof JLabel)
        label = ((JLabel) l).getText();
      else if (l instanceof JButton)
        label = ((JButton) l).getText();
      String other = this.getMaskLabel();
      if (label != null && !label.equals(other))
        w.writeXml("l", label);
    }
    ChoiceField cf = (ChoiceField) myMaskItem.getMaskField();
    ChoiceFieldOptions cfo = cf.getOptions();
    
    this.getItemRow(false);
    // Scalar options are written only when they differ from the current defaults, keeping the XML
    // minimal; a later change of a default therefore also changes every item that did not override
    // it.
    if (cfo.type != inout.defaults.cType.intValue()) w.writeXml("t", "" + cfo.type);
    if (cfo.vcolSize != inout.defaults.cVcolSize.doubleValue()) w.writeXml("vc", "" + cfo.vcolSize);
    if (cfo.fcolSize != inout.defaults.cFcolSize.doubleValue()) w.writeXml("fc", "" + cfo.fcolSize);
    if (cfo.scolSize != inout.defaults.cScolSize.doubleValue()) w.writeXml("sc", "" + cfo.scolSize);
    if (cfo.cols != inout.defaults.cCols.intValue()) w.writeXml("cols", "" + cfo.cols);
    
    // Border, colours and font are read from the item row rather than from the options; their
    // helpers decide what to emit.
    RdBorder.borderToXml(w, inout, myItemModel, myItemRow, 10, true);
    RdColor.colorToXml(w, "bg", myItemModel, myItemRow, 64);
    RdColor.colorToXml(w, "fg", myItemModel, myItemRow, 76);
    Font font = inout.defaults.cFont;
    RdFont.fontToXml(w, "font", myItemModel, myItemRow, 73, font);
    
    if (cfo.hgap != inout.defaults.cHgap.intValue()) w.writeXml("hgap", "" + cfo.hgap);
    if (cfo.vgap != inout.defaults.cVgap.intValue()) w.writeXml("vgap", "" + cfo.vgap);
    if (!Utilities.stringEquals(cfo.valueCss, inout.defaults.cValueCss)) w.writeXml("vcss", cfo.valueCss);
    if (!Utilities.stringEquals(cfo.fieldCss, inout.defaults.cFieldCss)) w.writeXml("fcss", cfo.fieldCss);
    
    // The choice mask has no default and is written whenever it is set.
    if (cfo.choiceMask != null) w.writeXml("cm", cfo.choiceMask);
    
    w.putETag(myTag);
  }
  
  protected String getMaskLabel() {
    IDataModel m = myMaskItem.getDataModel();
    int column = myMaskItem.getColumn();
    EditDesc ed = m.getEditDesc(column);
    return ed.maskLabel;
  }
  
  public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception {
    xmlToTable(r, inout);
  }
  protected void insertIntoItemModel(String label, String lcss, 
                                     String css, XmlToTableOptions inout) throws Exception {
    // Field-only items skip the label row, so myLabelItemRow stays -1 for them.
    if (!isFieldOnly) {
      myLabelItemRow = myItemModel.insertRow();
      // Column 0 of the new row is kept as the row's identity, so getItemRow can find the row
      // again after inserts or sorting.
      myLabelItemNr = myItemModel.getValueAt(myLabelItemRow, 0);
      myItemModel.setValueAt(14, myLabelItemRow, 1); // RdCode
      RdTableNode.writeCss(lcss, myItemModel, myLabelItemRow);
      
      myItemModel.silentSetValue(label, myLabelItemRow, 71);
    }
    
    // The field row is inserted after the label row, so with a label the pair sits label first and
    // field second.
    myItemRow = myItemModel.insertRow();
    myItemNr = myItemModel.getValueAt(myItemRow, 0);
    myItemModel.setValueAt(22, myItemRow, 1); // RdCode
    RdTableNode.writeCss(css, myItemModel, myItemRow);

    // The column name goes into both rows so either row identifies the data column.
    myColumnName = myMaskItem.getDataModel().getEditDesc(myMaskItem.getColumn()).columnName;
    if (! isFieldOnly)
      myItemModel.silentSetValue(myColumnName,        myLabelItemRow, 69);        
    myItemModel.silentSetValue(myColumnName, myItemRow, 69);
    
    ChoiceField cf = (ChoiceField) myMaskItem.getMaskField();
    ChoiceFieldOptions cfo = cf.getOptions();
    
    // Only values that differ from the defaults are stored, leaving cells null otherwise; update()
    // maps a null cell back to the default.
    int type = cfo.type;
    if (type != inout.defaults.cType.intValue())
      myItemModel.silentSetValue(type, myItemRow, 84);
    double vcolSize = cfo.vcolSize;
    // setValueAt followed by clearing the modified flag stores the loaded value without update()
    // later treating it as a user edit.
    if (vcolSize != inout.defaults.cVcolSize.doubleValue()) {
      myItemModel.setValueAt(vcolSize, myItemRow, 86);
      myItemModel.setModified(myItemRow, 86, false);
    }
    double fcolSize = cfo.fcolSize;
    if (fcolSize != inout.defaults.cFcolSize.doubleValue()) {
      myItemModel.setValueAt(fcolSize, myItemRow, 88);
      myItemModel.setModified(myItemRow, 88, false);
     }
    double scolSize = cfo.scolSize; 
    if (scolSize != inout.defaults.cScolSize.doubleValue()) {
      myItemModel.setValueAt(scolSize, myItemRow, 90);
      myItemModel.setModified(myItemRow, 90, false);
     }
    
    // Border, colours and font are compared by reference, so an equal but separate object still
    // counts as an override and is stored.
    Border db = Defaults.getBorder(inout.defaults, "cBorder");
    Border b = cfo.border;
    if (b != db)
      RdBorder.borderToModel(b, myItemModel, myItemRow, 10);
    
    Color dbg = Defaults.getColor(inout.defaults, "cBackground");
    Color bg = cfo.bg;
    if (bg != dbg)
      RdColor.colorToModel(bg, myItemModel, myItemRow, 64);
    Color dfg = Defaults.getColor(inout.defaults, "cForeground");
    Color fg = cfo.fg;
    if (fg != dfg)
      RdColor.colorToModel(fg, myItemModel, myItemRow, 76);
    
    Font dFont = Defaults.getFont(inout.defaults, "cFont");
    Font font = cfo.font;
    if (font != dFont)
      RdFont.fontToModel(font, myItemModel, myItemRow, 73, RdFont.getNnFont(dFont));
    
    int cols = cfo.cols;
    if (cols != inout.defaults.cCols) 
      myItemModel.silentSetValue(cols, myItemRow, 91);
    
    int hgap = cfo.hgap;
    if (hgap != inout.defaults.cHgap) 
      myItemModel.silentSetValue(hgap, myItemRow, 67);
    int vgap = cfo.vgap;
    if (vgap != inout.defaults.cVgap) 
      myItemModel.silentSetValue(vgap, myItemRow, 68);
    String valueCss = cfo.valueCss;
    if (!Utilities.stringEquals(valueCss, inout.defaults.cValueCss)) 
      myItemModel.silentSetValue(valueCss, myItemRow, 92);
    String fieldCss = cfo.fieldCss;
    if (!Utilities.stringEquals(fieldCss, inout.defaults.cFieldCss)) 
      myItemModel.silentSetValue(fieldCss, myItemRow, 93);
    
    // The choice mask is stored even when null, since it has no default to compare against.
    myItemModel.silentSetValue(cfo.choiceMask, myItemRow, 79);
    
    // select the new item row in the table
    Object p = myItemModel.getParent();
    if (p instanceof IViewPanel) {
      // The row selected in the owning panel's table is the label row when there is one, otherwise
      // the field row.
      int row = this.isFieldOnly ? myItemRow : myLabelItemRow;
      JTable t = ((IViewPanel) p).getJTable();
      t.setRowSelectionInterval(row, row);
    }
  }
  
  protected void addLabel(XmlToTableOptions inout, Component l, String lcss) throws Exception {
    // The given component is not used; the layout creates a panel for this node from the css
    // string, with true marking it as the label panel.
    myLabelPanel = ((RdTableLayout) inout.tableLayout).add(this, lcss, true);
  }
  protected void addField(XmlToTableOptions inout, Component f, String css) throws Exception {
    myFieldPanel = ((RdTableLayout) inout.tableLayout).add(this, css, false);
  }
  /**
   * Called when a panel is moved to another parent; rdToXml looks up constraints by these panel
   * references, so they must point at the current panels.
   */
  public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel) {
    if (isLabel) 
      myLabelPanel = newPanel;
    else 
      myFieldPanel = newPanel;
  }
  
  protected IMaskItem makeChoiceItem(XmlToTableOptions inout, 
                                     String columnName, ChoiceFieldOptions cfo) throws Exception {
    // Kept so that update() can edit the same options object the field was built from and then
    // rebuild it.
    myCfo = cfo;
    myMaskItem = super.makeChoiceItem(inout, columnName, cfo);
    // Loads the first row's value so the new field shows data in the layout.
    myMaskItem.loadValue(0);
    return myMaskItem;
  }
  public Component getLabel() { return myMaskItem.getLabel(); }
  public Component getComp() { return myMaskItem.getField(); }
  
  public void setLabelPanel(RdItemPanel labelPanel) {
    myLabelPanel = labelPanel;
  }
  public void setFieldPanel(RdItemPanel fieldPanel) {
    myFieldPanel = fieldPanel;
  }
  public void setItemModel(IViewModel m) {
    myItemModel = m;
  }
  
  public IViewModel getItemModel() {
    return myItemModel;
  }
  
  /**
   * The cached index is passed together with the stored item number, and the result replaces the
   * cache, so later reads use the current position.
   */
  public int getItemRow(boolean label) {
    if (label) {
      myLabelItemRow = RdTableNode.getItemRow(myItemModel, myLabelItemRow, myLabelItemNr);
      return myLabelItemRow;
    }
    else {
      myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
      return myItemRow;
    }
  }
  
  public void update() throws Exception {
    this.getItemRow(true);
    this.getItemRow(false);
    
    boolean modified = false;
    // The label is applied directly to the JLabel and does not set the modified flag, so a label
    // edit alone never rebuilds the field.
    if (!isFieldOnly && myItemModel.isModified(myLabelItemRow, 71)) { // label
      String text = (String) myItemModel.getValueAt(myLabelItemRow, 71);
      // A cleared label cell restores the mask label from the data model.
      if (text == null)
        text = getMaskLabel();
      JLabel l = (JLabel) myMaskItem.getLabel();
      l.setText(text);
      myItemModel.setModified(myLabelItemRow, 71, false);
    }
    
    // Each modified property is read, a null cell is replaced by its default, the value is stored
    // in myCfo and the flag is cleared so the next update does not apply it again.
    if (RdBorder.isBorderModified(myItemModel, myItemRow, 10)) {
      modified = true;
      myCfo.border = RdBorder.modelToBorder(myItemModel,myItemRow, true, 10); // border
      // A cleared border cell yields null, which is replaced by the "cBorder" default.
      if (myCfo.border == null)
        myCfo.border = Defaults.getBorder(myOptions.defaults, "cBorder");
      RdBorder.resetBorderModified(myItemModel, myItemRow, 10);
    }
    
    if (RdColor.isColorModified(myItemModel, myItemRow, 64)) {
      modified = true;
      myCfo.bg = RdColor.modelToColor(myItemModel, myItemRow, 64);
      if (myCfo.bg == null)
        myCfo.bg = Defaults.getColor(myOptions.defaults, "cBackground");
      RdColor.resetColorModified(myItemModel, myItemRow, 64);
    }
    if (RdColor.isColorModified(myItemModel, myItemRow, 76)) {
      modified = true;
      myCfo.fg = RdColor.modelToColor(myItemModel, myItemRow, 76);
      if (myCfo.fg == null)
        myCfo.fg = Defaults.getColor(myOptions.defaults, "cForeground");
      RdColor.resetColorModified(myItemModel, myItemRow, 76);
    }
    if (RdFont.isFontModified(myItemModel, myItemRow, 73)) {
      modified = true;
      Font font = Defaults.getFont(myOptions.defaults, "cFont");
      font = RdFont.getNnFont(font);
      myCfo.font = RdFont.modelToFont(myItemModel, myItemRow, 73, font);
      if (myCfo.font == null) 
        myCfo.font = Defaults.getFont(myOptions.defaults, "cFont");
      RdFont.resetFontModified(myItemModel, myItemRow, 73);
    }
    
    if (myItemModel.isModified(myItemRow, 91)) {
      modified = true;
      Integer cols = (Integer) myItemModel.getValueAt(myItemRow, 91);
      // For example, if the cols cell is edited and then emptied, the cell reads null and
      // myCfo.cols becomes defaults.cCols.
      if (cols == null)
        cols = myOptions.defaults.cCols;
      myCfo.cols = cols;
      myItemModel.setModified(myItemRow, 91, false);
    }
    
    if (myItemModel.isModified(myItemRow, 84)) {
      modified = true;
      Integer type = (Integer) myItemModel.getValueAt(myItemRow, 84);
      if (type == null)
        type = myOptions.defaults.cType;
      myCfo.type = type;
      myItemModel.setModified(myItemRow, 84, false);
    }
    
    if (myItemModel.isModified(myItemRow, 86)) {
      modified = true;
      Double size = (Double) myItemModel.getValueAt(myItemRow, 86);
      if (size == null)
        size = myOptions.defaults.cVcolSize;
      myCfo.vcolSize = size;
      myItemModel.setModified(myItemRow, 86, false);
    }
    if (myItemModel.isModified(myItemRow, 88)) {
      modified = true;
      Double size = (Double) myItemModel.getValueAt(myItemRow, 88);
      if (size == null)
        size = myOptions.defaults.cFcolSize;
      myCfo.fcolSize = size;
      myItemModel.setModified(myItemRow, 88, false);
    }
    if (myItemModel.isModified(myItemRow, 90)) {
      modified = true;
      Double size = (Double) myItemModel.getValueAt(myItemRow, 90);
      if (size == null)
        size = myOptions.defaults.cScolSize;
      myCfo.scolSize = size;
      myItemModel.setModified(myItemRow, 90, false);
    }
    
    if (myItemModel.isModified(myItemRow, 67)) {
      modified = true;
      Integer hgap = (Integer) myItemModel.getValueAt(myItemRow, 67);
      if (hgap == null)
        hgap = myOptions.defaults.cHgap;
      myCfo.hgap = hgap;
      myItemModel.setModified(myItemRow, 67, false);
    }
    if (myItemModel.isModified(myItemRow, 68)) {
      modified = true;
      Integer vgap = (Integer) myItemModel.getValueAt(myItemRow, 68);
      if (vgap == null)
        vgap = myOptions.defaults.cVgap;
      myCfo.vgap = vgap;
      myItemModel.setModified(myItemRow, 68, false);
    }
    if (myItemModel.isModified(myItemRow, 92)) {
      modified = true;
      String valueCss = (String) myItemModel.getValueAt(myItemRow, 92);
      if (valueCss == null)
        valueCss = myOptions.defaults.cValueCss;
      myCfo.valueCss = valueCss;
      myItemModel.setModified(myItemRow, 92, false);
    }
    if (myItemModel.isModified(myItemRow, 93)) {
      modified = true;
      String fieldCss = (String) myItemModel.getValueAt(myItemRow, 93);
    if (fieldCss == null) 
        fieldCss = myOptions.defaults.cFieldCss;
      myCfo.fieldCss = fieldCss;
      myItemModel.setModified(myItemRow, 93, false);
    }
    // A cleared choice mask stays null, since there is no default to fall back on.
    if (myItemModel.isModified(myItemRow, 79)) {
      modified = true;
      String choiceMask = (String) myItemModel.getValueAt(myItemRow, 79);
      myCfo.choiceMask = choiceMask;
      myItemModel.setModified(myItemRow, 79, false);
    }
    // The field is rebuilt once after all changes, not once per property.
    if (modified) {
      rebuildChoiceNode();
    }
  }
  protected void rebuildChoiceNode() throws Exception {
    ChoiceField cf = (ChoiceField) myMaskItem.getMaskField();
    // The options are set before build so the rebuilt field uses the edited values.
    cf.setOptions(myCfo);
    cf.build();
  }
  
  public String getName() {
    // myColumnName is set only in insertIntoItemModel, so before that the name ends in "null".
    return "choiceItem: " + myColumnName;
  }

  public XmlToRdOptions getOptions() { return myOptions; }
  
  
  /**
   * -1 until insertIntoItemModel inserts the field row.
   */
  protected int myItemRow = -1;
  /**
   * The value of column 0 of the field row, used by getItemRow to find the row again.
   */
  protected Object myItemNr; 
  
  /**
   * Stays -1 for field-only items, which have no label row.
   */
  protected int myLabelItemRow = -1;
  protected Object myLabelItemNr;
  
  // some of its RdItem panels may 
  // be dragged to another parent
  protected RdItemPanel myLabelPanel, myFieldPanel;
  
  /**
   * Set from the mask item's edit description when the rows are inserted.
   */
  protected String myColumnName;
}
