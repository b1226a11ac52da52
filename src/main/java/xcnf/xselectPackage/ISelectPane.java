/*
 * Declares the contract for a selection pane. The pane is configured through parseParams,
 * setTable, setDialogPanel and setSelectModel, then built. It loads and saves criteria through an
 * ICriteriaSaveModel and can report and switch its type. The three constants carry the values 0, 1
 * and 2.
 */
package xcnf.xselectPackage;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelectModel;
import xcnf.cnfViewPackage.CnfDataTable;

public interface ISelectPane
{
  public static final int NORMAL=0;
  public static final int LINK_POSITIV=1;
  public static final int LINK_NEGATIV=2;

  void parseParams(String params);

  void setTable(CnfDataTable table);

  void setDialogPanel(ISelectDialogPanel dialogPanel);

  ISelectDialogPanel getDialogPanel();

  void setSelectModel(ISelectModel selectModel);

  void build();

  boolean load(ICriteriaSaveModel csm);

  void save(ICriteriaSaveModel csm, String viewName, long context);

  void reload();

  void restore();

  void saveLastValues();

  boolean isAnyOn();

  void setEditable(boolean editable);

  void setDisplayColumns(int displaycolumns);

  int getType();

  void switchType();

}
