/*
 * Names the spreadsheet tab for the two result views with a fixed prefix and the implementation
 * version. All other views get null.
 */
package wbt.dt;

import xcnf.exportPackage.IXlsModifier;

public class XlsModifier implements IXlsModifier
{
  public XlsModifier()
  {}

  public String getTabName(String viewName, String profileName, int layoutNr)
  {
    if (    viewName.equals("WBT_ERGEBNIS_FL")
         || viewName.equals("WBT_ERGEBNIS_ST")
       )
    {
	  String version = System.getProperty("implementation.version");
      return "Phylib " + " " + version;
    }
    return null;
  }

}
