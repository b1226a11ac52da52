/*
 * A table model that keeps paired type and size columns consistent. Editing a type rewrites its
 * size through getSize, editing a size rewrites its type through getType, and size cells are
 * read-only for types 3 to 5. configure must run after parseParams and before any edit, because it
 * resolves the column-name pairs into tIndex and sIndex.
 */
package xf.xt;

import java.util.StringTokenizer;

import xcnf.viewModelPackage.SimpleViewModel;

public class WidthModel extends SimpleViewModel
{
	public int insertRow()
	{
		return(super.insertRow());
	}

	public void parseParams(String params)
	{
		myParams = params;
	}

	public void configure()
	{
		StringTokenizer st = new StringTokenizer(myParams);
		// Tokens are read as type/size pairs, e.g. "T1 S1 T2 S2" gives n = 2.
		int n = st.countTokens() / 2;
		
		// E.g. "xf x T1 S1" has 4 tokens and n = 2; the first pair is dropped, leaving n = 1.
		if (myParams.trim().split("\\s+")[0].equals("xf")) // skip the leading token pair
		{
			st.nextToken();;
			st.nextToken();;
			n--;
		}

		tIndex = new int[n];
		sIndex = new int[n];

		for (int k = 0; k < n; k++)
		{
			tIndex[k] = findColumn(st.nextToken());
			sIndex[k] = findColumn(st.nextToken());
		}
	}

	public boolean isModified()
	{
		return (false);
	}

	public void setValueAt(Object value, int row, int column)
	{
		super.setValueAt(value, row, column);

// if changed column is a type column then change size column accordingly
// else if changed column is a size column change type column accordingly
		int other = isTypeColumn(column);
		if (other != -1)
		{
			// E.g. setting the type to 2 while the size is 3.0 rewrites the size to 0.5.
			Double size = (Double)super.getValueAt(row, other);
			super.setValueAt(getSize((Integer)value, size), row, other);
		}
		else
		{
			other = isSizeColumn(column);
			if (other != -1)
			{
				super.setValueAt(getType((Double)value), row, other);
			}
		}
	}

	protected int isTypeColumn(int column)
	{
		for (int k = 0; k < tIndex.length; k++)
		{
			if (tIndex[k] == column)
				return (sIndex[k]); /* return the corresponding size index */
		}
		return (-1);
	}

	protected int isSizeColumn(int column)
	{
		for (int k = 0; k < sIndex.length; k++)
		{
			if (sIndex[k] == column)
				return (tIndex[k]); /* return the corresponding type index */
		}
		return (-1);
	}

	/**
	 * Type 1 keeps sizes of at least 1.0 and maps null to 0.5 and smaller sizes to 60.0. Type 2
	 * keeps sizes in [0,1) and maps everything else to 0.5. Types 3 to 5 give -1, -2 and -3, and
	 * any other type gives null.
	 */
	public static Double getSize(Integer type, Double size)
	{
		if (type == null)
			return (null);
			
		switch ( type.intValue() )
		{
			case 1:
				if (size == null)
					return (0.5);
				else if (size < 1.0)
					return (60.0);
				else
					return (size);

			case 2:
				if (size == null)
					return (0.5);
				else if (size < 0.0)
					return (0.5);
				else if (size >= 1.0)
					return (0.5);
				else
					return (size);

			case 3:
				return (-1.0);

			case 4:
				return (-2.0);
				
			case 5:
				return (-3.0);
		}

		return (null);
	}

	/**
	 * Maps -1, -2 and -3 back to types 3 to 5, other sizes below 1.0 to type 2, and the rest to
	 * type 1, e.g. 0.3 gives 2 and 80.0 gives 1.
	 */
	public static Integer getType(Double size)
	{
		if (size == null)
			return (null);

		if (size.doubleValue() == -1)
			return (3);

		if (size.doubleValue() == -2)
			return (4);
		
		if (size.doubleValue() == -3)
			return (5);

		if (size < 1.0)
			return (2);

		if (size < 0.0)
			return (4);

		return (1);
	}

	public boolean isCellEditable(int row, int column)
	{
		// For a size column, its paired type decides the outcome: types 3 to 5 have fixed sentinel
		// sizes, so those cells are locked.
		int other = isSizeColumn(column);
		if (other != -1)
		{
			Integer type = (Integer)getValueAt(row, other);
			if (type != null)
			{
				switch ( type.intValue() )
				{
					case 3:
					case 4:
					case 5:
						return (false);
				}
			}
		}
		return (super.isCellEditable(row, column));
	}

	protected String myParams;

	protected int [] tIndex;
	protected int [] sIndex;
	private static final long serialVersionUID = 1L;
}
