package xcnf.pdfPrinter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import xcnf.basicPackage.Global;

/**
 * Transformiert XML mit Hilfe von XSLT 
 */

public class XsltProcessor {

    //
    // Methoden
    //

    // konvertiert XML in eine FO-Datei; es steuert xslURL, mittels welchem
    // Template die Konvertierung stattfindet; das hier uebergene File
    // sollte temp. sein, da es direkt nach verwendung geloescht wird
    public static File process(File xmlTmpFile, String outputFileName, URL xslURL)
    {
    	// outputFileName needs a dot; without one substring throws here, outside the try, and the
    	// XML file is not deleted.
    	int pos = outputFileName.indexOf('.');
    	String foFileName  = outputFileName.substring(0, pos);
    	
    	// output
		File outFOFile = null;

		// createTempFile rejects a prefix under three characters, so "ab.pdf" ends in the catch
		// and null is returned.
		try
		{
	        // Quelle des Templates
			InputStream xslStream = xslURL.openStream();
			Source xslSource = new StreamSource(xslStream);

	        // Transformer erzeugen
	        Transformer myTransformer;
	        try
	        {
	        	myTransformer = TransformerFactory.newInstance().newTransformer(xslSource);
	        }
	        finally
	        {
	        	xslStream.close();
	        }

	        // Quelle des zu transformierenden Dokuments
			outFOFile = File.createTempFile(foFileName, ".fo");
			Source xmlSource = new StreamSource(xmlTmpFile.getCanonicalFile());
			OutputStream out = new FileOutputStream(outFOFile.getCanonicalFile());
			try
			{
				StreamResult result = new StreamResult(out);

		        // Transformieren und Ausgabe wird in result definiert
		        myTransformer.transform(xmlSource, result);
			}
			finally
			{
				out.close();
			}
	    }
		    catch (Exception exc)
		    {
	    		Global.err("Can't convert XML-file to FOP-file: ", exc);
	    		if (outFOFile != null)
	    		{
	    			outFOFile.delete();
	    			outFOFile = null;
	    		}
	    	}
		// The XML file is deleted whether or not the transform worked; after a failed transform
		// null is returned.
		xmlTmpFile.delete();
		return outFOFile;
    }

}
