/*
 * Declares three int constants, VIEW_NAME, MASK_PANE and PANE_PARAMS, at 0, 1 and 2 on a final
 * ViewMetaData subclass.
 */
package xf;

import xcnf.basicPackage.ViewMetaData;

public final class XfTab extends ViewMetaData {
  public static final int VIEW_NAME = 0;
  public static final int MASK_PANE = 1;
  public static final int PANE_PARAMS = 2;
}
