/*
 * Base renderer: an opaque JLabel that shows a value's toString, or empty text for null, for both
 * JTable cells and IDataModel cells. Subclasses override the model path, and getText goes through
 * it so returned text matches what is shown.
 */
package xcnf.columnPackage;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;

public class XcnfDefaultRenderer extends JLabel 
								 implements ICellRenderer, Cloneable  {

	public XcnfDefaultRenderer() {
		// JLabel is transparent by default; being opaque lets backgrounds set by subclasses paint.
		setOpaque(true);
	}
	
	public void setParams(Object params) throws Exception {	
	}
			
	public Component getTableCellRendererComponent(JTable table, Object value, 
           boolean isSelected, boolean hasFocus, int row, int column) {
		if (value == null)
			setText("");
		else
			setText(value.toString());
		return this;
	}

	public Component getModelCellRendererComponent(IDataModel model, 
	                        Object value, int row, int column) 
	{
	    if (value == null)
            setText("");
        else    
	        setText(value.toString());
	    return this;
	}
	
	public String getText(IDataModel model, 
            				Object value, int row, int column) 
	{
		JLabel l = (JLabel)getModelCellRendererComponent(model, value,
														row, column);
		return (l != null) ? l.getText(): "";
	}
	
	public boolean renderNull() {
	    return false;
	}
	
	public boolean isNumber() {
		return false;
	}
	
	protected int findColumn(IDataModel model, int column, String columnName) {
		// try to find same prefix
		String name = model.getColumnName(column);
		// A column named "orders.amount" looking up "curr" searches for "orders.curr"; a name
		// without a dot is searched as given.
		int pos = name.lastIndexOf('.');
		if (pos != -1) {
			String prefix = name.substring(0, pos + 1);
			columnName = prefix + columnName;
		}
		return model.findColumn(columnName);
	}

	public ICellRenderer makeClone() throws Exception {
		// Shallow copy through Object.clone, which Cloneable permits; fields referring to objects
		// are shared with the original.
		return (ICellRenderer) this.clone();
	}
	
	private static final long serialVersionUID = 1L;

}
