/*
 * Shows Double cell values as text through a DecimalFormat built from the given pattern, rounding
 * half up; a null value shows as empty text and any other type shows its toString.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import xcnf.basicPackage.IDataModel;

/**
 * The FormattingDoubleRenderer formats its input value using a DecimalFormat instance.
 *
 */
public class FormattingDoubleRenderer extends DoubleRenderer {

  private static final long serialVersionUID = 1L;

  private final NumberFormat numberFormat;
  
  /**
   * Create a DoubleRenderer with a specific format pattern.
   *
   * @param pattern the desired format pattern
   */
  public FormattingDoubleRenderer(String pattern) {
    this.numberFormat = new DecimalFormat(pattern);
    this.numberFormat.setRoundingMode(RoundingMode.HALF_UP);
  }
  
  public NumberFormat getNumberFormat() {
	  return numberFormat;
  }

  @Override
  public Component getModelCellRendererComponent(IDataModel model,
                                                 Object value, int row,
                                                 int column) {
    if (value == null) {
      setText("");
    } else if (value instanceof Double) {
    	// The Double is formatted by the pattern, and a trailing comma is then cut off, so a
    	// result of "12," is shown as "12".
    	String res = numberFormat.format(value);
    	if (res.endsWith(","))
    		res = res.substring(0, res.length() - 1);
    	setText(res);
    } else {
      setText(value.toString());
    }
    return this;
  }
}
