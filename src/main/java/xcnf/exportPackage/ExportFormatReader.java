/*
 * Loads a named export profile for a view, builds the XCNF_EXPORT_MAP model and the view's own
 * model, and fills the map from the profile's XML. Both getters return whatever the most recent
 * readXmlFormat call set, and null before any call.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;

public class ExportFormatReader {

  public void readXmlFormat(String viewName, int layoutProfileNr, String exportProfileName, ConnDesc con) throws Exception {
    ExportParameter expPar = new ExportParameter(viewName, con);
    expPar.setProfileNr(layoutProfileNr);
    myExpParameter = expPar.loadParameter(exportProfileName,null,null,false);
    myExportMap =  ViewModelGenerator.makeViewModel("XCNF_EXPORT_MAP",true,con);
    IViewModel master =  ViewModelGenerator.makeViewModel(viewName,true,con);
    // With last=false, loadParameter returns null when no profile XML exists, and the map is then
    // filled from an empty string.
    String xml = myExpParameter == null ? null : (String) myExpParameter.getValueAt(0, 2);
    if (xml == null)
      xml = "";
    ColumnMapEditor.setXmlValue(myExportMap, master, xml);
  }

  public IViewModel getExpParameter() {
    return myExpParameter;
  }

  public IViewModel getExportMap() {
    return myExportMap;
  }

  protected IViewModel myExpParameter;
  protected IViewModel myExportMap;
  
}
