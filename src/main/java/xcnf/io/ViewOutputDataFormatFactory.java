package xcnf.io;

import generic.io.OutputDataFormatFactory;

import xcnf.basicPackage.IViewModel;

/**
 * Anforderungen an die Fabriken und damit eventuell auch an den Verwendungszweck.
 * 
 * <p>
 * Diese Schnittstelle modelliert Anforderungen an die Fabrik, die Datenformatadapter
 * fuer einen Import bezogen auf das IViewModel liefert.
 * </p>
 * 
 * @see generic.io.OutputDataFormatFactory
 */
interface ViewOutputDataFormatFactory extends OutputDataFormatFactory {
  /**
   * The view model the formats are made for; initOutputDataFormat builds each context from it.
   */
  IViewModel getViewModel();
}
