/*
 * Extends ITableNode with binding to an RdItemPanel as label or component and to a view model, XML
 * conversion both ways with option objects, an update step, and access to its name, label and
 * component.
 */
package xf.xt;

import java.awt.Component;

import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

public interface IRdTableNode extends ITableNode {
	
	public void setRdItemPanel(RdItemPanel panel, boolean isLabel);
	public void setItemModel(IViewModel model);
	public IViewModel getItemModel();
	public int getItemRow(boolean label);
	public void rdToXml(XmlOutWriter out, String item, RdToXmlOptions options) throws Exception;
	public void xmlToRd(XmlInReader in, XmlToRdOptions options) throws Exception;
	public Component getLabel();
	public Component getComp();
	public void update() throws Exception;
	public String getName();
	public XmlToRdOptions getOptions();

}
