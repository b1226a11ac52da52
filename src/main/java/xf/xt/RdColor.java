/*
 * Static helpers that keep a java.awt.Color in three neighbouring integer columns of one
 * view-model row: red at baseColumn, green at baseColumn+1 and blue at baseColumn+2. They also
 * write those columns out as XML and read or clear their modified flags. A value of -1 in a column
 * stands for the shared nullColor sentinel, and null columns mean no color at all. colorToModel
 * fills all three columns. modelToColor, hasColor and hasDefaultColor read them in red, green,
 * blue order and stop at the first null or -1 they meet.
 */
package xf.xt;

import java.awt.Color;

import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlOutWriter;

/** stores a color as three integer columns (red, green, blue) of a view model.
 *  A value of -1 in a column stands for an RdNullColor.
 */

public class RdColor
{
  /**
   * Writes nothing at all unless all three columns hold a value, so a partly filled color never
   * produces an empty or incomplete element.
   */
  public static void colorToXml(XmlOutWriter w, String tag, IViewModel model, int row, int baseColumn)
  throws Exception
  {
    Integer red = (Integer) model.getValueAt(row,baseColumn);
    if (red==null) return;
    Integer green = (Integer) model.getValueAt(row,baseColumn+1);
    if (green==null) return;
    Integer blue = (Integer) model.getValueAt(row,baseColumn+2);
    if (blue==null) return;
    w.putSTag(tag); w.nl();
    // Values are written as decimal text, so a stored -1 sentinel appears as "-1" in the XML.
    w.writeXml("red","" + red);
    w.writeXml("green","" + green);
    w.writeXml("blue","" + blue);
    w.putETag(tag);
  }

  /**
   * Returns true only when none of the three columns is null; a -1 sentinel column still counts as
   * a color here.
   */
  public static boolean hasColor(IViewModel model, int row, int baseColumn)
  {
    Integer red = (Integer) model.getValueAt(row,baseColumn);
    if (red==null) return false;
    Integer green = (Integer) model.getValueAt(row,baseColumn+1);
    if (green==null) return false;
    Integer blue = (Integer) model.getValueAt(row,baseColumn+2);
    if (blue==null) return false;
    return true;
  }

  /** writes the color into the model. The color can be a color, or null, or a RdNullColor.
   */
  public static void colorToModel(Color color, IViewModel model, int row, int baseColumn) throws Exception
  {
    // The three writes happen while model listeners are switched off, and they are switched back
    // on at the end.
    model.setListenersDisabled(true);
    // RdNullColor is itself a Color, so this test must come before the non-null branch, which
    // would otherwise store the sentinel's RGB values instead of -1.
    if (color instanceof RdNullColor)
    {
      Integer minus1 = -1;
      model.silentSetValue(minus1,row,baseColumn);
      model.silentSetValue(minus1,row,baseColumn+1);
      model.silentSetValue(minus1,row,baseColumn+2);
    }
    else if (color!=null)
    {
      // Color components lie in 0..255, so a real color can never be mistaken for the -1 sentinel.
      int red = color.getRed();
      model.silentSetValue(red,row,baseColumn);
      int green = color.getGreen();
      model.silentSetValue(green,row,baseColumn+1);
      int blue = color.getBlue();
      model.silentSetValue(blue,row,baseColumn+2);
    }
    else
    {
      // A null color clears all three columns, after which hasColor and modelToColor report no
      // color.
      model.silentSetValue(null,row,baseColumn);
      model.silentSetValue(null,row,baseColumn+1);
      model.silentSetValue(null,row,baseColumn+2);
    }
    model.setListenersDisabled(false);
  }

  /**
   * returns a color, or null, or nullColor if a column holds -1.
   */
  public static Color modelToColor(IViewModel model, int row, int baseColumn) throws Exception
  {
    // Each column is read only if the one before it was neither null nor -1; for example (10, -1,
    // null) returns nullColor without reading blue, and (null, 5, 5) returns null.
    Integer red = (Integer) model.getValueAt(row,baseColumn);
    if (red==null) return null;
    if (red==-1) return nullColor;
    Integer green = (Integer) model.getValueAt(row,baseColumn+1);
    if (green==null) return null;
    if (green==-1) return nullColor;
    Integer blue = (Integer) model.getValueAt(row,baseColumn+2);
    if (blue==null) return null;
    if (blue==-1) return nullColor;

    // The Color constructor throws IllegalArgumentException if a stored value lies outside 0..255
    // and is not -1.
    return new Color(red.intValue(),green.intValue(),blue.intValue());
  }

  /**
   * Returns false only when a null column is reached before any -1, and true otherwise, including
   * when all three columns hold ordinary values; so (null, -1, -1) gives false, (-1, null, null)
   * gives true and (10, 20, 30) gives true.
   */
  public static boolean hasDefaultColor(IViewModel model, int row, int baseColumn) throws Exception
  {
    Integer red = (Integer) model.getValueAt(row,baseColumn);
    if (red==null) return false;
    if (red==-1) return true;
    Integer green = (Integer) model.getValueAt(row,baseColumn+1);
    if (green==null) return false;
    if (green==-1) return true;
    Integer blue = (Integer) model.getValueAt(row,baseColumn+2);
    if (blue==null) return false;
    if (blue==-1) return true;

    return true;
  }

  /** returns true if any one of the color fields
   * is modified.
   */
  public static boolean isColorModified(IViewModel m, int row, int baseColumn)
  {
    // Stops at the first of the three columns that is flagged as modified.
    boolean b = m.isModified(row,baseColumn);
    if (b) return true;
    b = m.isModified(row,baseColumn+1);
    if (b) return true;
    b = m.isModified(row,baseColumn+2);
    if (b) return true;

    return false;
  }

  public static void resetColorModified(IViewModel m, int row, int baseColumn)
  {
    m.setModified(row,baseColumn,false);
    m.setModified(row,baseColumn+1,false);
    m.setModified(row,baseColumn+2,false);
  }

  /**
   * The single sentinel instance that modelToColor returns whenever it reads a -1 column.
   */
  public final static RdNullColor nullColor = new RdNullColor();
}
