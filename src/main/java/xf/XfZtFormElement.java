/*
 * Constants giving the column index of each field in a form element row, for use as getValueAt
 * column arguments. XfTableNode reads columns 3, 4 and 37 by number, and these match TYPE,
 * ELEMENT_NR and TYPE_NR here.
 */
package xf;

import xcnf.basicPackage.ViewMetaData;

public final class XfZtFormElement extends ViewMetaData {
	public final static int NR = 0;
	public final static int FORM_NR = 1;
	public final static int F_NAME = 2;
	/**
	 * Holds the type code from which XfTableNode.nextDbToSpec picks the child node, for example 1
	 * for a nested table or 3 for a label.
	 */
	public final static int TYPE = 3;
	/**
	 * For a type 1 row this is the number of the nested form, which is used to filter the nested
	 * table's form model.
	 */
	public final static int ELEMENT_NR = 4;
	public final static int ELEMENT_NAME = 5;
	public final static int LABEL_GBC_NR = 6;
	public final static int FIELD_GBC_NR = 7;
	public final static int LABEL_FONT_NR = 8;
	public final static int FIELD_FONT_NR = 9;
	public final static int BORDER_NR = 10;
	public final static int BG_NR = 11;
	public final static int PREF_WIDTH = 12;
	public final static int PREF_HEIGHT = 13;
	public final static int PDF_HEIGHT = 14;
	public final static int COLOR_NR = 15;
	public final static int SC_NAME = 16;
	public final static int HEIGHT = 17;
	public final static int WIDTH = 18;
	//zusätzliche Optionen
	public final static int LABEL_HJUST_NR = 19;
	public final static int LABEL_VJUST_NR = 20;
	public final static int FIELD_HJUST_NR = 21;
	public final static int FIELD_VJUST_NR = 22;
	public final static int ZEILEN = 23;
	public final static int SPALTEN = 24;
	//Hilfsfelder
	public final static int GUELTIG = 25;
	public final static int SORTIERUNG = 26;
	public final static int BEMERKUNGEN = 27;
	//Namen der GridBagConstraints und Fonts
	public final static int LGBC_NAME = 28;
	public final static int FGBC_NAME = 29;
	public final static int LF_NAME = 30;
	public final static int FF_NAME = 31;
	//Label von MaskItem
	public final static int MASK_LABEL = 32;
	//weitere Hilfsfelder
	public final static int FG_NR = 33;
	public final static int BG_NAME = 34;
	public final static int FG_NAME = 35;
	public final static int B_NAME = 36;
	/**
	 * Holds the subtype of a type 2 row; null is treated as 1.
	 */
	public final static int TYPE_NR = 37;
	public final static int CLASS_NAME = 38;
	
	//Hilfsfelder, enthalten nur Inhalte vom TableLayout
	public final static int INNER_COLUMNS = 39;
	public final static int INNER_HGAP = 40;
	public final static int INNER_VGAP = 41;
	public final static int INNER_LABEL_GBC_NR = 42;
	public final static int INNER_FIELD_GBC_NR = 43;
	public final static int INNER_RELATIVE_WIDTHS = 44;
	/**
	 * The highest index, which gives 46 columns numbered 0 to 45.
	 */
	public final static int FLAGS = 45;
}
