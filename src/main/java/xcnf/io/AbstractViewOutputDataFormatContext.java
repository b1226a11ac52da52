/*
 * Holds the view model and connection an output format works with, exposing both through final
 * getters to subclasses that answer data format properties.
 */
package xcnf.io;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

abstract class AbstractViewOutputDataFormatContext implements
		ViewOutputDataFormatContext {

	protected IViewModel viewModel;

	protected ConnDesc connDesc;

	public AbstractViewOutputDataFormatContext(final IViewModel viewModel,
			final ConnDesc connDesc) {
		super();
		this.viewModel = viewModel;
		this.connDesc = connDesc;
	}

	/**
	 * @return
	 * @see xcnf.io.ViewOutputDataFormatContext#getViewModel()
	 */
	public final IViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * @return
	 * @see xcnf.io.ViewOutputDataFormatContext#getConnDesc()
	 */
	public final ConnDesc getConnDesc() {
		return connDesc;
	}

}
