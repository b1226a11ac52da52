/*
 * Checked exception declared by WorkspaceManager.open; its four constructors forward an optional
 * message and cause to Exception.
 */
package xcnf.dt.ui;

public class WorkspaceManagerException extends Exception {
    
	private static final long serialVersionUID = 1L;

	public WorkspaceManagerException() {
    }

    public WorkspaceManagerException(final String message) {
        super(message);
    }

    public WorkspaceManagerException(final Throwable cause) {
        super(cause);
    }

    public WorkspaceManagerException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
