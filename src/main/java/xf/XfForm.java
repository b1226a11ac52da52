/*
 * Column positions for a form record, kept as named int indices into a view's rows. Each constant
 * after NR is the previous one plus one, so the chain runs from 0 to 39, and inserting a constant
 * shifts every later index by one. The indices match the literal column numbers that
 * XfFormNode.openDbToSpec reads, for instance 5 for the column count, 24 for the relative widths
 * and 12 for the background.
 */
package xf;

import xcnf.basicPackage.ViewMetaData;

public final class  XfForm extends ViewMetaData {
  /**
   * NR is column 0, FORM_NR 1, P_NAME 2 and so on; COL_SPEC ends the chain at 39.
   */
  public final static int NR = 0;
  public final static int FORM_NR = NR + 1;
  public final static int P_NAME = FORM_NR + 1;
	 public final static int TYPE_NR = P_NAME + 1;
  public final static int NAME = TYPE_NR + 1;
  public final static int COLUMNS = NAME + 1;
  public final static int BORDER_NR = COLUMNS + 1;
	 public final static int B_NAME = BORDER_NR + 1;
  public final static int MF_BORDER_NR = B_NAME + 1;
	 public final static int MFB_NAME = MF_BORDER_NR + 1;
  public final static int VGAP = MFB_NAME + 1;
  public final static int HGAP = VGAP + 1;
  public final static int  BG_NR = HGAP + 1;
	 public final static int GBC_NR = BG_NR + 1;
  public final static int C_NAME = GBC_NR + 1;
	 public final static int G_NAME = C_NAME + 1;
  public final static int LABEL_GBC_NR = G_NAME + 1;
	 public final static int  LG_NAME = LABEL_GBC_NR + 1;
  public final static int FIELD_GBC_NR = LG_NAME + 1;
	 public final static int FG_NAME = FIELD_GBC_NR + 1;
  public final static int LABEL_FONT_NR = FG_NAME + 1;
	 public final static int LF_NAME = LABEL_FONT_NR  + 1;
  public final static int FIELD_FONT_NR = LF_NAME + 1;
	 public final static int FF_NAME = FIELD_FONT_NR+ 1;
  public final static int RELATIVE_WIDTHS = FF_NAME + 1;
	 public final static int TOP_LEFT = RELATIVE_WIDTHS + 1;
	 public final static int BOTTOM_LEFT = TOP_LEFT + 1;
	 public final static int ODD_HEADER_NR = BOTTOM_LEFT + 1;
	 public final static int ODD_NAME = ODD_HEADER_NR + 1;
	 public final static int EVEN_HEADER_NR = ODD_NAME + 1;
	 public final static int EVEN_NAME = EVEN_HEADER_NR + 1;
  public final static int SPEC = EVEN_NAME + 1;
	 public final static int CODE = SPEC + 1;
	 public final static int PDF = CODE + 1;
	 public final static int BEMERKUNGEN = PDF + 1;

  public final static int VIEW_NAME = BEMERKUNGEN + 1;
  public final static int WHERE_TERM = VIEW_NAME + 1;

  public final static int MASK_PANE = WHERE_TERM + 1;
  public final static int TAB_NAME = MASK_PANE + 1;
		public final static int COL_SPEC = TAB_NAME + 1;
	 
	 
  /**
   * Set directly rather than chained, so it stays at 44 when the chain above grows or shrinks.
   */
  public final static int SORTIERUNG = 44;
}
