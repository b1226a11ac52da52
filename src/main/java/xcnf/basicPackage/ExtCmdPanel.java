/*
 * Command panel that wraps another ACmdPanel. Its parameters name the embedded class and configure
 * both panels, and init stacks the embedded panel above the subclass's own panel. Start, double
 * click, close, selection and Enter handling go straight to the embedded panel. The view panel and
 * editing-table context are passed on and also kept locally.
 */
package xcnf.basicPackage;

import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.parserPackage.XmlIn;
import xcnf.utilsPackage.VerticalFlowLayout;

abstract public class ExtCmdPanel extends ACmdPanel {

  private static final long serialVersionUID = 1L;

  // tags: "t" = class of the embedded panel, "m" = own params, "e" = params of the embedded panel
  public void parseParams(Object params) {
    // Non-String parameters are ignored. A "t" tag must precede any "e" tag, since "e" passes its
    // contents to the panel created by "t". An unknown tag is logged and ends parsing of the
    // remaining tags.
    if (params instanceof String) {
      XmlIn in = new XmlIn((String)params);
      String p, tag = in.getSTag();
      while (tag != null) {
        p = in.getXmlContents(tag);
        if (tag.equals("t")) {
          try {
            myEmbPanel = (ACmdPanel) Class.forName(p).newInstance();
          } catch (Exception exc) {
            Global.err("can't find class '" + p + "'", exc);  
          }
        }
        else if (tag.equals("m")) {
          parseP(p);
        } else if (tag.equals("e")) {
          myEmbPanel.parseParams(p);
        } else {
          Global.err("invalid tag '" + tag + "'");
          return;
        }
        tag = in.getSTag();
      }
    }
  }

  protected void parseP(Object params) {
    ;
  }

  public void init() {
    // The embedded panel is initialised before the panel from initialize is added beneath it.
    myEmbPanel.init();
    setLayout(new VerticalFlowLayout());
    add(myEmbPanel);
    add(initialize());
  }

  abstract protected JPanel initialize();
  
  public void setViewPanel(IViewPanel viewPanel) {
    myEmbPanel.setViewPanel(viewPanel);
    myViewPanel = viewPanel;
  }
  
  public void setEditingTable(JTable editingTable, IDataModel model, int row, int column) {
    myEmbPanel.setEditingTable(editingTable, model, row, column);
    myEditingTable = editingTable;
    myDataModel = model;
    myRow = row;
    myColumn = column;
  }

  public void start() {
    myEmbPanel.start();
  }

  public void doubleClick() {
    myEmbPanel.doubleClick();
  }
  
  public void close() {
    myEmbPanel.close();
  }
  
  public void selectionChanged(int[] selected) {
    myEmbPanel.selectionChanged(selected);
  }
  
  public boolean reactsOnEnter() {
    return myEmbPanel.reactsOnEnter();
  }
  
  public void processEnter() {
    myEmbPanel.processEnter();
  }

  protected ACmdPanel myEmbPanel;
}
