/*
 * Button that records, on every mouse press, whether Ctrl was held and whether the press belonged
 * to a multi-click. isControlDown and isDoubleClick return the values from the last press, so
 * action listeners that fire after it can read them. Keyboard activation does not update the
 * flags.
 */
package xcnf.utilsPackage;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import xcnf.swingPackage.XJButton;

public class CtrlButton extends XJButton {


  private static final long serialVersionUID = 1L;
  
  private boolean controlDown;
  private boolean doubleClick;
  
  public CtrlButton(boolean small) {
    super(small);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        // A click count above 1 marks the second and later rapid presses as a double click.
        doubleClick= (evt.getClickCount()>1);
        controlDown=evt.isControlDown();
      }
    });
  }
  
  public CtrlButton() {
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        doubleClick= (evt.getClickCount()>1);
        controlDown=evt.isControlDown();
      }
    });
    
  }
  
  public CtrlButton(String text) {
    super(text);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        doubleClick= (evt.getClickCount()>1);
        controlDown=evt.isControlDown();
      }
    });
  }
  
  public boolean isControlDown() {
    return controlDown;
  }
  
  public boolean isDoubleClick() {
    return doubleClick;
  }
  
}
