/*
 * Saves and restores one field's value in a criteria save model, which is searched by column name
 * in its column 1 and holds the value text in column 3. Loading turns saved text into a value
 * through the column descriptor and writes it to row 0; if nothing was saved, the field reloads
 * row 0 instead. Saving turns row 0 into text with genVal, then updates the matching row or
 * inserts a new one.
 */
package xcnf.xselectPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.columnPackage.LabelMaskItem;

public class OptionMaskItem extends LabelMaskItem
{

  public OptionMaskItem(IMaskField maskField)
  {
    super(maskField);
  }

  @Override
  public void loadCriteria(ICriteriaSaveModel csm)
  {
    if (csm == null)
      return;
    IDataModel model = myField.getDataModel();
    int columnIndex = myField.getColumn();
    EditDesc ed = model.getEditDesc(columnIndex);
    String columnName = ed.columnName;
    int index = csm.getRowByString(columnName, 1); // search by colname field
    if (index != -1)
    {
      String value = (String) csm.getValueAt(index, 3);
      AColumnDesc cd = (AColumnDesc) ed;
      // The descriptor turns the stored text back into a value for row 0.
      Object initial = cd.loadInitialValue(value);
      model.setValueAt(initial, 0, columnIndex);
    }
    else
      myField.loadValue(0);
  }

  @Override
  public void saveCriteria(ICriteriaSaveModel csm, long context)
  {
    if (csm == null)
      return;
    IDataModel model = myField.getDataModel();
    int columnIndex = myField.getColumn();
    AColumnDesc cd = (AColumnDesc) model.getEditDesc(columnIndex);
    String columnName = cd.columnName;
    Object value = model.getValueAt(0, columnIndex);
    String text = cd.genVal(value);
    int index = csm.getRowByString(columnName, 1); // search by colname field
    if (index == -1)
    {
      String viewName = cd.viewName;
      // When a view-name modifier is set, it rewrites the view name on new rows only; updated rows
      // keep their stored view name.
      if (SelectDialogPanel.viewNameModifier != null)
        viewName = SelectDialogPanel.viewNameModifier.modifyViewName(viewName);
      csm.insertRow(viewName, columnName, context, text, false, false, null);
    }
    else
      csm.updateRow(index, text, false, false, null);
  } // saveCriteria
}
