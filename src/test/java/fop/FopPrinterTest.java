/*
 * Writes a short FO file through FopPrinter and FopDocument and reads it back, then builds a
 * one-page PDF with BasicDocument and extracts its text to find the three header texts.
 */
package fop;

import static org.junit.Assert.assertTrue;

import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import xcnf.basicPackage.Global;

public class FopPrinterTest
{
    /** The FO file is read back in the charset FopDocument declares. */
    @Test
    public void foFileIsWrittenInTheDeclaredCharset() throws Exception
    {
        Global.init();
        FopPrinter printer = new FopPrinter();
        Writer w = printer.getFileWriter();
        FopDocument doc = new FopDocument(w);
        doc.open();
        doc.write("Köln");
        w.close();

        // Decoding as ISO-8859-1 gives back "Köln" only if ö was written as a single byte in that
        // charset, matching the declared encoding.
        String fo = new String(Files.readAllBytes(printer.myFile.toPath()), StandardCharsets.ISO_8859_1);
        // Deleted before the asserts, so a failure leaves no file behind.
        printer.myFile.delete();
        assertTrue(fo.startsWith("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"));
        assertTrue(fo, fo.endsWith("Köln"));
    }

    /** The three-column header shows the given texts on the page. */
    @Test
    public void threeColumnHeaderShowsTheTexts() throws Exception
    {
        fop.pdf.BasicDocument doc = new fop.pdf.BasicDocument();
        java.io.File f = doc.openDoc();
        doc.setHeader("Links", "Mitte", "Rechts");
        doc.getDocument().open();
        doc.getDocument().add(new com.lowagie.text.Paragraph("Text"));
        doc.closeDoc();
        String page = new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(f.getPath())).getTextFromPage(1);
        // Deleted before the assert, like the FO file above.
        f.delete();
        assertTrue(page, page.contains("Links Mitte Rechts"));
    }
}
