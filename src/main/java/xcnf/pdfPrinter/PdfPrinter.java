package xcnf.pdfPrinter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.fop.apps.Driver;
import org.apache.fop.messaging.MessageHandler;
import org.xml.sax.InputSource;

import xcnf.basicPackage.Global;
import xcnf.util.Closeables;
import xcnf.utilsPackage.DocumentViewer;

/*
 *  Klasse um Tabelleninhalte als PDF (portable document format) auszugeben.
 *  !!! setzt eine lauffaehige Apache FOP Library Support voraus !!!
 *
 */

public class PdfPrinter {

    //
    // Klassenvariable
    //

    // Dateiendung fuer PDF-Dateien
    public static final String PDF_SUFFIX = ".pdf";


    //
    // Methoden
    //

    // druckt das View mit dem XML, das in <xmlTmpFile> verfuegbar ist, mittels
    // dem xsl Stylesheet <xslURL> und gibt es direkt aus

    public static void printPdfFile(File xmlTmpFile, URL xslURL)
    {
    	// The base name ends at the first dot, so "view.xml" gives "view" and "a.b.xml" gives "a";
    	// a name without a dot makes substring throw.
    	String fileName = xmlTmpFile.getName();
    	int pos = fileName.indexOf('.');
    	fileName = fileName.substring(0,pos);

    	// XML-Datei in FOP-Datei kovertieren
		File inputFoFile = XsltProcessor.process(xmlTmpFile, xmlTmpFile.getName(), xslURL);

		// in die PDF-Datei schreiben
		File outputPdfFile = new File(System.getProperty("java.io.tmpdir"), fileName + PDF_SUFFIX);
		
		
		// Declared outside the try so the finally block can close whatever was opened.
		FileOutputStream out = null;
		InputStream in = null;
		
		try
		{
			in = inputFoFile.toURI().toURL().openStream();
			out = new FileOutputStream(outputPdfFile);

		    // Erzeugen und konfigurieren des FOP-Treibers (Logger-Level 5: keine Ausgaben)
		    Driver myDriver = new Driver(new InputSource(in), out);
		    Logger myLogger = new ConsoleLogger(5);
		    MessageHandler.setScreenLogger(myLogger);
		    myDriver.setLogger(myLogger);
		    myDriver.setRenderer(Driver.RENDER_PDF);

		    // Konvertieren und schreiben
		    myDriver.run();

		    // gepufferte Daten schreiben
		    out.flush();
		}
			catch(Exception exc)
			{
				// Returning here skips the viewer; the finally block still runs and deletes the FO
				// file.
				Global.err("Can't print PDF file: ", exc);
				return;
			}
		finally
		{
			// Streams schliessen und FO-Datei loeschen
			Closeables.closeQuietly(in);
			Closeables.closeQuietly(out);
			// The FO file is null when the XSLT step failed; the try above then already fails on
			// toURI and ends in the catch.
			if (inputFoFile != null)
				inputFoFile.delete();
		}
		// Ausgabe auf Screen starten... mit DocumentViewer
		try
		{
			// Only reached after the PDF was written; the file stays in the temp directory.
			URI uri = outputPdfFile.toURI(); 
		    URL url = uri.toURL();
		    DocumentViewer.showDocument(url);
		}
		catch(Exception exc)
		{
			Global.err("Can't open PDF file with DocumentViewer: ", exc);
		}
    }


    // druckt das View mit dem XML, das in <xmlTmpFile> verfuegbar ist, mittels
    // dem xsl Stylesheet <xslURL> und schreibt es in eine PDF file

    public static void printPdfFile(String directory, String file, File xmlTmpFile, URL xslURL)
    {
    	// XML-Datei in FOP-Datei kovertieren
		File inputFoFile = XsltProcessor.process(xmlTmpFile, file, xslURL);

		// in die PDF-Datei schreiben
		File outputPdfFile = new File(directory, file);

		FileOutputStream out = null;
		InputStream in = null;

		try
		{
			in = inputFoFile.toURI().toURL().openStream();
			out = new FileOutputStream(outputPdfFile);

		    // Erzeugen und konfigurieren des FOP-Treibers (Logger-Level 5: keine Ausgaben)
		    Driver myDriver = new Driver(new InputSource(in), out);
		    Logger myLogger = new ConsoleLogger(5);
		    MessageHandler.setScreenLogger(myLogger);
		    myDriver.setLogger(myLogger);
		    myDriver.setRenderer(Driver.RENDER_PDF);

		    // Konvertieren und schreiben
		    myDriver.run();

		    // gepufferte Daten schreiben
		    out.flush();
		}
			catch(Exception exc)
			{
				Global.err("Can't print PDF file: ", exc);
				return;
			}
		finally
		{
			// Streams schliessen und FO-Datei loeschen
			Closeables.closeQuietly(in);
			Closeables.closeQuietly(out);
			if (inputFoFile != null)
				inputFoFile.delete();
		}
		// Ausgabe auf Screen starten... mit DocumentViewer
		try
		{
			URI uri = outputPdfFile.toURI();
		    URL url = uri.toURL();
		    DocumentViewer.showDocument(url);
		}
		catch(Exception exc)
		{
			Global.err("Can't open PDF file with DocumentViewer: ", exc);
		}
    }

}
