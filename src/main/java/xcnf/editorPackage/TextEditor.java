package xcnf.editorPackage;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.swingPackage.XJTextField;

/**
 * <p>
 * Editor f&uuml;r Text in einem TextField.
 * </p>
 */
public class TextEditor extends AbstractEditor implements IEditorFactory {
	private static final long serialVersionUID = 1L;

	/**
	 * Erzeugt einen neuen TextEditor. Hilfsmethode.
	 * 
	 * @param params
	 *            Die Parameter, die der Editor prinzipiell auswerten kann.
	 * @return Einen neuen Editor.
	 */
	public static IEditor getTextEditor(Object params) {
		// Each call creates a fresh editor. A failing init is logged and the editor is still
		// returned.
		IEditor ed = new TextEditor();
		try {
			// getTextEditor skips parseParams for null, so parseParams never receives null from
			// here.
			if (params != null)
				ed.parseParams((String)params);
			ed.init();
		} catch (Exception exc) {
			Global.err("can't init TextEditor with " + params, exc);
		}
		return ed;
	}

	/**
	 * Factory Methode. Bei einem String als Parameter wird ein neuer Editor
	 * erzeugt, sonst wird dieser Editor geliefert.
	 * 
	 * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
	 */
	public IEditor getEditor(Object params) {
		// A String builds a new editor. Any other value returns this shared one, whose init runs
		// only while myOwnField is still null.
		if (params instanceof String)
			return getTextEditor(params);

		/* sonst wird dieser Editor verwendet */
		if (myOwnField == null) {
			try {
				init();
			} catch (Exception exc) {
				/* Exception ignorieren */
			}
		}
		return this;
	}

	/**
	 * Factory Methode f&uuml;r die Selektion.
	 * 
	 * @param params
	 *            Die Parameter, die der Editor prinzipiell auswerten kann.
	 * @return Einen neuen Editor.
	 */
	public IEditor getSelectEditor(Object params) {
		return getEditor(params);
	}

	/**
	 * Verarbeitet wird "trim".
	 * 
	 * @see xcnf.editorPackage.AbstractEditor#parseParams(java.lang.String)
	 */
	public void parseParams(String params) throws Exception {
		// Only the exact string "trim" is recognised; any other string leaves trim unchanged.
		if (params.equals("trim"))
			trim = true;
	}

	/** Das Textfield des Editors. */
	protected JTextField myTextField;

	/** Das eigene Textfield des Editors. */
	protected JTextField myOwnField;

	/**
	 * <code>true</code>, wenn vor-/nachstehende Leerzeichen entfernt werden.
	 */
	protected boolean trim;

	/**
	 * Der transiente KeyAdapter f&uuml;r keyPressed(). Wenn Cursortasten oder
	 * Tab und <code>isTableModus</code> dann <code>editNext(KeyEvent)</code>.
	 * Wenn ENTER wurde gedr&uuml;ckt, dann <code>stopCellEditing()</code>.
	 */
	protected transient KeyAdapter myKeyListener = new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
			// Keys already consumed by another listener are ignored.
			if (e.isConsumed())
				return;
			if (e.getKeyChar() == '\n' && !e.isConsumed()) {
				e.consume();
				boolean result = stopCellEditing();
				selectCell();
				// Listeners are notified only if stopping succeeded. ie is reset after every Enter
				// either way.
				if (result)
					AbstractEditor.notifyListeners(!ie);
				ie = false;
			} else if (isTableModus && myModel instanceof IViewModel) {
				int code = e.getKeyCode();
				switch (code) {
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_RIGHT:
					// Alt+Left/Right deliberately falls through to the navigation cases below.
					if (!e.isAltDown()) {
						return; // Cursor-Links/Rechts ohne Alt bleiben im Feld
					}
				case KeyEvent.VK_TAB:
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					// Consumed so the field does not also act on the key.
					e.consume();
					editNext(e);
					return;
				}
			}
		}
	};

	/**
	 * Verwenden editNext().
	 * 
	 * @see xcnf.basicPackage.IEditor#supportEditNext()
	 */
	public boolean supportEditNext() {
		return true;
	}

	/**
	 * Initialisiere <code>myTextField</code>
	 * 
	 * @see xcnf.editorPackage.AbstractEditor#initEditorComponent()
	 */
	protected void initEditorComponent() {
		if (myField != null && (myField instanceof JTextField)) {
			myTextField = (JTextField)myField;
		} else {
			// Only the own field is filled from the renderer; a supplied field keeps its current
			// text.
			myTextField = myOwnField;
			/* bei eigener Komponente wird der Wert gesetzt */
			myTextField.setText(XcnfRenderer.r.getText(
					myModel, myValue, myRow, myColumn));
		}
		// Added on every init, and removed in updateValue and removeListeners. Start and stop must
		// stay paired or listeners accumulate.
		myTextField.addKeyListener(myKeyListener);
	}

	/**
	 * Editor dem Model zur Verf&uuml;gung stellen.
	 * 
	 * @see xcnf.basicPackage.IEditor#getEditorComponent()
	 */
	public Component getEditorComponent() {
		return myTextField;
	}

	/**
	 * Editieren initiieren.
	 * 
	 * @see xcnf.editorPackage.AbstractEditor#startCellEditing()
	 */
	public void startCellEditing() {
		myTextField.requestFocus();
		myTextField.selectAll();
	}

	/**
	 * Den neuen Wert liefern.
	 * Ggf. <code>trim()</code>, dann <code>null</code> oder String.
	 * 
	 * @see xcnf.basicPackage.IEditor#getNewValue()
	 */
	protected Object getNewValue() {
		String v = myTextField.getText();
		if (trim)
			v = v.trim();
		if ("".equals(v))
			v = null;
		return v;
	}

	/**
	 * Setzen des Textes im Editor.
	 * 
	 */
	protected void setNewValue(Object value) {
		// Non-String values leave the field unchanged.
		if (value instanceof String) {
			myTextField.setText((String) value);
		}
	}

	/**
	 * Editierten Wert aktualisieren.
	 */
	protected void updateValue() {
		// Same rule as getNewValue: "  " with trim becomes null, while without trim it stays "  ".
		String v = myTextField.getText();
		if (trim)
			v = v.trim();
		myValue = v;
		if (myValue instanceof String && ((String) myValue).isEmpty()) {
			myValue = null;
		}
		removeListeners();
	}

	/**
	 * Listener entfernen.
	 * 
	 * @see xcnf.editorPackage.AbstractEditor#removeListeners()
	 */
	protected void removeListeners() {
		myTextField.removeKeyListener(myKeyListener);
	}

	/**
	 * Initialisiere das eigene Textfeld.
	 */
	public void init() throws Exception {
		super.init();
		// A new own field is created on every init. getEditor treats its presence as the sign that
		// init has run.
		myOwnField = new XJTextField();
		myOwnField.setBackground(Global.editColor);
	}
} // TextEditor
