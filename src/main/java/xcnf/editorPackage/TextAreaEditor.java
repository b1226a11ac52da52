/*
 * Edits text either in the inherited own editor component or in a supplied field, which is either
 * a JScrollPane around a JTextArea or a JTextField. initEditorComponent picks the component from
 * myField and attaches the key listener, while updateValue and removeListeners detach it again.
 * getNewValue reads the chosen component's text, so initEditorComponent must have run first to
 * assign myTextArea or myTextField. The constructor swaps in a key listener where Tab moves focus
 * and Shift+Enter ends editing.
 */
package xcnf.editorPackage;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import xcnf.basicPackage.IEditor;

/**
 * <p>
 * Editor f&uuml;r Textbereiche.
 * </p>
 */
public class TextAreaEditor extends LargeTextEditor {

  private static final long serialVersionUID = 1L;

  /**
   * Factory Methode.
   * 
   * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
   */
  public IEditor getEditor(Object params) {
    // Failures in parseParams or init are swallowed, so the caller always gets this same instance
    // back, possibly only partly initialised.
    try {
      if (params instanceof String) {
        parseParams((String) params);
      }
      init();
    } catch (Exception exc) {
      /* egal */
    }
    return this;
  }

  /**
   * Konstruktor.
   */
  public TextAreaEditor() {
    // Overwrites the listener created by the superclass field initializer, so every later add or
    // remove call uses this one; it must be set before initEditorComponent attaches it.
    myKeyListener = new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // Tab is consumed so it is not typed into the text; Shift+Tab moves focus backward instead
        // of forward.
        if (e.getKeyChar() == '\t') {
          e.consume();
          if (e.isShiftDown()) {
            myTextArea.transferFocusBackward();
          } else {
            myTextArea.transferFocus();
          }
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER && e.isShiftDown()) {
          e.consume();
          stopCellEditing();
          if (myTextArea != null) {
            myTextArea.transferFocusUpCycle();
          }
        }
      }
    };
  }

  /**
   * Parameter des Editors.
   * 
   * @see xcnf.editorPackage.LargeTextEditor#parseParams(java.lang.String)
   */
  public void parseParams(String params) throws Exception {
    super.parseParams(params);
  }

  /**
   * Verwendet das vorgegebene Feld (JScrollPane mit JTextArea oder
   * JTextField) oder, wenn keines vorgegeben ist, die eigene Komponente.
   * 
   * @see xcnf.editorPackage.LargeTextEditor#initEditorComponent()
   */
  @Override
  protected void initEditorComponent() {
    if (myField == null) {
      super.initEditorComponent();
    } else if (myField instanceof JScrollPane) {
      myScrollPane = (JScrollPane) myField;
      // The viewport's view must be a JTextArea, or this cast throws ClassCastException.
      myTextArea = (JTextArea) myScrollPane.getViewport().getView();
      myTextArea.addKeyListener(myKeyListener);
    } else {
      // Any supplied field that is not a JScrollPane must be a JTextField, or this cast fails.
      myTextField = (JTextField) myField;
      myTextField.addKeyListener(myKeyListener);
    }
  }

  /**
   * Editor Komponente des Editor.
   * 
   * @see xcnf.editorPackage.LargeTextEditor#getEditorComponent()
   */
  public Component getEditorComponent() {
    if (myField == null) {
      return super.getEditorComponent();
    }
    return myField;
  }

  /**
   * Wert checken.
   * 
   * @see xcnf.editorPackage.LargeTextEditor#checkValue()
   */
  protected String checkValue() {
    if (myField == null) {
      return super.checkValue();
    }
    return super.checkValue();
  }

  /**
   * Editierten Wert aktualisieren.
   * 
   * @see xcnf.editorPackage.LargeTextEditor#updateValue()
   */
  protected void updateValue() {
    // With a supplied field only the listener is removed; myValue is not updated here.
    if (myField == null) {
      super.updateValue();
    } else if (myField instanceof JScrollPane) {
      myTextArea.removeKeyListener(myKeyListener);
    } else {
      myTextField.removeKeyListener(myKeyListener);
    }
  }

  /**
   * Den neuen Wert liefern.
   * 
   * @see xcnf.basicPackage.IEditor#getNewValue()
   */
  protected Object getNewValue() {
    String result = null;
    if (myField instanceof JScrollPane) {
      result = myTextArea.getText();
    } else {
      result = myTextField.getText();
    }
    // Empty text becomes null, for example "" gives null, while "  " is kept because nothing is
    // trimmed.
    if (result.isEmpty()) {
      result = null;
    }
    return result;
  }

  /**
   * Listener wegnehmen.
   * 
   * @see xcnf.editorPackage.TextEditor#removeListeners()
   */
  protected void removeListeners() {
    // If both components are set, only the text area loses the listener.
    if (myTextArea != null) {
      myTextArea.removeKeyListener(myKeyListener);
    } else if (null != myTextField) {
      myTextField.removeKeyListener(myKeyListener);
    }
  }

  /**
   * Editieren initiieren.
   * 
   * @see xcnf.editorPackage.AbstractEditor#startCellEditing()
   */
  public void startCellEditing() {
    // With a supplied field, starting editing does nothing in this method.
    if (myField == null) {
      super.startCellEditing();
    }
  }

  /**
   * Header-Alternative setzen.
   * 
   * @see xcnf.editorPackage.LargeTextEditor#setHeader()
   */
  public void setHeader() {
    myDialog.setTitle("Text Area Editor");
  }

  /** JTextArea im Dialogfenster. */
  protected JTextArea myTextArea;

  /** JScrollPane, wenn dies als Feld vorgegeben wurde. */
  protected JScrollPane myScrollPane;

} // TextAreaEditor
