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

        String fo = new String(Files.readAllBytes(printer.myFile.toPath()), StandardCharsets.ISO_8859_1);
        printer.myFile.delete();
        assertTrue(fo.startsWith("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"));
        assertTrue(fo, fo.endsWith("Köln"));
    }
}
