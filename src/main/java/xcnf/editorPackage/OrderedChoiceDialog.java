package xcnf.editorPackage;

import java.awt.Component;
import java.awt.Frame;

/**
 * <p>
 * Ein Dialog um einen ChoiceEditor zu verwenden.
 * </p>
 */
public class OrderedChoiceDialog extends ChoiceDialog {

  private static final long serialVersionUID = 1L;

  /**
   * Konstruktor.
   * 
   * @param parent
   *          Parent JFrame.
   * @param field
   *          Das Feld, zu dem der Dialog geh&ouml;rt.
   * @param width
   *          Breite des Textfeldes.
   */
  public OrderedChoiceDialog(Frame parent, Component field, int width) {
    super(parent, field, width, true);
  }

  /**
   * Selektionsinformation im Panel setzen.
   * 
   * @param value
   *          Selektionsinformation als String.
   */
  public void setValue(Object value) {
    // Reads the string in the choice model's numeric form. getValue writes the same form, so both
    // directions must use the Num variants.
    myChoiceModel.loadNumFromString((String) value);
  }

  /**
   * Selektionsinformation aus Panel entnehmen.
   * 
   * @return Selektionsinformation als String.
   */
  public Object getValue() {
    return myChoiceModel.storeNumToString();
  }
}
