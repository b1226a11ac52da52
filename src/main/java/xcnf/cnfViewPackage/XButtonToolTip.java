package xcnf.cnfViewPackage;

import xcnf.dbiPackage.SqlExecutor;

/**
 * Der Tool-tip für einen Button wird erzeugt.
 * 
 */
public class XButtonToolTip
{
  /**
   * Lies den ToolTip für einen Button.
   */
  public static String getToolTip(final String buttonName)
  {
    // Hochkommas verdoppeln, damit der Name das SQL-Literal nicht verlassen kann
    final String sql = "select tool_tip from xcnf_tool_tip where name = '$b." + String.valueOf(buttonName).replace("'", "''") + "'";
    // Any failure of the query yields null, so the button gets no tool tip.
    try
    {
      return (String) SqlExecutor.selectSingleValue(sql);
    }
    catch (final Exception exc)
    {
      return null;
    }
  }
}
