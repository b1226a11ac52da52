/*
 * Database access for one view. It takes the view description, query, user where and order-by
 * clauses, modifiers, connection and column configuration. It then runs queries, loads the results
 * into a view model and writes changes back in save, store and confirm steps, with commit and
 * rollback. Rows can also be inserted, checked, deleted, given keys and refreshed one at a time.
 */
package xcnf.basicPackage;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface IDbi {
  /**
   * Distinct action codes 1 to 3.
   */
  public static final int INSERT = 1;
  public static final int UPDATE = 2;
  public static final int DELETE = 3;

  public void setViewDesc(ViewDesc viewDesc);
  public void setQuery(String query, boolean mastAdd);
  public void setWhereUsr(String where);
  public void setWhereModifier(IWhereModifier whereModifier);
  public void setOrderBy(String orderBy);
  public void setOrderByUsr(String orderBy);
  public void setConnection(ConnDesc conn);
  public ConnDesc getConnection();
  public void setColumnCnf(AColumnDesc[] columnCnf, AccessDesc[] tmpAccessDescs);
  public AccessDesc[] getAccessDescs();
  public void setRs(ResultSet rs);
  /**
   * Two query paths: one builds its clauses from a view model, the other takes the where and order
   * text directly.
   */
  public void executeQuery(boolean fromRef, IViewModel viewModel) throws Exception;
  public void executeQuery(boolean fromRef, String where, String order) throws Exception;
  public String buildQuery(boolean fromRef, IViewModel viewModel);
  public String getLastQuery();
  public void loadViewModel(IViewModelDbi viewModel) throws Exception;
  public void save(IViewModelDbi viewModel, boolean tryConfirm) throws Exception;
  public void store(IViewModelDbi viewModel) throws Exception;
  /**
   * The longer store overload adds three boolean flags to the short form.
   */
  public void store(IViewModelDbi viewModel, boolean validate, boolean fromRef, boolean getAlt) throws Exception;
  public void setUpdated(int dummy, int[] dummy2);
  public void confirm(IViewModelDbi viewModel);
  public void reset();
  public void commit();
  public void rollback();
  public void insertRow(IViewModelDbi viewModel, int row) throws Exception;
  public boolean checkAndSaveRow(IViewModelDbi viewModel, int row) throws Exception;
  public void deleteRow(IViewModelDbi viewModel, int row) throws Exception;
  
  public void checkDelete(IViewModelDbi viewModel, int row) throws Exception;
  public void checkInsert(IViewModelDbi viewModel, int row) throws Exception;
  
  public void setLink(String link);
  public void setModifier(IDbiModifier modifier);
  public void setModifier(IDbiModifier modifier, String viewName);
  public boolean cancel();
  /**
   * Takes a StringBuilder and returns one, building keys for a row of the given model and type.
   */
  public StringBuilder getKeys(StringBuilder sb, int type, IViewModelDbi viewModel, int row, boolean withNulls);
  public Object[] refreshRow(String where) throws SQLException;
}
