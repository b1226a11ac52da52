/*
 * Integer column description that creates XtEditField edit fields bound to the RdPanel from setRp;
 * fields created before setRp receive a null panel.
 */
package xf.xt;

import xcnf.basicPackage.IMaskField;
import xcnf.columnPackage.ColumnDescInteger;

/*
 * Beschreibung einer Integer-Spalte
 * mit Rechnen.
 */

public class ColumnDescXtInteger extends ColumnDescInteger
{
  protected RdPanel myRp;


  public ColumnDescXtInteger()
  {}

  public ColumnDescXtInteger(String columnName)
  {
    super(columnName);
  }


  @Override
  public IMaskField createDataField()
  {
    return new XtEditField(myRp);
  }

  public void setRp(RdPanel rp)
  {
    myRp = rp;
  }

}
