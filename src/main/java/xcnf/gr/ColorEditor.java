/*
 * A cell editor that picks a colour with a Swing colour chooser instead of typing it. Without
 * parameters, the edited cell holds the colour as the text "red green blue". With parameters, the
 * three words name columns that receive the three components as Integers. In select mode, each
 * overridden method hands off to the plain text editor. startCellEditing opens the dialog, stores
 * the chosen colour and attaches a mouse listener so that pressing the field opens the dialog
 * again. updateValue writes the current colour back.
 */
package xcnf.gr;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.JColorChooser;

import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.editorPackage.TextEditor;

public class ColorEditor extends TextEditor implements IEditorFactory {

  private static final long serialVersionUID = 1L;

  @Override
  public IEditor getEditor(Object params) {
    try {
      // A failure while parsing or initialising is ignored, and the editor is returned anyway.
      parseParams((String)params);
      init();
    } catch (Exception exc) {
    }
    return this;
  }

  @Override
  public void parseParams(String params) throws Exception {
    myParams = params;
  }

  @Override
  public boolean editOnClick(boolean selectMode) {
    // Outside select mode a single click is always enough to start editing.
    if (selectMode) return super.editOnClick(selectMode);
    return true;
  }

  @Override
  public boolean supportEditNext() {
    return false;
  }

  @Override
  protected void updateValue() {
    if (isSelectMode) {
      super.updateValue();
    } else {
      // In column mode, the edited cell keeps the model's own value, while the three component
      // columns are written through setRgb.
      myValue = encodeColor(myColor);
      setRgb(myValue);
      if (myParams != null) {
        myValue = myModel.getValueAt(myRow, myColumn);
      }
      removeListeners();

      // Detaches the listener that startCellEditing attached, so the dialog no longer opens on a
      // press.
      if (myMouseListener != null && myTextField != null) myTextField.removeMouseListener(myMouseListener);
    }
  }

  /**
   * Splits "r g b" into three Integers and writes them to the component columns of the current
   * row. It does nothing unless the value is a String and parameters are set.
   */
  protected void setRgb(Object value) {
    if (!(value instanceof String)) return;
    if (myParams == null) return;
    getIndizes();
    StringTokenizer st = new StringTokenizer((String)value);
    String token = st.nextToken();
    Integer v = Integer.valueOf(token);
    myModel.setValueAt(v, myRow, myRIndex);
    token = st.nextToken();
    v = Integer.valueOf(token);
    myModel.setValueAt(v, myRow, myGIndex);
    token = st.nextToken();
    v = Integer.valueOf(token);
    myModel.setValueAt(v, myRow, myBIndex);
  }

  /**
   * The three column indexes are looked up only while the red index is still -1, so they are
   * normally resolved once per editor.
   */
  protected void getIndizes() {
    if (myRIndex == -1) {
      StringTokenizer st = new StringTokenizer(myParams);
      String token = st.nextToken();
      myRIndex = myModel.findColumn(token);
      token = st.nextToken();
      myGIndex = myModel.findColumn(token);
      token = st.nextToken();
      myBIndex = myModel.findColumn(token);
    }
  }

  @Override
  protected Object getNewValue() {
    if (isSelectMode) return super.getNewValue();
    // In column mode, the value reported for the edited cell is the red component. In text mode it
    // is the encoded "r g b" string.
    return myParams != null ? Integer.valueOf(myColor.getRed()) : encodeColor(myColor);
  }

  @Override
  public void startCellEditing() {
    if (isSelectMode) {
      super.startCellEditing();
    } else {
      Color color = null;
      if (myParams != null) {
        getIndizes();
        Integer red = (Integer)myModel.getValueAt(myRow, myRIndex);
        // Missing components count as 0.
        if (red == null) red = Integer.valueOf(0);
        Integer green = (Integer)myModel.getValueAt(myRow, myGIndex);
        if (green == null) green = Integer.valueOf(0);
        Integer blue = (Integer)myModel.getValueAt(myRow, myBIndex);
        if (blue == null) blue = Integer.valueOf(0);
        // A red value of -1 is shown as white, whatever green and blue hold.
        color = (red.intValue() == -1) ? new Color(255, 255, 255)
            : new Color(red.intValue(), green.intValue(), blue.intValue());
      } else {
        color = decodeColor((String)myModel.getValueAt(myRow, myColumn));
      }
      myColor = JColorChooser.showDialog(myTextField, "Farbauswahl", color);
      // Cancelling the dialog returns null, so the colour shown before is kept.
      if (myColor == null) myColor = color;
      myValue = encodeColor(myColor);
      if (myParams == null) {
        myTextField.setText(myValue != null ? myValue.toString() : null);
      }
      setRgb(myValue);
      if (myParams != null) {
        myValue = myModel.getValueAt(myRow, myColumn);
      }
      myTextField.setEditable(false);
      // The listener is created once. Removing it before adding it keeps repeated editing from
      // stacking duplicate listeners on the field.
      if (myMouseListener == null) {
        myMouseListener = new MouseAdapter() {
          @Override
          public void mousePressed(MouseEvent e) {
            startCellEditing();
          }
        };
      }
      myTextField.removeMouseListener(myMouseListener);
      myTextField.addMouseListener(myMouseListener);
      if (myTextField != null) myTextField.requestFocus();
    }
  }

  @Override
  protected void removeListeners() {
  }

  /**
   * Encodes a colour as decimal components separated by single spaces; for example, pure red gives
   * "255 0 0".
   */
  public static String encodeColor(Color c) {
    if (c == null) return null;
    return "" + c.getRed() + " " + c.getGreen() + " " + c.getBlue();
  }

  /**
   * Returns null for null, missing tokens, non-numbers or components outside 0 to 255. Tokens
   * beyond the third are ignored.
   */
  public static Color decodeColor(String s) {
    if (s == null) return null;
    try {
      StringTokenizer st = new StringTokenizer(s);
      int red = Integer.parseInt(st.nextToken());
      int green = Integer.parseInt(st.nextToken());
      int blue = Integer.parseInt(st.nextToken());
      return new Color(red, green, blue);
    } catch (Exception exc) {
    }
    return null;
  }

  protected Color myColor;
  protected String myParams; // red green blue
  /**
   * Only myRIndex starts at -1; it alone marks whether getIndizes has already run.
   */
  protected int myRIndex = -1, myGIndex, myBIndex;
  protected MouseListener myMouseListener;

}
