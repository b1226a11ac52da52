/*
 * Declares one method that writes XML below a JDOM Element and may throw Exception.
 */
package xcnf.basicPackage;

import org.jdom.Element;

public interface IXmlGen
{
    public void generateXml (Element parent, boolean value) throws Exception;
}
