/*
 * Hands out colours to string keys from a palette read from the XGR_COLOR view. Each pool colour
 * is held by at most one key at a time. init must run first: it loads the palette and creates two
 * maps that link keys to colours and colours to keys. allocateColor books a colour, releaseColor
 * frees it, and getColor and getKeyMap read the current bookings.
 */
package xcnf.gr;

import java.awt.Color;
import java.util.HashMap;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;

public class ColorPool {

  public void init(ConnDesc con) throws Exception {
    IViewModel m = ViewModelGenerator.makeViewModel("XGR_COLOR", false, con);
    int rgbIndex = m.findColumn("RGB");
    // Row 0 of the view is the default colour, and every later row is a pool colour. The view
    // therefore needs at least one row, since an empty one makes the array size negative and
    // throws.
    String rgb = (String)m.getValueAt(0, rgbIndex);
    myDefaultColor = ColorEditor.decodeColor(rgb);
    myColor = new Color[m.getRowCount() - 1];
    for (int i = 0; i < myColor.length; i++) {
      rgb = (String)m.getValueAt(i + 1, rgbIndex);
      myColor[i] = ColorEditor.decodeColor(rgb);
    }
    myKeyMap = new HashMap<String, Color>();
    myColorMap = new HashMap<Color, String>();
  }

  public Color allocateColor(String key, Color c) throws Exception {
    if (c != null) {
      // An explicit colour that another key already holds is refused with null and nothing is
      // booked.
      if (myColorMap.get(c) != null) return null;
      myColorMap.put(c, key);
      myKeyMap.put(key, c);
      return c;
    }
    // With no colour given, the first free palette colour in view order is booked.
    for (int i = 0; i < myColor.length; i++) {
      if (myColorMap.get(myColor[i]) == null) {
        myColorMap.put(myColor[i], key);
        myKeyMap.put(key, myColor[i]);
        return myColor[i];
      }
    }
    // When the palette is used up, the default colour is returned but not booked, so getColor for
    // that key still gives null.
    return myDefaultColor;
  }

  public void releaseColor(String key) throws Exception {
    Color c = myKeyMap.get(key);
    if (c != null) {
      myKeyMap.remove(key);
      myColorMap.remove(c);
    }
  }

  public Color getColor(String key) throws Exception {
    return myKeyMap.get(key);
  }

  /**
   * Returns the live map, so changes made through it affect the pool.
   */
  public HashMap<String, Color> getKeyMap() throws Exception {
    return myKeyMap;
  }

  protected Color myDefaultColor;
  protected Color[] myColor;
  protected HashMap<String, Color> myKeyMap;
  protected HashMap<Color, String> myColorMap;

}
