/*
 * Double column description whose edit fields are RcEditField instances bound to the RdPanel given
 * by setRp; fields created before setRp receive a null panel.
 */
package xf.xt;

import xcnf.basicPackage.IMaskField;
import xcnf.columnPackage.ColumnDescDouble;

/*
 * Beschreibung einer Double-Spalte
 * mit Rechnen.
 */

public class ColumnDescRcDouble extends ColumnDescDouble
{
  protected RdPanel myRp;


  public ColumnDescRcDouble()
  {}

  public ColumnDescRcDouble(String columnName)
  {
    super(columnName);
  }


  @Override
  public IMaskField createDataField()
  {
    return new RcEditField(myRp);
  }

  public void setRp(RdPanel rp)
  {
    myRp = rp;
  }

}
