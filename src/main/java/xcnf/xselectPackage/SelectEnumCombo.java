/*
 * Select field for one column that offers the key-list combo of SelectKlCombo together with a
 * free-text edit field. The modifiers are "=", "|" and "%", and choosing prMod ("%") makes the
 * text field the current component instead of the combo. The model, panel, colours, listeners,
 * button and multiple-edit setters are forwarded to both the superclass and the text field, so the
 * text field is ready whenever it is switched in.
 */
package xcnf.xselectPackage;

import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.columnPackage.EditField;
import xcnf.editorPackage.KeylistChoiceEditor;
import xcnf.editorPackage.TextEditor;

public class SelectEnumCombo extends SelectKlCombo {
  private static final long serialVersionUID = 1L;

  /**
   * Free-text field used for the "%" modifier; init() sets it to multiple edit and select mode
   * with a text editor.
   */
  protected IMaskField mySelectText;
  
  public SelectEnumCombo() {
    myMod = new String[3];
    myMod[0] = "=";
    myMod[1] = "|";
    myMod[2] = "%";
    init();
    // The combo is the current component until a "%" modifier is set.
    myCurrent = mySelectCombo;
  }
  
  @Override
  protected void init() {
    super.init();
    mySelectText = new EditField();
    mySelectText.setMultipleEdit(true);
    mySelectText.setSelectMode(true);
    mySelectText.setEditor(TextEditor.getTextEditor(null));
  }

  @Override
  public void setModel(IDataModel model, int columnIndex) {
    super.setModel(model, columnIndex);
    mySelectText.setModel(model, columnIndex);
  }
  
  @Override
  public void setSelectDialogPanel(ISelectDialogPanel dialogPanel) {
    super.setSelectDialogPanel(dialogPanel);
    mySelectText.setSelectDialogPanel(dialogPanel);
  }
  
  @Override
  public void setColor(Color color) {
    super.setColor(color);
    mySelectText.setColor(color);
  }
  
  @Override
  public void setEditColor(Color color) {
    super.setEditColor(color);
    mySelectText.setEditColor(color);
  }
  
  @Override
  public void addMListener(MouseListener l) {
    super.addMListener(l);
    mySelectText.addMListener(l);
  }
  
  @Override
  public void setButton(AbstractButton button) {
    super.setButton(button);
    mySelectText.setButton(button);
  }
  
  /**
   * Switches to the text field before super.setMode runs when modifier equals prMod; a null or
   * different modifier leaves myCurrent unchanged here.
   */
  @Override
  public void setMode(boolean enabled, boolean negated, String modifier) {
    if (modifier != null && modifier.equals(prMod))
      myCurrent = mySelectText;
    super.setMode(enabled, negated, modifier);
  }
  
  @Override
  public void setMultipleEdit(boolean mEdit) {
    super.setMultipleEdit(mEdit);
    mySelectText.setMultipleEdit(mEdit);
  }
  
  @Override
  public void setModifier(String modifier) {
    if (modifier.equals(prMod))
      myCurrent = mySelectText;
    super.setModifier(modifier);
  }
  
  /**
   * The key-list editor is built on the component of the select field, with the flags true and
   * false.
   */
  @Override
  protected KeylistChoiceEditor getKlcEditor() {
    return new KeylistChoiceEditor(mySelectField.getComp(), true, false);
  }

  /**
   * Field initializers run before the constructor body, so prMod is already "%" when init() and
   * later mode changes compare against it.
   */
  protected String prMod = "%";
}
