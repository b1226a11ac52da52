package wbt.core;

import xcnf.basicPackage.ICellRenderer;
import xcnf.columnPackage.ColumnDescKeyList;

public class ColumnDescArtGruppe extends ColumnDescKeyList
{
  private static final long serialVersionUID = 1L;


  /*------------------------------------------------------------------*/
  /*  C o l u m n D e s c A r t G r u p p e                           */
  /*------------------------------------------------------------------*/
  public ColumnDescArtGruppe()
  {
  }
  
  
  /*------------------------------------------------------------------*/
  /*  C o l u m n D e s c A r t G r u p p e                           */
  /*------------------------------------------------------------------*/
  public ColumnDescArtGruppe(String columnName)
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
    // init runs only when the renderer is first created, using myKeyList as it is at that moment.
    // Later calls return the same renderer.
    if (myRenderer == null)
    {
      myRenderer = new ArtGruppeRenderer();
      ((ArtGruppeRenderer)myRenderer).init(myKeyList);
    }
    return myRenderer;
  }



}
