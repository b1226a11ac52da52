package xcnf.editorPackage;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.utilsPackage.Utilities;

/**
* Editor für die Eingabe von großem Text.<br>
* <br><br>Param: [lines [columns]]
*/
public class LargeTextEditor extends TextEditor implements IEditorFactory {
	
	private static final long serialVersionUID = 1L;
	
	/* (non-Javadoc)
	 * @see xcnf.basicPackage.IEditorFactory#getEditor(java.lang.Object)
	 */
	public IEditor getEditor(Object params) {
		// Parse errors are swallowed. Lines and columns keep the defaults 10 and 40, or whatever
		// was parsed before the failing token. This instance is returned in every case.
		try {
			parseParams((String)params);
		} catch (Exception exc) {
		}
		try {
			init();
		} catch (Exception exc) {
		}
		return this;
	}


	/**
	 * "12 60" gives 12 lines and 60 columns. Extra tokens are ignored.
	 */
	public void parseParams(String params) throws Exception {
		if (params != null) {
			StringTokenizer st = new StringTokenizer(params);
			if (st.hasMoreTokens()) {
				myLines = Integer.parseInt(st.nextToken());
			}
			if (st.hasMoreTokens()) {
				myColumns = Integer.parseInt(st.nextToken());
			}
		}
	}
	
	
	/**
	 * Liefert true, editOnClick.
	 * 
	 * @param selectMode true/false...
	 * @return true/false...
	 */
	public boolean editOnClick(boolean selectMode) {
		// Outside select mode a single click opens the dialog.
		if (selectMode) {
			return super.editOnClick(selectMode);
		} else {
			return true;
		}
	}

	
	/**
	 * Liefert false, supportEditNext.
	 * 
	 * @return false, da dieser Editor das Editieren im nächsten Feld nicht unterstützt.
	 */
	public boolean supportEditNext() {
		return false;
	}

	
	/**
	 * Macht den etwa geänderten Inhalt des LargeTextDialogs zum neuen Wert für die 
	 * LargeTextEditor-Instanz.
	 *
	 */
	protected void updateValue() {
		if (isSelectMode) {
			super.updateValue();
		} else {
			myValue = myDialog.getText();
			// An empty text is stored as null.
			if (((String)myValue).isEmpty()) myValue = null;
			removeListeners();		
		}
	}

	
	/**
	 * Liefert den neuen Wert.
	 * 
	 * @return Text aus dem LargeTextDialog oder null, wenn er leer ist.
	 */
	protected Object getNewValue() {
		if (isSelectMode) {
			return super.getNewValue();
		} else {
			String v = myDialog.getText();
			if (v.isEmpty()) v = null;
			return v;
		}
	}
	

	/**
	 * Veranlasst, dass der LargeTextDialog im Zuge des Editierens angezeigt wird.
	 *
	 */
	public void startCellEditing() {
		if (isSelectMode) {
			super.startCellEditing();
		} else {
			// A new dialog is built for every edit and disposed of afterwards.
			myDialog = new LargeTextDialog(myLines, myColumns);
			setHeader();
			if (myValue != null) {
				myDialog.setText((String)myValue);
			} else {
				myDialog.setText("");
			}
			// Location wird relativ zu Panel gesetzt, 
			// in dem der LargeTextEditor angelegt ist
			if (myModel instanceof IViewModel) {
				Object p = ((IViewModel)myModel).getParent();
				if (p instanceof IViewPanel) {
					Component c = ((IViewPanel)p).getComp();
					Utilities.setLocationRelativeTo(myDialog, c);
				}
			}
			// Modal, so this blocks until OK or Cancel hides the dialog.
			myDialog.setVisible(true);
		
			boolean added = false;
			// The dialog is shown again until stopCellEditing accepts the value. The focus
			// listener is added only once, on the first rejection.
			while (!stopCellEditing()) {
				if (added == false) {
					added = true;
					myDialog.addWindowListener(new WindowAdapter() {
						public void windowActivated(WindowEvent ev) {
							myDialog.setFocus();
						}
					});
				}
				myDialog.setVisible(true);
			}
			myDialog.dispose();
			if (myTextField != null) myTextField.requestFocus();
		}
	}


	/**
	 * Setzt den Header für den LargeTextDialog.
	 *
	 */
	public void setHeader() {
	}
	
	
	protected int myLines = 10;
	protected int myColumns = 40;
	protected LargeTextDialog myDialog;
}
