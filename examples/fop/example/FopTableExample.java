package fop.example;

import fop.FopDocument;
import fop.FopPrinter;
import fop.SimpleTable;

import xcnf.basicPackage.Global;

/**
 * Example caller of the fop package: writes a small table as XSL-FO through FopPrinter's writer and
 * renders it with Apache FOP into the PDF file named by the first argument.
 */
public class FopTableExample
{
    public static void main(String[] args) throws Exception
    {
        Global.init();

        FopPrinter printer = new FopPrinter();
        FopDocument doc = new FopDocument(printer.getFileWriter());

        doc.open();
        doc.openPageSequence();
        doc.setHeader("Messstellen", "Seite {p}", "fop");
        doc.openFlow();

        SimpleTable t = new SimpleTable(doc, new double[] {3, 6, 4});
        t.open("fixed", null, "0.5pt solid black");
        t.addSpanHeader("Messstellen am Rhein", "center");
        t.openBody();
        t.addLabel("Nr.", "left");
        t.addLabel("Ort", "left");
        t.addLabel("Fluss-km", "right");
        String[][] rows = {{"1", "Köln", "688,0"}, {"2", "Düsseldorf", "744,2"}, {"3", "Weißenthurm", "605,4"}};
        for (String[] row : rows)
        {
            t.addText(row[0], "left");
            t.addText(row[1], "left");
            t.addText(row[2], "right");
        }
        t.closeBody();
        t.close();

        doc.closeFlow();
        doc.closePageSequence();
        doc.close();

        printer.saveToPdf(args[0]);
        System.out.println("written: " + args[0]);
    }
}
