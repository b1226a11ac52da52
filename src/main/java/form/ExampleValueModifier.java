/*
 * Treats the value as a bitmask of keys: deselecting clears the key's bits, and selecting sets
 * them after clearing keys that conflict with it.
 */
package form;

public class ExampleValueModifier implements IValueModifier
{
	public Integer modifyValue(Integer oldValue, Integer key, boolean itemSelected)
	{
		if (!itemSelected) //Remove key
		{
			if (oldValue == null)
				return null;
			int result = oldValue;
			result &= ~key;
			return result;
		}
		else //Add key to the value
		{
			if (oldValue == null)
				return key;

			int result = oldValue;
			int keyValue = key;

			switch (keyValue)
			{
				// Example: value 4097 with 128 selected clears 4096 to give 1, then returns 129.
				case 128: case 256:
					result &= ~4096; result &= ~8192;
					break;

				case 4096: case 8192:
					result &= ~128; result &= ~256;
					break;
			}

			return result |= keyValue;
		}
	}
}
