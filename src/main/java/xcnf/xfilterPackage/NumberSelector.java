/*
 * Selects rows of a number column by comparison when the filter text is a number or an operator
 * with a number, and falls back to the parent's text matching otherwise.
 */
package xcnf.xfilterPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class NumberSelector extends TextSelector
{
	protected int myType;
	protected Long myNumber;

	protected final static int TEXT = 0;
	protected final static int EQUAL = 1;
	protected final static int LESS = 2;
	protected final static int LESS_EQUAL = 3;
	protected final static int GREATER = 4;
	protected final static int GREATER_EQUAL = 5;

	NumberSelector() {}

	NumberSelector(IViewModel model, int columnIndex)
	{
		super(model, columnIndex);
	}
	/**
	 * Classifies the filter text: "12" gives EQUAL 12, "<=5" LESS_EQUAL 5, ">3" GREATER 3, "=8"
	 * EQUAL 8; text with '%', a number followed by more input, or text that fails to parse stays
	 * TEXT and is prepared by the parent.
	 */
	public void prepare()
	{
		String v = (String) val;
		if (v == null) {
			myType = TEXT;
			myNumber = null;
			return;
		}

		if (v.indexOf('%') != -1)
			myType = TEXT;
		else {
			try {
				Stream stream = new Stream("");
				stream.parse(v);
				Symbol sym = stream.getSym();
				// symbol types: 4 number, 17 '<', 18 '>', 42 '=', 38 end of input
				switch (sym.type) {
				case Symbol.INT_SYM:
					myNumber = Long.valueOf(sym.value);
					sym = stream.getSym();
					if (sym.type == Symbol.EOF_SYM)
						myType = EQUAL;
					else
						myType = TEXT;
					break;
				case Symbol.LESS_SYM:
					sym = stream.getSym();
					if (sym.type == Symbol.EQUAL_SYM) {
						myType = LESS_EQUAL;
						sym = stream.getSym();
					} else
						myType = LESS;
					myNumber = Long.valueOf(sym.value);
					break;
				case Symbol.GREATER_SYM:
					sym = stream.getSym();
					if (sym.type == Symbol.EQUAL_SYM) {
						myType = GREATER_EQUAL;
						sym = stream.getSym();
					} else
						myType = GREATER;
					myNumber = Long.valueOf(sym.value);
					break;
				case Symbol.EQUAL_SYM:
					myType = EQUAL;
					sym = stream.getSym();
					myNumber = Long.valueOf(sym.value);
					break;
				default:
					myType = TEXT;
					break;
				}
			} catch (Exception exc) {
				myType = TEXT;
			}
		}
		if (myType == TEXT)
			super.prepare();
	}

	/**
	 * Comparison modes read the row value's string as a long, so "10" passes ">3", while null or
	 * non-numeric values are never selected.
	 */
	public boolean rowSelected(Object value)
	{
		if (myType == TEXT)
			return super.rowSelected(value);
		if (value == null)
			return false;
		try {
			long v = Long.parseLong(value.toString());
			switch (myType) {
			case EQUAL:
				return v == myNumber.longValue();
			case LESS:
				return v < myNumber.longValue();
			case LESS_EQUAL:
				return v <= myNumber.longValue();
			case GREATER:
				return v > myNumber.longValue();
			case GREATER_EQUAL:
				return v >= myNumber.longValue();
			}
			return super.rowSelected(value);
		} catch (Exception exc) {
			return false;
		}
	}

	/**
	 * The clone takes over the parsed mode and bound, so it matches like this selector without
	 * parsing again.
	 */
	protected ASelector makeEmptyClone()
	{
		NumberSelector ns = new NumberSelector();
		ns.myType = myType;
		ns.myNumber = myNumber;
		return ns;
	}
}
