package xcnf.viewModelPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.ISorter;

/**
 * Model that can hand ctrl sorting to an ISorter named in its params.
 */
public class SorterViewModel extends SimpleViewModel
{
  private static final long serialVersionUID = 1;
  /** Sorter class name and optional parameters, parsed on first use. */
  protected String myParams;
  /** This is the instance that can sort the model. */
  protected ISorter mySorter;

  public SorterViewModel() {
    super();
  }

  public SorterViewModel(IDbi dbi) {
    super(dbi);
  }
  @Override
  public void parseParams(String params) {
    // Only stored; the sorter class is loaded on the first canCtrlSort or sort call.
    myParams = params;
  }
  public void parseParams() {
    if(myParams != null) {
      myParams = myParams.trim();
      // Example: "a.B x y" gives class a.B with params "x y"; without a blank no params are set.
      int pos = myParams.indexOf(' ');
      String type;
      String par;

      if(pos != -1) {
        type = myParams.substring(0, pos);
        par = myParams.substring(pos + 1);
      } else {
        type = myParams;
        par = null;
      }
      try {
        mySorter = (ISorter) Class.forName(type).newInstance();
        if(par != null) { mySorter.setParams(par); }
        // The model sorts itself: source and destination are the same model.
        mySorter.setSrcModel(this);
        mySorter.setDstModel(this);
      } catch (Exception exc) {
        Global.err("can't instantiate " + myParams, exc);
      }
      // Cleared even on failure, so a failing class is tried once and default sorting is used
      // afterwards.
      myParams = null;
    }
  }

  /**
   * If params are still pending, the next sort or canCtrlSort replaces this sorter.
   */
  public void setSorter(ISorter sorter) {
    mySorter = sorter;
  }
  public ISorter getSorter() {
    return mySorter;
  }

  @Override
  public boolean canCtrlSort(int columnIndex) {
    if(myParams != null) {
      parseParams();
    }
    if(mySorter != null) {
      return mySorter.canCtrlSort(this, columnIndex);
    }
    return super.canCtrlSort(columnIndex);
  }

  /**
   * @param columnIndex the column to sort by
   * @param ascending sort direction
   * @param ctrl <i>ctrl</i> sort: uses the sorter, if there is one
   * @param passThrough true: always uses the default sorting
   */
  @Override
  public boolean sort(int columnIndex,
                      boolean ascending,
                      boolean ctrl,
                      boolean passThrough) {
    if(myParams != null) {
      parseParams();
    }
    if(mySorter != null && ctrl && !passThrough) {
      return mySorter.sort(this, columnIndex, ascending);
    }
    // Default sorting for non-ctrl and pass-through calls; super always gets passThrough false.
    return super.sort(columnIndex, ascending, ctrl, false);
  }
}
