/*
 * Wraps a combo box filled with one column's values from the view model. parseParams must run
 * first to name the column; init then loads every row's value as text and exposes the box as the
 * component.
 */
package xcnf.dacPackage;

import java.util.StringTokenizer;

import javax.swing.JComboBox;

import xcnf.swingPackage.XJComboBox;

public class DacComboBox extends ADac
{
	@Override
	public void parseParams( String params ) throws Exception
	{
		// Only the first token is used as the column name; any later ones are ignored.
		StringTokenizer st = new StringTokenizer( params );
		if (st.hasMoreTokens())
		{
			this.myColumnName = st.nextToken();
		}
		else
		{
			throw new Exception( "DacComboBox.parseParams: missing column name" );
		}
	}

	@Override
	public void init() throws Exception
	{
		super.init();
		loadBox();
		this.myJComponent = this.myBox;
	}

	private void loadBox() throws Exception
	{
		int index = this.myViewModel.findColumn( this.myColumnName );
		if (index == -1)
		{
			throw new Exception( "can't find column '" + this.myColumnName + "'" );
		}
		int rows = this.myViewModel.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			// Values are added as their text, one entry per row in row order.
			this.myBox.addItem( this.myViewModel.getValueAt( i, index ).toString() );
		}
		if (rows > 0)
		{
			this.myBox.setSelectedIndex( 0 );
		}
	}

	private final JComboBox myBox = new XJComboBox();
	private String myColumnName;

}
