/*
 * Wraps a JLabel as an editable label for one mask item, setting its tool tip to the mask label
 * followed by the column name in parentheses, shown only while Control is held.
 */
package xf.xt;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;

/**
 * Rd label for a mask item, showing the mask label and column name as tool tip.
 */
public class RdMiLabel extends RdLabel {

  public RdMiLabel(JLabel l, IMaskItem mi) {
    super(l);
    // The mask item must be stored before init2 runs, because init2 reads it.
    myMaskItem = mi;
    init2();
  }

  public void init2() {
    IDataModel m = myMaskItem.getDataModel();
    int column = myMaskItem.getColumn();
    if (m != null) {
      EditDesc ed = m.getEditDesc(column);
      String columnId = ed.maskLabel + "(" + ed.columnName + ")";
      setToolTipText(columnId);
    }
  }
  
  static public String getTipText(IMaskItem mi){
    IDataModel m = mi.getDataModel();
    int column = mi.getColumn();
    if (m != null) {
      EditDesc ed = m.getEditDesc(column);
      return ed.maskLabel + "(" + ed.columnName + ")";
    }
    // With no data model there is no edit description, so the tip is empty.
    return "";
  }

  @Override
  public String getToolTipText(MouseEvent evt) {
    if (evt.isControlDown()) {
      return super.getToolTipText(evt);
    }
    // Returning null hides the tool tip unless Control is down.
    return null;
  }

  @Override
  public void startEditing(RdTableLayout layout) {
    RdEditor editor = new RdMiEditor(this, layout);
    editor.startEditing();
  }

  private static final long serialVersionUID = 1L;
  protected IMaskItem myMaskItem;
}
