/*
 * Accumulates one aggregate for a cross tab cell, chosen by the numeric func code. The constructor
 * records the first cell. Each public addValue call adds another cell and then moves model, row
 * and column to it. The private addValue, getMin and getMax fold values into agg, or into otherAgg
 * for codes 64 and 128. getValue turns the state into the shown result, and compareTo, equals and
 * hashCode all compare through that result.
 */
package xcnf.exportPackage;

import java.util.Hashtable;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IValueAdapter;
import xcnf.basicPackage.IViewModel;

/**
 * Aggregated value of a cross tab cell.
 */

public class CrossValue implements Comparable<CrossValue>
{	
	// the member variables
	public IViewModel model;
	/**
	 * Row and column start at the constructor's cell and are replaced by the latest cell given to
	 * addValue; getValue falls back to reading this cell.
	 */
	public int row;
	public int column;
	/**
	 * Stays -1 unless func is 64 or 128; addValue only reads the other column when it is not -1.
	 */
	public int otherColumn = -1;
	public AColumnDesc cd;
	public int func;
	public Object agg;
	public Object otherAgg;
	/**
	 * Starts at 1 so the constructor's cell is counted before any addValue call; func 32 resets it
	 * to 0 and recounts that cell as distinct.
	 */
	public int count = 1;
	public ICellRenderer renderer;
	
	public CrossValue(IViewModel model, int row, int column, int func, String param, ICellRenderer renderer)
	{
		this.model = model;
		this.row = row;
		this.column = column;
		cd = model.getColumnDesc(column);
		this.func = func;
		this.renderer = renderer;
		// 64 and 128 aggregate over the column named by param
		if (this.func == 64 || this.func == 128)
		{
			otherColumn = model.findColumn(param);
		}
		// 32 counts distinct values
		if (func == 32)
		{
			count = 0;
			addValue(model, row, column);
		}
	}
	
	/**
	 * For codes other than 32, the first call seeds agg from the previous cell and then combines
	 * the new cell, so after one call count is 2. count rises even when agg stays null.
	 */
	public void addValue(IViewModel model, int row, int column)
	{
		if (func == 32)
		{
			// Null values are skipped. agg holds a single value until a second distinct value
			// appears, then becomes a Hashtable of all distinct values; count is the number of
			// distinct values.
			Object value = model.getValueAt(row, column);
			if (value != null)
			{
				if (agg == null)
				{
					agg = value;
					count++;
				}
				else if (agg instanceof Hashtable)
				{
					@SuppressWarnings({"unchecked"}) 					
					Hashtable<Object,Boolean> ht = (Hashtable)agg;
					if (ht.get(value) == null)
					{
						ht.put(value,Boolean.TRUE);
						count++;
					}
				}
				else if (!agg.equals(value))
				{
					Hashtable<Object,Boolean> ht = new Hashtable<Object,Boolean>();
					ht.put(agg,Boolean.TRUE);
					ht.put(value,Boolean.TRUE);
					agg = ht;
					count++;
				}
			}
		}
		else
		{
			if (agg == null)
			{
				agg = this.model.getValueAt(this.row,this.column);
			}
			if (otherColumn != -1 && otherAgg == null)
			{
				otherAgg = this.model.getValueAt(this.row,otherColumn);
			}
			if (agg != null)
			{
				Object value = model.getValueAt(row, column);
				// Adapter values are unwrapped so the sum runs on their contents, and the result
				// is written back into the original adapter object. This path passes no
				// other-column value.
				if (agg instanceof IValueAdapter && value instanceof IValueAdapter)
				{
					IValueAdapter saveSum = (IValueAdapter)agg;
					agg = saveSum.getValue();
					value = ((IValueAdapter)value).getValue();
					addValue(value, null);
					// restore the IValueAdapter in agg
					saveSum.setValue(agg);
					agg = saveSum;
				}
				else
				{
					Object ov =  this.otherColumn != -1 ? model.getValueAt(row,this.otherColumn) : null;
					addValue(value,ov);
				}
			}
			count++;
		}
		this.model = model;
		this.row = row;
		this.column = column;
	}

	/**
	 * Combines only when value and agg have the same type; any other pairing, including null,
	 * leaves agg unchanged.
	 */
	private void addValue(Object value, Object ov)
	{
		if (func == 32)
		{
			value = cd.getRenderedValue(model, row, value);
			if (agg instanceof String)
				agg = agg.toString()+" / " + value.toString();
			else
				agg = value;
			return;
		}
		// 2 and 4 sum up the values
		if (func == 2 || func == 4)
		{
			if (value instanceof Integer)
			{
				if (agg instanceof Integer)
				{
					// Integer sums can overflow and wrap, since no wider type is used.
					agg = ((Integer)agg).intValue() + ((Integer)value).intValue();
					return;
				}
			}
			else if (value instanceof Long)
			{
				if (agg instanceof Long)
				{
					agg = ((Long)agg).longValue() + ((Long)value).longValue();
					return;
				}
			}
			else if (value instanceof Double)
			{
				if (agg instanceof Double)
				{
					agg = ((Double)agg).doubleValue() + ((Double)value).doubleValue();
					return;
				}
			}
			else if (value instanceof String)
			{
				if (agg instanceof String)
				{
					agg = agg.toString()+" / " + value.toString();
					return;
				}
			}
			else if (value instanceof Boolean)
			{
				if (agg instanceof Boolean)
				{
					// Booleans combine as a logical AND: once either side is false, agg stays
					// FALSE.
					if (!((Boolean)agg).booleanValue() || !((Boolean)value).booleanValue())
					{
						agg = Boolean.FALSE;
						return;
					}
				}
			}
			return;
		}
		if (func == 8)
		{
			agg = getMin(agg, value,null);
		}
		else if (func == 16)
		{
			agg = getMax(agg, value,null);
		}
		else if (func == 64)
		{
			// Here otherAgg tracks the minimum of the other column, and getMin writes this
			// column's value into agg. For rows (A, 5) then (B, 3), otherAgg ends as 3 and agg as
			// B.
			otherAgg = getMin(otherAgg, ov, value);
		}
		else if (func == 128)
		{
			otherAgg = getMax(otherAgg, ov, value);
		}
	}
	
	/**
	 * Also sets agg to ov whenever value becomes the new minimum; for codes 8 and 16 ov is null,
	 * but the caller then overwrites agg with the returned min.
	 */
	public Object getMin(Object min, Object value, Object ov)
	{
		if (value instanceof Integer)
		{
			if (min instanceof Integer && ((Integer)value).intValue() < ((Integer)min).intValue())
			{
				min = value;
				agg = ov;
			}
		}
		else if (value instanceof Long)
		{
			if (min instanceof Long && ((Long)value).longValue() < ((Long)min).longValue())
			{
				min = value;
				agg = ov;
			}
		}
		else if (value instanceof Double)
		{
			if (min instanceof Double && ((Double)value).doubleValue() < ((Double)min).doubleValue())
			{
				min = value;
				agg = ov;
			}
		}
		else if (value instanceof String)
		{
			if (min instanceof String)
			{
				String valueStr = (String)value;
				String minStr = (String)min;
				if (valueStr.compareTo(minStr) < 0)
				{
					min = value;
					agg = ov;
				}
			}
		}
		else if (value instanceof Boolean)
		{
			if (min instanceof Boolean)
			{
				// For booleans, false counts as smaller than true.
				if (!((Boolean)value).booleanValue() && ((Boolean)min).booleanValue())
				{
					min = value;
					agg = ov;
				}
			}
		}
		return min;
	}

	public Object getMax(Object max, Object value, Object ov)
	{
		if (value instanceof Integer)
		{
			if (max instanceof Integer && ((Integer)value).intValue() > ((Integer)max).intValue())
			{
				max = value;
				agg = ov;
			}
		}
		else if (value instanceof Long)
		{
			if (max instanceof Long && ((Long)value).longValue() > ((Long)max).longValue())
			{
				max = value;
				agg = ov;
			}
		}
		else if (value instanceof Double)
		{
			if (max instanceof Double && ((Double)value).doubleValue() > ((Double)max).doubleValue())
			{
				max = value;
				agg = ov;
			}
		}
		else if (value instanceof String)
		{
			if (max instanceof String)
			{
				String valueStr = (String)value;
				String maxStr = (String)max;
				if (valueStr.compareTo(maxStr) > 0)
				{
					max = value;
					agg = ov;
				}
			}
		}
		else if (value instanceof Boolean)
		{
			if (max instanceof Boolean)
			{
				if (((Boolean)value).booleanValue() && !((Boolean)max).booleanValue())
				{
					max = value;
					agg = ov;
				}
			}
		}
		return max;
	}

	public ICellRenderer getRenderer()
	{
		return renderer;
	}
	
	public Object getValue(boolean complete)
	{
		if (agg instanceof Hashtable)
		{
			// A complete request discards the distinct-value table; count is kept, so the returned
			// result is unchanged.
			if (complete)
				agg = null;
		}
		// 1 and 32 show the count
		if (func == 1 || func == 32)
		{
			return count;
		}
		if (agg != null)
		{
			// 4 is the average
			if (func == 4)
			{
				Object sum = agg instanceof IValueAdapter ? ((IValueAdapter)agg).getValue() : agg;
				if (sum instanceof Integer)
				{
					int intAgg = ((Integer)sum).intValue();
					// The average divides the sum by count as doubles. For a sum of 10 over 4
					// cells, the result is 2.5.
					return (double)intAgg / (double)count;
				}
				else if (sum instanceof Long)
				{
					long longAgg = ((Long)sum).longValue();
					return (double)longAgg / (double)count;
				}
				else if (sum instanceof Double)
				{
					double doubleAgg = ((Double)sum).doubleValue();
					return doubleAgg / (double)count;
				}
				return agg;
			}
			return agg;
		}
		else
		{
			// With nothing aggregated, the raw value of the last recorded cell is shown.
			return model.getValueAt(this.row,this.column);
		}
		
	}

	/**
	 * @param cv the CrossValue to be compared.
	 * @return 0 if the values are equal
	 */
	public int compareTo(CrossValue cv)
	{
		Object my = getValue(false), other = cv.getValue(false);
		if (my == null)
		{
			// Null results sort after all non-null ones.
			return other == null ? 0 : 1;
		}
		else if (other == null)
		{
			return -1;
		}
		if (my instanceof Comparable && other instanceof Comparable && 
			(my.getClass().isAssignableFrom(other.getClass()) || other.getClass().isAssignableFrom(my.getClass())))
		{
			return ((Comparable)my).compareTo(other);
		}
		// Unrelated types compare as text, so Integer 10 sorts before Double 9.5 because "10" <
		// "9.5".
		return my.toString().compareTo(other.toString());
	}

	/**
	 * @param obj the Object to be compared.
	 * @return true if obj is CrossValue and the values are equal
	 */
	public boolean equals(Object obj)
	{
		return obj instanceof CrossValue && compareTo((CrossValue)obj) == 0;
	}
	
	public int hashCode()
	{
		// Hashes the same result that equals compares, so equal values give equal hashes.
		Object my = getValue(false);
		return my == null ? 0 : my.hashCode();
	}
}
