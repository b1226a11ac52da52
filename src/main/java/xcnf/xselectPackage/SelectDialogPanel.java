/*
 * Builds the selection-criteria dialog body for a view panel. The center is either one select pane
 * or a tabbed pane whose tabs hold a grid-table pane, mask-row panes, select-template panes and
 * link panes, and non-linked panels also get an option grid at the bottom. setContext builds an
 * ICriteriaSaveModel over XCNF_SELECT_CRITERIA for one context number, and load, save and
 * savePanels then hand that model to every pane and mask item. Link panes start as
 * TmpLinkSelectPane placeholders and become nested dialog panels on demand; those panels report
 * back through myParent.update. Changes in the shared SelectModel reach tableChanged, which
 * reloads the visible pane, recolors tab titles and fires the modified property.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICriteriaSaveModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.INameModifier;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.ISelectModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewDescModel;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.cnfViewPackage.CnfView;
import xcnf.cnfViewPackage.GridbagPane;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.dacPackage.GeneralCnfMaskPane;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.parserPackage.XmlIn;
import xcnf.dt.ui.Functions;

/**
 * Registers itself as ChangeListener on its own tabbed pane for tab switches, and as
 * TableModelListener on mySelectModel for criteria edits.
 */
public class SelectDialogPanel
        extends JPanel
        implements ISelectDialogPanel,ChangeListener,TableModelListener {
    private static final long serialVersionUID = 1L;
    
    /**
     * Criteria model shared by every pane this panel creates; its table events drive tableChanged,
     * and load switches its events off while filling it.
     */
    protected SelectModel mySelectModel;
    /**
     * Panes indexed like the tabs of myComp when that is a JTabbedPane: index 0 is the table pane
     * when startTabs is 1, followed by mask-row panes, select-template panes and link panes.
     */
    protected ISelectPane[] mySelectPane;
    /**
     * Center component: a JTabbedPane, a single ISelectPane, or an empty JPanel when there is
     * nothing to select on.
     */
    protected Component myComp;
    /**
     * The listener most recently installed by addTabbedPaneListener, kept so
     * removeTabbedPaneListener can detach it before myComp is replaced.
     */
    protected MouseAdapter myMouseListener;
    /**
     * View name read at construction; save writes descriptors back to this name after a temporary
     * rename, and savePanels stores criteria under it unchanged.
     */
    protected String myViewName;
    protected IViewModel myModel;
    /**
     * Config view supplying the grid model (table pane), the tab model (mask rows) and the per-row
     * mask models.
     */
    protected CnfView myCnfView;
    /**
     * Config view whose tab model lists the select-template panes built after the mask rows.
     */
    protected CnfView myCnfSelect;
    protected IViewPanel myViewPanel;
    
    /**
     * The caller must pass a ViewPanel, because the view model and view name are read from it
     * before init runs.
     */
    public SelectDialogPanel(ViewPanel viewPanel,CnfView cnfView,CnfView cnfSelect,
      boolean linked,boolean editable,ISelectDialogPanel parent,String columns) {
        super();
        myViewPanel = viewPanel;
        myModel = viewPanel.getViewModel();
        myViewName = myModel.getViewDesc().viewName;
        myCnfView = cnfView;
        myCnfSelect = cnfSelect;
        isLinked = linked;
        myEditable = editable;
        myParent = parent;
        // init must come last: buildPanel reads myParent through isInHierarchie, and it also reads
        // myEditable, while init itself reads isLinked.
        init(columns);
    }
    
    /**
     * Listeners registered here are the ones setModified notifies under MOFDIFIED_PROPERTY.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        myChangeSupport.addPropertyChangeListener(listener);
    }
    
    public void addPropertyChangeListener(String propertyName,PropertyChangeListener listener) {
        myChangeSupport.addPropertyChangeListener(propertyName,listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        myChangeSupport.removePropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(String propertyName,
      PropertyChangeListener listener) {
        myChangeSupport.removePropertyChangeListener(propertyName,listener);
    }
    
    /**
     * Deletes every stored criteria row of the given context for the fixed view name in the
     * command.
     */
    public static void removeContext(long context,ConnDesc con) throws Exception {
        String viewName = "GEW_MESSWERT_GUETE";
        String cmd = "delete from XCNF_SELECT_CRITERIA " +
          "where view_name='" + viewName + "' " +
          "and CONTEXT_NR=" + context;
        SQLException failure = null;
        Statement stmt = null;
        try {
            stmt = con.getUpdateStatement();
            stmt.executeUpdate(cmd);
        } catch (SQLException e) {
            failure = e;
            throw e;
        } finally {
            DbUtils.closeQuietly(stmt);
            // The statement is closed first, and the connection is reset only when the update
            // failed; the SQLException is still rethrown to the caller.
            if (null != failure) con.reset(failure);
        }
    }
    
    /**
     * Copies all criteria rows of srcContext for the fixed view name into dstContext with one
     * insert-select that changes only context_nr. For example, srcContext 3 and dstContext 7
     * duplicate the rows of 3 under 7. Rows already present under dstContext are not deleted
     * first.
     */
    public static void copyContext(long srcContext,long dstContext,ConnDesc con) throws Exception {
        String viewName = "GEW_MESSWERT_GUETE";
        String cmd = "insert into xcnf_select_criteria (select view_name,criteria_name," +
          dstContext + " as context_nr, " +
          "criteria_value,is_enabled,criteria_negated," +
          "criteria_modifier " +
          "from xcnf_select_criteria " +
          "where view_name='" + viewName + "' and context_nr=" + srcContext + ")";
        SQLException failure = null;
        Statement stmt = null;
        try {
            stmt = con.getUpdateStatement();
            stmt.executeUpdate(cmd);
        } catch (SQLException e) {
            failure = e;
            throw e;
        } finally {
            DbUtils.closeQuietly(stmt);
            if (null != failure) con.reset(failure);
        }
    }
    
    /**
     * Linked panels never create myBottomPanel, hence the early return. removeAll also drops the
     * option grid that init placed at NORTH, so afterwards only the button panel remains.
     */
    public void setButtonPanel(JPanel buttonPanel) {
        if (isLinked) return;
        myBottomPanel.removeAll();
        myBottomPanel.add(buttonPanel,BorderLayout.SOUTH);
    }
    
    /**
     * The criteria model is rebuilt only when the context number differs from the current one. It
     * is filtered on CONTEXT_NR and on the view name, after viewNameModifier when set, and the new
     * context is then passed down to nested dialog panels. The method returns load()'s result when
     * mustLoad is true, otherwise false.
     */
    public boolean setContext(long context,boolean mustLoad,ConnDesc con) {
        if (context != myContext) {
            // myContext is assigned before the model is created, so if makeViewModel throws, the
            // error is only logged and myCsm keeps whatever it held before.
            myContext = context;
            ViewModelGenerator vmg = new ViewModelGenerator();
            vmg.setConnection(con);
            try {
                vmg.setViewName("XCNF_SELECT_CRITERIA");
                vmg.addWhere("CONTEXT_NR = " + context);
                String viewName = myViewPanel.getViewName();
                // viewNameModifier is static, so one modifier applies to every panel when choosing
                // the VIEW_NAME under which criteria are read.
                INameModifier m = viewNameModifier;
                if (m != null) viewName = m.modifyViewName(viewName);
                vmg.addWhere("VIEW_NAME = '" + viewName + "'");
                myCsm =
                        (ICriteriaSaveModel)vmg.makeViewModel();
            } catch (Exception exc) {
                Global.err("can't create view model XCNF_SELECT_CRITERIA",exc);
            }
            // Null slots are skipped; only panes that return a dialog panel receive the new
            // context.
            for (int i = 0;i < mySelectPane.length;i++) {
                if (mySelectPane[i] == null) continue;
                ISelectDialogPanel p = mySelectPane[i].getDialogPanel();
                if (p != null) p.setContext(context,mustLoad,con);
            }
        }
        if (mustLoad) return load();
        return false;
    }
    
    /**
     * Events of the select model are off while panes fill it, so tableChanged does not run once
     * per pane. Returns true if any pane's load returned true.
     */
    public boolean load() {
        mySelectModel.enableEvents(false);
        boolean res = false;
        for (int i = 0;i < mySelectPane.length;i++) {
            // An unbuilt link placeholder is resolved with mustBuild false. It therefore becomes a
            // real panel only when checkBuild finds stored criteria for the detail view or for
            // views reachable from it; otherwise the tab stays a placeholder.
            if (mySelectPane[i] instanceof TmpLinkSelectPane &&
                    ((TmpLinkSelectPane)mySelectPane[i]).isUnbuild()) {
                ((TmpLinkSelectPane)mySelectPane[i]).setContext(myContext);
                // The cast assumes placeholders only occur as tabs of a JTabbedPane.
                JTabbedPane tp = (JTabbedPane)myComp;
                JPanel p = (JPanel)this.resolveTmpPane(i,false);
                if (p != null) {
                    tp.setComponentAt(i,p);
                    boolean b = mySelectPane[i].load(myCsm);
                    if (b) res = true;
                    String tabName = tp.getTitleAt(i);
                    // After loading, the title gets the " + " or " - " suffix that matches the
                    // pane's type, so the tab reflects what was stored.
                    tabName = getTabName(tabName,mySelectPane[i].getType());
                    tp.setTitleAt(i,tabName);
                }
                continue;
            }
            boolean b = mySelectPane[i].load(myCsm);
            if (b) res = true;
        }
        // myMaskItem exists only on non-linked panels. resetModified runs after the option items
        // load, so loaded values do not count as edits.
        if (myMaskItem != null) {
            for (IMaskItem element : myMaskItem)
                element.loadCriteria(myCsm);
            myVdm.resetModified();
        }
        update();
        // The model is marked unmodified before events are switched back on, so no listener sees
        // the load as a change.
        mySelectModel.setModified(false);
        mySelectModel.enableEvents(true);
        return res;
    }
    
    /**
     * With a context set, panes and option items write into myCsm, which is then saved. When
     * viewNameModifier maps the name to another one, every column and selector descriptor carries
     * the modified name during the write and gets myViewName back afterwards. Example: myViewName
     * "A" and a modifier returning "A_X" store rows under "A_X", while the model still says "A".
     */
    public void save() {
        if (myContext != -1) {
            String viewName = myViewName;
            INameModifier m = viewNameModifier;
            if (m != null) viewName = m.modifyViewName(myViewName);
            if (!viewName.equals(myViewName)) {
                AColumnDesc[] cds = myModel.getAllColumnDescs();
                for (int k = 0;k < cds.length;k++) {
                    cds[k].viewName = viewName;
                }
                SelectorDesc[] sds = myModel.getAllSelectorDescs();
                for (int k = 0;k < sds.length;k++) {
                    sds[k].viewName = viewName;
                }
            }
            for (ISelectPane element : mySelectPane) {
                element.save(myCsm,viewName,myContext);
            }
            if (myMaskItem != null) {
                for (IMaskItem element : myMaskItem) {
                    element.saveCriteria(myCsm,myContext);
                }
            }
            try {
                // A failed save is logged and not rethrown; the descriptor names are still
                // restored below and both models are confirmed.
                myCsm.save(true);
            } catch (Exception exc) {
                Global.err("can't save select criteria",exc);
            }
            if (!viewName.equals(myViewName)) {
                AColumnDesc[] cds = myModel.getAllColumnDescs();
                for (int k = 0;k < cds.length;k++) {
                    cds[k].viewName = myViewName;
                }
                SelectorDesc[] sds = myModel.getAllSelectorDescs();
                for (int k = 0;k < sds.length;k++) {
                    sds[k].viewName = myViewName;
                }
            }
        }
        // Confirm runs even when myContext is -1, so the current state becomes the baseline
        // without anything being stored.
        mySelectModel.confirm();
        if (myVdm != null) myVdm.confirm();
    }
    
    /**
     * Panes are restored before the select model.
     */
    public void restore() {
        for (ISelectPane element : mySelectPane) {
            element.restore();
        }
        mySelectModel.restore();
    }
    
    /**
     * The select model stores its last values before the panes do.
     */
    public void saveLastValues() {
        mySelectModel.saveLastValues();
        for (ISelectPane element : mySelectPane) {
            element.saveLastValues();
        }
    }
    
    /**
     * Writes into myCsm like save, but always under myViewName, with no rename, no myCsm.save and
     * no confirm; persisting is left to a later save.
     */
    public void savePanels() {
        if (myContext != -1) {
            for (ISelectPane element : mySelectPane) {
                element.save(myCsm,myViewName,myContext);
            }
            if (myMaskItem != null) {
                for (IMaskItem element : myMaskItem) {
                    element.saveCriteria(myCsm,myContext);
                }
            }
        }
    }
    
    /**
     * Runs the view panel's select between saveSelection/clearSelection and restoreSelection.
     */
    public void select() {
        myViewPanel.saveSelection();
        myViewPanel.clearSelection();
        myViewPanel.select();
        myViewPanel.restoreSelection();
    }
    
    public void addSelect() {
        myViewPanel.addSelect();
    }
    
    public void intersectSelect() {
        myViewPanel.intersectSelect();
    }
    
    public void diffSelect() {
        myViewPanel.diffSelect();
    }
    
    /**
     * Returns -1 when myComp is not tabbed, and setSelectedTab ignores -1, so the pair can
     * round-trip either case.
     */
    public int getSelectedTab() {
        if (myComp instanceof JTabbedPane) {
            JTabbedPane tp = (JTabbedPane)myComp;
            return tp.getSelectedIndex();
        }
        return -1;
    }
    
    public void setSelectedTab(int index) {
        if (myComp instanceof JTabbedPane && index != -1) {
            JTabbedPane tp = (JTabbedPane)myComp;
            tp.setSelectedIndex(index);
        }
    }
    
    /**
     * Brings the leading "Tabelle" table pane in line with the grid model after its row count may
     * have changed. In a tabbed pane with rows, it is inserted when startTabs is 0 and replaced
     * when it is 1; with no rows, it is removed when present. Outside a tabbed pane, single
     * components are swapped for a table, a table-plus-"Maske" tabbed pane, or an empty panel. The
     * mouse listener is detached first and attached again at the end because myComp may change.
     */
    public void rebuild() {
        removeTabbedPaneListener();
        IViewModel gridModel = myCnfView.getGridModel();
        // make sure last selected is not expanded
        gridModel.setExpanded(-1,false);
        if (myComp instanceof JTabbedPane) {
            if (gridModel.getRowCount() > 0) {
                if (this.startTabs == 0) extendTabbedPane();
                else {
                    // rebuild tableSelectPane
                    JTabbedPane tp = (JTabbedPane)myComp;
                    mySelectPane[0] = createTablePane();
                    tp.setComponentAt(0,(Component)mySelectPane[0]);
                }
            } else {
                if (this.startTabs != 0) {
                    reduceTabbedPane();
                    // reduceTabbedPane attaches a listener of its own, so it is removed here;
                    // otherwise the call at the end of rebuild would leave two listeners on
                    // myComp.
                    removeTabbedPaneListener();
                }
            }
        } else {
            if (gridModel.getRowCount() > 0) {	// table was previously empty
                if (myComp instanceof ISelectPane) {
                    if (myComp instanceof TableSelectPane) {
                        // table replaced by table
                        mySelectPane[0] = createTablePane();
                        remove(myComp);
                        myComp = (Component)mySelectPane[0];
                        add(myComp,BorderLayout.CENTER);
                    } else {
                        // panel replaced by tabbed pane
                        ISelectPane[] selectPane = mySelectPane;
                        mySelectPane = new ISelectPane[2];
                        mySelectPane[0] = createTablePane();
                        mySelectPane[1] = selectPane[0];
                        this.startTabs = 1;
                        remove(myComp);
                        JTabbedPane tp = new JTabbedPane();
                        tp.add("Tabelle",(Component)mySelectPane[0]);
                        tp.add("Maske",(Component)mySelectPane[1]);
                        myComp = tp;
                        tp.addChangeListener(this);
                        add(myComp,BorderLayout.CENTER);
                    }
                } else {
                    // empty replaced by table
                    mySelectPane = new ISelectPane[1];
                    mySelectPane[0] = createTablePane();
                    remove(myComp);
                    myComp = (Component)mySelectPane[0];
                    add(myComp,BorderLayout.CENTER);
                }
            } else {
                // table replaced by empty
                if (myComp instanceof ISelectPane && myComp instanceof TableSelectPane) {
                    remove(myComp);
                    myComp = new JPanel();
                    add(myComp,BorderLayout.CENTER);
                }
            }
        }
        addTabbedPaneListener();
    }
    
    /**
     * A freshly built pane bound to the view panel's table and this panel's select model, reloaded
     * so it shows the current criteria.
     */
    protected ISelectPane createTablePane() {
        ISelectPane pane = new TableSelectPane(myCnfView.getGridModel(),myModel);
        pane.setTable((CnfDataTable)myViewPanel.getJTable());
        pane.setDialogPanel(this);
        pane.setSelectModel(mySelectModel);
        pane.build();
        pane.reload();
        return pane;
    }
    
    /**
     * Titles are captured before removeAll discards them, then every pane moves one index right
     * behind a new table pane. Example: tabs [t0, t1] become ["Tabelle", t0, t1], and startTabs
     * becomes 1.
     */
    protected void extendTabbedPane() {
        JTabbedPane tp = (JTabbedPane)myComp;
        ISelectPane[] selectPane = mySelectPane;
        String[] name = new String[selectPane.length];
        for (int i = 0;i < selectPane.length;i++)
            name[i] = tp.getTitleAt(i);
        mySelectPane = new ISelectPane[selectPane.length + 1];
        tp.removeAll();
        mySelectPane[0] = createTablePane();
        tp.add("Tabelle",(Component)mySelectPane[0]);
        for (int i = 1;i < mySelectPane.length;i++) {
            mySelectPane[i] = selectPane[i - 1];
            tp.add(name[i - 1],(Component)mySelectPane[i]);
        }
        this.startTabs = 1;
    }
    
    /**
     * Drops the table pane at index 0 and shifts the rest left, keeping their titles. Example:
     * ["Tabelle", "Maske"] leaves only "Maske", so the tabbed pane is discarded and that pane
     * becomes myComp; ["Tabelle", a, b] keeps a tabbed pane with a and b.
     */
    protected void reduceTabbedPane() {
        removeTabbedPaneListener();
        JTabbedPane tp = (JTabbedPane)myComp;
        ISelectPane[] selectPane = mySelectPane;
        String[] name = new String[selectPane.length - 1];
        for (int i = 1;i < selectPane.length;i++)
            name[i - 1] = tp.getTitleAt(i);
        mySelectPane = new ISelectPane[selectPane.length - 1];
        tp.removeAll();
        for (int i = 0;i < mySelectPane.length;i++) {
            mySelectPane[i] = selectPane[i + 1];
        }
        if (name.length == 1 && name[0].equals("Maske")) {
            tp.removeChangeListener(this);
            remove(tp);
            myComp = (Component)mySelectPane[0];
            add(myComp,BorderLayout.CENTER);
        } else {
            for (int i = 0;i < mySelectPane.length;i++) {
                tp.add(name[i],(Component)mySelectPane[i]);
            }
        }
        this.startTabs = 0;
        addTabbedPaneListener();
    }
    
    /**
     * The select model is created first because every pane built in buildPanel binds to it. A
     * columns string yields a single list pane instead of tabs. The option grid is built only when
     * the panel is not linked, and the preferred size comes from getDialogLayout once the panes
     * exist.
     */
    protected void init(String columns) {
        setLayout(new BorderLayout());
        mySelectModel = new SelectModel(myViewPanel.getViewModel());
        mySelectModel.setEditable(myEditable);
        mySelectModel.addTableModelListener(this);
        myComp = columns != null ? buildPanel(columns) : buildPanel();
        // Must follow buildPanel, since the listener is attached to myComp.
        addTabbedPaneListener();
        add(myComp,BorderLayout.CENTER);
        if (!isLinked) {
            myBottomPanel = new JPanel();
            myBottomPanel.setLayout(new BorderLayout());
            myBottomPanel.setFocusCycleRoot(true);
            myBottomPanel.setFocusTraversalPolicy(new XFocusPolicy());
            myBottomPanel.add(makeGridbagPane(),BorderLayout.NORTH);
            add(myBottomPanel,BorderLayout.SOUTH);
        }
        int[] layout = getDialogLayout();
        this.setPreferredSize(new Dimension(layout[0],layout[1]));
        if (myComp instanceof JTabbedPane) {
            ((JTabbedPane)myComp).addChangeListener(this);
        }
        // Runs once so tab colors and isOn reflect the criteria right after construction.
        update();
    }
    
    /**
     * Strips an existing three-character " + " or " - " suffix, then appends " + " for type 1 and
     * " - " for type 2; any other type leaves the bare name. Example: "Maske - " with type 1
     * becomes "Maske + ".
     */
    protected String getTabName(String name,int type) {
        if (name.endsWith(" + ") || name.endsWith(" - "))
            name = name.substring(0,name.length() - 3);
        switch (type) {
            case 1 :
                name += " + ";
                break;
            case 2 :
                name += " - ";
                break;
        }
        return name;
    }
    
    /**
     * Toggles between the " + " and " - " suffixes; titles without either suffix come back
     * unchanged.
     */
    protected String switchTabName(String name) {
        if (name.endsWith(" + ")) {
            name = name.substring(0,name.length() - 3);
            name += " - ";
        } else if (name.endsWith(" - ")) {
            name = name.substring(0,name.length() - 3);
            name += " + ";
        }
        return name;
    }
    
    /**
     * Reads the 'select' parameter of this view for context '0'. Ordering by profile_nr descending
     * lets Global.layoutProfile win over profile 0, and the first row returned is used. The value
     * must parse as <w>width</w><h>height</h>; a wrong tag or any other exception falls back to
     * the view desc sizes. In light export mode no query runs at all.
     */
    public int[] getDialogLayout() {
        int[] res = new int[2];
        ViewDesc vd = myViewPanel.getViewDesc();
        try {
            String cmd =
                    "select nvl(value,'*') from xcnf_parameter\n"
                    + "where profile_nr in (" + Global.layoutProfile + ",0)\n"
                    + "  and view_name = '" + vd.viewName + "'\n"
                    + "  and context = '0'\n"
                    + "  and name = 'select' order by profile_nr desc";
            layoutExist = false;
            String xml = null;
            if (!Global.isLightExport) {
                Object[] r = SqlExecutor.selectArray(cmd);
                if (r != null && r.length > 0) {
                    layoutExist = true;
                    xml = (String)r[0];
                }
            }
            if (layoutExist) {
                XmlIn in = new XmlIn(xml);
                String tag = in.getSTag();
                if (!tag.equals("w")) throw new Exception("unexpected tag: " + tag);
                res[0] = Integer.parseInt(in.getContents());
                in.getETag();
                tag = in.getSTag();
                if (!tag.equals("h")) throw new Exception("unexpected tag: " + tag);
                res[1] = Integer.parseInt(in.getContents());
            }
        } catch (Exception ex) {
            layoutExist = false;
        }
        // Fallback sizes are clamped to at least 350 by 250. Example: xWidth 200 and yBottom 400
        // give 350 by 400.
        if (!layoutExist) {
            res[0] = vd.xWidth;
            if (res[0] < 350) res[0] = 350;
            res[1] = vd.yBottom;
            if (res[1] < 250) res[1] = 250;
        }
        return res;
    }
    
    public boolean hasLayout() {
        return layoutExist;
    }
    
    public void setHasLayout(boolean exist) {
        layoutExist = exist;
    }
    
    /**
     * Shows a wait cursor while a newly selected tab is prepared, and the finally block always
     * restores the default cursor. Nothing happens when no tab is selected or when the active
     * editor refuses to stop editing.
     */
    public void stateChanged(ChangeEvent e) {
        try {
            Functions.setCursor(Cursor.WAIT_CURSOR,this,true);
            JTabbedPane tp = (JTabbedPane)myComp;
            int tabIndex = tp.getSelectedIndex();
            if (tabIndex == -1) return;
            if (!AbstractEditor.stopEditing()) return;
            // On first visit a placeholder is always built (mustBuild true) and loaded from myCsm
            // when one exists; any exception from that load is discarded.
            if (mySelectPane[tabIndex] instanceof TmpLinkSelectPane &&
                    ((TmpLinkSelectPane)mySelectPane[tabIndex]).isUnbuild()) {
                tp.setComponentAt(tabIndex,(JPanel)resolveTmpPane(tabIndex,true));
                if (myCsm != null) {
                    try {
                        mySelectPane[tabIndex].load(myCsm);
                    } catch (Exception exc) {
                    }
                }
            } else {
                mySelectPane[tabIndex].reload();
                // Placeholders inside a general mask pane's own select panel list are resolved
                // only once that pane's tab is shown.
                if (mySelectPane[tabIndex] instanceof GeneralCnfSelectPane) {
                    GeneralCnfSelectPane sp = (GeneralCnfSelectPane)mySelectPane[tabIndex];
                    IDataPanel dp = sp.getDataPanel();
                    if (dp instanceof GeneralCnfMaskPane) {
                        this.resolveTmpPanes((GeneralCnfMaskPane)dp);
                    }
                }
            }
        } finally {
            Functions.setCursor(Cursor.DEFAULT_CURSOR,this,false);
        }
    }
    
    /**
     * Builds a nested dialog panel for each still-unbuilt placeholder in the mask's select panel
     * list and hands it to that placeholder's rebuild.
     */
    protected void resolveTmpPanes(GeneralCnfMaskPane mp) {
        List<ISelectPane> sp = mp.getSelectPanel();
        if (sp == null) return;
        int size = sp.size();
        for (int i = 0;i < size;i++) {
            ISelectPane p = sp.get(i);
            if (p instanceof TmpLinkSelectPane) {
                TmpLinkSelectPane tp = (TmpLinkSelectPane)p;
                if (tp.isUnbuild()) {
                    ISelectDialogPanel sdp = this.resolveTmpPane(tp,true);
                    tp.rebuild((JPanel)sdp);
                }
            }
        }
    }
    
    private ISelectDialogPanel resolveTmpPane(int tabIndex,boolean mustBuild) {
        TmpLinkSelectPane tmp = (TmpLinkSelectPane)mySelectPane[tabIndex];
        return resolveTmpPane(tmp,mustBuild);
    }
    
    /**
     * Finds the LinkDesc named by the placeholder. When mustBuild is false, checkBuild decides,
     * starting with this view as the only visited ancestor. Building makes an empty detail panel
     * and takes its select dialog panel with this panel as parent. That panel is attached to the
     * placeholder, and a LinkSelectorDesc joining master model, link and detail model is added to
     * the master model. Returns null when nothing is built.
     */
    private ISelectDialogPanel resolveTmpPane(TmpLinkSelectPane tmp,boolean mustBuild) {
        // resolve unbuilt link select pane
        // get link desc for link pane
        String linkName = tmp.getLinkName();
        LinkDesc ld = LinkDesc.getByName(this.myViewPanel.getLinkDescs(),linkName);
        if (!mustBuild) {
            ArrayList<String> al = new ArrayList<>();
            al.add(this.myViewPanel.getViewDesc().viewName);
            mustBuild = checkBuild(ld.detailView,al);
        }
        if (mustBuild) {
            IViewPanel p = myViewPanel.makeEmptyDetailPanel(ld);
            ISelectDialogPanel sp = p.getSelectDialogPanel(true,myEditable,this);
            tmp.setPanel(sp);
            tmp.setLinkDesc(ld);
            IViewModel masterModel = myViewPanel.getViewModel();
            SelectorDesc sd = new LinkSelectorDesc(masterModel,ld,p.getViewModel());
            masterModel.addLinkSelectorDesc(sd);
            return sp;
        } else return null;
    }
    
    /**
     * Returns true if this context has any criteria row with is_enabled set for viewName.
     * Otherwise it recurses through that view's selectable links whose detail views are not on the
     * current path and pass isInHierarchie. parents acts as a path stack: viewName is pushed
     * before the loop and popped on every exit. Example: A links to B and B to C, with rows only
     * for C; checkBuild(B, [A]) finds count "0" and then calls checkBuild(C, [A, B]), which
     * returns true.
     */
    private boolean checkBuild(String viewName,ArrayList<String> parents) {
        String cmd =
                "select to_char(count(*)) "
                + " from xcnf_select_criteria where context_nr = " + myContext
                + "  and view_name = '" + viewName + "'"
                + "  and is_enabled is not null";
        try {
            String count = (String)SqlExecutor.selectSingleValue(cmd);
            if (!count.equals("0")) return true;
        } catch (Exception exc) {
            Global.err("can't execute " + cmd,exc);
            return true;
        }
        // The link mask of this panel's own view is used at every recursion depth.
        int linkMask = myViewPanel.getViewDesc().linkMask;
        LinkDesc[] lds = ViewCache.cache.makeLinkDescs(viewName,linkMask,myViewPanel.getConnection());
        if (lds == null || lds.length == 0) return false;
        parents.add(viewName);
        for (LinkDesc ld : lds) {
            if (!isInHierarchie(ld.detailView,parents)) {
                if (ld.selectLink) {
                    if (checkBuild(ld.detailView,parents)) {
                        parents.remove(viewName);
                        return true;
                    }
                }
            }
        }
        parents.remove(viewName);
        return false;
    }
    
    /**
     * Sizes the pane array as startTabs + mask rows + select rows + selectable links. Example: a
     * grid with rows, 2 mask rows, 1 select row and 1 link gives 5 slots: table 0, masks 1-2,
     * select 3, link 4. Whenever select rows or links exist, a tabbed pane is created, which the
     * select and link loops rely on. The last ON_TOP row picks the initially selected tab, which
     * is resolved and reloaded. Without tabs, the first pane or an empty panel is returned.
     */
    private Component buildPanel() {
        JTabbedPane pane = null;
        IViewModel m = null;
        int size = 0;
        int selectedIndex = 0;
        IViewModel gridModel = myCnfView.getGridModel();
        m = myCnfView.getTabModel();
        size = m.getRowCount();
        int columnsIndex = m.findColumn("PANE_COLUMNS");
        int nameIndex = m.findColumn("MASK_PANE");
        int onTopIndex = m.findColumn("ON_TOP");
        boolean hasEmptyTab = false;
        if (size == 1) {
            String name = (String)m.getValueAt(0,nameIndex);
            if (name.equals(" ")) hasEmptyTab = true;
        }
        int selectSize = myCnfSelect.getTabModel().getRowCount();
        int linkSize = getLinkSize();
        boolean hasTabbedPane;
        // With an empty grid there is no table tab. A lone mask row named " " with no select rows
        // and no links, or no panes at all, means no tabbed pane.
        if (gridModel.getRowCount() == 0) {
            startTabs = 0;
            if ((hasEmptyTab && (selectSize + linkSize == 0))
                    || (size + selectSize + linkSize == 0)) {
                hasTabbedPane = false;
            } else {
                hasTabbedPane = true;
                pane = new JTabbedPane();
            }
        } else {
            startTabs = 1;
            if (size + selectSize + linkSize > 0) {
                hasTabbedPane = true;
                pane = new JTabbedPane();
            } else hasTabbedPane = false;
        }
        mySelectPane = new ISelectPane[startTabs + size + selectSize + linkSize];
        if (startTabs == 1) {
            mySelectPane[0] = new TableSelectPane(gridModel,myModel);
            mySelectPane[0].setTable((CnfDataTable)myViewPanel.getJTable());
            mySelectPane[0].setDialogPanel(this);
            mySelectPane[0].setSelectModel(mySelectModel);
            mySelectPane[0].build();
            mySelectPane[0].setEditable(myEditable);
            if (hasTabbedPane) {
                pane.add("Tabelle",(Component)mySelectPane[0]);
            }
        }
        for (int i = 0;i < size;i++) {
            int columns = ((Integer)m.getValueAt(i,columnsIndex)).intValue();
            String name = (String)m.getValueAt(i,nameIndex);
            Boolean onTop = (Boolean)m.getValueAt(i,onTopIndex);
            if (onTop) selectedIndex = startTabs + i;
            // A column count of 0 marks a configured pane type, which makeOtherPane builds; other
            // counts give a MaskSelectPane with that many columns.
            if (columns == 0) {
                mySelectPane[startTabs + i] = makeOtherPane(m,i,columns);
            } else {
                mySelectPane[startTabs + i] =
                        new MaskSelectPane(myModel,myCnfView.getMaskModel(i),columns);
                mySelectPane[startTabs + i].setTable((CnfDataTable)myViewPanel.getJTable());
            }
            mySelectPane[startTabs + i].setDialogPanel(this);
            mySelectPane[startTabs + i].setSelectModel(mySelectModel);
            mySelectPane[startTabs + i].build();
            mySelectPane[startTabs + i].setEditable(myEditable);
            if (hasTabbedPane) {
                // A blank name on the first mask row is shown as "Maske".
                if (i == 0 && name.equals(" ")) name = "Maske";
                String nn = getTabName(name,mySelectPane[startTabs + i].getType());
                pane.add(nn,(Component)mySelectPane[startTabs + i]);
            }
            if (mySelectPane[startTabs + i] instanceof TmpLinkSelectPane) {
                ((TmpLinkSelectPane)mySelectPane[startTabs + i]).setColumns(columns);
            }
        }
        if (selectSize > 0) {
            m = myCnfSelect.getTabModel();
            columnsIndex = m.findColumn("PANE_COLUMNS");
            nameIndex = m.findColumn("MASK_PANE");
            onTopIndex = m.findColumn("ON_TOP");
            for (int i = 0;i < selectSize;i++) {
                int columns = ((Integer)m.getValueAt(i,columnsIndex)).intValue();
                String name = (String)m.getValueAt(i,nameIndex);
                Boolean onTop = (Boolean)m.getValueAt(i,onTopIndex);
                if (onTop) selectedIndex = startTabs + size + i;
                ISelectPane selectPane;
                // A positive column count with a PANE_TYPE goes through makeOtherPane, and a
                // positive count without one becomes a template pane. A count of 0 or less builds
                // a pane from the criterion name stored behind the mask model.
                if (columns > 0) {
                    int typeIndex = m.findColumn("PANE_TYPE");
                    String type = (String)m.getValueAt(i,typeIndex);
                    if (type != null) {
                        selectPane = this.makeOtherPane(m,i,columns);
                    } else {
                        selectPane = new TemplateSelectPane(myModel,myCnfSelect.getMaskModel(i),columns);
                    }
                } else {
                    selectPane = makePane(myModel,myCnfSelect.getMaskModel(i));
                }
                selectPane.setDialogPanel(this);
                selectPane.setSelectModel(mySelectModel);
                selectPane.build();
                selectPane.setEditable(myEditable);
                String nn = getTabName(name,selectPane.getType());
                pane.add(nn,(Component)selectPane);
                mySelectPane[startTabs + size + i] = selectPane;
            }
        }
        if (linkSize > 0) {
            LinkDesc[] lds = myViewPanel.getLinkDescs();
            int count = 0;
            for (int i = 0;i < lds.length;i++) {
                if (lds[i].selectLink) {
                    ISelectPane selectPane = this.makeLinkSelectPane(lds[i]);
                    if (selectPane != null) {
                        // count rather than i places link panes, so links skipped by the
                        // selectLink filter or refused by makeLinkSelectPane leave no gaps.
                        int tabIndex = startTabs + size + selectSize + count;
                        String nn = getTabName(lds[i].buttonLabel,selectPane.getType());
                        pane.add(nn,(Component)selectPane);
                        mySelectPane[tabIndex] = selectPane;
                        count++;
                    }
                }
            }
        }
        if (mySelectPane.length > 0) {
            if (mySelectPane[selectedIndex] instanceof TmpLinkSelectPane &&
                    ((TmpLinkSelectPane)mySelectPane[selectedIndex]).isUnbuild()) {
                pane.setComponentAt(selectedIndex,(JPanel)resolveTmpPane(selectedIndex,true));
            }
            mySelectPane[selectedIndex].reload();
        }
        if (hasTabbedPane) {
            pane.setSelectedIndex(selectedIndex);
            return pane;
        } else {
            if (mySelectPane.length > 0) return (Component)mySelectPane[0];
            else return new JPanel();
        }
    }
    
    /**
     * Builds a single ListSelectPane over the grid with the given columns; no tabs, table pane or
     * startTabs are set up.
     */
    private Component buildPanel(String columns) {
        IViewModel gridModel = myCnfView.getGridModel();
        mySelectPane = new ISelectPane[1];
        mySelectPane[0] = new ListSelectPane(gridModel,myModel,columns);
        mySelectPane[0].setTable((CnfDataTable)myViewPanel.getJTable());
        mySelectPane[0].setDialogPanel(this);
        mySelectPane[0].setSelectModel(mySelectModel);
        mySelectPane[0].build();
        mySelectPane[0].setEditable(myEditable);
        mySelectPane[0].reload();
        return (Component)mySelectPane[0];
    }
    
    /**
     * Returns null when the detail view counts as in the hierarchy; otherwise returns a built
     * TmpLinkSelectPane placeholder, because makeSelPane gets no criterion name.
     */
    public ISelectPane makeLinkSelectPane(LinkDesc ld) {
        if (isInHierarchie(ld.detailView)) return null;
        ISelectPane selectPane = makeSelPane(myModel,ld.linkName,null);
        selectPane.setDialogPanel(this);
        selectPane.setSelectModel(mySelectModel);
        selectPane.build();
        return selectPane;
    }
    
    /**
     * Counts links with the same filter that makeLinkSelectPane applies, so the array reserves one
     * slot per link pane that buildPanel expects to create.
     */
    protected int getLinkSize() {
        int count = 0;
        LinkDesc[] lds = myViewPanel.getLinkDescs();
        for (int i = 0;i < lds.length;i++) {
            if (lds[i].selectLink && !isInHierarchie(lds[i].detailView)) count++;
        }
        return count;
    }
    
    /**
     * Both checks guard against calls made before any listener exists or before myComp is set.
     */
    protected void removeTabbedPaneListener() {
        if (myMouseListener != null && myComp != null)
            myComp.removeMouseListener(myMouseListener);
    }
    
    /**
     * On mouse release the editor must stop first, then focus moves to myComp and editor listeners
     * are notified. A control-release on the tab that was already selected toggles its " + "/" - "
     * title suffix and the pane's type. myPreviousTab makes the first click on a new tab only
     * select it.
     */
    protected void addTabbedPaneListener() {
        // A new listener is created on every call, so callers must remove the previous one first
        // or it stays attached.
        myMouseListener = new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (!AbstractEditor.stopEditing()) return;
                myComp.requestFocus();
                AbstractEditor.notifyListeners(false);
                if (myComp instanceof JTabbedPane) {
                    JTabbedPane tp = (JTabbedPane)myComp;
                    int tabIndex = tp.getSelectedIndex();
                    if (tabIndex == myPreviousTab && e.isControlDown()) {
                        String name = tp.getTitleAt(tabIndex);
                        tp.setTitleAt(tabIndex,switchTabName(name));
                        mySelectPane[tabIndex].switchType();
                    }
                    myPreviousTab = tabIndex;
                }
            }
        };
        myComp.addMouseListener(myMouseListener);
    }
    
    /**
     * Chooses the pane from PANE_TYPE. For types under "xcnf.panePackage.", PANE_PARAMS holds a
     * link name and an optional criterion name, where ":" means none. Example: "L1 :" gives a link
     * placeholder for L1, while "L1 C1" gives the selector pane for C1. CnfMaskPane types get a
     * CnfSelectPane labelled with MASK_PANE, and the exact GeneralSelectPane type gets a general
     * pane with the display column count. Any other class is instantiated by reflection and
     * wrapped only if it is an IDataPanel.
     */
    private ISelectPane makeOtherPane(IViewModel tabModel,int row,int columns) {
        int typeIndex = tabModel.findColumn("PANE_TYPE");
        String type = (String)tabModel.getValueAt(row,typeIndex);
        if (type.startsWith("xcnf.panePackage.")) {
            int paramsIndex = tabModel.findColumn("PANE_PARAMS");
            String params = (String)tabModel.getValueAt(row,paramsIndex);
            StringTokenizer st = new StringTokenizer(params);
            try {
                String linkName = st.nextToken();
                String critName = null;
                if (st.hasMoreTokens()) {
                    critName = st.nextToken();
                    if (critName.equals(":")) critName = null;
                }
                return makeSelPane(myModel,linkName,critName);
            } catch (Exception exc) {
                Global.err("can't get token from " + params,exc);
            }
        } else if (type.startsWith("xcnf.dacPackage.CnfMaskPane")) {
            // must be placed before general case!
            int paramsIndex = tabModel.findColumn("PANE_PARAMS");
            String params = (String)tabModel.getValueAt(row,paramsIndex);
            int labelIndex = tabModel.findColumn("MASK_PANE");
            String label = (String)tabModel.getValueAt(row,labelIndex);
            ISelectPane sp = new CnfSelectPane(myModel,label);
            sp.setTable((CnfDataTable)myViewPanel.getJTable());
            sp.setDialogPanel(this);
            sp.setSelectModel(mySelectModel);
            sp.parseParams(params);
            return sp;
        } else if (type.equals("xcnf.xselectPackage.GeneralSelectPane")) {
            int paramsIndex = tabModel.findColumn("PANE_PARAMS");
            String params = (String)tabModel.getValueAt(row,paramsIndex);
            ISelectPane sp = new GeneralSelectPane();
            sp.setTable((CnfDataTable)myViewPanel.getJTable());
            sp.setDialogPanel(this);
            sp.setSelectModel(mySelectModel);
            sp.parseParams(params);
            sp.setDisplayColumns(columns);
            return sp;
        } else {
            try {
                IMaskPane maskPane = (IMaskPane)Class.forName(type).newInstance();
                if (maskPane instanceof IDataPanel) {
                    IDataPanel dataPanel = (IDataPanel)maskPane;
                    int paramsIndex = tabModel.findColumn("PANE_PARAMS");
                    String params = (String)tabModel.getValueAt(row,paramsIndex);
                    ISelectPane sp = new GeneralCnfSelectPane(this,myModel,dataPanel);
                    sp.setTable((CnfDataTable)myViewPanel.getJTable());
                    sp.setDialogPanel(this);
                    sp.setSelectModel(mySelectModel);
                    sp.parseParams(params);
                    return sp;
                }
            } catch (Exception exc) {
            }
        }
        // no matching pane found - empty pane created
        return new EmptySelectPane();
    }
    
    /**
     * The criterion name comes from the base-model row behind row 0 of the column model; with no
     * link name, makeSelPane builds a selector pane for it.
     */
    private ISelectPane makePane(IViewModel model,IViewModel columnModel) {
        int baseRow = columnModel.getBaseRow(0);
        IViewModel baseModel = columnModel.getBaseModel();
        int nameIndex = baseModel.findColumn("CRITERIA_NAME");
        String name = (String)baseModel.getValueAt(baseRow,nameIndex);
        return makeSelPane(model,null,name);
    }
    
    /**
     * A null criterion name yields a placeholder parsed from linkName. Otherwise the selector desc
     * of that name supplies the pane class, created by reflection and given the desc's params and
     * the view table. A missing desc, a null class or a creation failure is logged, and null is
     * returned.
     */
    private ISelectPane makeSelPane(IViewModel model,String linkName,String critName) {
        if (critName == null) {
            TmpLinkSelectPane p = new TmpLinkSelectPane();
            p.parseParams(linkName);
            return p;
        } else {
            SelectorDesc sd = SelectorDesc.getByName(model.getAllSelectorDescs(),critName);
            if (sd == null) {
                Global.err(" is not a user defined selector");
                return null;
            }
            String className = sd.paneType;
            if (className == null) {
                Global.err("can't load null");
                return null;
            }
            try {
                ISelectPane sp = (ISelectPane)Class.forName(className).newInstance();
                String params = sd.paneParams;
                sp.parseParams(params);
                sp.setTable((CnfDataTable)myViewPanel.getJTable());
                return sp;
            } catch (Exception exc) {
                Global.err("can't create select pane " + className,exc);
                return null;
            }
        }
    }
    
    /**
     * With tabs, only the selected pane reloads and the select model's modified flag is mirrored
     * into this panel. With a single pane it only reloads and the modified flag is left as is.
     * update then recolors the tabs and informs the parent.
     */
    public void tableChanged(TableModelEvent e) {
        if (myComp instanceof JTabbedPane) {
            JTabbedPane tp = (JTabbedPane)myComp;
            int current = tp.getSelectedIndex();
            mySelectPane[current].reload();
            setModified(mySelectModel.isModified());
        } else if (myComp instanceof ISelectPane) {
            ISelectPane selectPane = (ISelectPane)myComp;
            selectPane.reload();
        }
        update();
    }
    
    /**
     * Fires only on an actual change, passing the old and the new flag.
     */
    public void setModified(boolean modified) {
        boolean oldModified = myModified;
        if (oldModified != modified) {
            myModified = modified;
            // Fire the property change
            myChangeSupport.firePropertyChange(MOFDIFIED_PROPERTY,oldModified,modified);
        }
    }

    @Override
    public boolean isModified() {
        return myModified;
    }

    public IViewPanel getViewPanel() {
        return myViewPanel;
    }

    public ISelectModel getSelectModel() {
        return mySelectModel;
    }

    /**
     * Reloads every pane, then recomputes markings through update.
     */
    public void reload() {
        for (ISelectPane element : mySelectPane) {
            element.reload();
        }
        update();
    }

    /**
     * Tabs whose pane has any criterion switched on turn red and the others revert to the default
     * color. isOn becomes true if any pane is on, and the parent is updated in turn so the marking
     * climbs through nested panels. When myComp is an empty panel, isOn and the parent are left
     * untouched.
     */
    public void update() {
        if (myComp instanceof JTabbedPane) {
            JTabbedPane tp = (JTabbedPane)myComp;
            isOn = false;
            for (int i = 0;i < mySelectPane.length;i++) {
                if (mySelectPane[i].isAnyOn()) {
                    tp.setForegroundAt(i,Color.red);
                    isOn = true;
                } else tp.setForegroundAt(i,null);
            }
            if (myParent != null) myParent.update();
        } else if (myComp instanceof ISelectPane) {
            isOn = false;
            for (ISelectPane element : mySelectPane) {
                if (element.isAnyOn()) isOn = true;
            }
            if (myParent != null) myParent.update();
        }
    }

    public boolean isOn() {
        return isOn;
    }

    public void setParent(ISelectDialogPanel parent) {
        myParent = parent;
    }

    /**
     * Has no effect unless myComp is a tabbed pane; the whole pane and each tab are switched
     * together.
     */
    public void setAllTabEnabled(boolean enabled) {
        if (myComp instanceof JTabbedPane) {
            JTabbedPane tp = (JTabbedPane)myComp;
            int count = tp.getTabCount();
            tp.setEnabled(enabled);
            for (int i = 0;i < count;i++) {
                tp.setEnabledAt(i,enabled);
            }
        }
    }

    /**
     * Creates myVdm and one OptionMaskItem per column desc, laid out three per row, then loads row
     * 0 into them. Only non-linked panels call this, so myVdm and myMaskItem stay null on linked
     * panels.
     */
    protected GridbagPane makeGridbagPane() {
        myVdm = new ViewDescModel(myViewPanel.getViewDesc(),this);
        myVdm.init();
        AColumnDesc[] cds = myVdm.getAllColumnDescs();
        GridbagPane itemPane = new GridbagPane();
        itemPane.setColumns(3);
        myMaskItem = new IMaskItem[cds.length];
        for (int i = 0;i < cds.length;i++) {
            AColumnDesc cd = cds[i];
            myMaskItem[i] = new OptionMaskItem(cd.createDataField());
            myMaskItem[i].setModel(myVdm,i);
            itemPane.setItem(
                    myMaskItem[i].getLabel(),
                    myMaskItem[i].getField(),myMaskItem[i].getLines());
        }
        itemPane.conclude();
        itemPane.repaint();
        fillOptions();
        return itemPane;
    }

    /**
     * Reads row 0, column 0 of the option model as a Boolean; requires myVdm, which exists only on
     * non-linked panels.
     */
    public boolean getCaseDiff() {
        Boolean v = (Boolean)myVdm.getValueAt(0,0);
        return v.booleanValue();
    }

    /**
     * Row 0 is the only row of the option model read here; fields follow the current editable
     * flag.
     */
    public void fillOptions() {
        for (IMaskItem element : myMaskItem) {
            element.loadValue(0);			// opt model
            element.getField().setEnabled(myEditable);
        }
    }

    public IViewModel getVdm() {
        return myVdm;
    }

    /**
     * Pushes the flag to the select model, every pane and, when present, the option fields.
     */
    public void setEditable(boolean editable) {
        this.myEditable = editable;
        mySelectModel.setEditable(editable);
        for (ISelectPane element : mySelectPane) {
            element.setEditable(editable);
        }
        if (myMaskItem != null) {
            for (IMaskItem element : myMaskItem)
                element.getField().setEnabled(editable);
        }
    }

    /**
     * True when viewName is this panel's view or, through myParent, any ancestor's. Outside light
     * export it is also true when xcnf_view_cap gives no viewable row for profile 0 or
     * Global.accessProfile, or when that query fails. Such views are therefore treated like
     * ancestors and get no link pane. In light export mode only the name chain counts.
     */
    public boolean isInHierarchie(String viewName) {
        if (myViewPanel.getViewName().equals(viewName)) return true;
        if (myParent != null) {
            boolean isIn = myParent.isInHierarchie(viewName);
            if (isIn) return true;
        }
        if (Global.isLightExport) return false;
        String sql = "select view_name from xcnf_view_cap\n" +
          "where view_name = '" + viewName + "' and viewable = 'x'\n" +
          "  and profile_nr in (0," + Global.accessProfile + ")\n" +
          "  and rownum < 2\n" +
          "order by profile_nr desc";
        Object result = null;
        try {
            result = SqlExecutor.selectSingleValue(sql);
        } catch (Exception exc) {
        }
        return result == null;
    }

    /**
     * Same test as the public overload, but checks the explicit path list from checkBuild instead
     * of the myParent chain; a null list skips the name check.
     */
    private boolean isInHierarchie(String viewName,ArrayList<String> parents) {
        if (parents != null) {
            int size = parents.size();
            for (int i = 0;i < size;i++) {
                String vn = parents.get(i);
                if (vn.equals(viewName)) return true;
            }
        }
        if (Global.isLightExport) return false;
        String sql = "select view_name from xcnf_view_cap\n" +
          "where view_name = '" + viewName + "' and viewable = 'x'\n" +
          "  and profile_nr in (0," + Global.accessProfile + ")\n" +
          "  and rownum < 2\n" +
          "order by profile_nr desc";
        Object result = null;
        try {
            result = SqlExecutor.selectSingleValue(sql);
        } catch (Exception exc) {
        }
        return result == null;
    }

    /**
     * -1 means no context yet; save and savePanels then store nothing.
     */
    protected long myContext = -1;
    /**
     * Created only in setContext; load and save read it as is.
     */
    private ICriteriaSaveModel myCsm;
    protected boolean myModified;
    protected PropertyChangeSupport myChangeSupport = new PropertyChangeSupport(this);
    protected boolean isOn = false;
    protected ISelectDialogPanel myParent;
    /**
     * 1 when slot and tab 0 hold the grid table pane, 0 otherwise; rebuild keeps it in step with
     * the grid's row count.
     */
    protected int startTabs;
    protected IMaskItem[] myMaskItem;
    protected ViewDescModel myVdm;
    protected boolean isLinked;
    protected JPanel myBottomPanel;
    protected boolean myEditable;
    protected boolean layoutExist;
    /**
     * Tab index of the last mouse release, used to detect a second control-release on the same
     * tab.
     */
    protected int myPreviousTab;
    public static final String MOFDIFIED_PROPERTY = "modified";
    /**
     * Static and shared by all panels; when set, setContext and save use the view name it returns
     * for criteria rows.
     */
    public static INameModifier viewNameModifier = null;
}
