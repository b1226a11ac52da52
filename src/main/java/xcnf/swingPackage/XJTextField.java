/*
 * Text field whose enabled-state changes put back the background color that was set before the
 * change.
 */
package xcnf.swingPackage;

import java.awt.Color;

import javax.swing.JTextField;

public class XJTextField extends JTextField
{
	private static final long serialVersionUID = 1L;

	public XJTextField()
	{
	}

	public XJTextField(int columns)
	{
		super(columns);
	}

	public void setEnabled(boolean enabled)
	{
		// keep the background color when the enabled state changes
		Color c = getBackground();
		super.setEnabled(enabled);
		setBackground(c);
	}

	/**
	 * Only delegates to the superclass.
	 */
	public void setBackground(Color c)
	{
		super.setBackground(c);
	}
}
