/*
 * Adds an item model, a dialog and a new Defaults to RdToXmlOptions; only def goes to the super
 * constructor.
 */
package xf.xt;

import javax.swing.JDialog;

import xcnf.basicPackage.IViewModel;

public class XmlToRdOptions extends RdToXmlOptions
{
  public IViewModel itemModel;
  public JDialog dialog;
  public Defaults newDefaults;

  public XmlToRdOptions(Defaults def)        { super(def); }
}
