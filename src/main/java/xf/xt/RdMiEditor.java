package xf.xt;

import xcnf.basicPackage.IViewModel;
import xcnf.utilsPackage.Utilities;

/**
 * Special editor for the rd-edit mask label.
 */
public class RdMiEditor extends RdEditor {
  private static final long serialVersionUID = 1L;

  /**
   * Creates the new {@code RdMiEditor} object.
   * @param label rdLabel 
   * @param layout layout controller
   */
  public RdMiEditor(RdLabel label, RdTableLayout layout) {
    super(label, layout);
  }
  
  @Override
  protected void updateItemModel(String text){
    IViewModel m = myLayout.getItemModel();
    // Empty text, and text equal to the standard label in column 70, are both stored as null in
    // column 71. update then shows the standard label and rdToXml omits 'l'.
    if (text.isEmpty()){
      text = null;
    }
    int row = myRip.getItemRow();
    // -1 means the label's item row was not found, and nothing is written.
    if (row != -1){
      String s = (String) m.getValueAt(row, 70);
      if (Utilities.objectEquals(s, text)){
        text = null;
      }
      m.setValueAt(text, row, 71);
    }
  }
}
