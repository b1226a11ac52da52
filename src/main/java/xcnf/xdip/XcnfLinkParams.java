package xcnf.xdip;

import dip.DipParser;
import dip.IDipNode;
import dip.IDipValue;

import javax.swing.JTable;

import xcnf.basicPackage.IViewPanel;

/**
 * Parameter resolver for LinkController expressions: column names read values at the row set
 * through setRow, and '@' names give a selection count instead of a cell value.
 */
public class XcnfLinkParams extends XcnfParams
{
	public int resolveHandle(char escape, int src, String name) throws Exception
	{
		switch(escape)
		{
			case ' ':
				return myModel.findColumn(name);
			case '$':
				return -1;
			case '@':
				// Unlike ExpParams, any name after '@' is accepted, so every '@' variable yields
				// the same count.
				return 0;
			default:
				throw new Exception("unknown escape char: " + escape);
		}
	}
	
	public IDipValue resolveVariable(char escape, int src, int handle, IDipValue value) throws Exception
	{
		switch(escape)
		{
			case ' ':
			{
		  	Object v = myModel.getValueAt(myRow, handle);
		  	int type = DipParser.getDipType(v);
				value.setType(type);
				value.setValue(v);
				return value;
			}
			case '@':
			{
				// '@' variables resolve to the number of selected rows in the owning panel's table
				int rows = 0;
				Object p = myModel.getParent();
				if(p instanceof IViewPanel)
				{
					JTable t = ((IViewPanel)p).getJTable();
					if(t != null)
		  			rows = t.getSelectedRowCount();
				}
		  	value.setType(IDipNode.INTEGER_TYPE);
		  	value.setValue(rows);
				return value;
			}
			default:
				throw new Exception("unknown escape char: " + escape);
		}
	}

}
