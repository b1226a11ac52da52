/*
 * Table model for saved criteria values, one row per view, criteria name and context. Column 5
 * acts as a per-row modified flag. Edits through setValueAt, insertRow and updateRow set that flag
 * to TRUE. save first deletes every row whose flag is not set, then hands over to the inherited
 * save.
 */
package xcnf.xselectPackage;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IViewModel;
import xcnf.viewModelPackage.SimpleViewModel;

public class CriteriaSaveModel extends SimpleViewModel implements ICriteriaSaveModel
{
  private static final long serialVersionUID = 1L;

  public CriteriaSaveModel()
  { super(); }
  
  public CriteriaSaveModel(IDbi dbi)
  { super(dbi); }

  @Override
  public void save(boolean commit) throws Exception
  {
    // Walks from the last row down, so deleting row i does not shift the indices still to be
    // visited. A null flag in column 5 throws NullPointerException on unboxing.
    for(int i = myRowCount - 1; i >= 0; i--)
    {
      Boolean modified = (Boolean) getValueAt(i,5);
      if (!modified) { deleteRow(i); }
    }
    super.save(commit);
  }
  
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    // The flag is set before the value, so any edit marks the row. An edit of column 5 itself then
    // overwrites the flag with the given value.
    super.setValueAt(Boolean.TRUE,rowIndex,5);
    super.setValueAt(value,rowIndex,columnIndex);
  }
  
  /**
   * Column layout is 0 view name, 1 criteria name, 2 context, 3 select value, 4 enabled, 6 negated
   * and 7 modifier. Column 5 is set to TRUE last, so the new row survives save. Calls go to
   * super.setValueAt to bypass this class's override.
   */
  public void insertRow(String viewName, String criteriaName, long context, String selectValue,
                        boolean enabled, boolean negated, String modifier)
  {
    int newIndex = insertRow();
    super.setValueAt(viewName,newIndex,0);
    super.setValueAt(criteriaName,newIndex,1);
    super.setValueAt(context,newIndex,2);
    super.setValueAt(selectValue,newIndex,3);
    super.setValueAt(enabled ? Boolean.TRUE : Boolean.FALSE,newIndex,4);
    super.setValueAt(negated ? Boolean.TRUE : Boolean.FALSE,newIndex,6);
    super.setValueAt(modifier,newIndex,7);
    super.setValueAt(Boolean.TRUE,newIndex,5);
  }
  
  /**
   * Rewrites only the value columns of an existing row. View, criteria name and context stay as
   * they are, and the row is marked modified.
   */
  public void updateRow(int rowIndex, String selectValue, boolean enabled, boolean negated, String modifier)
  {
    super.setValueAt(selectValue,rowIndex,3);
    super.setValueAt(enabled ? Boolean.TRUE : Boolean.FALSE,rowIndex,4);
    super.setValueAt(negated ? Boolean.TRUE : Boolean.FALSE,rowIndex,6);
    super.setValueAt(modifier,rowIndex,7);
    super.setValueAt(Boolean.TRUE,rowIndex,5);
  }

  
  /**
   * The clone is given the same field values, so any object or array fields are shared with the
   * original, not duplicated.
   */
  @Override public IViewModel makeClone()
  {
    CriteriaSaveModel copy = new CriteriaSaveModel();
    copy.myDbi = myDbi;
    copy.myInitializer = myInitializer;
    copy.myColumnCount = myColumnCount;
    copy.myColumnDesc = myColumnDesc;
    copy.mySelectorDesc = mySelectorDesc;
    copy.myMaster = myMaster;
    copy.myMasterIndex = myMasterIndex;
    copy.myDetailIndex = myDetailIndex;
    copy.myRowCount = myRowCount;
    copy.myRowMap = myRowMap;
    copy.myDeleted = myDeleted;
    copy.myInvalid = myInvalid;
    copy.myInsertIndex = myInsertIndex;
    copy.myInsertBase = myInsertBase;
    copy.myInsertBase = myInsertBase;
    copy.myModified = myModified;
    copy.myValue = myValue;
    copy.myDataSpace = myDataSpace;
    copy.myIndexSpace = myIndexSpace;
    copy.myMod = myMod;
    copy.myIns = myIns;
    copy.myDel = myDel;
    return copy;
  }
  
  protected boolean myModified = false;
}
