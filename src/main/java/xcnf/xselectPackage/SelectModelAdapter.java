/*
 * Adapts one or two data models to the view model interface so a selection panel can take part in
 * a master-detail view. Table queries and validation go to the select model, listeners are
 * attached to the select model and to the option model when one is set, and most editing, sorting
 * and storage operations do nothing. parseParams takes the inner view name and modifier,
 * setColumnDesc supplies the connection, and configure then builds a view frame from both,
 * disabling all its selectors when the name had a leading colon. setMasterModel links the adapter
 * to a master through a satellite, after which refresh passes the first selected master key to the
 * parent panel.
 */
package xcnf.xselectPackage;

import java.util.List;
import java.util.StringTokenizer;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.ISelector;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.cnfViewPackage.ViewDescModifier;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewSatellite;
import xcnf.columnPackage.ColumnDescDateGroup;
import xcnf.viewModelPackage.SimpleViewModel;

public class SelectModelAdapter extends SimpleViewModel {

  private static final long serialVersionUID = 1L;

  protected String myInnerName;
  protected String myModifier;
    
  /**
   * Connection taken from setColumnDesc and handed to the frame generator in configure, so
   * setColumnDesc has to be called first.
   */
  protected ConnDesc myCon;
  protected ViewFrame myViewFrame;

  // Erstes Model ist mySelectModel und 
  // zweites/optionales ist myOptionModel
  protected IDataModel mySelectModel;
  protected IDataModel myOptionModel;

  /**
   * Set by parseParams for a name starting with ':'; configure then disables every column and
   * selector descriptor of the built view.
   */
  protected boolean myDisabled;

  public SelectModelAdapter() {
  }
  
  public SelectModelAdapter(IDataModel selectModel) {
    mySelectModel = selectModel;
  }
  
  /**
   * Without a select model only getColumnCount and findColumn have fallbacks; the other table and
   * listener calls need it set first.
   */
  public void setSelectModel(IDataModel selectModel) {
    mySelectModel = selectModel;
  }

  public void setOptionModel(IDataModel optionModel) {
    myOptionModel = optionModel;
  }
    
  @Override
  public void addTableModelListener(TableModelListener l) {
    mySelectModel.addTableModelListener(l);
    // The option model is optional, so listeners reach it only when it has been set.
    if (myOptionModel != null) myOptionModel.addTableModelListener(l);
  }
  @Override
  public void removeTableModelListener(TableModelListener l) {
    mySelectModel.removeTableModelListener(l);
    if (myOptionModel != null) myOptionModel.removeTableModelListener(l);
  }
  // IViewModel
  @Override
  public void parseParams(String params) {
    myInnerName = params;

    // Example: "V1 {a b}" yields the inner name "V1", the first whitespace token, and the modifier
    // "a b selectButton false"; without a brace the whole string is the name. A '{' needs a later
    // '}', otherwise substring throws, and params must not be empty because its first character is
    // read.
    int c = params.indexOf('{');
    if(c != -1) {
        StringTokenizer st = new StringTokenizer(params);
        myInnerName = st.nextToken();
        int d = params.indexOf('}');
        myModifier = params.substring(c+1, d) + " selectButton false";
    }
    else {
        myInnerName = params;
        myModifier = "selectButton false";
    }

    // A leading colon marks the view as disabled and is stripped, so ":V1" gives the name "V1".
    if(myInnerName.charAt(0) == ':') {
        myDisabled = true;
        myInnerName = myInnerName.substring(1);
    }
  }

  @Override
  public void init(int rowLimit, int defaultSortedColumn) {
  }

  @Override
  public void resize(int maxRows) {
  }

  @Override
  public void configure() {
    ViewFrameGenerator frameGenerator = new ViewFrameGenerator();
    frameGenerator.setConnection(myCon);
    frameGenerator.setViewName(myInnerName);
    frameGenerator.setModifier(new ViewDescModifier(myModifier));

    // Interface implementieren
    frameGenerator.setCdModifier(new IColumnDescModifier() {
      @Override
public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
          // VIEW und Spaltenbeschreibungen modifizieren
          for (int k = 0; k < cds.length; k++) {
            if (cds[k] instanceof ColumnDescDateGroup) {
              ColumnDescDateGroup cd = (ColumnDescDateGroup)cds[k];
              cd.setNeverLinked(true);
            }
          }
        }
      });
  
    // A failure to build the frame is only logged; myViewFrame then keeps its previous value, null
    // on the first call.
    try {
      myViewFrame = frameGenerator.makeViewFrame();
      if(myDisabled) {
          IViewModel m = myViewFrame.getViewModel();
          modifySelectors(m);
      }
    }
    catch(Exception e) {
      Global.err("can't make view " + myInnerName, e);
    }
  }
  
  /**
   * Disables every column descriptor and selector descriptor of the given model, both reached
   * through the ISelector interface.
   */
  public void modifySelectors(IViewModel m) {
    // CDs
    ISelector[] cds = m.getAllColumnDescs();
    for(int k=0; k<cds.length; k++) 
        cds[k].setEnabled(false);
    // SDs
    ISelector[] sds = m.getAllSelectorDescs();
    for(int k=0; k<sds.length; k++) 
        sds[k].setEnabled(false);
  }
  
  @Override
  public void setColumnDesc(AColumnDesc[] desc, ConnDesc con0) {
    myCon = con0;
  }

  @Override
  public void setSelectorDesc(SelectorDesc[] desc) {
  }
  @Override
  public void loadValue(Object value, int baseRow, int baseColumn) {
  }

  @Override
  public String storeValue(int baseRow, int baseColumn) {
    return null;
  }

  @Override
  public boolean[] getInvalid() {
    return null;
  }

  @Override
  public boolean[] getDeleted() {
    return null;
  }

  @Override
  public boolean[][] getModified() {
    return null;
  }

  @Override
  public int getInsertIndex() {
    return -1;
  }

  @Override
  public int getInsertBase() {
    return -1;
  }

  @Override
  public void setInsertBase(int baseRow) {
  }

  @Override
  public void setKeys(int[] keyIndex) {
  }

  @Override
  public void setData(int rows, Object[][] data) {
  }

  @Override
  public void setRowList(Object base) {
  }

  @Override
  public int findColumn(String name) {
    // With no select model the adapter exposes a single column, so only "BDO_NR" resolves, to
    // index 0; setMasterModel relies on this lookup for the detail link columns.
    if(mySelectModel == null) {
      if(name.equals("BDO_NR")) return 0;
      else return -1;
    }
    return super.findColumn(name);
  }
  
  @Override
  public int getColumnCount() {
    if (mySelectModel != null) {
      return mySelectModel.getColumnCount();
    }
    else {
      // Matches the single "BDO_NR" column that findColumn resolves when no select model is set.
      return 1;      
    }
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    // These delegates need the select model; unlike getColumnCount they have no fallback.
    return mySelectModel.getColumnClass(columnIndex);
  }

  @Override
  public String getColumnName(int columnIndex) {
    return mySelectModel.getColumnName(columnIndex);
  }

  @Override
  public int getRowCount() {
    // Reports no rows, so the adapter itself never lists data rows.
    return 0;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    return mySelectModel.getValueAt(rowIndex, columnIndex);
  }

  @Override
  public IDbi getDbi() {
    return null;
  }

  @Override
  public EditDesc getEditDesc(int column) {
    return mySelectModel.getEditDesc(column);
  }
  
  @Override
  public AColumnDesc getColumnDesc(int column) {
    return null;
  }
  
  @Override
  public AColumnDesc[] getAllColumnDescs() {
    return null;
  }
  
  @Override
  public SelectorDesc getSelectorDesc(int column) {
    return null;
  }
  
  @Override
  public SelectorDesc[] getAllSelectorDescs() {
    return null;
  }
  
  @Override
  public boolean isModified(int rowIndex, int columnIndex) {
    return false;
  }

  @Override
  public boolean isModified() {
    boolean optionModified = false;
    // Modified when either model reports a change; the option model counts only when it is set.
    if (myOptionModel != null) optionModified = myOptionModel.isModified();
    return mySelectModel.isModified() || optionModified;
  }

  @Override
  public boolean isEditing() {
    return false;
  }

  @Override
  public boolean isNew(int rowIndex) {
    return false;
  }

  @Override
  public int insertRow() {
    return -1;
  }

  @Override
  public int restoreRow(int rowIndex, Object list) {
    return -1;
  }

  @Override
  public void insertModel(IViewModel model) {
  }

  @Override
  public void setInitializer(IInitializer init) {
  }

  @Override
  public IInitializer getInitializer() {
    return null;
  }
    
  @Override
  public void setMasterModel(IViewModel master, int row, LinkDesc linkDesc) {
    // row is a view row of the master and is turned into a base row; -1 leaves the satellite's
    // base row as the new satellite set it.
    setMasterModel(master, linkDesc);
    if(row != -1) {
        int baseRow = master.getBaseRow(row);
        this.myMaster.setBaseRowIndex(baseRow);
    }
  }
    
  @Override
  public void setMasterModel(IViewModel master, LinkDesc linkDesc) {
    // The old satellite is deregistered before the new one is registered, so swapping masters
    // leaves a single registration.
    if (myMaster != null) myMaster.deregister();
          
    myMasterModel = master;
    myMaster = new ViewSatellite(myMasterModel, -1, this);
    myMaster.register();

    myLinkDesc = linkDesc;
    LinkColumnDesc[] linkColumns = null;

    if(myLinkDesc != null) 
      linkColumns = myLinkDesc.linkColumn;
    // With no link columns the index arrays are not rebuilt and keep whatever an earlier call left
    // in them.
    if (linkColumns == null || linkColumns.length <= 0) return;

    myMasterIndex = new int[linkColumns.length];
    myDetailIndex = new int[linkColumns.length];
    for (int i=0; i<linkColumns.length; i++) {
      int mIndex = myMaster.findColumn(linkColumns[i].masterColumn);
      int dIndex = findColumn (linkColumns[i].detailColumn);

      // A missing column is logged but still stored as -1 in the index arrays.
      if (mIndex == -1) {
        Global.err("can't find master column '" +
        linkColumns[i].masterColumn + "'");
      }
      if (dIndex == -1) {
        Global.err("can't find detail column '" +
        linkColumns[i].detailColumn + "'");
      }
      myMasterIndex[i] = mIndex;
      myDetailIndex[i] = dIndex;
    }
  }
    
  @Override
  public IViewModel getMasterModel() {
    if (myMaster != null) return myMaster.getMasterBaseModel();
    return null;
  }

  @Override
  public boolean canInsert(boolean throwMsg) {
    return false;
  }

  @Override
  public boolean canDelete(int baseRow) {
    return false;
  }

  @Override
  public boolean canSort() {
    return false;
  }

  @Override
  public void setMasterRow(int masterRow) {
    // setMasterModel must have run first, since the satellite and master model are used; the
    // master view row is turned into a base row.
    myMaster.setBaseRowIndex(
                        myMasterModel.getBaseRow(masterRow));
  }
    
  @Override
  public void setMasterRows(int[] masterRows) {
    int[] masterBaseRows = new int[masterRows.length];
    for(int i=0; i<masterRows.length; i++)
      masterBaseRows[i] = 
        myMasterModel.getBaseRow(masterRows[i]);
    myMaster.setBaseRowIndizes(masterBaseRows);
  }

  @Override
  public void setMasterRows() {
    // Reads the selected rows from the master panel's table; nothing happens when there is no
    // master or its parent is not a view panel.
    if(myMasterModel != null) {
        Object parent = myMasterModel.getParent();
        if(parent instanceof IViewPanel) {
            IViewPanel masterPanel = (IViewPanel)parent;
            int[] masterRows = 
                masterPanel.getJTable().getSelectedRows();

            setMasterRows(masterRows);
        }
    }
  }
    
  @Override
  public int getMasterBaseRow() {
    return myMaster.getBaseRowIndex();
  }

  @Override
  public void deleteRow(int row) {
  }

  @Override
        public void deleteRows(int[] rowIndex) {
  }

  public void adjustSortColumn(int inserted) {
  }

  @Override
  public boolean sort(int columnIndex, boolean ascending) {
    return true;
  }

  @Override
  public void sort(int columnIndex, boolean ascending, Object[] list) {
  }

  @Override
  public void sort(int columnIndex, boolean ascending,
            IViewModel model, int modelColumnIndex) {
  }

  @Override
  public void sort(int[] columnIndex, boolean ascending,
            IViewModel model, int[] modelColumnIndex, int[] selected) {
  }

  @Override
  public void setSortList(int column, Object[] list) {
  }

  @Override
  public void setSortModel(int column, IViewModel model, int index) {
  }

  @Override
  public int getRowByString(String text, int columnIndex) {
    return -1;
  }

  public void setSortColumn(String column) {
  }

  @Override
  public int getSortIndex() {
    return -1;
  }

  @Override
  public int upElement(int rowIndex) {
    return rowIndex;
  }

  @Override
  public int downElement(int rowIndex) {
    return rowIndex;
  }

  @Override
  public void exchangeRows(int rowIndex1, int rowIndex2) {
  }

  @Override
  public boolean isExpanded() {
    return false;
  }

  @Override
  public void save(boolean commit) throws Exception {
  }

  @Override
  public void rollback() {
  }

  @Override
  public void store() throws Exception {
  }

  @Override
  public void store(boolean ins, boolean upd, boolean del) throws Exception {
  }

  @Override
  public void confirm() {
    // Only the select model is confirmed; the option model is left as it is.
    mySelectModel.confirm();
  }

  @Override
  public void commit() {
  }

  @Override
  public void refresh(String whereTerm) throws Exception {
    // whereTerm is not used. The key is the value of the first link column in the first selected
    // master base row and must be a Long; with no selection or a null key nothing happens, and the
    // parent must be a SelectPanelAdapter or the cast throws.
    int[] selected = myMaster.getBaseRowIndizes();
    if(selected.length == 0) return;
    Long bdoNr = (Long)myMaster.getValueAt(selected[0], 
        myMasterIndex[0]);
    if(bdoNr == null) return;

    SelectPanelAdapter panel = (SelectPanelAdapter)myParent;
    panel.setNewContext(bdoNr);
    // Fires a deletion event for row 0 once the panel has switched to the new context.
    fireTableRowsDeleted(0, 0);
  }
    
  @Override
  public void storeSetValues(int rowIndex, Object[] keys, 
            int[] rowIndices, Object[] values, ConnDesc con) throws Exception {
  }

    @Override
    public void removeDependentRows(int rowIndex) {
  }

  @Override
  public void refresh(int row, int column) throws Exception {
  }

  @Override
  public IViewModel makeClone() {
    return null;
  }

  @Override
  public int[] getKeyIndizes() {
    return null;
  }

  @Override
  public Object[] getKeys(int row, Object[] dest) {
    return null;
  }

  @Override
  public int resolveKeys(int row, Object[] list) {
    return -1;
  }

  @Override
  public IViewSatellite getSatellite() {
    // Returns the satellite created by setMasterModel, null before it has run.
    return myMaster;
  }

  // IClipboardUser
  @Override
  public IViewModel copy(int[] rows, boolean toNext, boolean toPrev) {
    // Clipboard copy and paste return null, so the adapter takes no part in them.
    return null;
  }
  @Override
  public int[] paste(
            TableModel srcModel,
            int[] srcColumns,
            int[] dstColumns,
            int[] rows,
            boolean onlyRowMode, boolean reset) {
    return null;
  }

  @Override
  public void resetModified() {
  }

  @Override
  public void setParent(Object parent) {
    myParent = parent;
  }
  
  @Override
  public Object getParent() {
    return myParent;
  }

  @Override
  public Object[][] getData() {
    return null;
  }
  @Override
public void makeEmpty(boolean flag) {
  }

  // ViewModel
  public String getSelectQuery(String key, boolean all) {
    return null;
  }

  @Override
  public void addLinkSelectorDesc (SelectorDesc selectorDesc) {
  }

  @Override
  public List<SelectorDesc> getLinkSelectorDescs () {
    return null;
  }

  public String buildWhereUsr(String whereTerm) {
    return null;
  }

  @Override
  public String getLinkSql() { return null; }
  @Override
  public String getLastLinkSql() { return null; }
  
  @Override
  public IValidator getValidator() { return null; }
        
  @Override
  public void setParentModel(IViewModel parentModel) {
    myParentModel = parentModel;
  }
  @Override
  public IViewModel getParentModel() {
    return myParentModel;
  }
        
  @Override
  public LinkDesc getLinkDesc() {
    return myLinkDesc;
  }

  @Override
   public void setMultipleEdit(boolean multipleEdit) {
  }

  @Override
  public boolean isSelectOn() {
    return false;
  }
  @Override
  public void setEditing(boolean editing, boolean changed) {
  }

  // Returns null if the value is accepted, returns a message, if not
  @Override
        public String checkValueAt(Object value, int rowIndex, int columnIndex) {
        // Validation is left entirely to the select model.
        return mySelectModel.checkValueAt(value, rowIndex, columnIndex);
  }

  /**
   * Null until configure has built a frame.
   */
  public ViewFrame getViewFrame() { return myViewFrame; }
  
}
