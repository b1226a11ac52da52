/*
 * Default renderer whose text is horizontally centered, set once in the constructor.
 */
package xcnf.columnPackage;

import javax.swing.SwingConstants;

/**
 * Renderer mit zentrierter Ausgabe
 */
public class CenterRenderer extends XcnfDefaultRenderer
{
  private static final long serialVersionUID = 1L;

  /**
   * Standard Konstruktor
   */
  public CenterRenderer ()
  { setHorizontalAlignment (SwingConstants.CENTER);
  }
}
