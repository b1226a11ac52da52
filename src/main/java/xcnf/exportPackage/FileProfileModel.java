package xcnf.exportPackage;

import xcnf.basicPackage.IDbi;

/**
 * Master-Model der XCNF-Applikation mit View-Zugriff auf Dateien
 */
public class FileProfileModel extends ProfileModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Konstruktor
	 */
	public FileProfileModel() {
		// Both constructors switch auto-commit off for file-based profiles.
		myAutoCommit = false;
	}

	/**
	 * Konstruktor
	 * 
	 * @param dbi
	 *            Connection
	 */
	public FileProfileModel(IDbi dbi) {
		super(dbi);
		myAutoCommit = false;
	}
}
