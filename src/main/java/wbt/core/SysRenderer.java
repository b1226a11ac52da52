package wbt.core;

import java.awt.Component;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;
import xcnf.columnPackage.XcnfDefaultRenderer;

/**
 * Ein spezieller Cell-Renderer, der für Zeilen mit gesetztem Makrophytencode
 * (Spalte <code>MAKROPHYTEN</code>) die tatsächlich berücksichtigten 
 * Systeme angibt (z.B. "Bryophyta" oder "Pteridophyta und Spermatophyta").
 */

public class SysRenderer extends XcnfDefaultRenderer {

  private static final long serialVersionUID = 1L;
  
// ---------------------------------- Rendering -------------------------------
  
  @Override
public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column) {
    if (value==null)
      setText("");
    else {
      // The column index is looked up once and then cached, with -1 meaning not yet looked up. The
      // renderer therefore assumes the model's column layout stays fixed.
      if (makrophytenIndex==-1) makrophytenIndex = findColumn(model, column, "MAKROPHYTEN");
      // When the row has no MAKROPHYTEN code, nothing is shown whatever the value.
      if (model.getValueAt(row, makrophytenIndex)==null)
        setText("");
      else {
        // Only the exact strings "alle", "900" and "910, 920" get a label. Anything else renders
        // blank.
        String valStr = (String) value;
        if (valStr.equals("alle"))
          setText("alle Systeme");
        else {
          if (valStr.equals("900"))
            setText("Bryophyta");
          else {
            if (valStr.equals("910, 920"))
              setText("Pteridophyta und Spermatophyta");
            else
              setText("");
          }
        }
      }
    }
    return this;
  }

// ---------------------------------- Cloning ---------------------------------

public ICellRenderer makeClone() throws Exception {
    SysRenderer copy = (SysRenderer) clone();
    // The copy would keep the index cached for the original's model, so resetting it to -1 forces
    // a fresh lookup.
    copy.makrophytenIndex = -1;
    return copy;
  }

// --------------------------------- internal ---------------------------------

  /**
   * Der Index für die Spalte <code>MAKROPHYTEN</code> im aktuellen Model
   */
  protected int makrophytenIndex = -1;
}
