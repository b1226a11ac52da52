/*
 * Declares two int constants, XTYPE at 0 and XSIZE at 1, on a final ViewMetaData subclass.
 */
package xf;

import xcnf.basicPackage.ViewMetaData;

public final class XfRcModel extends ViewMetaData {
  public static final int XTYPE = 0;
  public static final int XSIZE = 1;
}
