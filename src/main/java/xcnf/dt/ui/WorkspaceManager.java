package xcnf.dt.ui;

import java.awt.Component;
import java.beans.PropertyVetoException;

/**
 * Manages workspace windows keyed by any object identifier. open receives the UICreator that
 * builds the window and a forceOpen flag whose effect the implementation decides.
 */
public interface WorkspaceManager {

	boolean isOpened(Object workspaceId);
	
	/**
	 * Closes workspace window with the specified id
	 * @param workspaceId Workspace identifier
	 * @throws PropertyVetoException
	 */
	void close(Object workspaceId) throws PropertyVetoException;

	/**
	 * Disposes of the workspace window with the specified id.
	 * This means that all internal resources are freed after disposal; the
	 * workspace window cannot be opened again.  
	 * @param workspaceId Workspace identifier
	 */
	void dispose(Object workspaceId);

	/**
	 * Opens the workspace window with the specified id
	 * @param workspaceId Workspace identifier
	 * @throws WorkspaceManagerException
	 */
	Component open(Object workspaceId, UICreator workspaceCreator, boolean forceOpen) throws WorkspaceManagerException;

}
