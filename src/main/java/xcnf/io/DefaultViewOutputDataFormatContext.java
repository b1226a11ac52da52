/*
 * Context that binds a view model and a connection for the view output format. It defines no
 * format properties, returning null for every non-null key.
 */
package xcnf.io;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

final class DefaultViewOutputDataFormatContext extends AbstractViewOutputDataFormatContext {

	public DefaultViewOutputDataFormatContext(IViewModel viewModel, ConnDesc connDesc) {
		super(viewModel, connDesc);
	}

	public Object getDataFormatProperty(String key) {
		if (key == null) {
			throw new IllegalArgumentException("Illegal null key encountered.");
		}
		return null;
	}
}
