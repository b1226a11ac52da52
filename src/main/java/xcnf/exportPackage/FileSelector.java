package xcnf.exportPackage;

import java.awt.FileDialog;

import xcnf.basicPackage.Global;

/**
 * erlaubt die Auswahl einer Datei
 */
public class FileSelector {

	/**
	 * Konstruktor
	 */
	public FileSelector() {
		// Starts in the user's home directory, or "c:\\" if the property is missing.
		String userDir = System.getProperty("user.home", "c:\\");
		myFileDialog.setDirectory(userDir);
		myFileDialog.setFile("PDF-Datei.pdf");
		// An AWT FileDialog is modal, so this blocks until the user closes it. getFile() returns
		// null after Cancel.
		myFileDialog.setVisible(true);
	}

	/**
	 * Konstruktor
	 * 
	 * @param defaultFileName
	 *            Name der Datei
	 */
	public FileSelector(String defaultFileName) {
		String userDir = System.getProperty("user.home", "c:\\");
		myFileDialog.setDirectory(userDir);
		myFileDialog.setFile(defaultFileName);
		myFileDialog.setVisible(true);
	}

	/** PDF File Dialog */
	private final FileDialog myFileDialog = new FileDialog(Global.mainFrame,
			"PDF-Datei speichern unter...", FileDialog.SAVE);

	/**
	 * Liefert ausgewählten Dateipfad
	 * 
	 * @return Dateipfad
	 */
	public String getDirectory() {
		return myFileDialog.getDirectory();
	}

	/**
	 * Setzt ausgewählten Dateinamen auf den übergebenen String
	 * 
	 * @param fileName
	 *            Dateiname
	 */
	public void setFile(String fileName) {
		myFileDialog.setFile(fileName);
	}

	/**
	 * Liefert ausgewählten Dateinamen
	 * 
	 * @return Dateiname
	 */
	public String getFile() {
		return myFileDialog.getFile();
	}
}
