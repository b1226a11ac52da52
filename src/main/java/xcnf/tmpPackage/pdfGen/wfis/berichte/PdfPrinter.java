/*
 * Writes a report from a PDFGenerator into a file and opens it with DocumentViewer. Without a
 * usable target file it writes to a temporary file removed when the JVM exits; without a generator
 * it only reports an error.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

import com.lowagie.text.DocumentException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

import xcnf.basicPackage.Global;
import xcnf.utilsPackage.DocumentViewer;

/**
 * Diese Klasse ist für das Drucken von PDFs vorgesehen.
 */
public final class PdfPrinter
{
    public static final String PDF_SUFFIX = ".pdf";


    private PdfPrinter()
    {
        // Nothing to init
    }


    public static void print(PDFGenerator pGenerator) throws DocumentException, IOException,
                                                             Exception
    {
        print(pGenerator, null);
    }


    public static void print(final PDFGenerator pGenerator, final File pPDFFile)
                                          throws DocumentException, IOException, Exception
    {
        File pdfFile2Print;
        // A path that does not exist yet or names a directory also falls back to a temporary file,
        // so only an existing regular file is overwritten.
        if ((pPDFFile == null) || !pPDFFile.isFile())
        {
            pdfFile2Print = File.createTempFile("XCNF", PDF_SUFFIX);
            pdfFile2Print.deleteOnExit();
        }
        else
        {
            pdfFile2Print = pPDFFile;
        }

        final BufferedOutputStream oStream;
        oStream = new BufferedOutputStream(new FileOutputStream(pdfFile2Print));

        if (pGenerator != null)
        {
            // Das Schließen des Dokuments schließt auch den Stream.
            try
            {
                pGenerator.generatePdf(oStream);
            }
            finally
            {
                // Runs even when generation throws, so the file handle is released; the viewer is
                // then never reached.
                oStream.close();
            }

            final URI uri = pdfFile2Print.toURI();
            final URL url = uri.toURL();

            DocumentViewer.showDocument(url);
        }
        else
        {
            // Opening the stream has already created or truncated the file, so the stream is
            // closed before the error is reported.
            oStream.close();
            Global.err("Für den angeforderten Bericht wurde kein PDF-Generator gefunden.");
        }
    }

}
