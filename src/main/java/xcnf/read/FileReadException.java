/*
 * Signals a CSV read failure; the constants name its kinds, such as a header mismatch or end of
 * file.
 */
package xcnf.read;

import xcnf.basicPackage.UsrErrException;

public class FileReadException extends UsrErrException {
	private static final long serialVersionUID = 1L;

    //  Klassenvariable
    public static final int HEADER = 1;
    public static final int ROW    = 2;
    public static final int DATA   = 3;
    public static final int KEY    = 4;
    public static final int EOF    = 5;

	//  Objektvariable
	protected int myType;
	protected int myRow;
	protected int myColumn;

	public FileReadException(int type, int row, int column, String msg)
	{
		// Only the message is passed on; type, row and column are not assigned, so the fields keep
		// 0.
		super(msg);
	}
}
