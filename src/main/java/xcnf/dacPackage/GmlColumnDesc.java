/*
 * Mutable record of one layout column: its kind (EMPTY, LABEL or DATA), minimum and maximum width,
 * and fields for preferred width, width and x position.
 */
package xcnf.dacPackage;

public class GmlColumnDesc {
	public void init(int type, int minWidth, int maxWidth) {
		this.type = type;
		this.minWidth = minWidth;
		this.maxWidth = maxWidth;
	}

	public int type, minWidth, maxWidth ,prefWidth, width, xPos;
	public boolean realColumn = false;
	public static final int EMPTY = 1;
	public static final int LABEL = 2;
	public static final int DATA = 3;
	public static final int MAX_WIDTH = 100000;
}
