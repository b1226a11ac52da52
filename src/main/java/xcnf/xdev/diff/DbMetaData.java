/*
 * Loads the configuration metadata of one database connection as view models, one getter per
 * metadata kind, and merges and compares such models row by row. Each get...Model method builds a
 * fresh ViewModelGenerator on the stored connection, produces the model and keeps the generator's
 * ViewDesc so the matching get...Desc getter can return it afterwards. The static addModel copies
 * a model into a compare model under a column prefix, matching rows by key columns, and diff then
 * flags rows whose SRC_ and DST_ column pairs disagree. The compare options are read once into a
 * static model shared by every instance.
 */
package xcnf.xdev.diff;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.LinearSearch;
import xcnf.xfilterPackage.FilterModel;

//======================================================================

/**
 * Export ViewModels of an DB-instance.
 */

//======================================================================

public class DbMetaData
{

/* ---------- Members/Konstuktor ---------- */

private final ConnDesc myCon;
/**
 * Options model loaded on the first diff call and reused by all instances afterwards; it is set
 * back to null after a failed load, so the next diff call tries again.
 */
private static FilterModel myOptionModel;
/**
 * Handle returned by addSelector for the selector on META_NAME; it is meaningful only while
 * myOptionModel is non-null.
 */
private static int myOptionSelector;
/**
 * Positions of META_NAME, COLUMN_NAME and DO_COMPARE in the options model, looked up once when
 * that model is loaded and reused on every later diff call.
 */
private static int myOptionTypeIndex;
private static int myOptionColumnIndex;
private static int myOptionCmpIndex;

/**
 * Descriptors captured from the generator by the matching get...Model call; each stays null until
 * that call has succeeded once and is replaced on every later success.
 */
private ViewDesc myXViewDesc;
private ViewDesc myXColumnDesc;
private ViewDesc myXLinkDesc;
private ViewDesc myXLinkColumnDesc;
private ViewDesc myXKeyDesc;
private ViewDesc myXCriteriaDesc;
private ViewDesc myXAccessDesc;
private ViewDesc myXKeylistDesc;
private ViewDesc myXLayoutDesc;
private ViewDesc myXParameterDesc;

//-----------------------------------------------------------------

public DbMetaData(ConnDesc con)
{
    myCon = con;
}

/* ---------- public Methoden ---------- */

public IViewModel getXViewModel()
{
    IViewModel xViewModel = null;
    // The current Global.isOnline value is saved and the flag cleared while the model is built;
    // both the success path and the exception path restore the saved value before returning, and
    // every other get...Model method follows the same pattern.
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XViewFrame");
        
        xViewModel = vmg.makeViewModel();
        // The descriptor is stored only after makeViewModel returns, so a failing call leaves the
        // previously stored descriptor in place.
        myXViewDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xViewModel;
    }
    catch (Exception exc)
    {
        // On failure the error goes to Global.err and null is returned instead of an exception, so
        // callers must check the result for null.
        Global.err("can't get exported XView meta data", exc);

        Global.isOnline = save;
        return null;
    }
}

/**
 * Returns null until getXViewModel has completed successfully at least once; the same holds for
 * each get...Desc method and its model getter.
 */
public ViewDesc getXViewDesc()
{
    return myXViewDesc;
}

public IViewModel getXColumnModel()
{
    IViewModel xColumnModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        // Each getter differs only in the view name it loads and the descriptor field it fills.
        vmg.setViewName("XCNF_COLUMN");
        
        xColumnModel = vmg.makeViewModel();
        myXColumnDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xColumnModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XColumn meta data", exc);

        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXColumnDesc()
{
    return myXColumnDesc;
}

public IViewModel getXLinkModel()
{
    IViewModel xLinkModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_LINK");
        
        xLinkModel = vmg.makeViewModel();
        myXLinkDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xLinkModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XLink meta data", exc);

        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXLinkDesc()
{
    return myXLinkDesc;
}

public IViewModel getXLinkColumnModel()
{
    IViewModel xLinkColumnModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_LINK_COLUMN");
        
        xLinkColumnModel = vmg.makeViewModel();
        myXLinkColumnDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xLinkColumnModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XLinkColumn meta data", exc);

        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXLinkColumnDesc()
{
    return myXLinkColumnDesc;
}

public IViewModel getXKeyModel()
{
    IViewModel xKeyModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_KEY");
        
        xKeyModel = vmg.makeViewModel();
        myXKeyDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xKeyModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XKey meta data", exc);
        
        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXKeyDesc()
{
    return myXKeyDesc;
}

public IViewModel getXCriteriaModel()
{
    IViewModel xCriteriaModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_SELECT");
        
        xCriteriaModel = vmg.makeViewModel();
        myXCriteriaDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xCriteriaModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XCriteria meta data", exc);
        
        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXCriteriaDesc()
{
    return myXCriteriaDesc;
}

public IViewModel getXAccessModel()
{
    IViewModel xAccessModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_VIEW_CAP");
        
        xAccessModel = vmg.makeViewModel();
        myXAccessDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xAccessModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XAccess meta data", exc);
        
        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXAccessDesc()
{
    return myXAccessDesc;
}

public IViewModel getXKeylistModel()
{
    IViewModel xKeylistModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_KEYLIST");
        
        xKeylistModel = vmg.makeViewModel();
        myXKeylistDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xKeylistModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XKeylist meta data", exc);
        
        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXKeylistDesc()
{
    return myXKeylistDesc;
}

public IViewModel getXLayoutModel()
{
    IViewModel xLayoutModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_VIEW_LAYOUT");
        // Only rows with PROFILE_NR=0 are loaded; DiffTools applies the same condition to the
        // layout source, so both sides of a layout compare cover the same profile.
        vmg.addWhere("PROFILE_NR=0");
        
        xLayoutModel = vmg.makeViewModel();
        myXLayoutDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xLayoutModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XLayout meta data", exc);
        
        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXLayoutDesc()
{
    return myXLayoutDesc;
}

public IViewModel getXParameterModel()
{
    IViewModel xParameterModel = null;
    boolean save = Global.isOnline;
    try
    {
        Global.isOnline = false;
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XCNF_PARAMETER");
        // Parameter rows are restricted to profile 0, with PROFILE_NR qualified by P in the
        // condition.
        vmg.addWhere("P.PROFILE_NR=0");
        
        xParameterModel = vmg.makeViewModel();
        myXParameterDesc = vmg.getViewDesc();
        
        Global.isOnline = save;
        return xParameterModel;
    }
    catch (Exception exc)
    {
        Global.err("can't get exported XParameter meta data", exc);
        
        Global.isOnline = save;
        return null;
    }
}

public ViewDesc getXParameterDesc()
{
    return myXParameterDesc;
}

//-----------------------------------------------------------------
// statische Methoden
//-----------------------------------------------------------------

/**
* Import exported ViewModel to some target.
*
*/

public static void addModel(IViewModel cmpModel, 
                            IViewModel addModel, 
                            String prefix,
                            String[] keyColumn)
{
    // Key columns carry the same unprefixed name in both models; every column lookup is checked
    // before any row is touched, so a missing column aborts the merge with cmpModel unchanged.
    int keys = keyColumn.length;
    int[] cmpKeyIndex = new int[keys];
    int[] addKeyIndex = new int[keys];

    for (int i = 0; i < keys; i++)
    {
        cmpKeyIndex[i] = cmpModel.findColumn(keyColumn[i]);
        if (cmpKeyIndex[i] == -1) 
        {
            Global.err("can't find column " + keyColumn[i] + "in cmp model");
            return;
        }

        addKeyIndex[i] = addModel.findColumn(keyColumn[i]);
        if (addKeyIndex[i] == -1) 
        {
            Global.err("can't find column " + keyColumn[i] + "in add model");
            return;
        }
    }

    int columns = addModel.getColumnCount();

    int[] cmpIndex = new int[columns];
    for (int i = 0; i < columns; i++)
    {
        // Every addModel column, keys included, must exist in cmpModel under the prefix; for
        // example, with prefix SRC_ the column VIEW_NAME is written to SRC_VIEW_NAME, while row
        // matching still uses cmpModel's plain VIEW_NAME.
        String addColumn = prefix + addModel.getColumnName(i);
        cmpIndex[i] = cmpModel.findColumn(addColumn);
        if (cmpIndex[i] == -1) 
        {
            Global.err("can't find column " + addColumn + " in cmp model");
            return;
        }
    }

    //-----------------------
    // Gehen zuweisen
    //-----------------------

    LinearSearch ls = new LinearSearch(cmpModel);
    // The search is set up once for as many criteria as there are key columns and reused for every
    // row; reset clears the values of the previous row.
    ls.init(keys);

    int rows = addModel.getRowCount();
    for (int i = 0; i < rows; i++)
    {
        ls.reset();
        for (int k = 0; k < keys; k++)
        {
            Object v = addModel.getValueAt(i, addKeyIndex[k]);
            ls.setValue(v, cmpKeyIndex[k]);
        }

        // Example: merging a source row with VIEW_NAME A under SRC_ and then a destination row
        // with VIEW_NAME A under DST_ puts both on one cmpModel row, so their values sit side by
        // side for diff.
        int row = ls.findRow();
        if (row == -1)
        {
            // A new row receives its key values first, so later addModel rows with the same key
            // find this row instead of inserting another.
            row = cmpModel.insertRow();

            for (int k = 0; k < keys; k++)
            {
                Object v = addModel.getValueAt(i, addKeyIndex[k]);
                cmpModel.setValueAt(v, row, cmpKeyIndex[k]);
            }
        }

        // Values are overwritten without checking, so when addModel holds duplicate keys the last
        // such row wins.
        for (int k = 0; k < columns; k++)
        {
            Object v = addModel.getValueAt(i, k);
            cmpModel.setValueAt(v, row, cmpIndex[k]);
        }
    }
}

//-----------------------------------------------------------------

/**
* Compare the columns of a ViewModel with regard to the given prefixes.
*
*/

public static void diff(String cmpType, IViewModel cmpModel)
{
    // Rows that differ get TRUE in the DIFFERENT column; matching rows are left untouched, so this
    // method never writes false there.
    int diffIndex = cmpModel.findColumn("DIFFERENT");

    //-- Lokale Spalten holen
    
    int columns = cmpModel.getColumnCount();
    // srcIndex, dstIndex and doCmp are indexed by pair number rather than column number, and only
    // the first count entries are used; sizing them by the column count covers the case where
    // every column forms a pair.
    int[] srcIndex = new int[columns];
    int[] dstIndex = new int[columns];
    boolean[] doCmp = new boolean[columns];
    for (int i = 0; i < columns; i++) doCmp[i] = true;
    
    int count = 0;

    //-- Optionen einlesen?
    
    if (myOptionModel == null)
    {
        ViewModelGenerator vmg = new ViewModelGenerator();
        // The options are read through Global.con rather than any DbMetaData connection, and only
        // on the first call or after a failed load.
        vmg.setConnection(Global.con);
        vmg.setViewName("XDbCmpOption");
        try
        {
            myOptionModel = (FilterModel)vmg.makeViewModel();
        
            myOptionTypeIndex = myOptionModel.findColumn("META_NAME");
            myOptionColumnIndex = myOptionModel.findColumn("COLUMN_NAME");
            myOptionCmpIndex = myOptionModel.findColumn("DO_COMPARE");
            myOptionSelector = myOptionModel.addSelector(myOptionTypeIndex,
                                                     FilterModel.TEXT_SELECTOR,
                                                     null);
        }
        catch (Exception exc)
        {
            Global.err("can't make option model", exc);
            myOptionModel = null;
            return;
        }
    }

    // The selector on META_NAME receives cmpType before the per-column lookups below, so those
    // lookups run with the selector set to the current metadata kind.
    myOptionModel.enableSelectorEvaluate(myOptionSelector,
                                         cmpType,
                                         -1);

    for (int k = 0; k < columns; k++)
    {
        String srcColumn = cmpModel.getColumnName(k);
        if (srcColumn.startsWith("SRC_"))
        {
            // Example: SRC_LABEL gives the base name LABEL and is paired with DST_LABEL when that
            // column exists; a SRC_ column without a DST_ partner is ignored.
            String baseName = srcColumn.substring(4);
            String dstColumn = "DST_" + baseName;
            int index = cmpModel.findColumn(dstColumn);
            if (index != -1)
            {
                srcIndex[count] = k;
                dstIndex[count] = index;
                    
                // A pair is excluded only when an option row for its base name has DO_COMPARE
                // false; a base name with no option row is compared.
                int r = myOptionModel.getRowByString(baseName, myOptionColumnIndex);
                if (r != -1)
                {
                    Boolean b = (Boolean)myOptionModel.getValueAt(r, myOptionCmpIndex);
                    if (b.booleanValue() == false)
                        doCmp[count] = false;
                }

                count++;
            }
        }
    }

    //-- Differenzen feststellen
    
    int rows = cmpModel.getRowCount();
    for (int i = 0; i < rows; i++)
    {
        boolean different = false;
        for (int k = 0; k < count; k++)
        {
            if (doCmp[k])
            {
                Object srcObject = cmpModel.getValueAt(i, srcIndex[k]);
                Object dstObject = cmpModel.getValueAt(i, dstIndex[k]);

                if (!Utilities.objectEquals(srcObject, dstObject))
                {
                    different = true;
                    // One differing compared pair is enough to flag the row, so the remaining
                    // pairs are not checked.
                    break;
                }
            }
        }

        if (different)
            cmpModel.setValueAt(Boolean.TRUE, i, diffIndex);
    }
}

}
