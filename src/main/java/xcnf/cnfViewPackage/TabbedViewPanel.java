/*
 * Shows a master view and its linked detail views as tabs of a JTabbedPane placed on the right.
 * Tab 0 holds the master's component, and tab i+1 holds detail i, whose panel is only built the
 * first time it is needed. Tab changes go through setSelIndex, then setSelectedIndex, then
 * tabChanged, then openTab, which builds or refreshes the detail. Selection listeners on the
 * master tables mark details as stale in mySelectionChanged, so they reload on their next visit.
 * Save, validation, store and close calls are passed on to every detail panel created so far.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IBasicView;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ITabbedPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ValidatorException;
import xcnf.basicPackage.ViewDesc;
import xcnf.editorPackage.AbstractEditor;
import xcnf.exportPackage.FileConn;
import xcnf.exportPackage.FileFilterModel;
import xcnf.keyListPackage.LinkType;
import xcnf.dt.ui.Functions;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.CrossProduct;

/**
 * Detail arrays are indexed from 0 while tab indexes are one higher, because tab 0 is the master,
 * so most methods convert with +1 or -1.
 */
public class TabbedViewPanel extends JTabbedPane implements ITabbedPane {
    private static final long serialVersionUID = 1L;

    /**
     * Returns null when build reports that no link has a button, so a caller only gets a pane when
     * there is at least one detail tab.
     */
    public static TabbedViewPanel makeTabbedPanel(IViewPanel viewPanel, JPanel mainPanel) {
        TabbedViewPanel tvp = new TabbedViewPanel();

        return tvp.build(viewPanel, mainPanel) ? null : tvp;
    }

    /**
     * Starts at the parent, so comp itself is never returned, and yields null when no enclosing
     * TabbedViewPanel exists.
     */
    public static TabbedViewPanel getTabbedViewPanel(Component comp) {
        Component parent;

        for (parent = comp.getParent(); parent != null && !(parent instanceof TabbedViewPanel); parent = parent.getParent()) {
        }
        return (TabbedViewPanel) parent;
    }

    /**
     * Returns true when nothing was built and false on success. It must run before any other
     * method, because it allocates every per-detail array, sized by the number of links with a
     * button.
     */
    public boolean build(IViewPanel viewPanel, JPanel mainPanel) {
        myMasterPanel = viewPanel;

        myCon = myMasterPanel.getConnection();
        myMasterModel = myMasterPanel.getViewModel();

        setTabPlacement(JTabbedPane.RIGHT);

        LinkDesc[] linkDesc = myMasterPanel.getLinkDescs();

        if (linkDesc == null || linkDesc.length == 0) {
            return true;
        }

        int links = linkDesc.length;
        int count = 0;

        for (int i = 0; i < links; i++) {
            if (linkDesc[i].hasButton) {
                count++;
            }
        }

        if (count == 0) {
            return true;
        }

        // The master tab title is already wrapped in bold html, because updateTabs treats a
        // leading "<html>" as the mark of the selected tab.
        insertTab("<html><b>" + myMasterPanel.getViewDesc().shortTitle + "</b></html>", null, mainPanel, null, 0);

        myLinkDesc = new LinkDesc[count];
        myViewPanel = new IViewPanel[count];
        mySelectionChanged = new boolean[count];
        myEmptyPanel = new JPanel[count];
        myMasterIndex = new int[count];

        for (int i = 0; i < count; i++) {
            mySelectionChanged[i] = false;
            myEmptyPanel[i] = new JPanel();
            myEmptyPanel[i].setLayout(new BorderLayout());
        }
        // the detail panels are created lazily when their tab is opened
        count = 0;
        for (int i = 0; i < links; i++) {
            if (linkDesc[i].hasButton) {
                myLinkDesc[count] = linkDesc[i];
                if (myLinkDesc[count].linkType == LinkType.INDIRECT_LINK) {
                    hasIndirectLink = true;
                }

                // Maps a detail index back to its position in the master's full link list. For
                // example, if only links 0 and 2 have buttons, detail 0 maps to 0 and detail 1
                // maps to 2, which openDetail then passes to the master.
                myMasterIndex[count] = i;
                insertTab(myLinkDesc[count].buttonLabel, null, myEmptyPanel[count], null, count + 1);

                if (myLinkDesc[count].toolTip != null) {
                    setToolTipTextAt(count + 1, myLinkDesc[count].toolTip);
                }

                // The link is told its tab index (count + 1), not its detail index.
                linkDesc[i].connect(myMasterPanel, this, count + 1);

                count++;
            }
        }

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (!isEnabled()) {
                    return;
                }

                int clickedIndex = indexAtLocation(e.getX(), e.getY());

                if (clickedIndex < 0) {
                    return;
                }

                if (!isEnabledAt(clickedIndex)) {
                    return;
                }

                if (Global.markOnLink) {
                    // A right-button press on a detail tab while the master tab is showing first
                    // selects every master row.
                    if ((e.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) != 0 && getSelectedIndex() == 0 && clickedIndex > 0) {
                        myMasterPanel.getJTable().selectAll(); // mark master lines
                    }
                }

                // tabChanged sets dataErr when editing could not be stopped, so the next press is
                // swallowed and the flag is cleared.
                if (dataErr) {
                    dataErr = false; // don't switch on error
                    return;
                }

                if (clickedIndex > 0) {
                    // getPanel builds the detail if needed, only so that its view desc and
                    // connection can be checked for permission before anything switches.
                    IViewPanel p = getPanel(clickedIndex - 1);
                    ViewDesc vd = p.getViewDesc();
                    ConnDesc con = p.getConnection();

                    if (!ViewFrameGenerator.checkForOpen(vd, con)) {
                        return; // don't switch without permission
                    }
                }

                // Ctrl and Shift set myDetailIndex and act on the detail without selecting its
                // tab. Ctrl opens it through the master panel, and Shift opens a cross product.
                if (e.isControlDown()) {
                    myDetailIndex = clickedIndex;
                    openDetail();
                } else if (e.isShiftDown()) {
                    myDetailIndex = clickedIndex;
                    crossProduct(clickedIndex);
                } else {
                    if (clickedIndex != getSelectedIndex()) {
                        setSelIndex(clickedIndex);
                    } else {
                        // if click again on tab, make sure that cursor in
                        // correct tab part
                        if (isRequestFocusEnabled()) {
                            requestFocus();
                        }
                    }
                }
            }
        });

        // An indirect link depends on the selection of the master's own master, so that table's
        // selection is watched as well.
        if (hasIndirectLink) {
            IViewPanel indirectMaster = myMasterPanel.getMaster();

            indirectMaster.getJTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent ev) {
                    // Intermediate events of a drag are ignored, so indirect details refresh once
                    // when the selection settles.
                    if (ev.getValueIsAdjusting()) {
                        return;
                    }

                    setIndirectSelectionChanged(true);
                }
            });
        }

        // Every selection event on the master table, including adjusting ones, marks all details
        // stale. The data is not reloaded here but on the next tab visit.
        myMasterPanel.getJTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent ev) {
                setSelectionChanged(true);
            }
        });

        // Selects the master tab through the guarded path, which also bolds its title.
        setSelIndex(0);

        start();

        return false;
    }

    /**
     * Runs a pending Ctrl detail request: it refreshes the current tab, opens the detail and then
     * clears the request.
     */
    protected void myStateChanged() {
        if (myDetailIndex != -1) {
            tabChanged(null); // new Detail
            openDetail();
            myDetailIndex = -1;
        }
    }

    /**
     * Silent-error mode wraps the whole build of the cross product, and any exception is dropped.
     * popSilentErr sits in finally so that the push and the pop always stay paired.
     */
    public void crossProduct(int index) {
        if (index <= 0) {
            return;
        }

        try {
            Global.pushSilentErr();

            IViewModel master = myMasterPanel.getViewModel();
            int[] selected = myMasterPanel.getJTable().getSelectedRows();
            IViewModel detail = getPanel(index - 1).getViewModel();
            ConnDesc con = myMasterPanel.getConnection();
            CrossProduct cp = new CrossProduct(master, selected, detail, con);

            cp.open(myMasterPanel.getComp());
        } catch (Exception exc) {
        } finally {
            Global.popSilentErr();
        }
    }

    public void start() {
        for (LinkDesc element : myLinkDesc) {
            element.start();
        }
    }

    /**
     * The tab switch only happens while switchTab is set, which only setSelIndex does. Plain
     * JTabbedPane selection calls therefore leave the tab unchanged, but the refreshMaster step
     * below still runs.
     */
    public void setSelectedIndex(int tabIndex) {
        if (switchTab) {
            int index = getSelectedIndex();

            super.setSelectedIndex(tabIndex);

            // tabChanged runs only on a real change of tab, while titles are restyled in every
            // case.
            if (index != tabIndex) {
                tabChanged(null);
            }

            updateTabs(tabIndex);
        }

        // This is a one-shot refresh of the master on return to tab 0. The master selection is
        // saved and restored around the reload so that the user's rows stay marked.
        if (refreshMaster && tabIndex == 0) {
            refreshMaster = false;
            myMasterPanel.saveSelection();
            myMasterPanel.refreshSelected();
            myMasterPanel.restoreSelection();
        }
    }

    /**
     * Lets a call through setSelectedIndex and then closes the gate again.
     */
    public void setSelIndex(int tabIndex) {
        switchTab = true;
        setSelectedIndex(tabIndex);
        switchTab = false;
    }

    protected void updateTabs(int current) {
        int i, tabs;
        String title;

        for (tabs = getTabCount(), i = 0; i < tabs; i++) {
            title = getTitleAt(i);

            if (i == current) {
                if (!title.startsWith("<html>")) {
                    setTitleAt(i, "<html><b>" + getTitleAt(i) + "</b></html>");
                }
            } else if (title.startsWith("<html>")) {
                int length = title.length();

                // Strips the wrapper added above: "<html><b>" has 9 characters and "</b></html>"
                // has 11. For example, "<html><b>Items</b></html>" (26 characters) gives
                // substring(9, 15), which is "Items".
                setTitleAt(i, title.substring(9, length - 11));
            }
        }
    }

    protected void tabChanged(ChangeEvent e) {
        // When the editor refuses to stop, the switch is marked as failed for the mouse listener
        // and no detail is opened.
        if (!AbstractEditor.stopEditing()) { // stop editing if tab is changed
            dataErr = true;
            return;
        }
        
        int current = getSelectedIndex();

        if (current == -1) {
            return; // no tab selected
        }

        JTable table = myMasterPanel.getJTable();

        // The master tab needs no loading, only the window title.
        if (current == 0) {
            setTitle(myMasterPanel);
            return;
        }

        // switch to the waiting cursor while the tab is opened
        Functions.setCursor(Cursor.WAIT_CURSOR, this, true);

        try {
            openTab(table, current);
        } finally {
            // The default cursor is restored in finally, so an exception while opening does not
            // leave the wait cursor on.
            Functions.setCursor(Cursor.DEFAULT_CURSOR, this, false);
        }
    }

    protected void openTab(JTable table, int current) {
        int[] selected = table.getSelectedRows();
        // Converts the tab index to a detail index.
        current--;

        LinkDesc linkDesc = myLinkDesc[current];
        boolean first = false;

        if (myViewPanel[current] == null) {
            makePanel(current);
            first = true;
        }

        // A normal link with no master rows selected shows an empty model instead of querying.
        // Other link types refresh even without a selection.
        if (selected.length == 0 && linkDesc.linkType == LinkType.NORMAL_LINK) {
            if (myViewPanel[current] != null) {
                myViewPanel[current].getViewModel().makeEmpty(true);
            }
        } else {
            refreshPanel(current);
        }

        setTitle(myViewPanel[current]);

        // The command panel of a detail is started only when the panel has just been built.
        if (first) {
            ACmdPanel cmd = myViewPanel[current].getCmdPanel();

            if (cmd != null) {
                cmd.start();
            }
        }        
    }

    /**
     * Builds the detail on first access, so callers always get a panel for a valid detail index.
     */
    public IViewPanel getPanel(int index) {
        if (myViewPanel[index] == null) {
            makePanel(index);
        }

        return myViewPanel[index];
    }

    public IViewPanel getPanelByName(String linkName) {
        int index = getIndex(linkName);

        if (index == -1) {
            return null;
        }

        return getPanel(index);
    }

    /**
     * Returns the detail index, not the tab index, or -1 when no link has that name.
     */
    public int getIndex(String linkName) {
        for (int i = 0; i < myLinkDesc.length; i++) {
            if (myLinkDesc[i] != null && linkName.equals(myLinkDesc[i].linkName)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Errors while initialising are reported, but the panel is still placed into its tab holder.
     * The stale flag is set so that the first refreshPanel loads its data.
     */
    public void makePanel(int index) {
        LinkDesc linkDesc = myLinkDesc[index];

        myViewPanel[index] = myMasterPanel.makeDetailPanel(linkDesc, true);

        try {
            if (myMasterPanel.isInner()) {
                myViewPanel[index].setInner();
            }

            myViewPanel[index].init();

            // An unlinked detail does not depend on master rows, so it is started right away.
            if (linkDesc.linkType == LinkType.UNLINKED) {
                myViewPanel[index].start();
            }
        } catch (Exception exc) {
            Global.err("can't create view panel " + linkDesc.linkName, exc);
        }

        myEmptyPanel[index].removeAll();
        myEmptyPanel[index].add(myViewPanel[index].getComp(), BorderLayout.CENTER);        

        if (myViewPanel[index].getViewDesc().selectFirst) {
            myViewPanel[index].showSelectDialog();
        }

        mySelectionChanged[index] = true;
    }

    /**
     * Stale details reload according to their link type. Current ones only re-sync their link.
     * Nothing reloads while myAborted is set.
     */
    public void refreshPanel(int index) {
        if (myViewPanel[index] == null) {
            return;
        }

        LinkDesc linkDesc = myLinkDesc[index];

        if (mySelectionChanged[index] && !myAborted) {
            switch (linkDesc.linkType) {
                // An unlinked detail loads only while it has no rows. Otherwise the return skips
                // the start and keeps the stale flag set.
                case LinkType.UNLINKED:

                    if (myViewPanel[index].getViewModel().getRowCount() == 0) {
                        myViewPanel[index].doRefresh(true);
                        break;
                    }
                    return;

                case LinkType.NORMAL_LINK:
                case LinkType.INDIRECT_LINK:
                case LinkType.SELECT_LINK:
                    // The model takes the current master rows before the query runs.
                    myViewPanel[index].getViewModel().setMasterRows();
                    myViewPanel[index].doRefresh(true);
                    refreshLink(index);

                    break;

                default:
                    break;
            }

            myViewPanel[index].start();

            // When the detail has details of its own and came back empty, their tabs are disabled.
            TabbedViewPanel tvp = (TabbedViewPanel) myViewPanel[index].getTvp();

            if (tvp != null && myViewPanel[index].getViewModel().getRowCount() == 0) {
                tvp.setMasterSelected(false);
            }

            mySelectionChanged[index] = false;
        } else {
            switch (linkDesc.linkType) {
                case LinkType.SELECT_LINK:
                case LinkType.INDIRECT_LINK:
                case LinkType.NORMAL_LINK:
                    refreshLink(index);

                    break;

                default:
                    return;
            }
        }
    }

    protected void refreshLink(int index) {
        // Link refresh happens only during a switch made through setSelIndex.
        if (switchTab) {
            IViewPanel p = myViewPanel[index];
            p.getViewModel().refreshLink();

            // select the first row of a file filter detail if nothing is selected
            if ((p.getViewModel() instanceof FileFilterModel) && p.getJTable().getSelectedRows().length == 0 && p.getViewModel().getRowCount() > 0) {
                p.getJTable().setRowSelectionInterval(0, 0);
}
        }
    }

    /**
     * Also marks details not yet built, which makePanel marks as stale anyway.
     */
    public void setSelectionChanged(boolean changed) {
        for (int i = 0; i < mySelectionChanged.length; i++) {
            mySelectionChanged[i] = changed;
        }
    }

    /**
     * Only indirect details that exist are marked, and those whose component is visible reload at
     * once instead of waiting for a tab visit.
     */
    public void setIndirectSelectionChanged(boolean changed) {
        for (int i = 0; i < mySelectionChanged.length; i++) {
            if (myLinkDesc[i].linkType == LinkType.INDIRECT_LINK && myViewPanel[i] != null) {
                mySelectionChanged[i] = changed;

                Component comp = myViewPanel[i].getComp();
                if (comp.isVisible()) {
                    refreshPanel(i);
                }
            }
        }
    }

    private void openDetail() {
        int current = myDetailIndex;

        // Neither "no request" nor the master tab has a detail to open.
        if (current == -1 || current == 0) {
            return;
        }

        myMasterPanel.openDetail(myMasterIndex[current - 1], true);
    }

    /**
     * The tab of a normal or select link that is not self-enabling is enabled when a master row is
     * selected and either the master is saved or the connection is a FileConn. For example,
     * selected=true with saved=false enables it only for a FileConn.
     */
    public void setMasterSelected(boolean selected) {
        this.selected = selected;

        for (int i = 0; i < myLinkDesc.length; i++) {
            if (myLinkDesc[i].linkType == LinkType.NORMAL_LINK || myLinkDesc[i].linkType == LinkType.SELECT_LINK) {
                if (!myLinkDesc[i].isEnabling()) {
                    setEnabledAt(i + 1, selected && saved || myCon instanceof FileConn && selected);
                }
            }
        }
    }

    /**
     * Uses the same rule as setMasterSelected, with the saved state updated instead.
     */
    public void setMasterSaved(boolean saved) {
        this.saved = saved;

        for (int i = 0; i < myLinkDesc.length; i++) {
            if (myLinkDesc[i].linkType == LinkType.NORMAL_LINK || myLinkDesc[i].linkType == LinkType.SELECT_LINK) {
                if (!myLinkDesc[i].isEnabling()) {
                    // As above, a FileConn needs only a selection.
                    setEnabledAt(i + 1, saved && selected || myCon instanceof FileConn && selected);
                }
            }
        }
    }

    /**
     * myAborted stops refreshPanel from reloading while the first modified detail is brought to
     * the front, so its unsaved state is shown as it is.
     */
    public boolean checkForModification() {
        for (int i = 0; i < myViewPanel.length; i++) {
            if (myViewPanel[i] != null && myViewPanel[i].checkForModification()) {
                myAborted = true;
                setSelIndex(i + 1);
                myAborted = false;

                return true;
            }
        }

        return false;
    }

    /**
     * Each modified detail is shown and asked to save in turn, with reloading held off by
     * myAborted.
     */
    public int checkForSave(boolean reload) {
        for (int i = 0; i < myViewPanel.length; i++) {
            if (myViewPanel[i] != null && myViewPanel[i].checkForModification()) {
                myAborted = true;
                setSelIndex(i + 1);

                // SAVE_CANCEL from the panel stops the loop with that tab left selected; when no
                // panel returns it, the master tab is selected and SAVE_NONE returned.
                if (myViewPanel[i].checkForSave(reload) == IBasicView.SAVE_CANCEL)
                {
                    myAborted = false;

                    return IBasicView.SAVE_CANCEL;
                }

                myAborted = false;
            }
        }

        setSelIndex(0);

        return IBasicView.SAVE_NONE;
    }

    /**
     * Shows the first detail that reports a missing required value, searching its nested details
     * too, and returns true.
     */
    public boolean checkNotNull(boolean usrNotNullOnly) {
        for (int i = 0; i < myViewPanel.length; i++) {
            if (myViewPanel[i] != null && myViewPanel[i].checkNotNullRecursive(usrNotNullOnly)) {
                setSelIndex(i + 1);

                return true;
            }
        }

        return false;
    }

    /**
     * Asks every built detail to save with reload, in order. Panels before the cancelling one have
     * already been asked.
     */
    public boolean checkForSaveOnClose() {
        for (int i = 0; i < myViewPanel.length; i++) {
            // The first panel whose save answer is SAVE_CANCEL is shown and stops the close.
            if (myViewPanel[i] != null && myViewPanel[i].checkForSave(true) == IBasicView.SAVE_CANCEL) {
                myAborted = true;
                setSelIndex(i + 1);
                myAborted = false;

                return true;
            }
        }

        return false;
    }

    /**
     * Checks only the detail panels built so far, not their nested details.
     */
    public boolean isAnyModified() {
        for (IViewPanel element : myViewPanel) {
            if (element != null && element.getModified()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Like isAnyModified, but each detail also checks its nested details.
     */
    public boolean isAnyModifiedRecursive() {
        for (IViewPanel element : myViewPanel) {
            if (element != null && element.getModifiedRecursive()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each built detail is loaded against the current master rows before validating, so validation
     * sees the current data. A validation failure stops the remaining details.
     */
    public void deepValidation() throws ValidatorException {
        for (IViewPanel element : myViewPanel) {
            if (element != null) {
                IViewModel m = element.getViewModel();

                m.setMasterRows();

                try { // refresh errors are ignored
                    m.refresh(null);
                } catch (Exception exc) {
                }

                element.deepValidation();
            }
        }
    }

    public void store() throws Exception {
        for (IViewPanel element : myViewPanel) {
            if (element != null) {
                element.beforeStore();
                // The three steps run in this order for each panel, and an exception from one
                // panel stops the panels after it.
                element.doStore(false);
                element.afterStore();
            }
        }
    }

    public void confirm() {
        for (IViewPanel element : myViewPanel) {
            if (element != null) {
                element.doConfirm();
            }
        }
    }

    public void afterCommit() {
        for (IViewPanel element : myViewPanel) {
            if (element != null) {
                element.afterCommit();
            }
        }
    }

    /**
     * Each detail resets its own tabbed pane, and then the master tab is shown again.
     */
    public void reset() {
        for (IViewPanel element : myViewPanel) {
            if (element != null) {
                element.resetTvp();
            }
        }

        setSelIndex(0);
    }

    /**
     * When a changed master column is a key column of a link, the detail on screen reloads now,
     * and any other detail is dropped so that getPanel rebuilds it later. Returns true when a
     * reload reports true.
     */
    public boolean refreshLov(int[] columnIndex) {
        int current = getSelectedIndex();
        // The tab index becomes a detail index, so the master tab gives -1, which matches no
        // detail.
        current--;

        for (int i = 0; i < myLinkDesc.length; i++) {
            if (myViewPanel[i] == null) {
                continue;
            }

            LinkColumnDesc[] lcd = myLinkDesc[i].linkColumn;

            if (lcd == null) {
                continue;
            }

            for (int k = 0; k < columnIndex.length; k++) {
                String name = myMasterModel.getColumnName(columnIndex[k]);

                for (LinkColumnDesc element : lcd) {
                    if (name.equals(element.masterColumn) && element.keyLink) {
                        if (i == current) {
                            myViewPanel[i].getViewModel().setMasterRows();

                            if (myViewPanel[i].doRefresh(true)) {
                                return true;
                            }
                        } else {
                            // A null entry makes getPanel and openTab build this detail again on
                            // its next use.
                            myViewPanel[i] = null; // reopen if necessary
}

                        // Ends the column loop as well, because one matching column is enough for
                        // this link.
                        k = columnIndex.length; // ready

                        break;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Walks down nested tabbed panes to the panel the user actually sees. The walk stops when a
     * nested pane returns the same panel, which happens when that pane is showing its own master
     * tab.
     */
    public void setTitle(IViewPanel currentPanel) {
        IViewPanel vp;

        while (currentPanel.getTvp() instanceof TabbedViewPanel) {
            TabbedViewPanel tvp = (TabbedViewPanel) currentPanel.getTvp();

            vp = tvp.getCurrentViewPanel();

            if (vp == currentPanel) {
                break;
            }

            currentPanel = vp;
        }

        // An enclosing internal frame is preferred, and a dialog is used only when there is none.
        JInternalFrame p = Utilities.getParentJInternalFrame(this);

        if (p != null) {
            p.setTitle(currentPanel.getViewModel().getCurrentTitle());
        } else {
            JDialog d = Utilities.getParentJDialog(this);

            if (d != null) {
                d.setTitle(currentPanel.getViewModel().getCurrentTitle());
            }
        }
    }

    /**
     * Switching to the tab and back forces the detail to be built and loaded before it is
     * returned.
     */
    public IViewPanel getViewPanel(int index) {
        int current = getSelectedIndex();

        setSelIndex(index + 1);
        setSelIndex(current);

        return myViewPanel[index];
    }

    public IViewPanel getCurrentViewPanel() {
        int current = getSelectedIndex();

        if (current == 0) {
            return myMasterPanel;
        }

        // The selected tab index is converted to a detail index here.
        return myViewPanel[current - 1];
    }

    public boolean existViewPanel(int index) {
        return myViewPanel[index] != null;
    }

    /**
     * Direct details are searched first, and nested details after them. The tab holding the match
     * is selected only if it is not already.
     */
    public boolean showPanel(IViewPanel viewPanel) {
        for (int i = 0; i < myViewPanel.length; i++) {
            if (myViewPanel[i] == viewPanel) {
                if (getSelectedIndex() != i + 1) {
                    setSelIndex(i + 1);
                }

                return true;
            }
        }

        for (int i = 0; i < myViewPanel.length; i++) {
            if (myViewPanel[i] != null && myViewPanel[i].showPanel(viewPanel)) {
                if (getSelectedIndex() != i + 1) {
                    setSelIndex(i + 1);
                }

                return true;
            }
        }        

        return false;
    }

    /**
     * Forces a reload of every built detail, whatever its stale flag says.
     */
    public void refreshDetails() {
        for (int i = 0; i < myViewPanel.length; i++) {
            if (myViewPanel[i] != null) {
                mySelectionChanged[i] = true;
                refreshPanel(i);
            }
        }
    }

    /**
     * This pane has no fields of its own, so the focus request does nothing and getFieldAt returns
     * null.
     */
    public void setFocusAt(int tabIndex, int columnIndex) {
    }

    public IMaskField getFieldAt(int tabIndex, int columnIndex) {
        return null;
    }

    public JTabbedPane getTabbedPane() {
        return this;
    }

    /**
     * Only detail panels are closed; the master is left to its owner.
     */
    public void close() {
        for (int i = 0; i < myViewPanel.length; i++) {
            if (myViewPanel[i] != null) {
                myViewPanel[i].close();
            }
        }
    }

    /**
     * Sets the one-shot request that setSelectedIndex handles on the next selection of tab 0.
     */
    public void setMasterRefresh(boolean r) {
        refreshMaster = r;
    }

    /**
     * When true, refreshPanel skips reloading. It is set only around the tab switches made by the
     * save and modification checks.
     */
    protected boolean myAborted = false;

    protected boolean selected;

    /**
     * Starts as true, so until told otherwise a master selection alone enables the linked tabs.
     */
    protected boolean saved = true;

    protected IViewPanel myMasterPanel;

    protected ConnDesc myCon;

    protected int myMasterBaseRow = -1;

    protected IViewModel myMasterModel;

    protected LinkDesc[] myLinkDesc;

    boolean hasIndirectLink;

    protected IViewPanel[] myViewPanel;

    protected JPanel[] myEmptyPanel;

    protected int[] myMasterIndex;

    protected boolean[] mySelectionChanged;

    /**
     * Gate for setSelectedIndex, set only for the length of a setSelIndex call.
     */
    protected boolean switchTab;

    /**
     * Tab index of a pending Ctrl or Shift detail request, or -1 when there is none.
     */
    protected int myDetailIndex = -1;

    /**
     * Set when leaving an editor failed, and cleared by the next mouse press.
     */
    protected boolean dataErr;

    protected boolean refreshMaster;
}
