package xcnf.editorPackage;

/** Listener für Editoren damit diese sich untereinander Stoppen können.
*/
public interface IEditorListener {

	/** Wird aufgerufen, wenn ein Editieren angehalten wurde. enter==true,
	*  wenn mit Enter angehalten wurde, wenn nicht, false. 
	*/
	void editingStopped(boolean enter);
}
