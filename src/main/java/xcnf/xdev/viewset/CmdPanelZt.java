/*
 * Adds a Generate button that writes meta data through MetaDataGenerator.printView for each
 * selected row of a view listing. During a run the panel installs itself as the global view,
 * column and link modifier. The row values that generate() copies into its fields then steer
 * modifyViewDesc, modifyColumnDescs and modifyLinkDescs. getClassPath must run for each row before
 * printView, because it sets the output path, package and profile number, taking missing ones from
 * the satellite's defaults.
 */
package xcnf.xdev.viewset;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.ILinkDescModifier;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ColumnDescModifier;
import xcnf.cnfViewPackage.LinkDescModifier;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewDescModifier;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.swingPackage.XJButton;
import xcnf.xdev.gen.MetaDataGenerator;

/**
 * generate the meta data for existing views
 */
public class CmdPanelZt extends ACmdPanel
  implements
    IViewDescModifier
   ,IColumnDescModifier
   ,ILinkDescModifier
  {
  private static final long serialVersionUID = 1L;

  private javax.swing.JButton generateButton;
  private String myClassPath;
  private String mySrcPackage;
  /**
   * Passed to printView as text, so a profile number of 3 becomes "3".
   */
  private Integer myAccessProfileNr;
  private String myViewName;
  private String myQuery;
  /**
   * When set, view and column changes go through the modifiers handed to printView, and the
   * matching callbacks step aside.
   */
  private Integer myVt;
  private String myViewModifier;
  private String myColumnModifier;
  private String myLinkModifier;
  private String myWhereTerm;

  /**
   * init the object
   */
  public void init() {
    generateButton = new XJButton();
    generateButton.setText("Generate");
    generateButton.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          generate();
        }
      }
    );
    add(generateButton);
  }

  /**
   * generate
   */
  private void generate() {
    IViewModel model = myViewPanel.getViewModel();
    javax.swing.JTable table = myViewPanel.getJTable();

    int[] selected = table.getSelectedRows();
    // With no selection nothing happens and the global modifiers stay untouched.
    if(selected.length == 0)return;

    // Column indexes are looked up by name once and reused for every selected row.
    int viewNameIndex = model.findColumn("VIEW_NAME");
    int generateConstantsIndex = model.findColumn("GENERATE_CONSTANTS");
    int generateDescsIndex = model.findColumn("GENERATE_DESCS");
    int generateDataIndex = model.findColumn("GENERATE_DATA");
    int vtIndex = model.findColumn("VT");
		int queryIndex = model.findColumn("QUERY");
    int viewModifierIndex = model.findColumn("VIEW_MODIFIER");
    int columnModifierIndex = model.findColumn("COLUMN_MODIFIER");
    int linkModifierIndex = model.findColumn("LINK_MODIFIER");
    int whereTermIndex = model.findColumn("WHERE_TERM");

    // The current global modifiers are kept so the finally block can restore them after the run.
    IViewDescModifier vm = ViewModelGenerator.systemModifier;
    IColumnDescModifier cm = ViewModelGenerator.systemCdModifier;
    ILinkDescModifier lm = ViewCache.cache.getLinkModifier();

    ViewModelGenerator.systemModifier = this;
    ViewModelGenerator.systemCdModifier = this;
    ViewCache.cache.setLinkModifier(this);

    try {
    for(int currentRow : selected) {
      // Reinstalled on every row, so each iteration starts with this panel as the active modifier
      // whatever the previous row left in place.
      ViewModelGenerator.systemModifier = this;
      ViewModelGenerator.systemCdModifier = this;
      ViewCache.cache.setLinkModifier(this);

      // These fields are the state the modifier callbacks compare against; the three Boolean flags
      // are unboxed later, so they must not be null.
      myViewName = (String)model.getValueAt(currentRow, viewNameIndex);
      Boolean constants = (Boolean)model.getValueAt(currentRow, generateConstantsIndex);
      Boolean descs = (Boolean)model.getValueAt(currentRow, generateDescsIndex);
      Boolean data = (Boolean)model.getValueAt(currentRow, generateDataIndex);
			myVt = (Integer)model.getValueAt(currentRow, vtIndex);
			myQuery = (String)model.getValueAt(currentRow, queryIndex);
			myViewModifier = (String)model.getValueAt(currentRow, viewModifierIndex);
			myColumnModifier = (String)model.getValueAt(currentRow, columnModifierIndex);
			myLinkModifier = (String)model.getValueAt(currentRow, linkModifierIndex);
      myWhereTerm = (String)model.getValueAt(currentRow, whereTermIndex);

      // A row whose path, package or profile cannot be resolved is logged and skipped, and the
      // remaining rows are still processed.
      try {
        getClassPath(model, currentRow);
      }catch(Exception exc) {
        Global.err("can't getClassPath for view " + myViewName, exc);
        continue;
      }

      IViewDescModifier vdm = null;
      ColumnDescModifier modifier = null;
      // With a VT, ViewsetVdModifier wraps the optional VIEW_MODIFIER and the column modifier goes
      // straight to printView; modifyViewDesc and modifyColumnDescs skip those steps so nothing is
      // applied twice.
      if(myVt != null) {
        if(myVt != null) {
          IViewDescModifier viewModifier = myViewModifier != null
            ? new ViewDescModifier(myViewModifier) : null;
          vdm = new ViewsetVdModifier(myVt, viewModifier);
        }
        if(myVt != null && myColumnModifier != null) {
          modifier = new ColumnDescModifier(myColumnModifier);
        }
      }

      MetaDataGenerator.printView(myViewName, myWhereTerm
        , "" + myAccessProfileNr
        , Global.layoutProfile
        , constants.booleanValue()
        , descs.booleanValue()
        , data.booleanValue()
        , myClassPath
        , mySrcPackage
        , vdm
        , modifier
         );
    }
    } finally {
      // Restored in reverse order of saving, even when printView throws.
      ViewCache.cache.setLinkModifier(lm);
      ViewModelGenerator.systemCdModifier = cm;
      ViewModelGenerator.systemModifier = vm;
    }
  }

  /**
   * modify the view description of the current view:<br>
   *   set the query if given; without a VT the view modifier is applied
   * @param vd the view description
   */
	public void modifyViewDesc(ViewDesc vd) {
		// Only the view of the current row is changed; other view descriptions built during
		// generation pass through untouched.
		if(vd.viewName.equals(myViewName)) {
			if(myQuery != null) {
				vd.query = myQuery;
				// The stored query replaces the generated one and is marked as already carrying
				// its where clause.
				vd.containsWhere = true;
			}

      if(myVt == null && myViewModifier != null) {
        ViewDescModifier vdm = new ViewDescModifier(myViewModifier);
        vdm.modifyViewDesc(vd);
      }
    }
  }

  /**
   * modify the column descriptions
   * @param viewName the view name
   * @param cds the column descriptions
   */
  public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
    // With a VT the column modifier was already given to printView, so it is not applied again
    // here.
    if(myVt != null)return;
    if(viewName.equals(myViewName)
    && myColumnModifier != null
    ) {
      ColumnDescModifier cdm = new ColumnDescModifier(myColumnModifier);
      cdm.modifyColumnDescs(viewName, cds);
    }
  }

  /**
   * modify the link descriptions
   * @param viewName the view name
   * @param lds the link descriptions
   */
  public void modifyLinkDescs(String viewName, LinkDesc[] lds) {
    // Link modifiers are applied whether or not a VT is set.
    if(viewName.equals(myViewName)
    && myLinkModifier != null
    ) {
      LinkDescModifier ldm = new LinkDescModifier(myLinkModifier);
      ldm.modifyLinkDescs(viewName, lds);
    }
  }

  /**
   * get the classpath information to generate from the current record
   * @param model the model
   * @param currentRow the current row
   */
  private void getClassPath(IViewModel model, int currentRow)
   throws Exception
  {
    // Each value comes from the row first; a null falls back to the satellite's DEFAULT_PATH,
    // DEFAULT_PACKAGE or PROFILE_NR, and an exception is thrown if that is also null.
    int classPathIndex = model.findColumn("CLASS_PATH");
    int srcPackageIndex = model.findColumn("SRC_PACKAGE");
    int profileNrIndex = model.findColumn("PROFILE_NR");

    myClassPath = (String)model.getValueAt(currentRow, classPathIndex);
    mySrcPackage = (String)model.getValueAt(currentRow, srcPackageIndex);
    myAccessProfileNr = (Integer)model.getValueAt(currentRow, profileNrIndex);


    if(myClassPath == null) {
      IViewSatellite master = model.getSatellite();
      int pathIndex = master.findColumn("DEFAULT_PATH");
      myClassPath = (String)master.getValueAt(pathIndex);
      if(myClassPath == null) {
        throw new Exception("class path == null");
      }
    }
    String sepChar = System.getProperty("file.separator");
    // Ensures a trailing separator so the package directories can be appended directly.
    if(!myClassPath.endsWith(sepChar)) {
      myClassPath = myClassPath + sepChar;
    }

    if(mySrcPackage == null) {
      IViewSatellite master = model.getSatellite();
      int packageIndex = master.findColumn("DEFAULT_PACKAGE");
      mySrcPackage = (String)master.getValueAt(packageIndex);
      if(mySrcPackage == null) {
        throw new Exception("src package == null");
      }
    }

    if(myAccessProfileNr == null) {
      IViewSatellite master = model.getSatellite();
      int profileIndex = master.findColumn("PROFILE_NR");
      myAccessProfileNr = (Integer)master.getValueAt(profileIndex);
      if(myAccessProfileNr == null) {
        throw new Exception("profile nr == null");
      }
    }

    // The package becomes subdirectories: with separator "/", path "/gen" and package "a.b" give
    // "/gen/a/b/".
    myClassPath = myClassPath
      + mySrcPackage.replace('.', sepChar.charAt(0))
      + sepChar.charAt(0)
      ;
    }
}
