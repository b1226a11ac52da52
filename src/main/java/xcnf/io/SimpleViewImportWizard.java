package xcnf.io;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Importassistent fuer den einfachen Import.
 * 
 * <p>
 * Der einfache Import ist ein Import ohne Vorbuffern. Tritt bei dem Import
 * einer Datenzeile eine Ausnahme auf, wird gefragt, ob die Ausnahme
 * uebersprungen werden soll. Diese Frage wird so lange gestellt, bis
 * dauerhaft weitergemacht werden soll.
 * </p>
 * 
 * @see xcnf.io.SimpleViewOutputDataFormatContext
 * @see xcnf.io.SimpleViewOutputDataFormatFactory
 */
public final class SimpleViewImportWizard extends AbstractViewImportWizard {
  /**
   * Rows go straight into the view's table through SimpleViewOutputDataFormatFactory, without
   * buffering first.
   */
  @Override
  ViewOutputDataFormatFactory makeViewOutputDataFormatFactory(IViewModel viewModel, ConnDesc baseConnDesc) {
    return new SimpleViewOutputDataFormatFactory(viewModel, baseConnDesc);
  }

  /**
   * Nothing follows a simple import; unlike the upsert wizard, the view model is not refreshed
   * here.
   */
  @Override
  void doAfterFinished(IViewModel viewModel, ConnDesc baseConnDesc) {
  }
}
