/*
 * Mutable record of one layout item: its component, the rows and columns it spans, vertical gap,
 * alignment and item kind, plus yPos and column fields.
 */
package xcnf.dacPackage;

import java.awt.Component;

public class GmlItemDesc {
	public GmlItemDesc() {
	}

	public GmlItemDesc(int rows, int columns, int vgap, int align) {
		init(rows, columns, vgap, align);
	}

	public void init(int rows, int columns, int vgap, int align) {
		this.rows = rows;
		this.columns = columns;
		this.vgap = vgap;
		this.align = align;
	}

	/**
	 * The defaults describe an item spanning one row and one column, with no gap and FILL
	 * alignment.
	 */
	public int rows = 1, columns = 1, vgap = 0, align = FILL, yPos, column;
	public Component comp;
	public boolean border;
	public static final int FILL = 0;
	public static final int CENTER = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int LABEL_ITEM = 1;
	public static final int ATTRIBUTE_ITEM = 2;
	public static final int SEPARATOR_ITEM = 3;
	public static final int EMPTY_ITEM = 4;
	public int columnIndex = -1;
	public int type;
}
