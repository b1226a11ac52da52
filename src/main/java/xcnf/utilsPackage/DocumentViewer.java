/*
 * Opens a URL in an external viewer through the JNLP BasicService when it is available. Otherwise
 * it runs a temporary batch file that passes the quoted document to the Windows start command.
 */
package xcnf.utilsPackage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

import xcnf.util.Closeables;

@Deprecated
public class DocumentViewer {
	private DocumentViewer() { }


	public static void showDocument(final URL url) throws IOException, InterruptedException {
		try {
			BasicService bs = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
			bs.showDocument(url);
		} catch (UnavailableServiceException ignored) {
			// Only when os.name is exactly "Windows XP" is a file URL turned into a decoded local
			// path; otherwise the URL string is passed unchanged.
			File docFile = "Windows XP".equals(System.getProperty("os.name")) ? checkForFile(url) : null;
			String docString;
			if(docFile != null)
				docString = docFile.toString();
			else
				docString = url.toString();


			FileWriter fw = null;
			File batFile = null;
			try {
				batFile = File.createTempFile("FISGEW", ".bat");
				// The batch file is only removed when the JVM exits, so it is still present while
				// the started process runs.
				batFile.deleteOnExit();
				fw = new FileWriter(batFile);
				fw.write("@echo off\nstart \"StartApplication\" %1\n");
				fw.flush();
			}
			finally {
				Closeables.closeQuietly(fw);
			}

			StringBuilder sb = new StringBuilder();
			sb.append("\"");
			sb.append(docString);
			sb.append("\"");
			String[] cmd = {batFile.toString(), sb.toString() };
			Runtime.getRuntime().exec(cmd);
		}
	}


	/**
	 * Returns null for non-file URLs, and also when UTF-8 decoding fails.
	 */
	private static File checkForFile(final URL url) {
		File ret = null;
		try {
			if ("file".equals(url.getProtocol())) {
				ret = new File(URLDecoder.decode(url.getPath(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException ex) { }
		return ret;
	}
}
