package xf.xt;

import javax.swing.border.EmptyBorder;

/**
 * indicates that no border was defined.
 */

public class RdNoBorder extends EmptyBorder {

  private static final long serialVersionUID = 1L;

  public RdNoBorder() {
    // All insets are zero, so the marker takes no space.
    super(0, 0, 0, 0);
  }

}
