package xcnf.editorPackage;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import xcnf.columnPackage.XcnfRenderer;
import xcnf.swingPackage.XJComboBox;

/** Combobox-Editor für diverse ComboBox-Modelle und GUIs, wird für Selektion
*  verwendet, indem editOnClick()==true gesetzt wird. 
*
*  @see AbstractEditor#editOnClick(boolean)
*/
public abstract class ComboEditor extends AbstractEditor 
	implements PopupMenuListener, ActionListener, Cloneable {
	/* Member */
	private static final long serialVersionUID = 1L;
	
	// unterstützte JComboBox
	protected JComboBox myComboBox;
	// eigene JComboBox, null bis makeOwnBox() aufgerufen wurde
	protected JComboBox myOwnBox;
	// Editor für myComboBox, wird bei Bedarf erzeugt
	protected CBoxEditor myCBoxEditor;
	// normales Modell für myComboBox, wird bei Bedarf erzeugt
	protected ComboBoxModel myComboBoxModel;
	// Selektionsmodell für myComboBox, wird bei Bedarf erzeugt
	protected ComboBoxModel mySelectComboBoxModel;
	// true: keine null-Elemente, false: null-Element darf vorkommen
	protected boolean myNotNull;

	/* Methoden */
	/** Initialisierung für Editieren von Wert. Ermittelt die 
	*   verwendete JComboBox und setzt deren aktuelles Element.
	*   Box kann entweder die selbst-erzeugte oder die des Feldes sein.

	*/
	protected void initEditorComponent() {
		// Only an XJComboBox field is taken over. Any other field, or no field, falls back to the
		// own box, which is built once and then reused.
		if(myField != null && myField instanceof XJComboBox) {  
			myComboBox = (JComboBox)myField;
		} else {
			// Sonst wird mechanismus für eigene Editoren und eigenes Modell verwendet!
			if(myOwnBox==null) {
				makeOwnBox();
			}
			myComboBox = myOwnBox;
		}

		// This runs whenever an own box has ever been made, even if myComboBox is now the field's
		// box. In that case the text goes into the field's box.
		if(myOwnBox!=null) {
			// Initialisierung mit aktuell gespeichertem Wert
			String text = XcnfRenderer.r.getText(myModel,myValue,myRow,myColumn);
			// The editor text and the selection both get the rendered String, not the raw value,
			// so both show the same text.
			myComboBox.configureEditor(myComboBox.getEditor(),text);
			myComboBox.setSelectedItem(text);
		}
	}
	
	/** Setzt notNull, so dass keine Null-Elemente generiert werden dürfen, 
	*  wenn Modell generiert wird.

	*/
	public void setNotNull(boolean notNull) {
		myNotNull = notNull;
	}
	
	/** Generiert CBoxEditor 
	*/
	protected abstract void makeCBoxEditor();

	/** Generiert ComboBoxModel 
	*/
	protected abstract void makeComboBoxModel(boolean selectModus);

	/** Generiert eigene Box mit eigenem Editor und eigenem Modell 
	*/
	protected abstract void makeOwnBox();


	/** Liefert CBoxEditor, initialisiert wenn nötig. 
	*/
	public ComboBoxEditor getComboBoxEditor(JComboBox comboBox) {
		// The box is stored before makeCBoxEditor runs, so the editor is built against it. The
		// editor is built only once and later boxes reuse it.
		myComboBox = comboBox;
		if(myCBoxEditor==null) {
			makeCBoxEditor();
		}
		return myCBoxEditor;
	}

	/** Liefert ComboBoxModel, initialisiert wenn nötig. Im Selektionsmodus 
	*     wird das Selektionsmodell geliefert.
	*/
	public ComboBoxModel getComboBoxModel(boolean selectModus) {
		// The two models are cached separately. makeComboBoxModel(true) must fill
		// mySelectComboBoxModel, otherwise null is returned every time.
		if(selectModus) {
			if(mySelectComboBoxModel==null) {
				makeComboBoxModel(true);
			}
			return mySelectComboBoxModel;
		} else {
			if(myComboBoxModel==null) {
				makeComboBoxModel(false);
			}
			return myComboBoxModel;
		}
	}

	/** Liefert die assoziierte JComboBox 
	*/
	public Component getEditorComponent() {
		return myComboBox;
	}

	/** Liefert true
	*/
	public boolean editOnClick(boolean selectMode) {
		return true;
	}

	/** Aktualisiert Wert des Editors aus GUI. 
	*/
	protected void updateValue() {
		// An empty String counts as null. Values of any other type are taken unchanged.
		Object value = myComboBox.getSelectedItem();
		if (value instanceof String) 
			if (((String)value).isEmpty()) 
				value = null;
		myValue = value;
	}

	/** Startet Editieren des Wertes, fügt ActionListener und PopupListener hinzu
	*   und öffnet PopupMenu.
	*/
	public void startCellEditing() {
		// Listeners are added on every start and only removeListeners takes them off. Starting
		// twice without removing them registers this editor twice.
		myComboBox.addActionListener(this);
		myComboBox.addPopupMenuListener(this);
		if(isTableModus) {
			// The popup is opened automatically only in table mode.
			myComboBox.setPopupVisible(true);
		}
		// myCBoxEditor must already exist from getComboBoxEditor, otherwise this throws
		// NullPointerException.
		myCBoxEditor.startEditing(isSelectMode);
	}

	/** Diese Methode reinitialisiert Editor
	*/
	public void cancelCellEditing() {
		super.cancelCellEditing();
		initEditorComponent();
	}
	
	/** Bricht das Editieren ab, ohne den Editor zu reinitialisieren.
	*/
	public void ccEditing() {
		super.cancelCellEditing();
	}
	
	/** Wird aufgerufen, wenn das Editieren beendet wird, stoppt das Editieren 
	*   im CBoxEditor und bricht das Editieren ab.

	*/
	public boolean transferCellEditing() {
		// Nothing happens while the mouse is pressed. The method returns true in every case.
		if (myCBoxEditor.isEditing()&&!myCBoxEditor.isMousePressed()) { 
			myCBoxEditor.stopEditing();
			cancelCellEditing();
		}
		return true;
	}
	
	/** Entfernt ComboBoxListeners 
	*/
	protected void removeListeners() {
		myComboBox.removeActionListener(this);
		myComboBox.removePopupMenuListener(this);
	}
	
	/** Implementiert Interface.
	*   Stoppt das Editieren, wenn CBoxEditor editiert und die Maus nicht 
	*   gedrückt ist; schlägt das fehl, wird abgebrochen.

	*/
	public void actionPerformed(ActionEvent e) {
		if (myCBoxEditor.isEditing()&&!myCBoxEditor.isMousePressed()) { 
			myCBoxEditor.stopEditing();
			// If stopping is refused, editing is cancelled and myCurrent is cleared.
			if (!stopCellEditing()) {
				cancelCellEditing();
				myCurrent = null;
			}
		}
	}

	/** Implementiert Interface.
	*  Bricht das Editieren ab, wenn CBoxEditor editiert.
	*/
	public void popupMenuCanceled(PopupMenuEvent e) {
		// Same guard as actionPerformed: no cancel while the mouse is still pressed.
		if (myCBoxEditor.isEditing()&&!myCBoxEditor.isMousePressed()) { 
			myCBoxEditor.stopEditing();
			cancelCellEditing();
		}
	}

	/** Implementiert Interface.
	*   Bricht das Editieren ab, wenn CBoxEditor editiert.
	*/
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		if (myCBoxEditor.isEditing()&&!myCBoxEditor.isMousePressed()) { 
			myCBoxEditor.stopEditing();
			cancelCellEditing();
		}
	}

	/** Implementiert Interface.
	*/
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	/** Generiert und liefert Klon 
	*/
	public abstract ComboEditor makeClone();
	
	/** Klon-Merker, liefert true 
	*/
	public boolean mustMakeClone() {
		return true;
	}
}
