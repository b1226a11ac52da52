/*
 * Turns the XSL-FO written by FopDocument into a PDF with the FOP Driver. getFileWriter must come
 * first: it opens a temporary XML file whose writer the document fills. showPdf or saveToPdf then
 * closes that writer, renders the file and deletes it. Both render methods use the shared
 * myFilePath and myWriter, so each export needs its own getFileWriter call.
 */
package fop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.fop.apps.Driver;
import org.apache.fop.messaging.MessageHandler;
import org.xml.sax.InputSource;

import xcnf.utilsPackage.DocumentViewer;

public class FopPrinter
{
    public Writer getFileWriter() throws Exception
    {
        myFile = File.createTempFile("WaterFrame", ".xml");
        myFilePath = myFile.getAbsolutePath();
        // FopDocument declares iso-8859-1, so the file is written in that charset.
        myWriter = new OutputStreamWriter(new FileOutputStream(myFile), StandardCharsets.ISO_8859_1);

        return myWriter;
    }


    public void showPdf() throws Exception
    {
        // Closing the writer first makes sure every buffered character reaches the XML file before
        // FOP reads it.
        myWriter.flush();
        myWriter.close();

        File inputXmlFile = null;
        File outputPdfFile = null;
        FileOutputStream out = null;
        InputStream in = null;

        try
        {
            inputXmlFile = new File(myFilePath);
            in = new FileInputStream(inputXmlFile);
            outputPdfFile = File.createTempFile("WaterFrame", ".pdf");
            out = new FileOutputStream(outputPdfFile);

            // The Driver reads the XML through a SAX input source and writes the rendered PDF to
            // out when run is called.
            Driver myDriver = new Driver(new InputSource(in), out);
            Logger myLogger = new ConsoleLogger(5);

            MessageHandler.setScreenLogger(myLogger);
            myDriver.setLogger(myLogger);
            myDriver.setRenderer(Driver.RENDER_PDF);
            myDriver.run();

            // The PDF is flushed before the viewer gets its URL; the stream itself is closed in
            // the finally block.
            out.flush();

            URI uri = outputPdfFile.toURI();
            URL url = uri.toURL();
            DocumentViewer.showDocument(url);
        }
        finally
        {
            // The input is closed before the XML file is deleted, since an open file may not be
            // deletable on some platforms. Close errors are ignored so that they do not hide an
            // exception from rendering.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException ignored)
                {
                }
            }

            // The temporary XML is deleted whether or not rendering succeeded, while the PDF from
            // showPdf stays for the viewer.
            if (inputXmlFile != null)
                inputXmlFile.delete();

            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
    }


    public void saveToPdf(String filePath) throws Exception
    {
        myWriter.flush();
        myWriter.close();

        File inputXmlFile = null;
        // The output stream creates or overwrites this target file.
        File outputPdfFile = new File(filePath);
        FileOutputStream out = null;
        InputStream in = null;

        try
        {
            inputXmlFile = new File(myFilePath);
            in = new FileInputStream(inputXmlFile);
            out = new FileOutputStream(outputPdfFile);

            Driver myDriver = new Driver(new InputSource(in), out);
            Logger myLogger = new ConsoleLogger(5);

            MessageHandler.setScreenLogger(myLogger);
            myDriver.setLogger(myLogger);
            myDriver.setRenderer(Driver.RENDER_PDF);
            myDriver.run();

            out.flush();
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException ignored)
                {
                }
            }

            if (inputXmlFile != null)
                inputXmlFile.delete();

            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
    }


    protected File myFile;
    protected String myFilePath;
    protected Writer myWriter;
}
