/*
 * Shows list-of-values selector cells as text in both JTable and data-model views; both entry
 * points set the text through toText and return this same renderer instance.
 */
package xcnf.xselectPackage;

import java.awt.Component;

import javax.swing.JTable;

import xcnf.basicPackage.IDataModel;
import xcnf.columnPackage.XcnfDefaultRenderer;

/**
 * Renders the value of a list-of-values selector by its symbol; the key stays hidden.
 */
public class LovSelectorRenderer extends XcnfDefaultRenderer
{
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		setText(toText(value));
		return this;
	}

	@Override
	public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column)
	{
		setText(toText(value));
		return this;
	}

	/**
	 * A null value, or a LovSelectorValue whose symbol is null, gives an empty string. Any other
	 * object is shown by its toString.
	 */
	protected String toText(Object value)
	{
		if (value instanceof LovSelectorValue)
		{
			Object symbol = ((LovSelectorValue) value).getSymbol();
			return symbol == null ? "" : symbol.toString();
		}
		return value == null ? "" : value.toString();
	}
}
