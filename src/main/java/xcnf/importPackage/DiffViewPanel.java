package xcnf.importPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewPanel;

/**
* IViewPanel für Diff-Funktionalität. 
* Änderungen der Tabellenkonfiguration werden auf die Master-View übertragen.
*/
public class DiffViewPanel extends ViewPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Gleichartig aufgebaute View, an die die Tabellenkonfiguration
     * weitergereicht wird
     */
    IViewPanel masterPanel;

    /**
     * Erzeugt die Aktionen ohne Import-Aktion.
     * @param vd
     */
    protected void makeActions(ViewDesc vd) {
        // The import action is removed only for super.makeActions and then restored, so vd keeps
        // its value.
        String save = vd.importAction;
        vd.importAction = null;
        super.makeActions(vd);
        vd.importAction = save;
    }

    /**
     *  Konfiguriert die Tabelle und überträgt die Einstellungen
     *  auf die Master-View
     */
    public void doConfigTable() {
        super.doConfigTable();
        // Column settings are copied first so the master is reconfigured with the same presence,
        // position and width.
        configMaster();
        // masterPanel must have been set via setMasterPanel, or this call fails.
        masterPanel.configureTable(true, myCnfTableDialog.getScrollable(), myCnfTableDialog.getButtons());
    }

    /** Transferiert Spalteneinstellungen des eigenen Models auf das der Master-View */
    public void configMaster() {
        AColumnDesc[] src = myViewModel.getAllColumnDescs();
        AColumnDesc[] dst = masterPanel.getViewModel().getAllColumnDescs();
        int columns = src.length;
        // Column k is treated as the same column in both models. dst needs at least as many
        // columns as src.
        for (int k = 0; k < columns; k++) {
            dst[k].columnPresent = src[k].columnPresent;
            dst[k].columnPosition = src[k].columnPosition;
            dst[k].columnPositionObj = src[k].columnPositionObj;
            dst[k].columnWidth = src[k].columnWidth;
        }
    }

    /**
     * Setzt die Master-View
     * @param panel Master-View
     */
    public void setMasterPanel(IViewPanel panel) {
        masterPanel = panel;
    }
}
