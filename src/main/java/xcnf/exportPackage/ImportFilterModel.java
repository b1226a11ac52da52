package xcnf.exportPackage;

import xcnf.basicPackage.IViewModel;

/**
 * Model zum Filtern auf dem Master-Model mit File als Connection
 * <p>
 * Das Model unterstuetzt importieren.
 */

public class ImportFilterModel extends FileFilterModel {
	/**
	 * Konstruktor
	 */
	public ImportFilterModel() {
	}

	/**
	 * Konstruktor
	 * 
	 * @param model
	 *            model
	 */
	public ImportFilterModel(IViewModel model) {
		// The model comes from this constructor or setModel, because conf() below does nothing.
		super(model);
	}

	/**
	 * myModel wird hier nicht aus der Connection initialisiert
	 */
	protected void conf() {
	}

}
