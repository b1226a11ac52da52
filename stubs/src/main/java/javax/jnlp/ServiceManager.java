// Stand-in for the Java Web Start API javax.jnlp (gone from JDK 17, served by no registry): looks up the services of the Web Start client.
package javax.jnlp;

/**
 * Only a Web Start client provides services. None runs here, so every lookup throws
 * UnavailableServiceException, as the real one does outside such a client, and callers take
 * their own way.
 */
public final class ServiceManager {

	private ServiceManager() {
	}

	public static Object lookup(String name) throws UnavailableServiceException {
		throw new UnavailableServiceException("No Web Start client provides " + name);
	}
}
