package xcnf.tmpPackage.pdfGen.parser.xt;

import xcnf.parserPackage.XmlInReader;

/**
 * Elemente die XML in PDF Objekte konvertieren können,
 * implementieren dieses Interface.
 */
public interface IPdfTableNode {

	/**
	 * Implementations read their own element from r and add what they build to inout.table.
	 */
	public void xmlToTable(XmlInReader r, XmlToPdfOptions inout)
		throws Exception;
}
