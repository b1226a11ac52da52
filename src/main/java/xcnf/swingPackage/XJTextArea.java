/*
 * JTextArea subclass whose constructors optionally pass the row and column counts.
 */
package xcnf.swingPackage;

import javax.swing.JTextArea;

public class XJTextArea extends JTextArea
{
	private static final long serialVersionUID = 1L;

	public XJTextArea()
	{
	}

	public XJTextArea(int rows, int columns)
	{
		super(rows, columns);
	}
}
