package xcnf.editorPackage;

import xcnf.basicPackage.Global;

/** Ankreuz-Editor für feste Wahl.
*/
public class FixedChoiceEditor extends ChoiceEditor {
	/* Member */
	private static final long serialVersionUID = 1L;

	
	/* Methoden */
	/** Erzeugt einen Dialog für festes Auswählen 
	*/
	public ChoiceDialog makeDialog() {
		// The dialog is set to fixed before it is returned. It is sized from myWidth.
		ChoiceDialog d = new OrderedChoiceDialog(Global.mainFrame,myTextField,myWidth);
		d.setFixed();
		return d;
	}

}
