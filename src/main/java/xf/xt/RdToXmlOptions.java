/*
 * Holds per-export state: ht marks nodes already written so each is written once, and rnsd views
 * the inherited nsd as an RdNetSourceDesc.
 */
package xf.xt;

import java.util.Hashtable;

import xcnf.basicPackage.IViewPanel;

public class RdToXmlOptions extends XmlToTableOptions {

  public RdToXmlOptions(Defaults def) {
    super(def);
  }
  public Hashtable<IRdTableNode, Boolean> ht = new Hashtable<IRdTableNode, Boolean>();
  public IViewPanel itemPanel;
  public boolean copyPaste;
  public RdNetSourceDesc rnsd = (RdNetSourceDesc) nsd;
}
