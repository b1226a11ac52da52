/*
 * Defines the element names of the XF form description as string constants, so readers, writers
 * and the short-tag mapping share one spelling for each. TagMap pairs many of them with short
 * codes; any name it does not list is written out unchanged when XML is compacted.
 */
package xf;

/**
 * The XF Meta language <br>
 *
 */
public class Tags {

	//==============tag text constants=============

	public static final String NR = "nr";
	/**
	 * ARRAY_CHOICE is the tag XfArrayChoiceNode reports; TagMap shortens FORM to "f" and
	 * ARRAY_CHOICE to "ac".
	 */
	public static final String FORM = "form";
	public static final String ARRAY_CHOICE = "arrayChoice";
	public static final String COLUMNS = "columns";
	public static final String EMPTY_BORDER = "emptyBorder";
	/**
	 * TagMap shortens TOP, LEFT, BOTTOM and RIGHT to "t", "l", "b" and "r", letters it also gives
	 * to other names here.
	 */
	public static final String TOP = "top";
	public static final String LEFT = "left";
	public static final String BOTTOM = "bottom";
	public static final String RIGHT = "right";
	public static final String LINE_BORDER = "lineBorder";
	public static final String COLOR = "color";
	public static final String RED = "red";
	public static final String GREEN = "green";
	public static final String BLUE = "blue";
	public static final String THICKNESS = "thickness";
	public static final String ROUNDED = "rounded";
	public static final String COMPOUND_BORDER = "compoundBorder";
	public static final String TITLED_BORDER = "titledBorder";
	public static final String TEXT = "text";
	public static final String HGAP = "hgap";
	public static final String VGAP = "vgap";
	/**
	 * These shorten to "lg" and "fg", and FOREGROUND also becomes "fg", so the short form alone
	 * cannot tell them apart.
	 */
	public static final String LABEL_GBC = "labelGbc";
	public static final String FIELD_GBC = "fieldGbc";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String WEIGHTX = "weightx";
	public static final String WEIGHTY = "weighty";
	public static final String ANCHOR = "anchor";
	public static final String FILL = "fill";
	public static final String IPADX = "ipadx";
	public static final String IPADY = "ipady";
	public static final String LABEL_FONT = "labelFont";
	public static final String FIELD_FONT = "fieldFont";
	public static final String NAME = "name";
	public static final String STYLE = "style";
	public static final String SIZE = "size";
	public static final String MASK_ITEM = "maskItem";
	/**
	 * MI_LABEL, MI_FIELD and MI_EMPTY have no short code in TagMap, so they stay in full.
	 */
	public static final String MI_LABEL = "miLabel";
	public static final String MI_FIELD = "miField";
	public static final String MI_EMPTY = "miEmpty";
	public static final String CLASS = "class";
	public static final String COLUMN = "column";
	public static final String LABEL = "label";
	public static final String FONT = "font";
	public static final String EMPTY = "empty";
	public static final String EMPTY_F = "empty_f";
	public static final String EMPTY_MI = "emptyMi";
	public static final String BUTTON = "button";
	public static final String GBC = "gbc";
	public static final String BACKGROUND = "background";
	public static final String FOREGROUND = "foreground";
	public static final String CHOICE = "choice";
	/**
	 * The inner variants are not mapped either; TagMap's only inner entry is the literal
	 * "innerNol", which has no constant here.
	 */
	public static final String I_LABEL_GBC = "iLabelGbc";
	public static final String I_FIELD_GBC = "iFieldGbc";
	/**
	 * NOL shortens to "n", the same code as NAME.
	 */
	public static final String NOL = "nol";
	/**
	 * From FLAGS to the end of the class no constant has a short code, so these names appear in
	 * full in compacted XML.
	 */
	public static final String FLAGS = "flags";
	public static final String SPACE_ROW = "spRow";
	public static final String SPACE_COL = "spCol";
	public static final String FB = "fb";
	public static final String REL_WIDTHS = "rw";
	public static final String FAMILY = "family";
	public static final String TOP_CENTER = "topCenter";
	public static final String BOTTOM_LEFT = "bottomLeft";
	public static final String PDF_HEIGHT = "pdfHeight";
	public static final String NEW_PAGE = "newPage";
	public static final String EVEN_HEADER = "evenH";
	public static final String ODD_HEADER = "oddH";
	public static final String TABLE = "table";
	public static final String COL_SPEC = "colSpec";
	public static final String COL = "col";
	public static final String ROWS = "rows";
	public static final String LHJUST = "lhjust";
	public static final String LVJUST = "lvjust";
	public static final String FHJUST = "fhjust";
	public static final String FVJUST = "fvjust";
}
