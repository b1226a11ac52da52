package xcnf.importPackage;

import java.awt.Component;

import javax.swing.JSplitPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.DiffRenderer;
import xcnf.xfilterPackage.FilterModel;

/**
 * Stellt zwei gleichartige Views zum Vergleich übereinander dar:
 * oben die Master-View mit den bisherigen Daten, unten eine View für die
 * Vergleichsdaten. Beide Modelle erhalten die Zusatzspalten $NO_MATCH und
 * $EQUAL; der Vergleich erfolgt über CmdPanelDiff.
 */
public class DiffPanel {

    /** master view */
    protected IViewPanel myMaster;

    /** SplitPane mit 2 Hälften */
    protected JSplitPane mySplitPane;

    /** das Importpanel für Vergleichsdaten */
    protected IViewPanel myImport;

    /** Einfügeindizes */
    protected int[] myInsertIndex;

    /** CmdPanel des Vergleichsmodells */
    protected CmdPanelDiff myCmdPanel;

    /**
     * Erzeugt ein Objekt vom Typ DiffPanel
     * @param master bereits geöffnete Master-View
     */
    public DiffPanel(IViewPanel master) {
        myMaster = master;
    }

    /**
     * Baut Master- und Vergleichs-View samt SplitPane auf
     * @exception Exception beim Erzeugen der Views
     */
    protected void build() throws Exception {
        ViewPanelGenerator vpg = new ViewPanelGenerator();
        ViewDesc vd = myMaster.getViewDesc();
        vd.tabbedPane = false;
        vd.stdButtons = false;
        // The master gets half of its former height. The import view copies this yTop at 569.
        vd.yTop /= 2;
        vd.configTable = false;
        // 2 extraliegende Spalten in masterView
        int oldColumnCount = myMaster.getViewModel().getColumnCount();
        // Layout entries are name, index, width. With 12 columns this appends "$NO_MATCH 12 20
        // $EQUAL 13 20", which matches the indexes set by getExtraColumns.
        if (vd.columnLayout != null)
            vd.columnLayout += " $NO_MATCH " + oldColumnCount + " 20";
        else
            vd.columnLayout = "$NO_MATCH " + oldColumnCount + " 20";
        vd.columnLayout += " $EQUAL " + (oldColumnCount + 1) + " 20";
        // The extra columns must be added before the editable loop so they are made read-only too.
        myMaster.getViewModel().addColumns(getExtraColumns("-", oldColumnCount));
        if (vd.selPanelParams != null)
            vd.selPanelParams += " $NO_MATCH 2 $EQUAL 2";
        else
            vd.selPanelParams = "$NO_MATCH 2 $EQUAL 2";
        AColumnDesc[] cds = myMaster.getViewModel().getAllColumnDescs();
        for (int k = 0; k < cds.length; k++)
            cds[k].editable = 0;
        vd.refreshButton = false;
        vd.selectButton = false;
        vd.importAction = null;
        vd.layoutRight = false;
        vd.insertRight = false;
        vd.deleteRight = false;
        // Selectors are cleared before the master panel is rebuilt on the same model.
        if (myMaster.getViewModel() instanceof FilterModel)
            ((FilterModel) myMaster.getViewModel()).clearSelectors();
        vpg.setViewModel(myMaster.getViewModel(), vd);
        // myMaster is replaced by the newly built panel, and getMaster returns this one from now
        // on.
        myMaster = vpg.makeViewPanel();
        myMaster.init();
        myMaster.getCnfTable().setDefaultRenderer(new DiffRenderer());
        vpg = new ViewPanelGenerator();
        vpg.setConnection(myMaster.getConnection());
        vpg.setViewName(vd.viewName);
        // The comparison view starts without data.
        vpg.setNoData();
        // The modifier copies the master's yTop, layout and selection params, so both halves show
        // the same columns, including the extra two.
        final ViewDesc origDesc = vd;
        vpg.setModifier(new IViewDescModifier() {

            public void modifyViewDesc(ViewDesc vd) {
                vd.cmdPanelType = "xcnf.importPackage.CmdPanelDiff";
                vd.panelType = "xcnf.importPackage.DiffViewPanel";
                vd.tabbedPane = false;
                vd.stdButtons = false;
                vd.editable = false;
                vd.configTable = true;
                vd.saveLayout = false;
                vd.selectButton = false;
                vd.refreshButton = false;
                vd.yTop = origDesc.yTop;
                vd.columnLayout = origDesc.columnLayout;
                vd.selPanelParams = origDesc.selPanelParams;
            }
        });
        myImport = vpg.makeViewPanel();
        // Extra columns go after the import model's own columns. The copied layout indexes fit
        // only if both models have the same count.
        oldColumnCount = myImport.getViewModel().getColumnCount();
        myImport.getViewModel().addColumns(getExtraColumns("+", oldColumnCount));
        ((DiffViewPanel) myImport).setMasterPanel(myMaster);
        myImport.init();
        myImport.getCnfTable().setDefaultRenderer(new DiffRenderer());
        // The cast relies on the cmdPanelType set in the modifier.
        myCmdPanel = (CmdPanelDiff) myImport.getCmdPanel();
        // Both models must already contain $NO_MATCH and $EQUAL when they are handed over.
        myCmdPanel.setModels(myMaster.getViewModel(), myImport.getViewModel());
        mySplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        mySplitPane.setTopComponent(myMaster.getComp());
        mySplitPane.setBottomComponent(myImport.getComp());
    }

    /** Liefert die zusätzlichen Spalten für das Ende des Modells */
    protected AColumnDesc[] getExtraColumns(String label, int columns) {
        AColumnDesc[] extra = new AColumnDesc[2];
        extra[0] = getMatchColumn(label);
        extra[0].columnIndex = columns;
        extra[1] = getDiffColumn();
        extra[1].columnIndex = columns + 1;
        return extra;
    }

    /**
     * Liefert die Zusatzspalte $NO_MATCH mit dem gegebenen Label.
     * @return Neue Spaltenmatch-Variable
     */
    protected AColumnDesc getMatchColumn(String label) {
        // The label is "-" for the master and "+" for the comparison view.
        AColumnDesc cd = new ColumnDescBoolean("$NO_MATCH");
        cd.maskLabel = label;
        cd.columnLabel = label;
        cd.viewName = myMaster.getViewDesc().viewName;
        return cd;
    }

    /**
     * @return Neue Spaltendiff-Variable
     */
    protected AColumnDesc getDiffColumn() {
        AColumnDesc cd = new ColumnDescBoolean("$EQUAL");
        cd.viewName = myMaster.getViewDesc().viewName;
        cd.maskLabel = "=";
        cd.columnLabel = "=";
        return cd;
    }

    /**
     * Baut DiffPanel und übernimmt
     * dabei ViewDesc
     * @return Unterteilte Panels von DiffPanel
     */
    public Component getNewComp() throws Exception {
        build();
        return mySplitPane;
    }

    /** Liefert master */
    public IViewPanel getMaster() {
        return myMaster;
    }

    /** Liefert import */
    public IViewPanel getImport() {
        return myImport;
    }

    /** Startet den ersten Abgleich */
    public void compare() {
        // Valid only after getNewComp, because myCmdPanel is created in build. The same applies to
        // setInsertIndex and setMatchKey.
        myCmdPanel.initialCompare();
    }

    /**
     * Übergibt die Einfügeindizes an das CmdPanel
     * @param insertIndex Einfügeindizes
     */
    public void setInsertIndex(int[] insertIndex) {
        myCmdPanel.setImportIndex(insertIndex);
    }

    /**
     * @param matchKey Schlüsselspalten für den Abgleich
     */
    public void setMatchKey(int[] matchKey) {
        myCmdPanel.setMatchKey(matchKey);
    }
}
