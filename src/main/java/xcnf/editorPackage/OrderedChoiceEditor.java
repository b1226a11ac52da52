package xcnf.editorPackage;

import xcnf.basicPackage.Global;

/**
 * <p>
 * Der Editor l&ouml;st ein Auswahlfenster aus.
 * </p>
 */
public class OrderedChoiceEditor extends ChoiceEditor {

  private static final long serialVersionUID = 1L;

  /**
   * Erzeugt einen OrderedChoiceDialog. 
   */
  @Override
  public xcnf.editorPackage.ChoiceDialog makeDialog() {
    // Only the dialog type differs from ChoiceEditor; field and width are passed through
    // unchanged.
    return new OrderedChoiceDialog(Global.mainFrame, myTextField, myWidth);
  }

}
