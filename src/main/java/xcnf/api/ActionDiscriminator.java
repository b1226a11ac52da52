package xcnf.api;

import javax.swing.Action;

import xcnf.basicPackage.IViewPanel;

/**
 * Interface to implement finer grained control of the execution of actions on view panels.
 */
public interface ActionDiscriminator {
	/**
	 * Returns whether the action may run on the given view panel.
	 */
	public abstract boolean accept(Action action, IViewPanel viewPanel);
}
