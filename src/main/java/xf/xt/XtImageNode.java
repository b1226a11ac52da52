package xf.xt;

import java.awt.Font;
import java.io.InputStream;

import javax.swing.JButton;

import xcnf.parserPackage.XmlInReader;
import xcnf.util.Closeables;

/**
 * Read into the GUI components for the <i> tag
 */
public class XtImageNode implements ITableNode {

    /**
     * Get image tag (and sub tags) into the panel
     */

    @Override
    public void xmlToTable(XmlInReader reader, XmlToTableOptions inout) throws Exception {

	// check <i> tag
	if (!reader.checkSTag("i")) {
	    XmlInReader.err("<i> expected");
	}

	if (!reader.trySTag("css")) {
	    XmlInReader.err("<css> expected");
	}
	String css = reader.readXml();

	if (!reader.trySTag("nr")) {
	    XmlInReader.err("<nr> expected");
	}
	String nrStr = reader.readXml();
	// Long.parseLong throws NumberFormatException on a non-numeric nr.
	Long nr = Long.parseLong(nrStr);

	// the optional text is skipped
	if (reader.trySTag("t")) {
	    reader.readXml();
	}

	// get image from database
	InputStream input = null;
	// The finally block closes the stream after the panel is built, and also when reading or
	// building fails.
	try {
		XfImageReader imageReader = new XfImageReader(); 
		input = imageReader.readFromDB(nr, inout.con);
		
		String name = imageReader.getImageName();
		int type = imageReader.getType();

		// The stored type key is mapped to the MIME type used to decode the content.
		MimeType mt = MimeType.keyToMimeType(type);
	
		// create image panel and put it in table layout
		ImagePanel ip;
		ip = new ImagePanel();
		ip.setSrc(nr,name,type);
		ip.setContent(input, mt);
		
		insertIntoItemModel(ip, css);
		
		addImage(inout, ip, css);
		
	} finally {
		Closeables.closeQuietly(input);
	}
	
	// check tag closing
	if (!reader.checkETag("i")) {
	    XmlInReader.err("</i> expected");
	}
	
    }

    protected void addImage(XmlToTableOptions inout, ImagePanel ip, String css) throws Exception {
	inout.panel.add(ip, css);
    }

    protected void insertIntoItemModel(ImagePanel ip,String css) throws Exception {}

    /**
     * This font is taken from a fresh JButton when the node is created.
     */
    protected Font defaultFont = (new JButton()).getFont();

}
