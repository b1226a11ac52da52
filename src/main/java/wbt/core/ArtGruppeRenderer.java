/*
 * Cell renderer that shows an Integer value of zero as an empty cell and passes every other value
 * to KeylistRenderer's normal rendering.
 */
package wbt.core;

import java.awt.Component;

import xcnf.basicPackage.IDataModel;
import xcnf.columnPackage.KeylistRenderer;

//=============================================================
public class ArtGruppeRenderer extends KeylistRenderer
//=============================================================
{
  private static final long serialVersionUID = 1L;

  //---------------------------------------------------------------
  public Component getModelCellRendererComponent(IDataModel model, 
                                                 Object value, 
                                                 int row,
                                                 int column)
  //---------------------------------------------------------------
  {
    if (value instanceof Integer)
    {
      // Only an Integer equal to 0 is blanked. For example, 0 shows as "" and 3 goes to the
      // superclass. Null and non-Integer values also fall through to super.
      if (((Integer)value).intValue() == 0)
      {
        setText("");
        return this;
      }
    }
    return super.getModelCellRendererComponent(model, value, row, column);
  }
}
