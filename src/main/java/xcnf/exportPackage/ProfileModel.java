/*
 * Table model of export profiles based on SimpleViewModel with auto-commit on. configure reads the
 * exportProfile variable. canDelete only allows deletion of rows belonging to the current layout
 * profile and protects that profile's "default" entry.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.mainPackage.VariableManager;
import xcnf.viewModelPackage.SimpleViewModel;

/** all export-profiles.
 */
public class ProfileModel extends SimpleViewModel {
  private static final long serialVersionUID = 1L;
  protected String ep;

  public ProfileModel() {
    super();
    myAutoCommit = true;
  }

  public ProfileModel(IDbi dbi) {
    super(dbi);
    myAutoCommit = true;
  }

  public void configure() {
    try {
      // Any lookup failure is ignored and a missing value falls back to "0", so ep is never null
      // after configure.
      ep = VariableManager.vm.getValue("exportProfile");
    }
    catch (Exception exc) {}
    if (ep == null) ep = "0";
  }
  
   
  public boolean canInsert(boolean accessControl) {
    return super.canInsert(accessControl);
  }

  public boolean canDelete(int rowIndex) {
    // Column 0 holds the profile number, compared as text; column 3 holds the name. With
    // layoutProfile "2" and ep "2", a row named "default" cannot be deleted.
    String pnr = getValueAt(rowIndex, 0).toString();
    // only profiles of the current layout profile can be deleted
    if (!pnr.equals(Global.layoutProfile)) return false;
    String name = (String)getValueAt(rowIndex, 3);

    // default profile of exportProfile cannot be deleted.
    if ("default".equals(name) && pnr.equals(ep)) return false;
    return super.canDelete(rowIndex);  
  }

  public void setValueAt(Object value, int rowIndex, int columnIndex) { 
    super.setValueAt(value, rowIndex, columnIndex);
  }

  public void deleteRow(int rowIndex) { 
    super.deleteRow(rowIndex);
  }


}
