/*
 * Opens compare and source windows for the configuration metadata of a connection, and writes
 * metadata snapshots through MetaDataGenerator. Each doCmp method picks the key columns of one
 * metadata kind and calls openCmp, which fills an empty XDbCmp frame with the stored snapshot
 * under SRC_ and the live DbMetaData model under DST_, marks differing rows and shows the frame.
 * The doSrc methods and generateSrc fetch a model and its descriptor from DbMetaData by building
 * getter names at run time, then either show them in a frame or print them to myDir. Every path
 * goes through the one DbMetaData held in a static field.
 */
package xcnf.xdev.diff;

import java.lang.reflect.Method;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.xdev.gen.MetaDataGenerator;

//======================================================================

/**
 * Tools for DB compare and export to data-files.
 */

//======================================================================

public class DiffTools
{
/* ---------- Members/Konstuktor ---------- */

private final ConnDesc myCon;
/**
 * Metadata source shared by all instances and by the static generateSrc.
 */
private static DbMetaData myDmd;

//-----------------------------------------------------------------

public DiffTools(ConnDesc con)
{
    myCon = con;
}

/* ---------- private Methoden ---------- */

private static void makeDmd(ConnDesc con)
{
    // The instance is built only once; once it exists, the con argument of later calls is ignored
    // and the first connection stays in use.
    if (myDmd == null) 
    {
        myDmd = new DbMetaData(con);
    }
}


/* ---------- public Methoden ---------- */

//-----------------------------------------------------------------
// Compare
//-----------------------------------------------------------------

public void doCmpXView()
{
    // Each compare method first ensures myDmd exists, because openCmp calls its getters by
    // reflection.
    makeDmd(myCon);
    String[] keyColumn = new String[1];
    keyColumn[0] = "VIEW_NAME";
    openCmp("XView", keyColumn);
}

public void doCmpXColumn()
{
    makeDmd(myCon);
    String[] keyColumn = new String[2];
    keyColumn[0] = "VIEW_NAME";
    keyColumn[1] = "COLUMN_NAME";
    openCmp("XColumn", keyColumn);
}

public void doCmpXLink()
{
    makeDmd(myCon);
    String[] keyColumn = new String[2];
    keyColumn[0] = "MASTER_VIEW";
    keyColumn[1] = "LINK_NAME";
    openCmp("XLink", keyColumn);
}

public void doCmpXLinkColumn()
{
    makeDmd(myCon);
    String[] keyColumn = new String[3];
    keyColumn[0] = "MASTER_VIEW";
    keyColumn[1] = "LINK_NAME";
    keyColumn[2] = "DETAIL_COLUMN";
    openCmp("XLinkColumn", keyColumn);
}

public void doCmpXKey()
{
    makeDmd(myCon);
    // XKey rows are matched on view name, table synonym key and column synonym together; all three
    // must exist in both the compare view and the merged models.
    String[] keyColumn = new String[3];
    keyColumn[0] = "VIEW_NAME";
    keyColumn[1] = "TABLE_SYN_KEY";
    keyColumn[2] = "COLUMN_SYN";
    openCmp("XKey", keyColumn);
}

public void doCmpXCriteria()
{
    makeDmd(myCon);
    String[] keyColumn = new String[2];
    keyColumn[0] = "VIEW_NAME";
    keyColumn[1] = "CRITERIA_NAME";
    openCmp("XCriteria", keyColumn);
}

public void doCmpXAccess()
{
    makeDmd(myCon);
    String[] keyColumn = new String[2];
    keyColumn[0] = "VIEW_NAME";
    keyColumn[1] = "PROFILE_NR";
    openCmp("XAccess", keyColumn);
}

public void doCmpXKeylist()
{
    makeDmd(myCon);
    String[] keyColumn = new String[1];
    keyColumn[0] = "SL_NAME";
    openCmp("XKeylist", keyColumn);
}

public void doCmpXLayout()
{
    makeDmd(myCon);
    String[] keyColumn = new String[3];
    keyColumn[0] = "VIEW_NAME";
    keyColumn[1] = "PROFILE_NR";
    keyColumn[2] = "CONTEXT";
    openCmp("XLayout", keyColumn);
}

public void doCmpXParameter()
{
    makeDmd(myCon);
    String[] keyColumn = new String[4];
    keyColumn[0] = "VIEW_NAME";
    keyColumn[1] = "PROFILE_NR";
    keyColumn[2] = "CONTEXT";
    keyColumn[3] = "NAME";
    openCmp("XParameter", keyColumn);
}

private void openCmp(String cmpType, String[] keyColumn)
{
    // setNoData makes the compare frame start empty; its model is the target that both addModel
    // calls fill.
    ViewFrameGenerator vfg = new ViewFrameGenerator();
    vfg.setConnection(myCon);
    vfg.setViewName("XDbCmp" + cmpType);
    vfg.setNoData();
    ViewFrame frame = vfg.makeViewFrame();
    IViewModel cmpModel = frame.getViewPanel().getViewModel();

    // The same generator is reset and reused to load the stored snapshot; getSrcView maps, for
    // example, XDbSrcXColumn to XCNF_COLUMN.
    vfg.reset();
    vfg.setViewName(getSrcView("XDbSrc" + cmpType));
    if (cmpType.equals("XLayout"))
        vfg.addWhere("PROFILE_NR=0");
    
    IViewModel srcModel;
    try
    {
        // The default file extension is switched to .data only for this load and cleared in
        // finally, whether the load succeeds or throws.
        ViewMetaData.setDefaultFileExt(".data");
        srcModel = vfg.makeViewModel();
    }
    catch (Exception exc)
    {
        Global.err("can't make src model for " + cmpType, exc);
        return;
    }
    finally
    {
        ViewMetaData.setDefaultFileExt(null);
    }
    
    Class<?> cl = myDmd.getClass();
    String mName = "";
    IViewModel dstModel;
    try
    {
        // Example: cmpType XColumn calls getXColumnModel on myDmd; if no getter with that exact
        // name exists, the error is logged and no frame is shown.
        mName = "get" + cmpType + "Model";
        Method method = cl.getMethod(mName, (Class[])null);
        dstModel = (IViewModel)method.invoke(myDmd, (Object[])null);
    }
    catch (Exception exc)
    {
        Global.err("can't get/call method " + mName, exc);
        return;
    }

    // Both merges use the same key columns, so snapshot and live rows with equal keys meet on one
    // compare row before diff pairs their columns.
    DbMetaData.addModel(cmpModel, 
                        srcModel, 
                        "SRC_",
                        keyColumn);

    DbMetaData.addModel(cmpModel, 
                        dstModel, 
                        "DST_",
                        keyColumn);
    
    DbMetaData.diff(cmpType, cmpModel);

    cmpModel.confirm();

    frame.setVisible(true);
}

/**
 * Names without an entry in myMap are returned unchanged, so such a snapshot is loaded under its
 * own XDbSrc name.
 */
private String getSrcView(String name)
{
    for (String[] element : myMap)
    {
        if (element[0].equals(name)) return element[1];

    }
    
    return name;
}

//-----------------------------------------------------------------
// Src
//-----------------------------------------------------------------

public void doSrcTable()
{
    makeDmd(myCon);
    openSrc("Table");
}

public void doSrcColumn()
{
    makeDmd(myCon);
    openSrc("Column");
}

public void doSrcKey()
{
    makeDmd(myCon);
    openSrc("Key");
}

public void doSrcPrivilege()
{
    makeDmd(myCon);
    openSrc("Privilege");
}

public void doSrcProcedure()
{
    makeDmd(myCon);
    openSrc("Procedure");
}

public void doSrcImpKey()
{
    makeDmd(myCon);
    openSrc("ImpKey");
}

public void doSrcExpKey()
{
    makeDmd(myCon);
    openSrc("ExpKey");
}

public void doSrcForeignKey()
{
    makeDmd(myCon);
    openSrc("ForeignKey");
}

public void doSrcIndex()
{
    makeDmd(myCon);
    openSrc("Index");
}

public void doSrc(String type)
{
    makeDmd(myCon);
    openSrc(type);
}

private void openSrc(String srcType)
{
    // The model getter must run before the descriptor getter, because DbMetaData stores the
    // descriptor only while building the model.
    Class<?> cl = myDmd.getClass();
    ViewFrameGenerator vfg = new ViewFrameGenerator();
    vfg.setConnection(myCon);
    
    String mName = "";
    IViewModel m;
    try
    {
        mName = "get" + srcType + "Model";
        Method method = cl.getMethod(mName, (Class[])null);
        m = (IViewModel)method.invoke(myDmd, (Object[])null);
    }
    catch (Exception exc)
    {
        Global.err("can't get/call method " + mName, exc);
        return;
    }

    ViewDesc v;
    try
    {
        mName = "get" + srcType + "Desc";
        Method method = cl.getMethod(mName, (Class[])null);
        v = (ViewDesc)method.invoke(myDmd, (Object[])null);
    }
    catch (Exception exc)
    {
        Global.err("can't get/call method " + mName, exc);
        return;
    }
        
    // The command panel class is given by name and receives srcType.
    vfg.setCmdPanel("xcnf.xdev.diff.CmdPanelGenerate", srcType);
    vfg.setViewModel(m, v);
        
    ViewFrame frame = vfg.makeViewFrame();
    frame.setVisible(true);
}

//-----------------------------------------------------------------
// direkte Erzeugung
//-----------------------------------------------------------------

public static void generateSrc(String srcType, ConnDesc con)
{
    // Writes the model to a file instead of showing it; the connection given here is used only if
    // myDmd does not exist yet.
    makeDmd(con);

    Class<?> cl = myDmd.getClass();
    
    String mName = "";
    IViewModel m;
    try
    {
        mName = "get" + srcType + "Model";
        Method method = cl.getMethod(mName, (Class[])null);
        m = (IViewModel)method.invoke(myDmd, (Object[])null);
    }
    catch (Exception exc)
    {
        Global.err("can't get/call method " + mName, exc);
        return;
    }

    ViewDesc v;
    try
    {
        mName = "get" + srcType + "Desc";
        Method method = cl.getMethod(mName, (Class[])null);
        v = (ViewDesc)method.invoke(myDmd, (Object[])null);
    }
    catch (Exception exc)
    {
        Global.err("can't get/call method " + mName, exc);
        return;
    }

    // generateData is set on the descriptor object that DbMetaData keeps in its field, so the flag
    // stays set for later users of that descriptor.
    v.generateData = true;
    String name = v.viewName;

    // Progress goes to standard output, naming the target directory, the package and the view.
    System.out.println("myDir: " + myDir + "    myPackage: " + myPackage + "    View: " + name);
        
    MetaDataGenerator.printView(name,
                                v,
                                m,
                                null,
                                null,
                                null,
                                false,
                                false,
                                true,
                                myDir,
                                myPackage,
                                null,
                                null);
}

/**
 * Target directory and package handed to MetaDataGenerator.printView; the directory is set by
 * X.diffdir, and its class root must be on the class path for the compare to read the snapshots.
 */
private static String myDir = System.getProperty("X.diffdir", "c:/Dev/Projekte/XCNF/classes/xcnf/viewClassPackage/");
private static String myPackage = "xcnf.viewClassPackage";

/**
 * Pairs of a compare-source name and the view that is actually loaded for it; getSrcView scans
 * them in order and the first match wins.
 */
private static String[][] myMap = 
{
{"XDbSrcXView","XViewFrame"
}
,
{"XDbSrcXColumn","XCNF_COLUMN"
}
,
{"XDbSrcXLink","XCNF_LINK"
}
,
{"XDbSrcXLinkColumn","XCNF_LINK_COLUMN"
}
,
{"XDbSrcXKey","XCNF_KEY"
}
,
{"XDbSrcXCriteria","XCNF_SELECT"
}
,
{"XDbSrcXAccess","XCNF_VIEW_CAP"
}
,
{"XDbSrcXKeylist","XCNF_KEYLIST"
}
,
{"XDbSrcXLayout","XCNF_VIEW_LAYOUT"
}
,
{"XDbSrcXParameter","XCNF_PARAMETER"
}
};

}
