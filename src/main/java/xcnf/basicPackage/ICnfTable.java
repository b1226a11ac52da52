/*
 * Configurable table exposing its JTable and view panel, with header reset, per-column base
 * editors, rendering switches, edit click count, a default renderer, and a way to turn sorting
 * off.
 */
package xcnf.basicPackage;

import javax.swing.JTable;

import xcnf.columnPackage.XcnfRenderer;

public interface ICnfTable {

  public void configure();
  public IViewPanel getViewPanel();
  public JTable getJTable();
  public void resetHeader();
  public IEditor getBaseCellEditor(int index);
  public void setSwitchRendering(boolean rendering);
  public void setSwitchRendering(boolean rendering, int column);
  public void setEditingClickCount(int count);
  public int getEditingClickCount();
  public void setSurrendersFocusOnKeystroke(boolean surround);
  public void setDefaultRenderer(XcnfRenderer renderer);
  public XcnfRenderer getDefaultRenderer();
  public void setNoSort();
  
}
