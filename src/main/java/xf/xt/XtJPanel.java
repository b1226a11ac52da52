package xf.xt;

import javax.swing.JPanel;

/**
 * Panel that the xt table nodes fill with their cells.
 */
public class XtJPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public XtJPanel()
	{
		super();
	}
}
