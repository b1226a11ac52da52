// Stand-in for the in-house library generic.functors, which no registry serves: a transformer to Byte.
package generic.functors;

import java.math.BigDecimal;

import org.apache.commons.collections.Transformer;

/** Turns a Number or its text into a Byte; null and blank text give null. */
public final class ByteTransformer extends NumberTransformer {

	public static final Transformer INSTANCE = new ByteTransformer();

	private ByteTransformer() {
	}

	protected Object convert(BigDecimal number) {
		return Byte.valueOf(number.byteValueExact());
	}
}
