/*
 * A string column edited in an ImageField. parseParams reads an optional integer size and the
 * remaining tokens, which createDataField applies to each new field.
 */
package xcnf.columnPackage;

import java.awt.Dimension;
import java.util.Scanner;

import xcnf.basicPackage.IMaskField;

import xf.xt.ImageField;

public class ColumnDescImage extends ColumnDescString {

  private static final long serialVersionUID = 1L;

  int preferredHeight = 100;
  String imageFieldParams = null;

  @Override
  public void parseParams() {
    String params = parseClasses();
    if (params == null) return;
    Scanner scanner = new Scanner(params);
    if (!scanner.hasNext()) return;
    // The first token must be an integer, or nextInt throws; it becomes both width and height of
    // the preferred size.
    preferredHeight = scanner.nextInt();
    if (!scanner.hasNext()) return;
    StringBuilder sb = new StringBuilder();
    while (scanner.hasNext()) sb.append(scanner.next()).append(' ');
    // "150 a b" gives size 150 and parameters "a b " with a trailing space.
    imageFieldParams = sb.toString();
  }
  @Override
  public IMaskField createDataField() {
    ImageField imageField = new ImageField();
    if (imageFieldParams != null)
      imageField.setParams(imageFieldParams);
    imageField.setPreferredSize(
      new Dimension(preferredHeight, preferredHeight));
    return imageField;
  }
}
