/*
 * Single method that reads the node from an XmlInReader under given table options.
 */
package xf.xt;

import xcnf.parserPackage.XmlInReader;

public interface ITableNode {
	public void xmlToTable(XmlInReader in, XmlToTableOptions options) throws Exception;
}
