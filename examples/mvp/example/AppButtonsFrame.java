package mvp.example;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JTable;

import mvp.AMvFrame;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.xdev.main.MainVNS;

/**
 * Example caller of the mvp package: a master/detail frame on the database stand-in, the
 * applications (view XApplication) on top and, below, the buttons (view XButton, link "Buttons")
 * of the application selected on top. The first argument names the application to select. The
 * detail panel keeps its select criteria in view XCNF_SELECT_CRITERIA of the stand-in.
 */
public class AppButtonsFrame extends AMvFrame
{
    private static final long serialVersionUID = 1L;

    static final String PARAMS =
        "<top><name>apps</name><label>Applications</label><type>mvp.MasterPanel</type><params>XApplication</params></top>"
        + "<bottom><name>buttons</name><label>Buttons</label><type>mvp.DetailPanel</type>"
        + "<params>apps Buttons XButton</params></bottom>"
        + "<switches></switches><functions></functions>";

    public AppButtonsFrame()
    {
        myTitle = "Applications and their buttons";
    }


    public String getLayoutContext()
    {
        return "AppButtons";
    }


    public static void main(String[] args) throws Exception
    {
        Global.init();
        Global.accessProfile = "3";
        MainVNS.connect();

        JFrame main = new JFrame("mvp example");
        JDesktopPane desktop = new JDesktopPane();
        main.setContentPane(desktop);
        main.setSize(1200, 1000);
        main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ViewFrame.setDesktop(desktop);
        main.setVisible(true);

        AppButtonsFrame f = new AppButtonsFrame();
        f.setConnection(Global.con);
        f.parseParams(PARAMS);
        f.init(true);
        f.pack();
        f.setVisible(true);

        IViewPanel apps = f.getPanel("apps").getViewPanel();
        apps.doRefresh(false);
        JTable t = apps.getJTable();
        String app = args.length > 0 ? args[0] : "xdev";
        for (int row = 0; row < t.getRowCount(); row++)
        {
            if (app.equals(apps.getViewModel().getValueAt(row, apps.getViewModel().findColumn("APP_NAME"))))
                t.setRowSelectionInterval(row, row);
        }
    }
}
