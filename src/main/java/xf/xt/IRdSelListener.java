/*
 * Single no-argument callback, selectionChanged, for listeners told of a selection change.
 */
package xf.xt;

public interface IRdSelListener {
	public void selectionChanged();

}
