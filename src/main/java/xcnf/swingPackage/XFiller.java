/*
 * Spacer whose minimum, preferred and maximum sizes all equal one size.
 */
package xcnf.swingPackage;

import java.awt.Dimension;

import javax.swing.Box;

public class XFiller extends Box.Filler
{
	private static final long serialVersionUID = 1L;

	public XFiller(Dimension size)
	{
		super(size, size, size);
	}
}
