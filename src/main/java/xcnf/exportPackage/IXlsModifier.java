package xcnf.exportPackage;

/**
 * Helfer fuer Details
 */
public interface IXlsModifier {
	/**
	 * @param viewName
	 *            sub-view name
	 * @param linkColumnName
	 *            link column name
	 * @param listNumber
	 *            list-index
	 * @return tab name, or null for no tab
	 */
	public String getTabName(String viewName, String linkColumnName,
			int listNumber);
}
