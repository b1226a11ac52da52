package xf.xt;

import java.awt.Font;

import javax.swing.JTextField;

/**
 * indicates that a null font member is defined in the model.
 */
public class RdNullFont extends Font {

  private static final long serialVersionUID = 1L;

  public RdNullFont() {
    // f is set when the class loads, before any constructor runs, even though it is declared
    // below.
    super(f.getName(), f.getStyle(), f.getSize());
  }

  /**
   * Taken from a fresh JTextField, so the marker matches the default text field font.
   */
  private static final Font f = (new JTextField()).getFont();
}
