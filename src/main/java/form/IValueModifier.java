/*
 * Callback that may replace an integer value, given an integer column key and whether the record
 * is new.
 */
package form;

public interface IValueModifier {
	
	public Integer modifyValue(Integer value, Integer columnName, boolean isNew);
	
}
