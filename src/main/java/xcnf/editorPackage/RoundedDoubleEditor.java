package xcnf.editorPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;

/**
 * <p>
 * Factory f&uuml;r einen Editor der Double-Werte auf ganze Zahlen rundet.
 * </p>
 */
public class RoundedDoubleEditor implements IEditorFactory {

  /**
   * Einfacher Editor, der einen Double-Wert auf eine ganze Zahl rundet.
   */
  static class Editor extends DoubleEditor {

    private static final long serialVersionUID = 1L;

    /**
     * Double-Wert einlesen, und zu einer ganzen Zahl runden.
     * 
     * @see xcnf.editorPackage.DoubleEditor#parseValue()
     */
    protected Object parseValue() throws Exception {
      Double parsedValue = (Double) super.parseValue();
      // Math.round rounds half up to a long, and the result is widened back to double. Examples:
      // 2.5 gives 3.0, -2.5 gives -2.0, and 2.4 gives 2.0.
      return (double) Math.round(parsedValue.doubleValue());
    }

  }

  /** Der Editor. */
  protected static final Editor roundedDoubleEditor = new Editor();
  static {
    try {
      // Runs once when the class loads. A failure is only logged.
      roundedDoubleEditor.init();
    } catch (Exception exc) {
      Global.err("can't init doubleEditor", exc);
    }
  }

  /**
   * Liefert immer den gleichen Editor.
   * 
   * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
   */
  public IEditor getEditor(Object params) {
    // Params are ignored. Both factory methods return this one shared instance.
    return roundedDoubleEditor;
  }

  /**
   * Liefert immer den gleichen Editor.
   * 
   * @see xcnf.basicPackage.IEditorFactory#getSelectEditor(java.lang.Object)
   */
  public IEditor getSelectEditor(Object params) {
    return getEditor(params);
  }
}
