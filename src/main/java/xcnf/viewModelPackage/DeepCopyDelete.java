/*
 * Copies or deletes master rows together with their detail rows, following the view's links that
 * are marked cascadeCopy or cascadeDelete. Each instance handles one level and creates one child
 * instance per cascading link at level + 1, so the recursion goes as deep as the link chain.
 * Copying lazily prepares data-less detail models bound to the source and destination masters,
 * copies values and then has each child copy the refreshed detail rows. Deleting gathers the
 * detail rows into separate delete models. storeCopy or storeDelete must follow copy or delete to
 * write the detail models, top-down for copies and bottom-up for deletes.
 */
package xcnf.viewModelPackage;

import java.awt.Component;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.AskDialog;
import xcnf.cnfViewPackage.AskPane;
import xcnf.cnfViewPackage.SqlErrDialog;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.dbiPackage.DbiException;

public class DeepCopyDelete
{
  protected Component myAnchor;
  protected IViewModel mySrcModel;
  /**
   * Parallel with myDstIndex: entry k maps a source column to a destination column, and -1 on
   * either side skips the pair.
   */
  protected int[] mySrcIndex;
  protected IViewModel myDstModel;
  protected int[] myDstIndex;
  protected ConnDesc myCon;
  /**
   * Per destination column, true means the value is not copied; built by getSpecification only
   * when no index mapping is set.
   */
  protected boolean[] ignore;
  protected AskPane myAskPane;
  protected LinkDesc[] myExtLds;
  /**
   * The subset of myExtLds that cascades; the detail-model and child arrays below are indexed in
   * step with it.
   */
  protected LinkDesc[] myLds;
  protected IViewModel[] mySrcDetailModel;
  protected IViewModel[] myDstDetailModel;
  protected IViewModel[] myDelDetailModel;
  protected DeepCopyDelete[] myDeepCopyDelete;
  protected boolean copyPrepared;
  protected boolean deletePrepared;
  /**
   * 0 for the top instance, which alone may show the ask dialog.
   */
  protected int myLevel;

  /**
   * Source and destination start as the same model, so copies are appended to it unless
   * setDstCopyModel is called.
   */
  public DeepCopyDelete(Component anchor, IViewModel model, LinkDesc[] lds, int level, ConnDesc con)
  {
    myAnchor = anchor;
    mySrcModel = model;
    myDstModel = model;
    myExtLds = lds;
    myLevel = level;
    myCon = con;
  }

  /**
   * Used for child levels; their models are handed in later by makeSrcCopyModels and
   * makeDstCopyModels, and myExtLds stays null so links are read from the source view.
   */
  protected DeepCopyDelete(Component anchor, int level, ConnDesc con)
  {
    myAnchor = anchor;
    myLevel = level;
    myCon = con;
  }

  /**
   * A null srcIndex makes copyRow match columns by position and use the ignore flags instead.
   */
  public void setSrcCopyModel(IViewModel srcModel, int[] srcIndex)
  {
    mySrcModel = srcModel;
    mySrcIndex = srcIndex;
  }

  public void setDstCopyModel(IViewModel dstModel, int[] dstIndex)
  {
    myDstModel = dstModel;
    myDstIndex = dstIndex;
  }

  public int copySingle(int row) throws Exception
  {
    if (!copyPrepared)
      prepareCopy();
    int newRow = myDstModel.insertRow();
    copyRow(row, newRow);
    return newRow;
  }

  /**
   * A null selection copies every source row; child levels use this to copy all detail rows of the
   * current master.
   */
  public void copy(int[] selected) throws Exception
  {
    if (!copyPrepared)
      prepareCopy();
    if (selected != null)
    {
      for (int i = 0; i < selected.length; i++)
      {
        int newRow = myDstModel.insertRow();
        copyRow(selected[i], newRow);
      }
    }
    else
    {
      int rows = mySrcModel.getRowCount();
      for (int i = 0; i < rows; i++)
      {
        int newRow = myDstModel.insertRow();
        copyRow(i, newRow);
      }
    }
  }

  protected void copyRow(int srcRow, int dstRow) throws Exception
  {
    if (mySrcIndex != null)
    {
      for (int k = 0; k < mySrcIndex.length; k++)
      {
        // Both arrays are read with the same k, so myDstIndex must be at least as long as
        // mySrcIndex.
        if (mySrcIndex[k] != -1 && myDstIndex[k] != -1)
        {
          Object v = mySrcModel.getValueAt(srcRow, mySrcIndex[k]);
          myDstModel.setValueAt(v, dstRow, myDstIndex[k]);
        }
      }
    }
    else
    {
      int columns = mySrcModel.getColumnCount();
      for (int k = 0; k < columns; k++)
      {
        if (!ignore[k])
        {
          Object v = mySrcModel.getValueAt(srcRow, k);
          myDstModel.setValueAt(v, dstRow, k);
        }
      }
    }
    // The dialog edits the new row after the plain copy, once per copied row.
    if (myAskPane != null)
      AskDialog.open(myAnchor, "Duplizieren", myAskPane, dstRow);
    if (myLds.length > 0 && myDeepCopyDelete == null)
      getDeepCopies();
    for (int i = 0; i < myLds.length; i++)
    {
      if (myLds[i].cascadeCopy)
      {
        // The source detail must be repointed and refreshed before the child copies, otherwise it
        // would copy the detail rows of the previous master.
        mySrcDetailModel[i].setMasterRow(srcRow);
        mySrcDetailModel[i].refresh(null);
        // The destination detail is pointed at the new row before the child inserts into it.
        myDstDetailModel[i].setMasterRow(dstRow);
        myDeepCopyDelete[i].copy(null);
      }
    }
  }

  /**
   * Order matters: getDeepCopies must run before the model builders, because makeSrcCopyModels and
   * makeDstCopyModels hand their models to the child instances.
   */
  protected void prepareCopy() throws Exception
  {
    if (myLds == null)
      getLinkDescs();
    if (myLds.length > 0 && myDeepCopyDelete == null)
      getDeepCopies();
    if (myLds.length > 0 && mySrcDetailModel == null)
      getSrcCopyModels();
    if (myLds.length > 0 && myDstDetailModel == null)
      getDstCopyModels();
    if (mySrcIndex == null)
      getSpecification();
    copyPrepared = true;
  }

  /**
   * Counts first, then fills, so myLds has no empty slots and keeps the original link order; with
   * no cascading links it has length 0 and all detail work is skipped.
   */
  protected void getLinkDescs() throws Exception
  {
    ViewDesc vd = mySrcModel.getViewDesc();
    if (myExtLds == null)
      myExtLds = vd.getLinkDescs(myCon);
    myLds = new LinkDesc[getLinkCount(myExtLds)];
    int copyCount = 0;
    for (LinkDesc myExtLd : myExtLds)
    {
      if (myExtLd.cascadeCopy || myExtLd.cascadeDelete)
        myLds[copyCount++] = myExtLd;
    }
  }

  /**
   * Initializes the source detail models (without data) of the cascading links
   */
  protected void getSrcCopyModels() throws Exception
  {
    if (myLds.length > 0)
    {
      mySrcDetailModel = new IViewModel[myLds.length];
      for (int i = 0; i < myLds.length; i++)
      {
        if (myLds[i].cascadeCopy || myLds[i].cascadeDelete)
          makeSrcCopyModels(i);
      }
    }
  }

  protected void getDstCopyModels() throws Exception
  {
    if (myLds.length > 0)
    {
      myDstDetailModel = new IViewModel[myLds.length];
      for (int i = 0; i < myLds.length; i++)
      {
        if (myLds[i].cascadeCopy)
          makeDstCopyModels(i);
      }
    }
  }

  /**
   * Builds a detail model with no rows whose master is the source model, with selection disabled
   * on every column, and gives it to the matching child as that child's source.
   */
  protected void makeSrcCopyModels(int index) throws Exception
  {
    LinkDesc ld = myLds[index];
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(myCon);
    vmg.setViewName(ld.detailView);
    vmg.setNoData();
    vmg.setModifier(new CopyDeleteModifier(ld.viewModifier));
    vmg.setCdModifier(new IColumnDescModifier()
    {
      public void modifyColumnDescs(String viewName, AColumnDesc[] cds)
      {
        for (int k = 0; k < cds.length; k++)
          cds[k].selectEnabled = false;
      }
    });
    vmg.setMasterModel(mySrcModel, ld);
    mySrcDetailModel[index] = vmg.makeViewModel();
    myDeepCopyDelete[index].setSrcCopyModel(mySrcDetailModel[index], null);
  }

  /**
   * Same as makeSrcCopyModels, but the master is the destination model and the result becomes the
   * child's destination.
   */
  protected void makeDstCopyModels(int index) throws Exception
  {
    LinkDesc ld = myLds[index];
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(myCon);
    vmg.setViewName(ld.detailView);
    vmg.setNoData();
    vmg.setModifier(new CopyDeleteModifier(ld.viewModifier));
    vmg.setCdModifier(new IColumnDescModifier()
    {
      public void modifyColumnDescs(String viewName, AColumnDesc[] cds)
      {
        for (int k = 0; k < cds.length; k++)
          cds[k].selectEnabled = false;
      }
    });
    vmg.setMasterModel(myDstModel, ld);
    myDstDetailModel[index] = vmg.makeViewModel();
    myDeepCopyDelete[index].setDstCopyModel(myDstDetailModel[index], null);
  }

  /**
   * One child per cascading link, including links that only delete.
   */
  protected void getDeepCopies() throws Exception
  {
    myDeepCopyDelete = new DeepCopyDelete[myLds.length];
    for (int i = 0; i < myLds.length; i++)
      myDeepCopyDelete[i] = new DeepCopyDelete(myAnchor, myLevel + 1, myCon);
  }

  private int getLinkCount(LinkDesc[] lds)
  {
    int count = 0;
    for (LinkDesc ld : lds)
    {
      if (ld.cascadeCopy || ld.cascadeDelete)
        count++;
    }
    return count;
  }

  /**
   * dupColumns is split on whitespace; names before ":" flip the ignore flag, names after ":" are
   * asked for, and names findColumn cannot resolve (-1) are skipped. A value starting with "$p"
   * ignores every column by default and copies only the listed ones. For example, "$p a b : c"
   * copies only a and b and asks for c.
   */
  protected void getSpecification()
  {
    ViewDesc vd = myDstModel.getViewDesc();
    boolean positive = false;
    if (vd.dupColumns != null && vd.dupColumns.trim().startsWith("$p"))
      positive = true;
    int columns = myDstModel.getColumnCount();
    ignore = new boolean[columns];
    boolean[] ask = new boolean[columns];
    for (int k = 0; k < columns; k++)
    {
      ignore[k] = positive;
      ask[k] = false;
    }
    boolean before = true;
    if (vd.dupColumns != null)
    {
      StringTokenizer st = new StringTokenizer(vd.dupColumns);
      int askCount = 0;
      while (st.hasMoreTokens())
      {
        String token = st.nextToken();
        if (token.equals(":"))
        {
          before = false;
          continue;
        }
        int index = myDstModel.findColumn(token);
        if (index == -1)
          continue;
        if (before)
        {
          ignore[index] = !positive;
          continue;
        }
        ask[index] = true;
        askCount++;
      }
      // Only the top level builds the panel, so detail rows are never prompted for.
      if (askCount > 0 && myLevel == 0)
        makeAskPanel(ask, askCount);
    }
  }

  protected void makeAskPanel(boolean[] ask, int askCount)
  {
    int[] askIndex = new int[askCount];
    // askCount is reused as the write position for the collected column indices.
    askCount = 0;
    int columns = myDstModel.getColumnCount();
    for (int k = 0; k < columns; k++)
    {
      if (ask[k])
        askIndex[askCount++] = k;
    }
    myAskPane = new AskPane(myDstModel, askIndex);
    myAskPane.build();
  }

  /**
   * Rows are processed from last to first, so with an ascending selection each deletion leaves the
   * indices still to be handled unchanged.
   */
  public void delete(IViewModel model, int[] selected) throws Exception
  {
    if (!deletePrepared)
      prepareDelete();
    if (selected != null)
    {
      if (selected.length == 0)
        return;
      for (int i = selected.length - 1; i >= 0; i--)
      {
        deleteRow(selected[i]);
        if (model != null)
          model.deleteRow(selected[i]);
      }
    }
    else
    {
      int rows = model.getRowCount();
      if (rows == 0)
        return;
      for (int i = rows - 1; i >= 0; i--)
      {
        deleteRow(i);
        if (model != null)
          model.deleteRow(i);
      }
    }
  }

  /**
   * Row indices refer to the source model, since mySrcDetailModel uses it as master. For each
   * delete link, the detail rows are loaded, copied into the delete model, and then deleted
   * recursively through the child.
   */
  protected void deleteRow(int row) throws Exception
  {
    for (int i = 0; i < myLds.length; i++)
    {
      if (myLds[i].cascadeDelete)
      {
        mySrcDetailModel[i].setMasterRow(row);
        mySrcDetailModel[i].refresh(null);
        // copy data from copy model to delete model
        IViewModel src = mySrcDetailModel[i];
        IViewModel dst = myDelDetailModel[i];
        // Checks are switched off and the initializer is detached while rows are inserted, so the
        // copied values go in as read; the initializer is restored afterwards.
        dst.enableChecks(false);
        IInitializer initializer = dst.getInitializer();
        dst.setInitializer(null);
        int columns = src.getColumnCount();
        int rowCount = src.getRowCount();
        for (int j = 0; j < rowCount; j++)
        {
          int newRow = dst.insertRow();
          for (int k = 0; k < columns; k++)
          {
            Object v = src.getValueAt(j, k);
            dst.setValueAt(v, newRow, k);
          }
        }
        dst.setInitializer(initializer);
        // The child deletes from the source detail model, which also drives its own deeper
        // cascades.
        myDeepCopyDelete[i].delete(mySrcDetailModel[i], null);
      }
    }
  }

  /**
   * Mirrors prepareCopy, building delete models instead of destination models; no column
   * specification is needed for deleting.
   */
  protected void prepareDelete() throws Exception
  {
    if (myLds == null)
      getLinkDescs();
    if (myLds.length > 0 && myDeepCopyDelete == null)
      getDeepCopies();
    if (myLds.length > 0 && mySrcDetailModel == null)
      getSrcCopyModels();
    if (myLds.length > 0 && myDelDetailModel == null)
      getDelModels();
    deletePrepared = true;
  }

  /**
   * Initializes myDelDetailModel. This DetailModel is used to actually delete the details
   */
  protected void getDelModels() throws Exception
  {
    myDelDetailModel = new IViewModel[myLds.length];
    for (int i = 0; i < myLds.length; i++)
    {
      if (myLds[i].cascadeDelete)
        makeDelModel(i);
    }
  }

  /**
   * Unlike the copy models, this one has no view modifier, no column changes and no master model.
   */
  protected void makeDelModel(int index) throws Exception
  {
    LinkDesc ld = myLds[index];
    ViewModelGenerator vmg = new ViewModelGenerator();
    vmg.setConnection(myCon);
    vmg.setViewName(ld.detailView);
    vmg.setNoData();
    myDelDetailModel[index] = vmg.makeViewModel();
  }

  /**
   * If myLds is null, no copy was prepared and nothing is stored. Each detail model is stored
   * before its children, so masters precede their details.
   */
  public void storeCopy() throws Exception
  {
    if (myLds == null)
      return;
    for (int i = 0; i < myLds.length; i++)
    {
      if (myDstDetailModel != null && myDstDetailModel[i] != null)
      {
        myDstDetailModel[i].store();
        myDeepCopyDelete[i].storeCopy();
      }
    }
  }

  /**
   * Children store first, so the deepest details are removed before the rows that own them.
   */
  public void storeDelete() throws Exception
  {
    if (myLds == null)
      return;
    for (int i = 0; i < myLds.length; i++)
    {
      if (myDelDetailModel != null && myDelDetailModel[i] != null)
      {
        myDeepCopyDelete[i].storeDelete();
        IViewModel m = myDelDetailModel[i];
        // The rows gathered by deleteRow are confirmed, then deleted from the model one by one
        // from the end, and the model is stored.
        m.confirm();
        int rows = m.getRowCount();
        if (rows > 0)
        {
          for (int j = rows - 1; j >= 0; j--)
            m.deleteRow(j);
        }
        try
        {
        	m.store();
        }
        catch (DbiException exc)
        {
        	handleDbiException(exc, m);
        	// The error is shown and then rethrown, so the caller still sees the failure and later
        	// links are not stored.
        	throw exc;
        }
      }
    }
  }
  
  protected void handleDbiException(DbiException exc, IViewModel m)
  {
		switch (exc.getType())
		{
			// row related errors are shown with the offending row
			case 3:
			case 4:
			case 5:
			case 6:
			{
				int baseRow = exc.getRowIndex();
				// getRowIndex is taken as a row of the base model, so the dialog can show the row
				// that failed.
				SqlErrDialog.showSqlError(Global.mainFrame, myAnchor, m.getBaseModel(), baseRow, exc, myCon);
				break;
			}
			default:
			{
				if (exc.showErr())
				  Global.err(exc);
			}
			}
  }

  /**
   * Find the destination detail model for the detail described by the link name
   */
  public IViewModel getDstDetailModel(String linkName)
  {
    // Needs prepareCopy to have run, so that myLds is set. Returns null for an unknown name and
    // also for delete-only links, whose destination slot stays empty.
    for (int i = 0; i < myLds.length; i++)
    {
      if (linkName.equals(myLds[i].linkName))
        return myDstDetailModel[i];
    }
    return null;
  }
}
