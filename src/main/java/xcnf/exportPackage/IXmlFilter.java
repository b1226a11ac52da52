package xcnf.exportPackage;

import xcnf.basicPackage.IViewModel;

/**
 * Helfer fuer bedingt skip von Zeilen beim XML-Export
 */
public interface IXmlFilter {
	/**
	 * @param model
	 *            IViewModel
	 * @param row
	 *            Zeile, die geprueft wird
	 * @return true, zu ueberspringen
	 */
	public boolean skip(IViewModel model, int row);
}
