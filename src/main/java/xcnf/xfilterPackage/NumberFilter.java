package xcnf.xfilterPackage;

import java.util.List;

/**
 * This filter works on a text column based on numbers. It accepts
 * expressions like '%97' or '<12' to make corresponding selections.
 *
 */
public class NumberFilter extends TextFilter
{
	private final static long serialVersionUID = 1L;
	
	public NumberFilter(String label)
	{
		super(label);
	}

	/**
	 * Parses with an empty string as the initial value.
	 */
	public void parseParams(List<Object> params)
	{
		String initValue = "";
		parseP(params, initValue);
	}

	protected int addSelector()
	{
		// Registers with selector type code 12, not the text filter's code.
		return myModel.addSelector(myColumnIndex, FilterModel.NUMBER_SELECTOR, null);
	}
}
