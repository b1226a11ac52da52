// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to Integer.
package generic.functors;

import java.math.BigDecimal;

import org.apache.commons.collections.Transformer;

/** Turns a Number or its text into a Integer; null and blank text give null. */
public final class IntegerTransformer extends NumberTransformer {

	public static final Transformer INSTANCE = new IntegerTransformer();

	private IntegerTransformer() {
	}

	protected Object convert(BigDecimal number) {
		return Integer.valueOf(number.intValueExact());
	}
}
