// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to Boolean.
package generic.functors;

import org.apache.commons.collections.Transformer;

/**
 * Turns an input into a Boolean: null and blank text give null; "true", "1", "j", "ja", "y",
 * "yes" give TRUE and "false", "0", "n", "nein", "no" give FALSE (any case); a Number is TRUE
 * unless 0. Anything else throws IllegalArgumentException.
 */
public final class BooleanTransformer implements Transformer {

	public static final Transformer INSTANCE = new BooleanTransformer();

	private BooleanTransformer() {
	}

	public Object transform(Object input) {
		if (input == null || input instanceof Boolean)
			return input;
		if (input instanceof Number)
			return Boolean.valueOf(((Number) input).doubleValue() != 0);
		String s = input.toString().trim().toLowerCase();
		if (s.length() == 0)
			return null;
		if (s.equals("true") || s.equals("1") || s.equals("j") || s.equals("ja") || s.equals("y") || s.equals("yes"))
			return Boolean.TRUE;
		if (s.equals("false") || s.equals("0") || s.equals("n") || s.equals("nein") || s.equals("no"))
			return Boolean.FALSE;
		throw new IllegalArgumentException("Not a boolean: " + input);
	}
}
