package xcnf.editorPackage;

import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.columnPackage.XcnfRenderer;

/**
 * <p>
 * Editor f&uuml;r Enums.
 * </p>
 */
public class RTextEditor extends TextEditor {

  private static final long serialVersionUID = 1L;

  /**
   * Factory Methode: &Uuml;ber den RText Editor wird nur ein Editor verwaltet.
   * 
   * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
   */
  public IEditor getEditor(Object params) {
    // Params are ignored, so all callers share this single instance.
    return rTextEditor;
  }

  /**
   * Editor Initialisierung.
   * 
   * @see xcnf.editorPackage.TextEditor#initEditorComponent()
   */
  protected void initEditorComponent() {
    if (myField != null && myField instanceof JTextField) {
      myTextField = (JTextField) myField;
    } else {
      myTextField = myOwnField;
    }
    // Reads the current cell from the model. A String is shown as is, and any other value is shown
    // as the renderer's text for myValue.
    Object v = myModel.getValueAt(myRow, myColumn);
    if (v instanceof String) {
      myTextField.setText((String) v);
    } else {
      myTextField.setText(XcnfRenderer.r.getText(myModel, myValue, myRow, myColumn));
    }
    myTextField.addKeyListener(myKeyListener);
  }

  /** Ein statischer Editor f&uuml;r unsere Zwecke. */
  public static final IEditor rTextEditor = new RTextEditor();
  static {
    try {
      // Runs once when the class loads. A failure is only logged and the instance stays in use.
      rTextEditor.init();
    } catch (Exception exc) {
      Global.err("can't init editor", exc);
    }
  }
}
