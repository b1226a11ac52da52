/*
 * Bound-type codes and text rendering shared by interval implementations.
 */
package wbt.core;

public interface IInterval
{
		int NONE = 0;
		int GREATER = 3;
		int GREATER_EQUAL = 4;
		int EQUAL = 5;
		int INVALID = -1;
		

		String getUpperStr();
		String getLowerStr();
}
