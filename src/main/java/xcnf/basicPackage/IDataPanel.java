/*
 * Builds the panels for one view: an edit panel, a multi-edit panel (optionally transposed,
 * limited to selected columns) and a select panel, each with linked mask items. It also exposes
 * the built mask items, the command panel, and linked data and select panels.
 */
package xcnf.basicPackage;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.xselectPackage.ISelectPane;

public interface IDataPanel {

  /**
   * Three distinct mode codes, 1 to 3.
   */
  public static final int NORMAL = 1;
  public static final int MEDIT = 2;
  public static final int SELECT = 3;
  
  public void setContainer(JPanel container);
  public JPanel getEditPanel(String name, IDataModel dataModel, List<IMaskItem> linkPanels);
  public JPanel getMEditPanel(String name, IDataModel dataModel, boolean transpose, boolean[] selectedCols, List<IMaskItem> linkPanels);
  public JPanel getSelectPanel(String name, IDataModel dataModel, ISelectDialogPanel dbPanel, List<IMaskItem> linkPanels);
  public IMaskItem[] getMaskItem();
  public void checkSetTabColor();
  public boolean isAnyOn();
  public JComponent getComponent();
  public ACmdPanel getCmdPanel();
  public void setModel(IViewModel model, int column);
  public List<IDataPanel> getLinkPanel();
  public List<ISelectPane> getSelectPanel();
}
