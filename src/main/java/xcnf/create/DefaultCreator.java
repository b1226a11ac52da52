/*
 * Finds and runs the strategy used to create a new row in a view. getCreator reads the creator
 * spec from the cached view description or from the xcnf_view table, and makeCreator instantiates
 * the named class by reflection and passes it the rest of the spec as parameters. DefaultCreator
 * either opens a new, empty view frame and inserts a row there (openAndCreate, extern) or inserts
 * into an existing panel (create).
 */
package xcnf.create;

import javax.swing.Icon;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.ICreator;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.utilsPackage.Utilities;

public class DefaultCreator implements ICreator {
  public static ICreator getCreator(String viewName) {
    ViewDesc vd = ViewCache.cache.getViewDesc(viewName);
    String creator;
    if (vd != null) creator = vd.creator;
    else {
      // Views that are not cached are looked up in the database; any query failure makes
      // getCreator return null.
      try {
        creator = (String)SqlExecutor.selectSingleValue("select creator from xcnf_view where view_name ='" + sqlQuote(viewName) + "'");
      }
      catch (Exception exc) {
        return null;
      }
    }
    // A null creator column means the default creator.
    return (creator == null ? new DefaultCreator() : makeCreator(creator)); 
  }      
  // doubles single quotes so the value can be placed inside an SQL string literal
  protected static String sqlQuote(String value) {
    return (value == null ? null : value.replace("'", "''"));
  }
  public static ICreator makeCreator(Object params) {
    String p = (String)params;
    // The spec is a class name, optionally followed by whitespace and parameters. For example,
    // "xcnf.create.EditCreator t NAME" gives the class xcnf.create.EditCreator and the params "t
    // NAME".
    int pos = Utilities.getWhiteSpace(p, 0);
    String className;
    String cParams;
    if (pos != -1) {
      className = p.substring(0, pos);
      cParams = p.substring(pos+1).trim();
    }
    else {
      className = p;
      cParams = null;
    }
    try {
      // The class needs a public no-argument constructor and must implement ICreator; any failure
      // is logged and null is returned.
      ICreator cr = (ICreator)Class.forName(className).newInstance();
      cr.parseParams(cParams);
      return cr;
    }
    catch(Exception exc) {
      Global.err("can't find class '"+className+"'", exc);
      return null;
    }
  }      
  public void parseParams(Object params) {
  }          
  public void openAndCreate(String viewName, Icon icon, ConnDesc con) throws Exception {
    // Records that the row is created in a separately opened frame; isExtern reports this.
    myExtern = true;      
    ViewFrame fr = makeFrame(viewName, icon, con);
    IViewPanel p = fr.getViewPanel();
    p.doInsert();
    fr.setVisible(true);
  }
  protected ViewFrame makeFrame(String viewName, Icon icon, ConnDesc con) throws Exception {
    ViewFrameGenerator vfg = new ViewFrameGenerator();
    vfg.setConnection(con);
    vfg.setViewName(viewName);
    vfg.setNoData();
    vfg.setCreator(this);
    // The generated frame has selectFirst off and selectEnabled off for every column.
    vfg.setModifier(new IViewDescModifier(){
      public void modifyViewDesc(ViewDesc vd) {
        vd.selectFirst = false;
      }
    });
    vfg.setCdModifier(new IColumnDescModifier(){
    public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
      for (int k=0; k<cds.length; k++) {
        cds[k].selectEnabled = false;
      }
    }
    });
    ViewFrame fr = vfg.makeViewFrame();
    if (icon != null) {
      fr.setFrameIcon(icon);
      // Makes sure the frame is not shown iconified.
      fr.setIcon(false);
    }
    return fr;
  }
  public void create(IViewPanel panel) {
    myExtern = false;      
    panel.doInsert();      
  }
  public boolean isExtern() {
    return myExtern;
  }
  public boolean mayIgnore() {
    return true;
  }
  public boolean mustCommit() {
    return false;
  }
  protected boolean myExtern;      
}
