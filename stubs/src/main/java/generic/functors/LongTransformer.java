// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to Long.
package generic.functors;

import java.math.BigDecimal;

import org.apache.commons.collections.Transformer;

/** Turns a Number or its text into a Long; null and blank text give null. */
public final class LongTransformer extends NumberTransformer {

	public static final Transformer INSTANCE = new LongTransformer();

	private LongTransformer() {
	}

	protected Object convert(BigDecimal number) {
		return Long.valueOf(number.longValueExact());
	}
}
