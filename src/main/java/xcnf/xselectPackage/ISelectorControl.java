/*
 * Declares the contract for a selector control. It is given params, a table, mode and dialog
 * context, a view model with its selector and an editor class, and is then initialised. It exposes
 * a label and a component, and loads and saves criteria; parsing the params may throw.
 */
package xcnf.xselectPackage;

import javax.swing.JComponent;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CnfDataTable;

public interface ISelectorControl
{
  void parseParams(String params) throws Exception;

  void setContext(CnfDataTable table, int mode, ISelectDialogPanel p);

  void setModel(IViewModel model, ISelector desc);

  void setEditor(String className, String params);

  void init(String name);

  void init();

  JComponent getLabel();

  JComponent getComponent();

  void load(ICriteriaSaveModel csm);

  void save(ICriteriaSaveModel csm, long context);

}
