package wbt.core;

import xcnf.basicPackage.ICellRenderer;
import xcnf.columnPackage.ColumnDescString;

public class ColumnDescSys extends ColumnDescString
{
  private static final long serialVersionUID = 1L;

  /*------------------------------------------------------------------*/
  /*  C o l u m n D e s c S y s                                       */
  /*------------------------------------------------------------------*/
  public ColumnDescSys()
  {
  }
  

  /*------------------------------------------------------------------*/
  /*  C o l u m n D e s c S y s                                       */
  /*------------------------------------------------------------------*/
  public ColumnDescSys(String columnName)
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
    // Created on first use. Every later call returns the same SysRenderer instance for this
    // column.
    if (myRenderer == null)
      myRenderer = new SysRenderer();
    return myRenderer;
  }
  
  
}
