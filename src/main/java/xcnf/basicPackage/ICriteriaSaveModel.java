/*
 * View model for saved search criteria, with rows added and updated by their fields.
 */
package xcnf.basicPackage;

public interface ICriteriaSaveModel extends IViewModel {
  void insertRow(String name, String criteria, long id, String group, boolean isPublic, boolean isDefault, String usersys);
  void updateRow(int row, String group, boolean isPublic, boolean isDefault, String usersys);
}
