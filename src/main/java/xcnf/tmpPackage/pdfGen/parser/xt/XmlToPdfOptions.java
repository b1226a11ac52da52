package xcnf.tmpPackage.pdfGen.parser.xt;

import java.util.ArrayList;
import java.util.List;

import xcnf.tmpPackage.pdfGen.IMbDefaults;
import xcnf.tmpPackage.pdfGen.pdf.FontMap;
import xcnf.tmpPackage.pdfGen.pdf.NetAnchor;
import xcnf.tmpPackage.pdfGen.pdf.PDFTableWrapper;

/**
 * Diese Klasse stellt Optionen zur Verfügung, die beim
 * Parsen von XML benutzt werden um dieses in Items undTables des PDF Formats
 * zu wandeln.
 */
public final class XmlToPdfOptions {
	/**
	 * table and css are set by the node that builds a table, and readElements then adds both to
	 * the parent.
	 */
	public PDFTableWrapper table;
	/**
	 * Final; a nested table gets a new instance around cloned defaults.
	 */
	public final IMbDefaults defaults;
	public String css;
	public final List<NetAnchor> mNetAnchors = new ArrayList<NetAnchor>();
	public FontMap fm;

	public XmlToPdfOptions(IMbDefaults def) {
		defaults = def;
	}
}
