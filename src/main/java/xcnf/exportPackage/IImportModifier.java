package xcnf.exportPackage;

import xcnf.basicPackage.IViewModel;

/**
 * modifier for importer
 */
public interface IImportModifier {
	/**
	 * called before the import model is processed.
	 * 
	 * @param importModel
	 *            import model
	 */
	public void modifyBefore(IViewModel importModel);

	/**
	 * called after the import model is processed.
	 * 
	 * @param importModel
	 *            import model
	 */
	public void modifyAfter(IViewModel importModel);
}
