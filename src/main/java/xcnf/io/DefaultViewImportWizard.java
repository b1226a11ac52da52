/*
 * Gives the abstract import wizard a factory for output formats that write into the view model. No
 * further work is done after the wizard finishes.
 */
package xcnf.io;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

public final class DefaultViewImportWizard extends AbstractViewImportWizard {
	
	ViewOutputDataFormatFactory makeViewOutputDataFormatFactory(IViewModel viewModel, ConnDesc baseConnDesc) {
		ViewOutputDataFormatFactory factory = 
			new DefaultViewOutputDataFormatFactory(viewModel, baseConnDesc);
		return factory;		
	}
	
	void doAfterFinished(IViewModel viewModel, ConnDesc baseConnDesc) {
	}
}
