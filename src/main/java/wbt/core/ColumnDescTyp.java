package wbt.core;

import xcnf.basicPackage.ICellRenderer;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.KeylistRenderer;

public class ColumnDescTyp extends ColumnDescKeyList
{
  private static final long serialVersionUID = 1L;


  /*------------------------------------------------------------------*/
  /*  C o l u m n D e s c T y p                                       */
  /*------------------------------------------------------------------*/
  public ColumnDescTyp()
  {
  }
  
  
  /*------------------------------------------------------------------*/
  /*  C o l u m n D e s c T y p                                       */
  /*------------------------------------------------------------------*/
  public ColumnDescTyp(String columnName)
  {
    super(columnName);
  }


  /*------------------------------------------------------------------*/
  /*  g e t R e n d e r e r                                           */
  /*------------------------------------------------------------------*/
  /**
   * Returns the cell renderer used to paint the cell.
   * @return The cell renderer.
   */
  public ICellRenderer getRenderer()
  {
    // TypRenderer is initialised through the KeylistRenderer cast, so it must remain a
    // KeylistRenderer subtype. init runs once, with the key list current at creation.
    if (myRenderer == null)
    {
      myRenderer = new TypRenderer();
      ((KeylistRenderer)myRenderer).init(myKeyList);
    }
    return myRenderer;
  }



}
