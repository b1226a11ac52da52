package xcnf.tmpPackage.pdfGen.example;

import java.awt.Color;
import java.awt.Font;
import java.io.File;

import com.lowagie.text.PageSize;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.VariableManager;
import xcnf.tmpPackage.pdfGen.IMbDocument.Alignment;
import xcnf.tmpPackage.pdfGen.MbFileDocument;

/**
 * Example caller of xcnf.tmpPackage.pdfGen on WBT's offline views: a report on two rows of the
 * river assessment view WBT_ERGEBNIS_FL with header, footer "Seite x von n", a headline, the
 * view's mask "Messstelle" (its TableMaskPane spec) for each row and a table laid out by WBT's
 * export profile "faqhyd". The PDF goes to the file named by the first argument.
 */
public class ResultReport
{
    public static void main(String[] args) throws Exception
    {
        // the same start as WBT's: generated view classes in wbt.genClasses, no database
        String version = wbt.dt.WBT.class.getPackage().getImplementationVersion();
        System.setProperty("implementation.version", version == null ? "SNAPSHOT" : version);
        wbt.IxWbt.init();
        Global.isLightExport = true;
        Global.xcnfext = "wbt.genClasses";
        Global.init();
        Global.accessProfile = "0";
        Global.layoutProfile = "0";
        ViewGenDesc.init(false, Global.con);
        VariableManager.init(Global.con);
        KeyListManager.init(Global.con);

        IViewModel m = ViewModelGenerator.makeViewModel("WBT_ERGEBNIS_FL", true, Global.con);
        Object[][] rows = {
            {"F1", "P1", 2, 5, 22, 50, 3, 0.412, 0.5, 0.38, 2, 3, 2, 3, 3},
            {"F2", "P1", 3, 7, 22, 50, 5, 0.655, 0.7, 0.61, 2, 2, 2, 2, 2}};
        String[] columns = {"MST_ID", "PROBE_ID", "REGION_NR", "DM_CODE", "MP_CODE", "PB_CODE", "WRRL_TYP_NR",
            "RI", "DI_FG", "MP_FG", "KLASSE_MP", "KLASSE_DM", "KLASSE_PB", "KLASSE", "KLASSE_END"};
        for (Object[] values : rows)
        {
            int row = m.insertRow();
            for (int k = 0; k < columns.length; k++)
                m.setValueAt(values[k], row, m.findColumn(columns[k]));
        }

        // the mask pane "Messstelle" of WBT_ERGEBNIS_FL, a TableMaskPane: its spec is the <p> part
        String pane = (String)m.getViewDesc().metaData.tabData1[1][7];
        String mask = pane.substring(pane.indexOf("<p>") + 3, pane.indexOf("</p>"));

        Font font = new Font("Helvetica", Font.PLAIN, 9);
        MbFileDocument doc = new MbFileDocument(new File(args[0]), PageSize.A4.rotate());
        doc.setHeader("WBT - Bewertung Fließgewässer", '#', font, Alignment.LEFT, 20);
        doc.setFooter("Seite #p von #n", '#', font, Alignment.RIGHT, 20);
        doc.addHeadline("Messstellen", Alignment.CENTER, new Font("Helvetica", Font.BOLD, 14), Color.LIGHT_GRAY);
        for (int row = 0; row < m.getRowCount(); row++)
        {
            doc.addMask(mask, m, row);
            doc.addSeparator(10, Color.WHITE);
        }
        doc.addHeadline("Ergebnisse (Exportprofil faqhyd)", Alignment.CENTER, new Font("Helvetica", Font.BOLD, 14), Color.LIGHT_GRAY);
        doc.addTable("WBT_ERGEBNIS_FL", 0, "faqhyd", null, new Font("Helvetica", Font.BOLD, 7), new Font("Helvetica", Font.PLAIN, 7), m, null, Global.con);
        doc.end();
        System.out.println("written: " + args[0]);
    }
}
