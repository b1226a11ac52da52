package xcnf.utilsPackage;

import java.awt.Component;

/**
 * Filter for Swing components.
 */
public interface ComponentFilter {
  /**
   * Returns true to include the component. In ComponentFreezer, a rejected container also skips
   * its whole subtree.
   */
  boolean accept(Component comp);
}
