package xcnf.rmi;

/**
 * definiert SecurityManager
 */

public class XSecurityManager extends SecurityManager {
	/**
	 * immer OK ...
	 */
	@Override
	public void checkPermission(java.security.Permission perm) { }
}
