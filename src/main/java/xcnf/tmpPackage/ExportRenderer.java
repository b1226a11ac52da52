/*
 * Renders a value for export as a label holding the value's text in angle brackets, or "<null>"
 * for null; the same label is returned on every call, and the model and column are ignored.
 */
package xcnf.tmpPackage;

import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.JLabel;

import xcnf.basicPackage.IExportRenderer;
import xcnf.basicPackage.ISeqViewModel;

public class ExportRenderer extends JLabel implements IExportRenderer
{
	private static final long	serialVersionUID	= 1L;


	public ExportRenderer()
	{
		super();
	}

	public void parseParams(StringTokenizer st)
	{
	}

	public	Component	getComp(ISeqViewModel model, Object value, int column)
	{
		if (value == null)
			setText("<null>");
		else
			setText("<" + value.toString() + ">");
		return this;			
	}
	
	public boolean isNumber ()
	{
		return false;
	}
}
