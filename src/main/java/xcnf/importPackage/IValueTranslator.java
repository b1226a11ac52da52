package xcnf.importPackage;

import xcnf.basicPackage.IViewModel;

/**
 * translate receives the receiving model, row and column, so an implementation can look up that
 * column's description.
 */
public interface IValueTranslator {

	/**
	 * Interface class for translating textual input values to the value to be
	 * loaded to the view model, e.g. conversion from / to database keys
	 */

	/**
	 * @param params specification on how to perform the translation
	 */
	public void parseParams(Object params) throws Exception;

	/**
	 * @param value  value to be translated
	 * @param model  view model (additional information, e.g. for key lookup)
	 * @param row    row (additional information, e.g. determine context)
	 * @param column column (additional information, e.g. determine receiving
	 *               column)
	 * @return translated value
	 */
	public Object translate(Object value, IViewModel model, int row, int column)
			throws Exception;

}
