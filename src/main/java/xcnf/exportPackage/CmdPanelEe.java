/*
 * Command panel over the export-definition view. The upgrade action brings the selected profile's
 * detail rows in line with the view's columns; in user-dialog mode further actions export the
 * source model as a cross table, either as an XCNF view or to Excel, or close the dialog. The
 * upgrade and both exports read view name, profile name and user number from the selected row of
 * this panel's table. setUsrDialog has to be called before init, which reads it to decide which
 * buttons exist. The static doXcnf entry point builds or reuses such a panel, filters it to one
 * profile, starts it and runs the XCNF export without a dialog.
 */
package xcnf.exportPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UsrErrException;
import xcnf.cnfViewPackage.ActionHandler;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.swingPackage.XJButton;
import xcnf.viewModelPackage.ModelUpgrader;

public class CmdPanelEe extends ACmdPanel {
    private static final long serialVersionUID = 1L;
    /**
     * Read only in init: when false, only the upgrade button is built.
     */
    protected boolean myUsrDialog;
    /**
     * Model exported by both cross-table actions and used for column types during the upgrade; set
     * through setSrcModel.
     */
    protected IViewModel mySrcModel;


    /**
     * Each action first calls checkForSave on the view, then runs its step; exceptions are logged,
     * not rethrown.
     */
    public void init(){
        ActionHandler ah = myViewPanel.getActionHandler();

        JPanel buttonPanel = new JPanel();

        // Aufbau der Zuordnungstabelle

        AbstractAction action = new AbstractAction("Spalten anlegen/aktualisieren"){
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e){
                try {
                    myViewPanel.checkForSave(true);
                    doUpgrade();
                } catch (Exception exc) {
                    Global.err("can't upgrade", exc);
                }
            }
        };

        XJButton upgradeButton = new XJButton(action);
        ah.add(action, 4);

        buttonPanel.add(upgradeButton);

        if (myUsrDialog) {


            // Cross-Table exportieren

            action = new AbstractAction("XCNF-View"){
                private static final long serialVersionUID = 1L;

                public void actionPerformed(ActionEvent e){
                    try {
                        myViewPanel.checkForSave(true);
                        doXcnf();
                    } catch (Exception exc) {
                        Global.err("can't upgrade", exc);
                    }
                }
            };

            XJButton xcnfButton = new XJButton(action);
            ah.add(action, 4);

            buttonPanel.add(xcnfButton);



            // Arbeitsmappe exportieren

            action = new AbstractAction("Excel"){
                private static final long serialVersionUID = 1L;

                public void actionPerformed(ActionEvent e){
                    try {
                        myViewPanel.checkForSave(true);
                        doExcel();
                    } catch (Exception exc) {
                        Global.err("can't upgrade", exc);
                    }
                }
            };

            XJButton excelButton = new XJButton(action);
            ah.add(action, 4);

            // The Excel action is registered with the handler either way; only the button depends
            // on the export setting.
            if (!Global.exportRefused()) {
                buttonPanel.add(excelButton);
            }



            // Dialog abbrechen

            XJButton cancelButton = new XJButton();
            cancelButton.setText("Abbrechen");

            // Cancel uses a plain listener and is not registered with the action handler.
            ActionListener cancel = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        doCancel();
                    } catch (Exception exc) {
                        Global.err("can't upgrade", exc);
                    }
                }
            };

            cancelButton.addActionListener(cancel);

            buttonPanel.add(cancelButton);
        }



        // Gesamtlayout

        this.setLayout(new BorderLayout());
        this.add(buttonPanel, BorderLayout.CENTER);
    }


    protected void doUpgrade() throws Exception {
        doUpgrade(myViewPanel, mySrcModel);
    }


    /**
     * Needs a selected row on p; without one it returns after only saving the selection.
     */
    public void doUpgrade(IViewPanel p, IViewModel srcModel) throws Exception {
        p.saveSelection();
        int row = p.getJTable().getSelectedRow();
        if (row == -1) {
            return;
        }
        IViewModel m = p.getViewModel();
        Object viewName = m.getValueAt(row, m.findColumn("VIEW_NAME"));
        Object profileName = m.getValueAt(row, m.findColumn("PROFILE_NAME"));
        Object benutzer = m.getValueAt(row, m.findColumn("ERZ_BENUTZER_NR"));

        // The ZT detail is reloaded for its master rows, and its base model is what gets upgraded
        // and saved.
        IViewPanel detail = p.getDetailPanel("ZT");
        IViewModel d = detail.getViewModel();
        d.setMasterRows();
        d.refresh(null);
        d = d.getBaseModel();
        // Columns that identify one detail row; each query row supplies values in this order.
        String [] pk = new String[3];
        pk[0] = "VIEW_NAME";
        pk[1] = "PROFILE_NAME";
        pk[2] = "COLUMN_NAME";

        // One candidate row per column of the view; values are inlined as SQL literals through
        // quote.
        String query = "select "
            + "'" + quote(viewName) + "', "
            + "'" + quote(profileName) + "', "
            + "column_name\n"
            + "from xcnf_column\n"
            + "where view_name = '" + quote(viewName) + "'";

        // Adds the user's own entries for this profile whose column names start with '$'; the user
        // number is inlined unquoted, as a number.
        String addCols = "select "
            + "'" + quote(viewName) + "', "
            + "'" + quote(profileName) + "', "
            + "column_name\n"
            + "from xcnf_zt_ee\n"
            + "where view_name = '" + quote(viewName) + "'"
            + " and profile_name = '" + quote(profileName) + "'"
            + " and erz_benutzer_nr = " + benutzer
            + " and column_name like('$%')";

        // UNION also drops duplicate rows between the two selects.
        query = query + "\nunion\n" + addCols;

        ModelUpgrader mu = new ModelUpgrader();
        mu.upgrade(d, pk, query);

        AColumnDesc [] cds = srcModel.getAllColumnDescs();
        int columnNameIndex = d.findColumn("COLUMN_NAME");
        int excelTypeIndex = d.findColumn("EXCEL_TYPE");
        int rows = d.getRowCount();
        // Rows the model reports as new get EXCEL_TYPE 1 when their source column is Integer or
        // Double; names absent from the source model (index -1) are left unchanged.
        for (int i = 0; i < rows; ++i) {
            if (d.isNew(i)) {
                String columnName = (String)d.getValueAt(i, columnNameIndex);
                int columnIndex = AColumnDesc.findColumnByName(cds, columnName);
                if (columnIndex != -1) {
                    AColumnDesc cd = srcModel.getColumnDesc(columnIndex);
                    if (cd instanceof ColumnDescInteger || cd instanceof ColumnDescDouble) {
                        d.setValueAt(Integer.valueOf(1), i, excelTypeIndex);
                    }
                }
            }
        }
        // Saves the detail, then clears and restores the saved selection.
        d.save(true);
        p.clearSelection();
        p.restoreSelection();
    }


    /**
     * Hides the enclosing frame when the panel sits in a ViewFrame; the cast requires any parent
     * frame to be one.
     */
    protected void closeDialog() throws Exception {
        ViewFrame vf = (ViewFrame)myViewPanel.getParentFrame();
        if (vf != null) {
            vf.setVisible(false);
        }
    }


    /**
     * A user error is logged, shown in a dialog and leaves the dialog open; other exceptions go to
     * the caller; on success the dialog closes.
     */
    public void doXcnf() throws Exception {
        try {
            CrossTable ct = new CrossTable(myViewPanel.getConnection(), true);
            ct.setXcnf(true);
            String r = getRenderer();
            // The renderer column is optional; without it the cross table keeps its default
            // renderer.
            if (r != null) ct.setDefaultRenderer(r);
            ct.export(
                mySrcModel,
                getViewName(),
                getProfileName(),
                getBenutzerNr(),
                getSortAll()
            );
        } catch (UsrErrException u) {
            Global.err("", u);
            JOptionPane.showMessageDialog(Global.mainFrame, u.getMessage(), "Benutzer-Fehler!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        closeDialog();
    }


    /**
     * Like the three getters below, reads the selected row of this panel's table; getSelectedRow
     * returns -1 when nothing is selected.
     */
    protected String getViewName() {
        IViewModel m = myViewPanel.getViewModel();
        int column = m.findColumn("VIEW_NAME");
        int row = myViewPanel.getJTable().getSelectedRow();
        return (String)m.getValueAt(row, column);
    }


    protected String getProfileName() {
        IViewModel m = myViewPanel.getViewModel();
        int column = m.findColumn("PROFILE_NAME");
        int row = myViewPanel.getJTable().getSelectedRow();
        return (String)m.getValueAt(row, column);
    }


    protected Integer getBenutzerNr() {
        IViewModel m = myViewPanel.getViewModel();
        int column = m.findColumn("ERZ_BENUTZER_NR");
        int row = myViewPanel.getJTable().getSelectedRow();
        return (Integer)m.getValueAt(row, column);
    }


    /**
     * The stored Boolean decides whether the export sorts all columns.
     */
    protected boolean getSortAll() {
        IViewModel m = myViewPanel.getViewModel();
        int column = m.findColumn("SORT_ALL");
        int row = myViewPanel.getJTable().getSelectedRow();
        return ((Boolean)m.getValueAt(row, column)).booleanValue();
    }


    /**
     * Returns null when the view has no RENDERER column, which doXcnf and doExcel treat as "keep
     * the default".
     */
    protected String getRenderer() {
        IViewModel m = myViewPanel.getViewModel();
        int column = m.findColumn("RENDERER");
        if (column == -1) return null;
        int row = myViewPanel.getJTable().getSelectedRow();
        return (String)m.getValueAt(row, column);
    }


    /**
     * Same as doXcnf but without the XCNF flag, and the user error is only shown, not logged.
     */
    protected void doExcel() throws Exception {
        try {
            CrossTable ct = new CrossTable(myViewPanel.getConnection(), true);
            String r = getRenderer();
            if (r != null) ct.setDefaultRenderer(r);
            ct.export(
                mySrcModel,
                getViewName(),
                getProfileName(),
                getBenutzerNr(),
                getSortAll()
            );
        } catch (UsrErrException u) {
            JOptionPane.showMessageDialog(Global.mainFrame, u.getMessage(), "Benutzer-Fehler!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        closeDialog();
    }


    protected void doCancel() throws Exception {
        closeDialog();
    }


    /**
     * Must precede init to take effect.
     */
    protected void setUsrDialog(boolean usrDialog) {
        myUsrDialog = usrDialog;
    }


    public void setSrcModel(IViewModel m) {
        mySrcModel = m;
    }


    /**
     * Reuses eePanel or builds one, returning null only if building fails. The panel is returned
     * so callers can pass it back on the next call.
     */
    public static IViewPanel doXcnf(ConnDesc con, IViewPanel eePanel, String viewName, int usrNr, String profile, IViewModel src) {
        if (eePanel == null) {
            eePanel = CmdPanelEe.makeEePanel(con);
            if (eePanel == null) {
                return null;
            }
        }
        // Errors here are only logged, so an unknown profile still lets the panel start and the
        // export run.
        CmdPanelEe.refresh(eePanel.getViewModel(), viewName, usrNr, profile);
        eePanel.start();
        // The cast requires the generated panel's command panel to be a CmdPanelEe.
        CmdPanelEe cmd = (CmdPanelEe)eePanel.getCmdPanel();
        cmd.setSrcModel(src);
        try {
            cmd.doXcnf();
        } catch (Exception exc) {
            Global.err("can't open cross table", exc);
        }
        return eePanel;
    }


    /**
     * Builds and initialises a panel for the XCNF_EE view with setNoData; generation errors are
     * logged and give null.
     */
    public static IViewPanel makeEePanel(ConnDesc con) {
        IViewPanel result = null;
        String viewName = "XCNF_EE";
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        vpg.setConnection(con);
        vpg.setViewName(viewName);
        vpg.setNoData();
        try {
            result = vpg.makeViewPanel();
            result.init();
        } catch (Exception exc) {
            Global.err("can't make view panel " + viewName, exc);
        }
        return result;
    }


    /**
     * Narrows the model to one view, user and profile; zero rows raise an error naming the filter,
     * which is logged here and not passed on.
     */
    protected static void refresh(IViewModel m, String viewName, int usrNr, String profile) {
        try {
            String where = "view_name = '" + quote(viewName) + "'"
                + " and erz_benutzer_nr = " + usrNr
                + " and profile_name = '" + quote(profile) + "'";
            m.refresh(where);
            if (m.getRowCount() == 0) {
                throw new Exception("unbekanntes Profil: " + where);
            }
        } catch (Exception exc) {
            Global.err("can't make view panel " + viewName, exc);
        }
    }


    // Hochkommas fuer SQL-Stringliterale verdoppeln
    protected static String quote(Object value) {
        // Example: it's becomes it''s. A null value becomes the text "null".
        return String.valueOf(value).replace("'", "''");
    }


}
