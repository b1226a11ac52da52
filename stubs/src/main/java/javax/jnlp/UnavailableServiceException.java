// Stand-in for the Java Web Start API javax.jnlp (gone from JDK 17, served by no registry): thrown when a service can't be had.
package javax.jnlp;

public class UnavailableServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnavailableServiceException(String message) {
		super(message);
	}
}
