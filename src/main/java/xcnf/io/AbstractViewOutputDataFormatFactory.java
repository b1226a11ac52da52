/*
 * Base for output format factories tied to one view model and to the base connection from which
 * formats derive their own connections; subclasses create and initialise the formats.
 */
package xcnf.io;

import generic.io.OutputDataFormat;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

abstract class AbstractViewOutputDataFormatFactory implements
		ViewOutputDataFormatFactory {

	protected IViewModel viewModel;
	
	protected ConnDesc baseConnDesc;

	public AbstractViewOutputDataFormatFactory(final IViewModel viewModel, final ConnDesc baseConnDesc) {
		super();
		this.viewModel = viewModel;
		this.baseConnDesc = baseConnDesc;
	}

	/**
	 * @return
	 * @see xcnf.io.ViewOutputDataFormatFactory#getViewModel()
	 */
	public final IViewModel getViewModel() {
		return viewModel;
	}	

	/**
	 * @return the baseConnDesc
	 */
	public final ConnDesc getBaseConnDesc() {
		return baseConnDesc;
	}

	/* (non-Javadoc)
	 * @see generic.io.OutputDataFormatFactory#destroyOutputDataFormat(generic.io.OutputDataFormat)
	 */
	public void destroyOutputDataFormat(final OutputDataFormat format)
			throws Exception {
		// Releasing a format is delegated entirely to the format's own destroy.
		format.destroy();

	}
}
