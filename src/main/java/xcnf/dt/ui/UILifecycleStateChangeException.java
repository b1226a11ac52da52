/*
 * Checked exception thrown by UILifecycle.initUI when the UI cannot be set up; its constructors
 * pass the message and cause straight to Exception.
 */
package xcnf.dt.ui;

public class UILifecycleStateChangeException extends Exception {

    private static final long serialVersionUID = 1L;

    public UILifecycleStateChangeException() {
    }

    public UILifecycleStateChangeException(final String message) {
        super(message);
    }

    public UILifecycleStateChangeException(final Throwable cause) {
        super(cause);
    }

    public UILifecycleStateChangeException(final String message, final Throwable cause) {
        super(message, cause);
    }
    
}
