// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to Float.
package generic.functors;

import java.math.BigDecimal;

import org.apache.commons.collections.Transformer;

/** Turns a Number or its text into a Float; null and blank text give null. */
public final class FloatTransformer extends NumberTransformer {

	public static final Transformer INSTANCE = new FloatTransformer();

	private FloatTransformer() {
	}

	protected Object convert(BigDecimal number) {
		return Float.valueOf(number.floatValue());
	}
}
