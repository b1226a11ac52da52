/*
 * Key-list column description that creates RcKeylistField edit fields bound to the RdPanel from
 * setRp; fields created before setRp receive a null panel.
 */
package xf.xt;

import xcnf.basicPackage.IMaskField;
import xcnf.columnPackage.ColumnDescMcKeyList;

/*
 * Beschreibung einer Tabellenspalte mit Keylist
 * für Rechenfenster
 */

public class ColumnDescRcKeyList extends ColumnDescMcKeyList
{
  protected RdPanel myRp;


  public ColumnDescRcKeyList()
  {}

  public ColumnDescRcKeyList(String columnName)
  {
    super(columnName);
  }


  @Override
  public IMaskField createDataField()
  {
    return new RcKeylistField(myRp);
  }

  public void setRp(RdPanel rp)
  {
    myRp = rp;
  }

}
