/*
 * Declares UI setup, which may fail with a checked exception, and UI teardown.
 */
package xcnf.dt.ui;

public interface UILifecycle {
	
	void initUI() throws UILifecycleStateChangeException;

	void destroyUI();
	
}
