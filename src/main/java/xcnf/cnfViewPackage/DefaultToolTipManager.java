/*
 * Looks up a column's tool tip in the xcnf_column table by view name and column name. The view
 * name comes either from setViewName or from the caller. Both getToolTip variants go through
 * getToolTipText, which returns null in light export mode or when the query throws.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IToolTipManager;
import xcnf.dbiPackage.SqlExecutor;

public class DefaultToolTipManager implements IToolTipManager
{

  //------------------------------------------------------------------------

  @Override
  public void setViewName(String viewName)
  {
    // Used by the one-argument getToolTip; until this is called that lookup runs with a null view
    // name.
    myViewName = viewName;
  }

  //------------------------------------------------------------------------

  @Override
  public String getToolTip(String columnName)
  {
    return getToolTipText(myViewName, columnName);
  }
  
  //------------------------------------------------------------------------

  @Override
  public String getToolTip(String viewName, String columnName)
  {
    return getToolTipText(viewName, columnName);
  }

  //------------------------------------------------------------------------

  /**
   * liest den Tool tip text aus der Datenbank.
   * 
   * @param viewName
   * @param columnName
   * @return
   */
  public String getToolTipText(String viewName, String columnName)
  {
    //
    // im Light-Export werden keine Tool Tip Texte gelesen
    //
    if(Global.isLightExport)
      return null;
    // Both names pass through quote, so an apostrophe inside a name, as in a'b, becomes a''b and
    // stays inside the SQL literal.
    final String cmd = "select tool_tip" 
        + " from xcnf_column" 
        + " where view_name = '" + quote(viewName) + "' " 
        + " and column_name = '" + quote(columnName) + "'";
    try
    {
      return (String)SqlExecutor.selectSingleValue(cmd);
    }
    catch(Exception exc)
    {
      // Any query failure gives null, the same result as light export, so callers see no tool tip
      // rather than an error.
      return null;
    }
  }

  //------------------------------------------------------------------------

  /**
   * verdoppelt einfache Hochkommas für ein SQL-Literal.
   */
  private static String quote(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }

  //------------------------------------------------------------------------
  protected String myViewName;
}
