package xcnf.importPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UpdaterException;

/**
* Updater, der vor dem Speichern in jeder Zeile die Werte der Spalten I_name
* in die gleichnamigen Spalten name kopiert.
* <br><br>
* Parameter werden ignoriert.
* Spalten name, zu denen es keine Spalte I_name gibt, bleiben unverändert.
*/
public class CopyUpdater implements IUpdater {
    protected int[] srcIndex;

    /**
    * 
    * @see xcnf.basicPackage.IUpdater#parseParams(String)
    */
    public void parseParams(String params) {
    }

    /**
    * Kopiert die Werte der Spalten I_name in die Spalten name des Basismodells
    * 
    * @param model Zu ändernde ViewModel
    * @param con Datenbankverbindung
    * @exception UpdaterException falls ein Inkonsistenz bei weiterer Bearbeitung zu befürchten ist
    */
    public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException {
        // All indexes and writes below refer to the base model, not to the view that was passed
        // in.
        model = model.getBaseModel();
        // Listeners stay off while every row is rewritten and are switched on again only after the
        // last row.
        model.setListenersDisabled(true);
        // Indexes are rebuilt on every store, so they always match the base model's current column
        // set.
        getIndizes(model);
        int rows = model.getRowCount();
        for (int i = 0; i < rows; i++) {
            // Hook order per row: preUpdate sees the row before any copy, and postUpdate sees it
            // after all copies.
            preUpdate(model, i, con);
            // k is the target column. With NAME at 2 and I_NAME at 5, srcIndex[2] is 5, and each
            // row's value at 5 is written to 2.
            for (int k = 0; k < srcIndex.length; k++) {
                if (srcIndex[k] != -1) {
                    Object value = model.getValueAt(i, srcIndex[k]);
                    model.setValueAt(value, i, k);
                }
            }
            postUpdate(model, i, con);
        }
        model.setListenersDisabled(false);
    }

    /**
    * Hook vor dem Kopieren einer Zeile.
    * @param model ViewModel
    * @param row Zeile
    * @param con Datenbankverbindung
    */
    protected void preUpdate(IViewModel model, int row, ConnDesc con) {
    }

    /**
    * Hook nach dem Kopieren einer Zeile.
    * @param model ViewModel
    * @param row Zeile
    * @param con Datenbankverbindung
    */
    protected void postUpdate(IViewModel model, int row, ConnDesc con) {
    }

    /**
    * Ermittelt zu jeder Spalte den Index der Quellspalte I_name (oder -1)
    * @param model IViewModel 
    */
    protected void getIndizes(IViewModel model) {
        int columns = model.getColumnCount();
        srcIndex = new int[columns];
        for (int k = 0; k < columns; k++) {
            AColumnDesc cd = model.getColumnDesc(k);
            String dstColumn = cd.columnName;
            // A column that is itself I_X looks for I_I_X. If no such column exists, it gets -1
            // and is left as it is.
            String srcColumn = "I_"+dstColumn;
            srcIndex[k] = model.findColumn(srcColumn);
        }

    }

    /**
    * 
    * @see xcnf.basicPackage.IUpdater#updateAfterStore(IViewModel, ConnDesc)
    */
    public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException {
    }

    /**
    * 
    * @see xcnf.basicPackage.IUpdater#updateAfterCommit(IViewModel, ConnDesc)
    */
    public void updateAfterCommit(IViewModel model, ConnDesc con) {
    }


}
