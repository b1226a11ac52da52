/*
 * Operations a view offers for detecting unsaved changes, validating, saving, committing,
 * refreshing and reloading list-of-values columns. The four SAVE_ codes are distinct ints from 0
 * to 3.
 */
package xcnf.basicPackage;

public interface IBasicView {
  
  public static final int SAVE_CANCEL = 0;
  public static final int SAVE_REFRESH = 1;
  public static final int SAVE_SAVE = 2;
  public static final int SAVE_NONE = 3;
  
  public boolean checkForModification();
  public int checkForSave(boolean first);
  public void deepValidation() throws ValidatorException;
  public void save(boolean validate) throws Exception;
  public void store() throws Exception;
  public void confirm();
  public void commit();
  public void afterCommit();
  public void refresh();
  public void doCommit();
  public boolean doRefresh(boolean check);
  public void doSaveLayout();
  
  public boolean refreshLov(int[] columns, boolean ask);

}
