/*
 * Builds and caches the models and panels used to configure a view: a tab model of mask panes, a
 * grid model of attributes with a P column, per-row mask models and panels, and a model of
 * attributes available to masks. Each model or panel getter creates its object on the first call
 * and afterwards returns the stored one. Panels come from a ViewPanelGenerator, fed with a model
 * and one of three static ViewDesc templates. Per-row mask models and panels are cached in the tab
 * model's MASK_MODEL and MASK_VIEWPANEL cells, so getTabModel or setTabModel must run before the
 * mask methods. Build failures are reported through Global.err rather than thrown.
 */
package xcnf.cnfViewPackage;

import javax.swing.JTable;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.XFilterModel;

public class CnfView
{
   public CnfView(IViewModel srcModel, IViewModel model, int tabFilter, boolean selectMode, String viewName, ConnDesc con)
   {
      mySrcModel = srcModel;
      myModel = model;
      myTabFilter = tabFilter;
      // A tab filter of 2 forces select mode on, whatever selectMode says.
      mySelectMode = myTabFilter == 2 ? true : selectMode;
      myViewName = viewName;
      myCon = con;

      // One generator is shared by the tab, grid and mask panel builders; each calls reset and
      // then sets its own model before building.
      myVpg = new ViewPanelGenerator();
      myVpg.setConnection(myCon);
   }

   public int getTabFilter()
   {
      return myTabFilter;
   }

   public boolean getSelectMode()
   {
      return mySelectMode;
   }

   public IViewModel getColumnModel()
   {
      return myModel;
   }

   public String getViewName()
   {
      return myViewName;
   }

   /**
    * Installs a tab model built elsewhere instead of the lazily created one, and looks up the
    * column indexes that getMaskModel and getMaskPanel use.
    */
   public void setTabModel(IViewModel model, ViewDesc vd)
   {
      myTabModel = model;
      myMaskModelIndex = myTabModel.findColumn("MASK_MODEL");
      myMaskViewPanelIndex = myTabModel.findColumn("MASK_VIEWPANEL");
      myMaskPaneIndex = myTabModel.findColumn("MASK_PANE");
      myTabViewDesc = vd;
   }

   public IViewModel getTabModel()
   {
      if (myTabModel == null)
      {
         try
         {
            int selectMask = mySrcModel.getViewDesc().selectMask;
            int maskMask = mySrcModel.getViewDesc().maskMask;
            // The tab model comes from ViewCache, built from the view name, tab filter, select
            // mode, the connection and the source view's selectMask and maskMask.
            myTabModel = ViewCache.cache.createCnfTabModel(myViewName, myTabFilter, mySelectMode, selectMask, maskMask, myCon);
            myMaskModelIndex = myTabModel.findColumn("MASK_MODEL");
            myMaskViewPanelIndex = myTabModel.findColumn("MASK_VIEWPANEL");
            myMaskPaneIndex = myTabModel.findColumn("MASK_PANE");
            myTabViewDesc = myTabModel.getViewDesc();
         }
         catch (Exception exc)
         {
            Global.err("can't create tab model for view " + myViewName, exc);
         }
      }
      return myTabModel;
   }

   /**
    * Built with both generator flags false and an empty link-description array, then initialised.
    * If makeViewPanel throws, the field stays null and a later call tries again.
    */
   public IViewPanel getTabPanel()
   {
      if (myTabPanel == null)
      {
         if (myTabModel == null)
            getTabModel();
         
         myVpg.reset();
         // myTabViewDesc is set by getTabModel or setTabModel; the call above ensures one of them
         // has run.
         myVpg.setViewModel(myTabModel, myTabViewDesc);
         try
         {
            myVpg.setFlags(false, false);
            myTabPanel = myVpg.makeViewPanel();
            myTabPanel.setLinkDescs(myDummyLinkDesc);
            myTabPanel.init();
         }
         catch (Exception exc)
         {
            Global.err("can't make panel", exc);
         }
      }
      return myTabPanel;
   }

   /**
    * Wraps the column model in an XFilterModel over POS, Attribut and P, then in a FilterModel
    * that replaces it in the field. Callers such as CnfTableDialog therefore see the wrapper,
    * whose isExpanded drives that dialog's Set and Reset buttons. Subclasses override this to pass
    * further columns.
    */
   public IViewModel getGridModel()
   {
      if (myGridModel == null)
      {
         myGridModel = new XFilterModel(myModel, "POS", "Attribut", "P");
         FilterModel filter = new FilterModel(myGridModel);
         filter.setExpanded(-1, false);
         myGridModel = filter;
      }
      return myGridModel;
   }

   public IViewPanel getGridPanel()
   {
      if (myGridPanel == null)
      {
         if (myGridModel == null)
            getGridModel();

         myVpg.reset();
         // The grid template names CnfTablePanel as panel type; CnfTableDialog casts this panel to
         // ViewPanel and calls doExpand on it.
         myVpg.setViewModel(myGridModel, myGridViewDesc);
         try
         {
            myVpg.setFlags(false, false);
            myGridPanel = myVpg.makeViewPanel();
            myGridPanel.setLinkDescs(myDummyLinkDesc);
            myGridPanel.init();
         }
         catch (Exception exc)
         {
            Global.err("can't make panel", exc);
         }
      }
      return myGridPanel;
   }

   /**
    * Returns the model cached in the row's MASK_MODEL cell. On first use it builds an XFilterModel
    * over the column model from MASK_PANE, the row's pane name, MASK_POSITION and Att, and stores
    * it back in that cell.
    */
   public XFilterModel getMaskModel(int row)
   {
      XFilterModel maskModel = (XFilterModel)myTabModel.getValueAt(row, myMaskModelIndex);
      if (maskModel == null)
      {
         String tabName = (String)myTabModel.getValueAt(row, myMaskPaneIndex);

         XFilterModel filterModel = new XFilterModel(myModel, "MASK_PANE", tabName, "MASK_POSITION", "Att");
         maskModel = filterModel;
         myTabModel.setValueAt(maskModel, row, myMaskModelIndex);
      }

      return maskModel;
   }

   /**
    * Creates the row's mask model if needed, sets its filter value to the given pane, then calls
    * mapToBase on it.
    */
   public void updateMaskModel(int row, String maskPane)
   {
      XFilterModel filterModel = getMaskModel(row);
      filterModel.setFilterValue(maskPane);
      filterModel.mapToBase();
   }

   /**
    * Cached per row like the mask model, but built from the plain myViewDesc template. A new panel
    * with rows gets its last row selected; for example, 4 rows selects index 3. On failure null is
    * stored, so the next call rebuilds the panel.
    */
   public IViewPanel getMaskPanel(int row)
   {
      IViewPanel maskViewPanel = (IViewPanel)myTabModel.getValueAt(row, myMaskViewPanelIndex);
      if (maskViewPanel == null)
      {
         IViewModel maskModel = getMaskModel(row);
         myVpg.reset();
         myVpg.setViewModel(maskModel, myViewDesc);
         try
         {
            myVpg.setFlags(false, false);
            maskViewPanel = myVpg.makeViewPanel();
            maskViewPanel.setLinkDescs(myDummyLinkDesc);
            maskViewPanel.init();

            int rows = maskViewPanel.getViewModel().getRowCount();
            if (rows > 0)
            {
               JTable table = maskViewPanel.getJTable();
               table.setRowSelectionInterval(rows - 1, rows - 1);
            }
         }
         catch (Exception exc)
         {
            Global.err("can't make view panel ", exc);
            maskViewPanel = null;
         }

         myTabModel.setValueAt(maskViewPanel, row, myMaskViewPanelIndex);
      }

      return maskViewPanel;
   }
   
   /**
    * Same wrapping as the grid model, but with a null filter value for MASK_PANE. sort(2, true)
    * runs on every call, not only when the model is created.
    */
   public IViewModel getAvailableModel()
   {
      if (myAvailableModel == null)
      {
         myAvailableModel = new XFilterModel(myModel, "MASK_PANE", null, "MASK_POSITION", "Att");
         FilterModel filter = new FilterModel(myAvailableModel);
         filter.setExpanded(-1, false);
         myAvailableModel = filter;
      }
      
      myAvailableModel.sort(2, true);
      
      return myAvailableModel;
   }

   public IViewPanel getAvailablePanel()
   {
      if (myAvailablePanel == null)
      {
         if (myAvailableModel == null)
            getAvailableModel();

         // Unlike the other builders, this replaces the shared generator with a new one instead of
         // calling reset; later builders then reuse the new instance.
         myVpg = new ViewPanelGenerator();
         myVpg.setConnection(myCon);
         myVpg.setViewModel(myAvailableModel, myAvailableViewDesc);
         try
         {
            myVpg.setFlags(false, false);
            myAvailablePanel = myVpg.makeViewPanel();
            myAvailablePanel.setLinkDescs(myDummyLinkDesc);
            myAvailablePanel.init();
         }
         catch (Exception exc)
         {
            Global.err("can't make panel", exc);
         }
      }
      return myAvailablePanel;
   }
   
   private static ViewDesc makeViewDesc()
   {
      ViewDesc vd = new ViewDesc();

      vd.viewName = "XTab";
      vd.viewTitle = "Mask panes";

      vd.selPanelType = null;
      vd.selPanelParams = null;

      vd.viewTable = true;
      vd.upDown = true;

      vd.viewable = true;
      vd.editable = true;
      vd.updateRight = true;
      vd.stdButtons = true;

      vd.xWidth = 150;
      vd.yTop = 200;
      vd.yBottom = 0;
      
      vd.loaded = true;

      return vd;
   }
   
   /**
    * The grid template adds a CnfTablePanel panel type, a FilterPanel selection panel and
    * expandReduce to the flags of the mask template.
    */
   private static ViewDesc makeGridViewDesc()
   {
      ViewDesc vd = new ViewDesc();

      vd.viewName = "XTab";
      vd.viewTitle = "Mask panes";

      vd.panelType = "xcnf.cnfViewPackage.CnfTablePanel";
      
      vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
      vd.selPanelParams = "Attribut 1";
      
      vd.viewTable = true;
      vd.upDown = true;
      vd.expandReduce = true;
      
      vd.viewable = true;
      vd.editable = true;
      vd.updateRight = true;
      vd.stdButtons = true;
      
      vd.xWidth = 150;
      vd.yTop = 200;
      vd.yBottom = 0;
      
      vd.loaded = true;
      
      return vd;
   }
   
   /**
    * Unlike the other two templates, this one sets neither upDown nor editable nor updateRight.
    */
   private static ViewDesc makeAvailableViewDesc()
   {
      ViewDesc vd = new ViewDesc();

      vd.viewName = "XTab";
      vd.viewTitle = "Mask panes";

      vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
      vd.selPanelParams = "Att 1";
      
      vd.viewTable = true;
      
      vd.stdButtons = true;
      
      vd.viewable = true;
      
      vd.xWidth = 150;
      vd.yTop = 200;
      vd.yBottom = 0;
      
      vd.loaded = true;
      
      return vd;
   }
   
   protected int myTabFilter = 1;
   protected boolean mySelectMode;

   protected IViewModel myTabModel;
   protected ViewDesc myTabViewDesc;
   protected IViewModel myAvailableModel;
   protected IViewModel myGridModel;
   
   protected IViewPanel myTabPanel;
   protected IViewPanel myAvailablePanel;
   protected IViewPanel myGridPanel;

   protected int myMaskModelIndex;
   protected int myMaskViewPanelIndex;
   protected int myMaskPaneIndex;

   protected ViewPanelGenerator myVpg;

   /**
    * Created once when the class loads and shared by every CnfView instance, so changing a field
    * on one of them affects all views.
    */
   protected static final ViewDesc myViewDesc = CnfView.makeViewDesc();
   protected static final ViewDesc myAvailableViewDesc = CnfView.makeAvailableViewDesc();
   protected static final ViewDesc myGridViewDesc = CnfView.makeGridViewDesc();
   protected static final LinkDesc[] myDummyLinkDesc = new LinkDesc[0];
   protected IViewModel mySrcModel;
   protected IViewModel myModel;
   protected String myViewName;
   protected ConnDesc myCon;
}
