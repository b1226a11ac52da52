/*
 * Key-list column description that creates XtKeylistField edit fields bound to the RdPanel from
 * setRp; fields created before setRp receive a null panel.
 */
package xf.xt;

import xcnf.basicPackage.IMaskField;
import xcnf.columnPackage.ColumnDescKeyList;

/*
 * Beschreibung einer Tabellenspalte mit Keylist
 * für Rechenfenster
 */

public class ColumnDescXtKeyList extends ColumnDescKeyList
{
  protected RdPanel myRp;


  public ColumnDescXtKeyList()
  {}

  public ColumnDescXtKeyList(String columnName)
  {
    super(columnName);
  }


  @Override
  public IMaskField createDataField()
  {
    return new XtKeylistField(myRp);
  }

  public void setRp(RdPanel rp)
  {
    myRp = rp;
  }

}
