/*
 * Plugs the upsert adapter factory into the import wizard and refreshes the view model once the
 * import has finished.
 */
package xcnf.io;

import java.lang.reflect.UndeclaredThrowableException;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Importassistent fuer den Upsert-Import. 
 * 
 * @see xcnf.io.UpsertViewOutputDataFormatContext
 * @see xcnf.io.UpsertViewOutputDataFormatFactory
 */
public final class UpsertViewImportWizard extends AbstractViewImportWizard {
  @Override
  ViewOutputDataFormatFactory makeViewOutputDataFormatFactory(IViewModel viewModel, ConnDesc baseConnDesc) {
    return new UpsertViewOutputDataFormatFactory(viewModel, baseConnDesc);
  }

  @Override
  void doAfterFinished(IViewModel viewModel, ConnDesc baseConnDesc) {
    // Checked exceptions from refresh are rethrown wrapped in UndeclaredThrowableException,
    // because this override declares none.
    try {
      viewModel.refresh(null);
    } catch (Exception e) {
      throw new UndeclaredThrowableException(e);
    }
  }
}
