package xcnf.keyListPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.dbiPackage.SqlExecutor;

/**
 * The class <code>TempKeyList</code> implements
 * a temporary keylist with a filter conditon.
 *
 */
public class TempKeyList
    extends ExtKeyList
{
/*---------------------------------------------------------*/
/*     TempKeyList                                         */
/*---------------------------------------------------------*/
/** Public constructor.
 *
 *  @param  name name of the stored list
 *  @param  whereTerm where condition
 *  @param  con connection descriptor for db access
 */
public
TempKeyList(
    String                name,
    String                whereTerm,
    ConnDesc              con)
{
    mySlName      = name;
    myWhereTerm   = whereTerm;
    myCon         = con;
    // Loads eagerly, so a bad name or where term is reported at construction.
    getModel();
}

/*---------------------------------------------------------*/
/*    getModel                                             */
/*---------------------------------------------------------*/
/** Returns the flat model of the view of the list.
 *
 *  @return flat view model
 */
public IViewModel
getModel()
{
    // Every call queries xcnf_keylist again and reloads the view model.
    String        sql = null;
    String        whereTerm = null;
    Object        res[] = null;

    try {
        // quotes in the list name are doubled to keep the literal intact
        sql = "select view_name,key_column,value_column,valid_column\n"
            + "from xcnf_keylist\n"
            + "where sl_name = '" + String.valueOf(mySlName).replace("'","''") + "'";
    
        // Four values in select order: view, key column, value column, valid column.
        res = SqlExecutor.selectMultipleValues(myCon,sql,4);
    
        // A null where term becomes "", so loadModel always receives a non-null term.
        whereTerm = ( myWhereTerm == null ) ? "" : myWhereTerm;
      }
    catch ( Exception exc )
      {
        Global.err("can't exceute " + sql,exc);
        // On a query failure the previous model is not reloaded and null is returned.
        return null;
      }

    loadModel((String)res[0],(String)res[1],(String)res[2],(String)res[3],
              whereTerm);

    return super.getModel();
}

/*---------------------------------------------------------*/
/*    loadModel                                            */
/*---------------------------------------------------------*/
/** Load view model and prepare for access.
 *
 *  @param  viewName name of view
 *  @param  keyColumn name of key column
 *  @param  valueColumn name of value column
 *  @param  validColumn name of valid column
 *  @param  whereTerm where condition
 */
protected void
loadModel(
    String                viewName,
    String                keyColumn,
    String                valueColumn,
    String                validColumn,
    String                whereTerm)
{
    myKeyColumn = keyColumn;
    myValueColumn = valueColumn;
    myValidColumn = validColumn;

    // Cleared first, so a failed load leaves no model from an earlier load.
    myViewModel = null;
    ViewModelGenerator    vmg;

    try {
        vmg = new ViewModelGenerator();

        if ( whereTerm != null )
          vmg.addWhere(whereTerm);
    
        vmg.setConnection(myCon);
        vmg.setViewName(viewName);
        vmg.setModifier(new IViewDescModifier()
                            {
                                public void modifyViewDesc(ViewDesc vd)
                                {
                                    // Forces a FilterModel, unless the view asks for
                                    // FileFilterModel, because editors cast the key list model to
                                    // FilterModel.
                                    if ( vd.modelType == null
                                      || !vd.modelType.equals("xcnf.exportPackage.FileFilterModel" )
                                       )
                                      vd.modelType = "xcnf.xfilterPackage.FilterModel";
                                }
                            }
                       );

        // The global system modifier is taken out only while this model is made, then put back.
        IViewDescModifier     sm = ViewModelGenerator.systemModifier;

        if ( sm != null )
          ViewModelGenerator.systemModifier = null;

        try {
            myViewModel = vmg.makeViewModel();
          }
        finally
          {
            if ( sm != null )
              ViewModelGenerator.systemModifier = sm;
          }

        // load runs after the view model exists.
        load();
      }
    catch ( Exception exc )
      {
        Global.err("can't load key list '" + mySlName + "'",exc);
      }
}

/*---------------------------------------------------------*/
/*    getKlName                                            */
/*---------------------------------------------------------*/
/** Get name of the key list.
 *  @return name of the key list
 */
public String
getKlName()
{
    return mySlName;
}

/*---------------------------------------------------------*/
/*      Data member                                        */
/*---------------------------------------------------------*/

protected String                mySlName;
protected String                myWhereTerm;
}
