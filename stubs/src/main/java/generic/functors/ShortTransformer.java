// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to Short.
package generic.functors;

import java.math.BigDecimal;

import org.apache.commons.collections.Transformer;

/** Turns a Number or its text into a Short; null and blank text give null. */
public final class ShortTransformer extends NumberTransformer {

	public static final Transformer INSTANCE = new ShortTransformer();

	private ShortTransformer() {
	}

	protected Object convert(BigDecimal number) {
		return Short.valueOf(number.shortValueExact());
	}
}
