package form.example;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

import form.FormMaskPane;
import form.HeadlineItemParams;
import form.IFormOptions;
import form.IItemParams;
import form.LabelItemParams;
import form.MaskItemParams;
import form.NewBlock;
import form.NewLine;
import form.NewPage;
import form.NewSection;
import form.PdfFormDocument;
import form.PdfPageEvent;
import form.print.PrintMask;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.xdev.main.MainVNS;

/**
 * Example caller of the form package on the database stand-in: a one-page form over the columns
 * of view XButton. Without an argument the view XButton opens with this form as its mask tab and
 * form.CmdPanelForm as its command panel, whose "--> PDF" writes the selected rows as a PDF form
 * into java.io.tmpdir. With a file name the same form is printed through form.print.PrintMask,
 * one page per row, without a mask on screen.
 */
public class ButtonForm extends FormMaskPane
{
    private static final long serialVersionUID = 1L;

    static IItemParams[] items(IFormOptions o)
    {
        return new IItemParams[] {
            new NewPage(1, "1", 0),
            new NewSection(4, "0.2 0.3 0.2 0.3"),
            new NewBlock(),
            new NewLine(), new HeadlineItemParams("Button", 4),
            new NewLine(), new MaskItemParams(o, "APP_NAME", 1), new MaskItemParams(o, "BUTTON_LABEL", 1),
            new NewBlock(),
            new NewLine(), new MaskItemParams(o, "VIEW_NAME", 1), new MaskItemParams(o, "PANE_POS", 1),
            new NewLine(), new LabelItemParams("Der Button öffnet die View in der Anwendung.", 4)};
    }

    public ButtonForm()
    {
        myTopLeft = "Buttons";
        myBottomLeft = "xdev";
        myFontSize = 9;
        myPageItems = items(this);
    }

    /** The same form, printed without a mask on screen. */
    static class Print extends PrintMask
    {
        Print()
        {
            myFontSize = 9;
            myPageItems = items(this);
        }
    }

    public static void main(String[] args) throws Exception
    {
        Global.init();
        Global.accessProfile = "3";
        MainVNS.connect();

        if (args.length > 0)
        {
            IViewModel m = ViewModelGenerator.makeViewModel("XButton", false, Global.con);
            Print mask = new Print();
            mask.init(m);
            PdfFormDocument doc = new PdfFormDocument();
            doc.openDoc(new File(args[0]), new PdfPageEvent("Buttons", "xdev", false));
            for (int row = 0; row < m.getRowCount(); row++)
            {
                if (row > 0)
                    doc.getDocument().newPage();
                mask.fill(row);
                mask.addPdfForm(doc);
            }
            doc.closeDoc();
            System.out.println("written: " + args[0]);
            System.exit(0);
        }

        // a mask tab of the view shows this form, its command panel is CmdPanelForm (in memory only)
        Connection c = Global.con.getConnection();
        PreparedStatement ps = c.prepareStatement("insert into XCNF_TAB (VIEW_NAME, MASK_PANE, PANE_POSITION, PANE_COLUMNS,"
            + " PANE_TYPE, PANE_PARAMS, FILTER_VALUE, STATUS) values (?, ?, ?, ?, ?, ?, ?, ?)");
        ps.setString(1, "XButton");
        // a single pane named " " is the mask itself, as CmdPanelForm expects
        ps.setString(2, " ");
        ps.setInt(3, 0);
        ps.setInt(4, 1);
        ps.setString(5, "xcnf.dacPackage.GeneralCnfMaskPane");
        ps.setString(6, "<n>Formular</n><t>" + ButtonForm.class.getName() + "</t><p></p>");
        ps.setInt(7, 1);
        ps.setInt(8, 0);
        ps.executeUpdate();
        ps.close();
        ps = c.prepareStatement("update XCNF_VIEW set CMD_PANEL_TYPE = ? where VIEW_NAME = ?");
        ps.setString(1, "form.CmdPanelForm");
        ps.setString(2, "XButton");
        ps.executeUpdate();
        ps.close();
        c.commit();

        JFrame main = new JFrame("form example");
        JDesktopPane desktop = new JDesktopPane();
        main.setContentPane(desktop);
        main.setSize(1200, 900);
        main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        Global.mainFrame = main;
        ViewFrame.setDesktop(desktop);
        main.setVisible(true);

        ViewFrameGenerator vfg = new ViewFrameGenerator();
        vfg.setConnection(Global.con);
        vfg.setViewName("XButton");
        ViewFrame vf = vfg.makeViewFrame();
        vf.setVisible(true);
    }
}
