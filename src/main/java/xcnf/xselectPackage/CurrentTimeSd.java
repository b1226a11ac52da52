/*
 * Selector descriptor whose select value is a Boolean checkbox state. Its SQL is chosen from a
 * template split at the first colon: the part before it when checked, the part after it otherwise.
 * Up to three '@' marks in the chosen part are each replaced by the current date as rendered by
 * Utilities.toSQLDate.
 */
package xcnf.xselectPackage;

import java.util.Calendar;
import java.util.Date;

import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.SelectorDesc;
import xcnf.utilsPackage.Utilities;

public class CurrentTimeSd extends SelectorDesc
{
  private static final long serialVersionUID = 1L;

  public CurrentTimeSd()
  { }
  
  public void parseParams(String params)
  {
    // Parameters are not read; the value just starts as unchecked.
    selectValue = Boolean.FALSE;
  }

  public boolean loadSelectValue(String value)
  {
    // Only the exact string "true" gives TRUE; null or any other text gives FALSE. Always returns
    // false.
    selectValue = "true".equals(value) ? Boolean.TRUE : Boolean.FALSE;
    return false;
  }

  public boolean loadSelectValue(ICriteriaSaveModel csm)
  {
    // Finds the saved row by criteria name in column 1, then reads the value from column 3 and the
    // enabled flag from column 4. With no matching row the state is left unchanged.
    int index = csm.getRowByString(columnName, 1);
    if (index != -1)
    {
      String value = (String) csm.getValueAt(index, 3);
      boolean res = loadSelectValue(value);
      Boolean enabled = (Boolean) csm.getValueAt(index, 4);
      setEnabled(enabled);
      return res;
    }
    return false;
  }
  
  public String getSQL(boolean rownum)
  {
    if (selectEnabled && sqlTemplate != null)
    {
      boolean checked;
      if (selectValue == null) { checked = false; }
      else { checked = (Boolean) selectValue; }
      // With no ':' in the template pos is -1. The unchecked branch then takes the whole template,
      // and the checked branch throws StringIndexOutOfBoundsException.
      int pos = sqlTemplate.indexOf(':');
      String template;
      if (checked) { template = sqlTemplate.substring(0,pos); }
      else { template = sqlTemplate.substring(pos+1); }

      // Example: the part "d >= @ and d < @ + 1" becomes "d >= X and d < X + 1", where X is
      // getValueSQL(). Any '@' after the third is left as it is.
      int index = template.indexOf('@');
      if (index == -1) { return template; }
      String sql = template.substring(0,index);
      sql += getValueSQL();
      template = template.substring(index + 1);
      index = template.indexOf('@');
      if (index == -1) { return sql + template; }
      sql += template.substring(0,index);
      sql += getValueSQL();
      template = template.substring(index + 1);
      index = template.indexOf('@');
      if (index == -1) { return sql + template; }
      sql += template.substring(0,index);
      sql += getValueSQL();
      sql += template.substring(index + 1);
      return sql;
    }
    return null;
  }
  
  protected String getValueSQL()
  {
    // Each substitution reads the clock anew.
    Date currentDate = Calendar.getInstance().getTime();
    return Utilities.toSQLDate(currentDate);
  }
}
