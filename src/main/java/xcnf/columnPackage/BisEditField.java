/*
 * Text field that shows and edits only the bis part of a DateValue, reusing VonEditField without a
 * button. loadVal puts that part into the text. editingStopped converts the edited DateValue and
 * writes it back to the model.
 */
package xcnf.columnPackage;

import java.util.EventObject;

import javax.swing.event.ChangeEvent;

import xcnf.xselectPackage.DateSelect;

/**
 * Spezialisierung fuer die Anzeige des Bis-Werts eines DateValue
 */
public class BisEditField extends VonEditField
{
  /**
   * Standard Konstruktor
   */
  public BisEditField ()
  { super (null);     // kein Button
  }
      
  protected Object loadVal ()
  {
    int pos = getCaretPosition ();
    Object value = myModel.getValueAt (myRow, myColumn);
    if (value instanceof DateValue)
    {
      DateValue dv = (DateValue) value;
      // value is already known to be non-null here, so a missing bis simply shows as empty text.
      String text = value == null ? "" : dv.bis != null ? dv.bis : "";
      setText (text);
    }
    // If the old caret position lies beyond the new, shorter text, setCaretPosition throws and the
    // caret falls back to 0.
    try { setCaretPosition (pos); }
    catch (Exception exc) { setCaretPosition (0); }
    return value;
  }

  /**
   * {@inheritDoc}
   */
  public void doEdit ()
  { if (myButton != null && !myButton.isSelected ())
    { myButton.doClick ();
      requestFocus ();
    }
    myEditor.setMultipleEdit (myMEdit);
    myComponent = myEditor.getMaskCellEditorComponent (this, myModel, myModel.getValueAt (myRow, myColumn), mySelectMode, myRow, myColumn);
    myEditor.addCellEditorListener (this);
    myEditor.shouldSelectCell ((EventObject) null);
  }
    
  /**
   * {@inheritDoc}
   */
  public void editingStopped (ChangeEvent e)
  {
    super.editingStopped (e);
    Object value = myModel.getValueAt (myRow, myColumn);
    if (value instanceof DateValue)
    { DateSelect.convert4Dialog ((DateValue) value, false);
    }
    // Wert neu setzen, damit die Aenderung im Modell ankommt
    myModel.setValueAt (null, myRow, myColumn);
    // Setting null first makes this a real change even when value is the same object that was
    // modified in place.
    myModel.setValueAt (value, myRow, myColumn);
    loadValue (myRow);
  }
}
