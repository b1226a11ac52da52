package xcnf.editorPackage;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JPanel;

import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;

/** Editor, der nichts editiert.
*/
public class DummyEditor extends AbstractEditor 
implements IEditorFactory {
	/* Member */
	private static final long serialVersionUID = 1L;
	
	/* Methoden */
	/** Initialisierkonstruktor 
	*/
	public DummyEditor() {
	}

	/** Liefert this 
	*/
	public IEditor getEditor(Object params) {
		return this;
	}

	/** Liefert this 
	*/
	public IEditor getSelectEditor(Object params) {
		// The select editor is the same instance as the normal editor.
		return getEditor(params);
	}
	
	
	/** Liefert false. 
	*/
	public boolean isCellEditable(EventObject anEvent) {
		// Never editable, so the other overrides do nothing.
		return false;
	}

	/** Liefert eine leere Komponente. 
	*/
	public Component getEditorComponent() {
		// A new empty panel is created on every call.
		return new JPanel();
	}


	/** Implementiert. 
	*/
	protected void initEditorComponent()  {
		// hier nichts zu tun 
	}


	/** Implementiert. 
	*/
	protected void updateValue() {
		// hier nichts zu tun 
	}

	/** Liefert null. 
	*/
	protected String checkValue() {
		// null means no error message, so every value is accepted.
		return null;
	}
	
	/** Liefert den aktuellen Wert 
	*/
	protected Object getNewValue() {
		// The value is returned exactly as it was set, since updateValue changes nothing.
		return myValue;
	}
	
	
	/** Implementiert. 
	*/
	protected void setNewValue(Object value) {
		// hier nichts zu tun 
	}	
}
