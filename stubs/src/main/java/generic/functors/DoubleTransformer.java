// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to Double.
package generic.functors;

import java.math.BigDecimal;

import org.apache.commons.collections.Transformer;

/** Turns a Number or its text into a Double; null and blank text give null. */
public final class DoubleTransformer extends NumberTransformer {

	public static final Transformer INSTANCE = new DoubleTransformer();

	private DoubleTransformer() {
	}

	protected Object convert(BigDecimal number) {
		return Double.valueOf(number.doubleValue());
	}
}
