// Stand-in for the in-house library generic.functors, which no registry serves: the common part of the number transformers.
package generic.functors;

import java.math.BigDecimal;

import org.apache.commons.collections.Transformer;

/**
 * Turns an input into a number of one class: null and blank text give null, a Number or its
 * text (e.g. "12", " 3.5 ") is converted. Anything else, or a value the class cannot hold
 * exactly (a fraction for an integer class, an overflow), throws a RuntimeException.
 */
abstract class NumberTransformer implements Transformer {

	public Object transform(Object input) {
		if (input == null)
			return null;
		BigDecimal number;
		if (input instanceof BigDecimal)
			number = (BigDecimal) input;
		else if (input instanceof Number || input instanceof String) {
			String s = input.toString().trim();
			if (s.length() == 0)
				return null;
			number = new BigDecimal(s);
		} else
			throw new IllegalArgumentException("Not a number: " + input);
		return convert(number);
	}

	protected abstract Object convert(BigDecimal number);
}
