package xf.xt;

/**
 * Element and attribute names of the XML form spec. The trailing comment on each constant names
 * the elements it appears in.
 */
public class Tags
{
	/**
	 * Root element of a form spec.
	 */
	public static final String TABLE = "table"; // select

	public static final String DEFAULTS = "def"; // table
	public static final String COLS = "cols"; // def
	public static final String ROWS = "rows"; // def
	public static final String EMPTY_BORDER = "emptyBorder";
	public static final String LINE_BORDER = "lineBorder";
	public static final String COMPOUND_BORDER = "compoundBorder";
	public static final String TITLED_BORDER = "titledBorder";
	public static final String ETCHED_BORDER = "etchedBorder";
	public static final String NO_BORDER = "noBorder";

	public static final String TOP = "top"; // emptyBorder, lineBorder,
                                            // titledBorder
	public static final String LEFT = "left"; // emptyBorder, lineBorder
	public static final String BOTTOM = "bottom"; // emptyBorder, lineBorder,
                                                  // titledBorder
	public static final String RIGHT = "right"; // emptyBorder, lineBorder
	public static final String THICKNESS = "thickness"; // lineBorder
	public static final String ROUNDED = "rounded"; // lineBorder
	public static final String POS = "pos"; // titledBorder
	public static final String JUST = "just"; // titledBorder
	public static final String COLOR = "color"; // lineBorder, titledBorder
	public static final String ETCH_TYPE = "et"; // etchedBorder

	public static final String SHADOW = "shadow"; // etchedBorder

	/**
	 * Children of a color element, one per RGB component.
	 */
	public static final String RED = "red"; // color
	public static final String GREEN = "green"; // color
	public static final String BLUE = "blue"; // color

	public static final String TITLE = "title"; // titledBorder
	/**
	 * BACKGROUND, FONT and FOREGROUND are accepted on any tag.
	 */
	public static final String BACKGROUND = "bg"; // any tags
	public static final String HGAP = "hgap"; // table
	public static final String VGAP = "vgap"; // table

	/**
	 * Mask items, fields, key, panel and link items can all appear inside table, row, item, empty
	 * and subform elements.
	 */
	public static final String MASK_ITEM = "mi"; // table, row, item, empty,
                                                 // subform
	public static final String MASK_FIELD = "mf"; // table, row, item, empty,
                                                  // subform
	public static final String LABEL = "l"; // mi
	public static final String KEY_ITEM = "ki"; // table, row, item, empty,
                                                // subform
	public static final String KEY_FIELD = "kf"; // key
	public static final String CSS = "css"; // label, field
	public static final String LABEL_CSS = "lcss"; // mi, empty
	public static final String VALUE_CSS = "vcss"; // mi, empty
	public static final String FIELD_CSS = "fcss"; // table, row, item, empty,
                                                   // subform
	public static final String SEL_COLOR = "sc"; // table, row, item, empty,
                                                 // subform
	public static final String UNSEL_COLOR = "uc"; // table, row, item, empty,
                                                   // subform
	public static final String COLUMN_NAME = "column"; // common
	public static final String KEY = "k"; // key

	public static final String PANEL_ITEM = "pi"; // table, row, item, empty,
                                                  // subform
	public static final String LINK_ITEM = "li"; // table, row, item, empty,
                                                 // subform
	public static final String DATA_PANEL = "dp"; // panel
	public static final String PANE_PARAMS = "pp"; // panel
	public static final String DP_PARAMS = "dpp"; // panel
	/**
	 * Same name as the "<nr>" prefix TableMaskPane.getParams checks for a form reference.
	 */
	public static final String NR = "nr"; // form, button
	public static final String N = "n"; // form, button
	public static final String FORM = "form"; // dp
	public static final String ARRAY_CHOICE = "arrayChoice"; // table

	public static final String COLUMNS = "columns"; // row, subform
	public static final String LABEL_GBC = "labelGbc"; // mi
	public static final String FIELD_GBC = "fieldGbc"; // mi
	public static final String WIDTH = "width"; // label, field
	public static final String HEIGHT = "height"; // label, field
	public static final String WEIGHTX = "weightx"; // label, field
	public static final String WEIGHTY = "weighty"; // label, field
	public static final String ANCHOR = "anchor"; // label, field
	public static final String FILL = "fill"; // label, field
	public static final String IPADX = "ipadx"; // label, field
	public static final String IPADY = "ipady"; // label, field
	public static final String LABEL_FONT = "labelFont"; // mi
	public static final String FIELD_FONT = "fieldFont"; // mi
	public static final String NAME = "name"; // font
	public static final String STYLE = "style"; // font
	public static final String SIZE = "size"; // font
	public static final String MI_LABEL = "miLabel"; // ki, kf
	public static final String MI_FIELD = "miField"; // ki, kf
	public static final String MI_EMPTY = "miEmpty";
	public static final String CLASS = "class"; // behavior
	public static final String FONT = "font"; // any tags
	public static final String EMPTY = "empty"; // table, row, item, subform
	public static final String EMPTY_F = "empty_f"; // item, subform
	public static final String EMPTY_MI = "emptyMi"; // item, subform
	public static final String BUTTON = "b"; // mi
	public static final String ACTION = "a"; // mi
	public static final String GBC = "gbc"; // subform, others
	public static final String FOREGROUND = "fg"; // any tags
	public static final String CHOICE = "ch"; // table, mi
	public static final String CHOICE_ITEM = "ci"; // table, mi
	public static final String CHOICE_FIELD = "cf"; // table, mi
	public static final String CHOICE_MASK = "cm"; // mi
	public static final String NET_ITEM = "cni"; // mi
	public static final String NET_FIELD = "cnf"; // mi
	public static final String I_LABEL_GBC = "iLabelGbc"; // table, row
	public static final String I_FIELD_GBC = "iFieldGbc"; // table, row
	public static final String NOL = "nol";
	public static final String FLAGS = "flags"; // label, field
	public static final String SPACE_ROW = "spRow"; // table, row
	public static final String SPACE_COL = "spCol"; // table, row
	public static final String FB = "fb"; // table
	public static final String TEXT = "text"; // mi
	public static final String BIG = "big"; // button
	public static final String IMAGE = "i"; // table, row, item, subform
	public static final String TYPE = "t"; // label, field
	public static final String VALUE_COLUMN = "vc"; // table, row
	public static final String FIELD_COLUMN = "fc"; // table, row
	public static final String SPACE_COLUMN = "sc"; // table, row
	public static final String CUSTOM = "cst"; // mi
	public static final String REL_WIDTHS = "rw"; // def
	
	public static final String FAMILY = "family"; // label, field

	/**
	 * The constants from here on describe pdf layout rather than the Swing mask.
	 */
	public static final String TOP_CENTER = "topCenter"; // pdf

	public static final String BOTTOM_LEFT = "bottomLeft"; // pdf

	public static final String PDF_HEIGHT = "pdfHeight"; // pdf

	public static final String NEW_PAGE = "newPage"; // pdf

	public static final String EVEN_HEADER = "evenH"; // pdf

	public static final String ODD_HEADER = "oddH"; // pdf

	public static final String COL_SPEC = "colSpec"; // pdf
	public static final String COL = "col"; // pdf
	public static final String LHJUST = "lhjust";
	public static final String LVJUST = "lvjust";
	public static final String FHJUST = "fhjust";
	public static final String FVJUST = "fvjust";
}
