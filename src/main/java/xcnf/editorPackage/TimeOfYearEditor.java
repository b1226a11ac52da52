package xcnf.editorPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.utilsPackage.Utilities;

/**
 * <p>
 * Editor f&uuml;r einen Zeitpunkt im Jahr in einem TextField.
 * </p>
 */
public class TimeOfYearEditor extends TextEditor {

  private static final long serialVersionUID = 1L;

  /**
   * Factory Methode.
   * 
   * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
   */
  public IEditor getEditor(Object params) {
    // Params are ignored, so all callers share this single instance.
    return timeOfYearEditor;
  }

  /**
   * Wert checken.
   * 
   * @see xcnf.editorPackage.TextEditor#checkValue()
   */
  protected String checkValue() {
    // The superclass check runs first, and its message takes precedence.
    String res = super.checkValue();
    if (res != null) {
      return res;
    }
    // Any value that parseTimeOfYear cannot parse is rejected with this fixed message.
    if (Utilities.parseTimeOfYear((String) myValue) == null) {
      return "ungültiger Wert";
    } else {
      return null;
    }
  }

  /** Ein statischer Editor f&uuml;r unsere Zwecke. */
  public static final IEditor timeOfYearEditor = new TimeOfYearEditor();

  static {
    try {
      timeOfYearEditor.init();
    } catch (Exception exc) {
      Global.err("can't init editor", exc);
    }
  }
}
