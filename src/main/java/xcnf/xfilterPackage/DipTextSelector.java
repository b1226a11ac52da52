/*
 * Row selector that evaluates a parsed spec for each row, using TextFilterParams as its parameter
 * object so that the text filter can set the typed text. The spec is parsed once, on the first row
 * checked, and reused after that. A result that is not a Boolean, or any exception, counts as not
 * selected.
 */
package xcnf.xfilterPackage;

import dip.DipParser;
import dip.IDipValue;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.xdip.DipSelector;

public class DipTextSelector extends DipSelector{
	public
		DipTextSelector()
	{
		init();
	}

	public
		DipTextSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
		init();
	}

	public void
		init()
	{
		xp = new TextFilterParams();
	}

	public boolean
		rowSelected(int row)
	{
		try
		{
			if (node == null)
			{
				xp.setModel(model);
				node = DipParser.parseExpr(spec, xp);
			}
			xp.setRow(row);
			IDipValue res = node.evaluate(xp);
			Object r = res.getValue();
			return (r instanceof Boolean) ? ((Boolean)r) : false;
		}
		catch (Exception exc)
		{
			Global.err("NotNullChecker", exc);

			return false;
		}
	}

	public TextFilterParams
		getDipParams()
	{
		return (TextFilterParams)xp;
	}
}
