/*
 * Extends the colour pool with colour lists kept per parameter key and read from the
 * XGR_AT_PAR_RGB view. init must run before allocation, as it prepares the cache and the view
 * model used by loadColors. Each list is queried once per key and then cached, and allocation
 * tries that key's colours before using the shared palette.
 */
package xcnf.gr;

import java.awt.Color;
import java.util.HashMap;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;

public class ParColorPool extends ColorPool {

  @Override
  public void init(ConnDesc con) throws Exception {
    super.init(con);
    myParMap = new HashMap<String, Color[]>();
    myColorModel = ViewModelGenerator.makeViewModel("XGR_AT_PAR_RGB", false, con);
    myRgbIndex = myColorModel.findColumn("RGB");
  }

  protected Color[] loadColors(String key) throws Exception {
    // quotes in the key are doubled so it stays a single SQL literal
    myColorModel.refresh("PARAMETER_NR = '" + String.valueOf(key).replace("'", "''") + "'");
    // The order of the rows gives the order in which the colours are tried. Text that cannot be
    // decoded gives a null entry.
    int rows = myColorModel.getRowCount();
    Color res[] = new Color[rows];
    for (int i = 0; i < rows; i++) {
      String rgb = (String)myColorModel.getValueAt(i, myRgbIndex);
      res[i] = ColorEditor.decodeColor(rgb);
    }
    return res;
  }

  public Color allocateColor(String mrKey, String parKey) throws Exception {
    // Lists are cached even when empty, so the view is queried only once per parameter key.
    Color c[] = myParMap.get(parKey);
    if (c == null) {
      c = loadColors(parKey);
      myParMap.put(parKey, c);
    }
    for (int i = 0; i < c.length; i++) {
      // The base overload returns null for a colour that is already booked, so the loop stops at
      // the first free colour in the list.
      Color booked = allocateColor(mrKey, c[i]);
      if (booked != null) return booked;
    }
    // The cast selects the base overload with a Color argument, which then takes the first free
    // palette colour or the default colour.
    return allocateColor(mrKey, (Color)null);
  }

  protected HashMap<String, Color[]> myParMap;
  protected IViewModel myColorModel;
  protected int myRgbIndex;

}
