package xcnf.editorPackage;

import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;

/**
 * <p>
 * Passwort Editor.
 * </p>
 */
public class PwdEditor extends TextEditor {

  private static final long serialVersionUID = 1L;

  /**
   * Factory Methode: &Uuml;ber den Passwort Editor wird nur ein Editor
   * verwaltet.
   * 
   * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
   */
  public IEditor getEditor(Object params) {
    // Params are ignored, and every caller shares this single instance along with its field and
    // value.
    return pwdEditor;
  }

  /**
   * Editor Initialisierung.
   * 
   * @see xcnf.editorPackage.TextEditor#initEditorComponent()
   */
  protected void initEditorComponent() {
    // A supplied JTextField is used. Anything else falls back to the own field created in init.
    if (myField != null && myField instanceof JTextField) {
      myTextField = (JTextField) myField;
    } else {
      myTextField = myOwnField;
    }
    // Shows the raw value's toString() rather than renderer text. A null value clears the field.
    if (myValue != null) {
      myTextField.setText(myValue.toString());
    } else {
      myTextField.setText("");
    }
    myTextField.addKeyListener(myKeyListener);
  }

  /** Ein statischer Editor f&uuml;r unsere Zwecke. */
  public static final IEditor pwdEditor = new PwdEditor();
  static {
    try {
      // Runs once when the class loads. A failure is only logged and the instance is still handed
      // out.
      pwdEditor.init();
    } catch (Exception exc) {
      Global.err("can't init PwdEditor", exc);
    }
  }
}
