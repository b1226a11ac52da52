/*
 * Declares the contract of a Swing panel built on IBasicView. It ties together a ViewDesc, an
 * IViewModel, a connection, command and filter panels and a JTable, and exposes user commands as
 * do-prefixed methods plus Action objects. Panels join master and detail trees through setMaster,
 * LinkDesc arrays and the makeDetailPanel and openDetail variants, and accept ViewPanelListener
 * registration. Among its methods, only init, save, doStore, store, beforeStore and afterStore
 * declare Exception, while deepValidation and execValidator declare ValidatorException.
 */
package xcnf.basicPackage;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import xcnf.cnfViewPackage.ActionHandler;
import xcnf.cnfViewPackage.CnfView;
import xcnf.viewModelPackage.DeepCopyDelete;

/**
 * Interface für die Panels.
 * 
 */
public interface IViewPanel extends IBasicView
{
    /**
     * The two mask constants use separate bits, 1 and 2, so they can be combined with bitwise OR
     * and tested independently.
     */
    public static final int NORMAL_MASK = 1;

    public static final int CMD_PANEL_MASK = 2;

    /**
     * Takes its parameters as an Object, unlike IViewModelDbi.parseParams, which takes a String.
     */
    public void parseParams (Object paramsStr);

    public void ignoreLayout();

    public void setModifiedLabelEnabled (boolean flag);

    public void setDesiredSize (int width, int height);

    public void setParentFrame (JInternalFrame parentFrame);

    public void setCreator (ICreator creator);

    public void setParentId (String parentId);

    public String getParentId();

    public JInternalFrame getParentFrame();

    public void setParentDialog (JDialog dialog);

    public JDialog getParentDialog();

    public void setPosition();

    public void setViewDesc (ViewDesc vd);

    public ViewDesc getViewDesc();

    public void setSortColumn (String columnName);

    public String getViewName();

    public void setViewModel (IViewModel vm);

    public IViewModel getViewModel();

    public void setConnection (ConnDesc connDesc);

    public ConnDesc getConnection();

    public void setCmdPanel (ACmdPanel cmdPanel);

    public ACmdPanel getCmdPanel();

    public void setFilterPanel (ACmdPanel cmdPanel);

    public ACmdPanel getFilterPanel();

    public Component getComp();

    public JTable getJTable();

    public ICnfTable getCnfTable();

    /**
     * Only select has an overload taking an order string; the other select-named methods take no
     * arguments.
     */
    public void select();

    public void select (String order);

    public void selectCount();
    
    public void addSelect();
    
    public void intersectSelect();
    
    public void diffSelect();
    
    public void sortOnLoad();
    
    public void orderBy (String order);

    public void setMaster (IViewPanel vp);

    public IViewPanel getMaster();

    public boolean cancel();

    public int init() throws Exception;

    public void start();

    public ActionHandler getActionHandler();

    public void close();

    public void closeForInit();

    public void unlink();

    public boolean stopEditing();

    public boolean checkForSaveOnClose();

    public boolean checkNotNull (boolean deep);

    public boolean checkNotNullRecursive (boolean noInsert);

    public boolean getModified();

    public boolean getModifiedRecursive();

    public boolean showSelectDialog();
    
    public void setContext (long context);
    
    public void silentSelection();

    public void loadCriteria();

    /**
     * Both getters take another ISelectDialogPanel as master; the first also takes a multiple
     * flag, and the second takes a title instead.
     */
    public ISelectDialogPanel getSelectDialogPanel (boolean withModel, boolean multiple,
            ISelectDialogPanel master);

    public ISelectDialogPanel getSelectPanel (boolean withModel, ISelectDialogPanel master,
            String title);

    public void removeSelectButton();

    public void save (boolean stopEditing) throws Exception;

    public int doDelete (boolean ask);

    public void discardClose();

    /**
     * Details are reached by name, by LinkDesc or by int link number, and among makeDetailPanel
     * and openDetail only makeDetailPanel with a String lacks the inTab flag.
     */
    public IViewPanel makeDetailPanel (String detailName);

    public IViewPanel makeDetailPanel (LinkDesc linkDesc, boolean inTab);

    public IViewPanel openDetail (String detailName, boolean inTab);

    public IViewPanel openDetail (int nLink, boolean inTab);

    public IViewPanel openDefaultDetail (boolean inTab);

    public void setInner();

    public boolean isInner();

    public void setLinkDescs (LinkDesc linkDescs[]);

    public LinkDesc[] getLinkDescs();

    public JButton[] getDetailButtons();

    public LinkDesc getLinkDesc (String linkName);

    public IViewPanel makeEmptyDetailPanel (LinkDesc linkDesc);

    public void setInTabbed (boolean inTabbed);

    public void setRowSelection (int rowNo);

    public void fillMaskPane (boolean selected);

    public Object getTvp();

    public void resetTvp();

    public void activateTab (String viewName);

    public Action getModifiedAction();

    public IViewDescModifier getLinkModifier (IViewModel masterModel, String linkName);

    public IColumnDescModifier getLinkCdModifier (IViewModel masterModel, String linkName);

    public JPopupMenu getContextMenu();

    public JPanel getButtonPanel();

    public JComponent getTabbedPane();

    public Object getXTabbedPane();

    /**
     * The overload taking a panel returns a boolean, while the no-argument form returns nothing.
     */
    public boolean showPanel (IViewPanel vp);

    public void showPanel();

    public IMaskPane showColumn (String columnName);

    public int getMaskType();

    public void doCopy();

    public void copy();

    /**
     * One doPaste overload takes only flags, the other an explicit CopyBuffer list as the data to
     * paste.
     */
    public void doPaste (boolean onRow, boolean select);

    public void doPaste (List<CopyBuffer> list, boolean onRow);

    public void doConfigTable();

    public void doConfigMask();

    public void doConfigSelect();

    public void doOrderBy (boolean onRow);

    public void doConfigFilter();

    public boolean doSelect();

    public IViewPanel doOpen (boolean inTabbed);

    public void doExport();

    public IImport doImport (boolean asCopy);

    public void doExpand();

    public void doReduce();

    public void creatorInsert (boolean asCopy);

    public int doInsert();

    public int doInsertCopy();

    public void doDeleteAll();

    public void doCommit();

    /**
     * doStore, store, beforeStore and afterStore all declare Exception, while doCommit, commit,
     * doConfirm and confirm declare none.
     */
    public void doStore (boolean reset) throws Exception;

    public void doConfirm();

    public void store() throws Exception;

    public void confirm();

    public void commit();

    public void doSaveLayout();

    public void doLoadLayout();

    public void layoutToViewDesc();

    public void doValidateFull();

    public void doValidate();

    public void refresh();

    public boolean doRefresh (boolean onlyModel);

    public int[] saveSelection();

    public void selectFirstRow();

    public void clearSelection();

    public void restoreSelection (boolean fromModel);

    public void restoreSelection();

    public Action getSaveAction();

    public Action getCloseAction();

    public Action getCancelAction();

    public Action getSelectAction();

    /**
     * Validation failures surface as ValidatorException from deepValidation and execValidator,
     * while doValidate and doValidateFull declare no exception.
     */
    public void deepValidation() throws ValidatorException;

    public void execValidator() throws ValidatorException;

    public void beforeStore() throws Exception;

    public void afterStore() throws Exception;

    public void afterCommit();

    public JScrollPane getScrollPane();

    public void setCheckForSaveDetail (boolean checkForSaveDetail);

    public void configureTable (boolean multiple, boolean select, int cursorKey);

    public CnfView getCnfView();

    public void refreshSelected();

    public void restrictRefresh();

    public IViewPanel getDetailPanel (String detailName);

    public void saveColumnLayout();

    public void saveColumnConfig();

    public void setTableVisible (boolean visible, boolean async);

    public void openLinkDialog (LinkDesc linkDesc);

    public void openContextMenu (MouseEvent e);

    public void setRowFocus (int row, int onColumn);

    public DeepCopyDelete getDcd();

    public void addViewPanelListener (ViewPanelListener listener);

    public void removeViewPanelListener (ViewPanelListener listener);

    public void doHistory();
    
    public void showSelectOn();

}
