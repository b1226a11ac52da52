package xcnf.io;

import generic.io.DataFormatContext;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Anforderungen an die Kontexte und damit eventuell auch an den Verwendungszweck.
 * 
 * <p>
 * Diese Schnittstelle modelliert Anforderungen an den Datenformatadapterkontext,
 * der im Rahmen eines Datenimports benutzt wird, der bezogen auf das IViewModel
 * erfolgt.
 * </p>
 * 
 * @see generic.io.DataFormatContext
 */
interface ViewOutputDataFormatContext extends DataFormatContext {
  /**
   * The destroy methods of the import formats cast their context to this type to reach the
   * ConnDesc they roll back and close.
   */
  IViewModel getViewModel();
  ConnDesc getConnDesc();
}
