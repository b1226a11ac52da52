/*
 * Checks view definitions from the command line: doViewCheck runs the inherited init and connect,
 * then viewCheck, and closes myCon, when set, in a finally block. The connect status is returned
 * and becomes the process exit code. viewCheck loads the matching XViewFrame rows, then builds and
 * initialises a panel for each view name with an always-false condition, so the query returns no
 * rows, and counts every view whose construction throws. Results go to standard output as one line
 * per view and a final count.
 */
package xcnf.xdev.main;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.mainPackage.AbstractMain;

/**
 * Checks all selected view definitions by trying to build an empty panel for each.
 */
public class MainViewCheck extends AbstractMain {

    private static final String DEFAULT_SELECT = "%";


    // --------------------------------------------------------------------------
    public static void main(String[] args) {

        System.exit(doViewCheck());

    }

    public static int doViewCheck() {
        try {
            init();
            int status = connect();
            if (status == 0) {
                viewCheck();
            }
            return status;
        } finally {
            if (myCon != null) {
                myCon.close();
            }
        }
    }


    // --------------------------------------------------------------------------
    protected static void viewCheck() {
        // 1. obtain properties
        // ==> See parent class


        // 2. create model of "XViewFrame" 
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);
        vmg.setViewName("XViewFrame");
        String select = System.getProperty("SELECT");
        String deselect = System.getProperty("DESELECT");
        String where = System.getProperty("WHERE");
        boolean added = false;
        if (null != where) {
            vmg.addWhere(where);
            added = true;
        }
        if (null != deselect) {
            vmg.addWhere("view_name not like '" + deselect + "'");
            added = true;
        }
        // The SELECT pattern is applied when it is given, or as the fallback when neither WHERE
        // nor DESELECT added a condition. With no properties the filter is "view_name like '%'";
        // with only DESELECT=TMP% it is just "view_name not like 'TMP%'".
        if (null != select || !added) {
            if (null == select) {
                select = DEFAULT_SELECT;
            }
            vmg.addWhere("view_name like '" + select + "'");
        }

        IViewModel model = null;
        try {
            model = vmg.makeViewModel();
        } catch (Exception exc) {
            Global.err("checkView", exc);
            return;
        }
        int viewNameIndex = model.findColumn("VIEW_NAME");

        // 3. For all Views: create generator with where="1=0"
        //    and try to make panel --> will fail for any problems
        int rows = model.getRowCount();
        int errors = 0;
        for (int i = 0; i < rows; i++) {
            String viewName = (String) model.getValueAt(i, viewNameIndex);
            System.out.print("Checking view " + viewName + " ...");
            IViewPanel p = null;
            ViewPanelGenerator gen = new ViewPanelGenerator();
            gen.setConnection(myCon);
            gen.setViewName(viewName);
            gen.addWhere("1 = 0");
            try {
                p = gen.makeViewPanel();
                p.init();
            } catch (Global.Error err) {
                errors++;
            } catch (Exception exc) {
                System.out.print(" -> failed");
                errors++;
            } finally {
                System.out.println("");
            }
        }

        // 4. print summary to console
        System.out.println("Check done (" + errors + " of " + rows + " failed).");


    }
}
