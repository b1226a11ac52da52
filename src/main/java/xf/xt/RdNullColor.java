package xf.xt;

import java.awt.Color;

/**
 * indicates that a null color member is defined in the model
 */
public class RdNullColor extends Color {

  private static final long serialVersionUID = 1L;

  /**
   * Creates a new instance of RdNullColor
   */
  public RdNullColor() {
    // Black is only a filler value; callers test the type, not the color.
    super(0, 0, 0);
  }
}
