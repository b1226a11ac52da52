package xf.xt;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Editable copy of a label, taking over its text, font and foreground
 */
public class RdLabel extends JLabel {

  private static final long serialVersionUID = 1L;

  // for editing
  protected JLabel myLabel;

  /**
   * Constructor
   */
  public RdLabel(JLabel l) {
    myLabel = l;
    init();
  }

  /**
   * init
   */
  public void init() {
    // Font and foreground are copied only when non-null, so the JLabel defaults stay otherwise.
    setText(myLabel.getText());

    Font f = myLabel.getFont();
    if (f != null)
      setFont(f);
    Color fg = myLabel.getForeground();
    if (fg != null)
      setForeground(fg);
  }
  
  /**
   * getTipText
   * @return
   */
  public String getTipText() {
    // This copy never shows a tooltip.
    return null;
  }

  /**
   * startEditing
   * @param layout
   */
  public void startEditing(RdTableLayout layout) {
    RdEditor editor = new RdEditor(this, layout);
    editor.startEditing();
  }
  
}
