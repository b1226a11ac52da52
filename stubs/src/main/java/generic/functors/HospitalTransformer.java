// Stand-in for the in-house library generic.functors, which no registry serves: a transformer that hands each input its inner transformer fails on to processPatient.
package generic.functors;

import org.apache.commons.collections.Transformer;

/**
 * Passes the input to the wrapped transformer. When that throws a RuntimeException, the input and
 * the exception go to processPatient, whose result is returned; by default it throws the
 * exception again.
 */
public class HospitalTransformer implements Transformer {

	protected final Transformer transformer;

	public HospitalTransformer(Transformer transformer) {
		this.transformer = transformer;
	}

	public Object transform(Object input) {
		try {
			return transformer.transform(input);
		} catch (RuntimeException ex) {
			return processPatient(input, ex);
		}
	}

	public Object processPatient(Object input, RuntimeException runtimeException) {
		throw runtimeException;
	}
}
