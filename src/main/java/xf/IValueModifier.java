package xf;

/**
 * If this interface is set as item modifier, it can determine how to
 * multiply the values in a number table using an overlay.
 *
 */
public interface IValueModifier
{
    /**
     * Returns an Integer object with the nescessary value, if it added
     * to the selected value. For a subtract the second integer obj. is
     * subtracted from the selected value.
     */
   public Integer modifyValue(Number val, Number add, boolean subtract);
}
