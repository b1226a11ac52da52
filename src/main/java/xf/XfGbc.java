/*
 * Column indices for a grid-bag-constraints record, chained from NR = 0, so NAME is 3, GRIDWIDTH 4
 * and IPADY the last at 15. Adding a constant in the middle shifts every later index.
 */
package xf;

import xcnf.basicPackage.ViewMetaData;

public final class  XfGbc extends ViewMetaData {
  public final static int NR = 0;
  public final static int FORM_NR = NR + 1;
  public final static int P_NAME = FORM_NR + 1;
  public final static int NAME = P_NAME + 1;
  public final static int GRIDWIDTH = NAME + 1;
  public final static int GRIDHEIGHT = GRIDWIDTH + 1;
  public final static int WEIGHTX = GRIDHEIGHT + 1;
  public final static int WEIGHTY = WEIGHTX + 1;
  public final static int ANCHOR_NR = WEIGHTY + 1;
  public final static int FILL_NR = ANCHOR_NR + 1;
  /**
   * The four insets take columns 10 to 13, in the order top, left, bottom, right.
   */
  public final static int INSETS_TOP = FILL_NR + 1;
  public final static int INSETS_LEFT = INSETS_TOP + 1;
  public final static int INSETS_BOTTOM = INSETS_LEFT + 1;
  public final static int INSETS_RIGHT = INSETS_BOTTOM + 1;
  public final static int IPADX = INSETS_RIGHT + 1;
  public final static int IPADY = IPADX + 1;
}
