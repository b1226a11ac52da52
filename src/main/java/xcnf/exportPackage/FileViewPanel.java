package xcnf.exportPackage;

import javax.swing.JOptionPane;

import xcnf.basicPackage.Global;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.editorPackage.AbstractEditor;
import xcnf.viewModelPackage.DeepCopyDelete;

/**
 * ViewPanel für FileModels.
 */

public class FileViewPanel extends ViewPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Konstruktor
	 */
	public FileViewPanel() {
	}

	/**
	 * @return DeepCopyDelete speziell fuer File-Connection
	 */
	protected DeepCopyDelete getDeepCopyDelete() {
		// Uses the file-specific copy/delete handling on this panel's model and connection.
		return new FileCopyDelete(this, myViewModel, getLinkDescs(), 0, myCon);
	}

	/**
	 * Macht Commit
	 */
	public void doCommit() {
		// Commit only writes through Global.fileSave; if it is null, nothing is saved.
		if (Global.fileSave != null)
			Global.fileSave.save();
	}

	/**
	 * Stellt sicher, dass alle Daten gesichert sind (activeViews, etc.)
	 * 
	 * @return true, wenn das Editieren nicht beendet werden konnte oder
	 *         checkForSave 0 liefert
	 */
	public boolean checkForSaveOnClose() {
		// true keeps the panel open: editing could not be stopped, or the user cancelled, or
		// saving failed.
		if (!AbstractEditor.stopEditing())
			return true;
		if (checkForSave(false) == SAVE_CANCEL)
			return true;
		return false;
	}

	/**
	 * Stellt sicher, dass alle Daten gesichert sind (activeViews, etc.)
	 * 
	 * @param reload
	 *            Flag, ob das Model danach reloaded werden soll
	 * @return 0 bei Cancel, Fehler oder nicht beendetem Editieren, 2 nach
	 *         Sichern, 3 bei No oder ohne Aenderungen
	 */
	public int checkForSave(boolean reload) {
		if (!AbstractEditor.stopEditing())
			return SAVE_CANCEL;
		if (getModifiedRecursive()) {
			int result = askForSave();
			// Closing the dialog (CLOSED_OPTION) falls to default and counts as cancel.
			switch (result) {
			case JOptionPane.YES_OPTION:
				try {
					// A true result from the not-null check aborts the save with 0.
					if (checkNotNullRecursive(false))
						return SAVE_CANCEL;
					doCommit();
					return SAVE_SAVE;
				} catch (Exception exc) {
					return SAVE_CANCEL;
				}
			case JOptionPane.NO_OPTION:
				return SAVE_NONE;
			case JOptionPane.CANCEL_OPTION:
				return SAVE_CANCEL;
			default:
				return SAVE_CANCEL;
			}
		}
		return SAVE_NONE;
	}

	/**
	 * Stellt Frage "speichern?"
	 * 
	 * @return 0: YES, 1: No, 2: Cancel
	 */
	protected int askForSave() {
		String title;
		if (myCon instanceof FileConn)
			title = "Datei " + ((FileConn) myCon).getFilePath();
		else
			title = myViewDesc.viewTitle;
		String question = "Möchten Sie die Änderungen "
				+ "in " + title + " sichern?";
		return JOptionPane.showConfirmDialog(getComp(),
				question, "Datensicherung", JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Testet das Panel und seine Unterpanels auf Modified
	 * 
	 * @return veraendert oder nicht
	 */
	public boolean getModified() {
		// Modified if this panel, its tree view panel or its tabbed pane has changes.
		if (myModified)
			return true;
		if (myTvp != null && myTvp.isAnyModified())
			return true;
		if (myTabbedPane != null && myTabbedPane.isAnyModified())
			return true;
		return false;
	}

	/**
	 * testet, ob die zu loeschenden Zeilen loeschbar sind
	 * 
	 * @param selected
	 *            die zu loeschenden Zeilen
	 * @return ja/nein
	 */
	protected boolean checkDeleteEnable(int[] selected) {
		// Every deletion is allowed on file panels.
		return true;
	}

}
