/*
 * Overrides the two generator hooks of SequenceNumber, returning a DecrementValueGenerator for the
 * int case and a DecrementLongValueGenerator for the long case.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.IValueGenerator;

/**
 * produce decrement numbers
 */
public class MinusSequenceNumber extends SequenceNumber
{
    /**
     * getExtIntGenerator
     *
     * @return ExtIntGenerator
     */
    protected IValueGenerator getExtIntGenerator()
    {
        // A new generator instance is created on each call.
        return new DecrementValueGenerator();
    }

    /**
     * getExtLongGenerator
     *
     * @return ExtLongGenerator
     */
    protected IValueGenerator getExtLongGenerator()
    {
        return new DecrementLongValueGenerator();
    }
}
