/*
 * A WidthModel that overrides isModified to always report false.
 */
package xf.xt;

public class InternalModel extends WidthModel {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean isModified() {
		return false;
	}


}
