package xcnf.editorPackage;

import xcnf.basicPackage.Global;
import xcnf.utilsPackage.Utilities;

/** IntervalEditor mit einfacher Prüfung 
*/
public class IntervalEditor extends DateEditor {
	/* Member */
	private static final long serialVersionUID = 1L;

	/* Methoden */
	/** Akzeptiert einen String als wohlgeformt, wenn er ein Intervall 
	*   repräsentiert.
	*   Liefert info, wenn nicht wohlgeformt, null sonst.
	*   Akzeptiert '' als null.
	*   
	*/
	protected String checkValue() {
		// This check also sets myValue as a side effect. Empty text becomes null and counts as
		// valid.
		myValue = myTextField.getText();
			if (myValue instanceof String)
				if (((String)myValue).isEmpty())
					myValue = null;
		if (myValue == null)
			return null;
		try {
			// Only success or failure matters here. The parsed date is discarded.
			Global.dateFormat.parse(Utilities.makeDate((String)myValue));
			return null;
		} catch(Exception exc) {
		}
		return "Ungültiges Zeitraumformat!";
	}

}
