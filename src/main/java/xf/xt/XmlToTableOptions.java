/*
 * Holds a set of public, mutable references: a data model, a view panel, a Swing panel with its
 * TableLayout, mask and link lists, a connection and an XtNetSourceDesc. No field is checked or
 * copied.
 */
package xf.xt;

import info.clearthought.layout.TableLayout;

import java.util.List;

import javax.swing.JPanel;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewPanel;
import xcnf.xselectPackage.ISelectPane;

public class XmlToTableOptions
{
  public IDataModel dataModel;
  public IViewPanel viewPanel;
  public boolean allNew;
  public boolean[] modified;
  public int  tableMode;
  public Defaults defaults;
  public ISelectDialogPanel dialogPanel;
  public JPanel panel;
  public TableLayout tableLayout;
  public boolean mustUse;
  public List<IMaskItem> maskItemList;
  public List<IDataPanel> linkItemList;
  public List<ISelectPane> linkSelectList;
  public ConnDesc con;
  public XtNetSourceDesc nsd;

  /**
   * A null def is replaced by a fresh Defaults, so defaults starts non-null. Every other field
   * starts as null, false or 0.
   */
  public XmlToTableOptions(Defaults def)
                                            { defaults = (def != null) ? def : new Defaults(); }
}
