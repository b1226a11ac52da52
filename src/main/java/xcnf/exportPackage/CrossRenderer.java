package xcnf.exportPackage;

import java.awt.Component;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;
import xcnf.columnPackage.XcnfDefaultRenderer;

/**
 * Renderer for cross tab. when returning a crossValue, delegate to this crossValue's renderer
 */
public class CrossRenderer extends XcnfDefaultRenderer
{
	private static final long serialVersionUID = 1L;
	protected ICellRenderer myRend;
	
	public CrossRenderer(ICellRenderer r)
	{
		myRend = r;
	}

	public boolean isNumber()
	{
		return true;
	}


	/**
	 * Returns the component used for drawing the cell.
	 * null handling: suppress 
	 * @return the component used for drawing the cell
	 * @param model the model that is asking the renderer to draw
	 * @param value  the value to assign to the cell at (row, column)
	 * @param row  the row of the cell to render
	 * @param column  the column of the cell to render
	 *
	*/
	public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column)
	{
		// null check
		if (value==null)
		{
			// A null cell is drawn as empty text by this renderer itself, without calling any
			// delegate.
			setText("");
			return this;
		}
		ICellRenderer r = myRend;

		if (value instanceof CrossValue)
		{
			CrossValue v = (CrossValue)value;
			model = v.model;
			// Passing true lets the distinct-value table of func 32 be dropped while the count is
			// kept. Model, row and column become those of the last cell added to the value, and
			// the value's own renderer, if set, replaces myRend.
			value = v.getValue(true);
			row = v.row;
			column = v.column;
			if (v.getRenderer() != null)
				r = v.getRenderer();
		}
			
		if (r != null)
			return r.getModelCellRendererComponent(model, value, row, column);
		return super.getModelCellRendererComponent(model, value, row, column);
	}
	

}
