/*
 * Edits the bis part of a DateValue cell, or a plain String cell, in a text field, and writes the
 * edited text back when editing stops. The factory builds a new editor for each request and
 * applies the params and init. checkValue replaces the base check chain with a syntax check from
 * DateSelect.
 */
package xcnf.editorPackage;

import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.columnPackage.DateValue;
import xcnf.xselectPackage.DateSelect;

/**
* cell editor for a TextBox
*/
public class BisTextEditor extends TextEditor implements IEditorFactory
{
  /** interface IEditorFactory */
  public IEditor getEditor(Object params)
  {
    // Each call builds a new editor, so a trim flag set by parseParams belongs to that editor
    // only.
    IEditor ed = new BisTextEditor();
    try
    {
      if (params != null)
      {
        ed.parseParams((String)params);
      }
      ed.init();
    }
    catch (Exception exc)
    {
      // A failure in parseParams or init is logged, and the editor is still returned as it stands.
      Global.err("can't init BisTextEditor with " + params, exc);
    }
    return ed;
  }

  /** interface IEditorFactory */
  public IEditor getSelectEditor(Object params)
  {
    return getEditor(params);
  }

  public void parseParams(String params) throws Exception
  {
    // Only the exact text "trim" turns trimming on; any other text is ignored.
    if (params.equals("trim"))
    {
      trim = true;
    }
  }

  protected void initEditorComponent()
  {
    if (myField != null && myField instanceof JTextField)
    {
      myTextField = (JTextField)myField;
    }
    else
    {
      myTextField = myOwnField;
      if (myValue instanceof DateValue)
      {
        myTextField.setText(((DateValue)myValue).bis);
      }
      else if (myValue instanceof String)
      {
        myTextField.setText((String)myValue);
      }
      else
      {
        myTextField.setText("");
      }
    }
    myTextField.addKeyListener(myKeyListener);
  }

  protected void setNewValue(Object value)
  {
    if (value instanceof DateValue)
    {
      myTextField.setText(((DateValue)value).bis);
    }
    else if (value instanceof String)
    {
      myTextField.setText((String)value);
    }
    else
    {
      myTextField.setText("");
    }
  }

  protected void updateValue()
  {
    String v = myTextField.getText();
    if (trim)
    {
      v = v.trim();
    }
    // With trim set, "  " becomes "" and is stored as null, so an empty field clears the value.
    if (v.isEmpty())
    {
      v = null;
    }
    // A DateValue is changed in place, so myValue keeps the same object and only its bis field
    // changes.
    if (myValue instanceof DateValue)
    {
      ((DateValue)myValue).bis = v;
    }
    else
    {
      myValue = v;
    }
    removeListeners();
  }

  protected String checkValue()
  {
    String v = (String)getNewValue();
    ie = ignoreEnter();
    // No edit-description or model checks run here; null means the syntax is accepted.
    return DateSelect.checkSyntax(v, false);
  }
}
