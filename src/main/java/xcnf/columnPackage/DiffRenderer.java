/*
 * Highlights differing cells in one marked row: setDiff records the row and a flag array indexed
 * by model column. When a cell in that row is selected and its flag is set, it is painted black on
 * yellow over the base XcnfRenderer rendering.
 */
package xcnf.columnPackage;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class DiffRenderer extends XcnfRenderer {

	public DiffRenderer() { super(); }
	
	public DiffRenderer(boolean switchRendering, int switchSize) {
		
		super(switchRendering, switchSize);
		
	}
	
	public void setDiff(int row, boolean[] diff) {
		
		diffRow = row;
		this.diff = diff;
		
	}
	
	/**
	 * Returns false for any row other than the marked one and for columns past the end of the
	 * array. Before setDiff is called, diffRow is -1 and matches no row.
	 */
	public boolean isDiff(int row, int column) {
		
		if (row != diffRow) return false;
		
		if (column >= diff.length) return false;

		return diff[column];
		
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, 
		boolean isSelected, boolean hasFocus, int row, int column) {		
		
		Component c = super.getTableCellRendererComponent(
			table, value, isSelected, hasFocus, row, column);
		
		// The view column is converted to a model index because the flags are indexed by model
		// column, so reordered columns still find their own flag.
		if (isDiff(row, table.convertColumnIndexToModel(column)) && isSelected) {

			c.setForeground(Color.black);		
			c.setBackground(Color.yellow);		
			
		}
		
		return c;
		
	}
	
	protected int diffRow = -1; 
	protected boolean[] diff;

}
