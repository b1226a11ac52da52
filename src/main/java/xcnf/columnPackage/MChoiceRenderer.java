package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;
import xcnf.keyListPackage.KeyListManager;

/**
 * Renderer für Multiple-Choice-Attribute
 */
public class MChoiceRenderer extends XcnfDefaultRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * Initialisiert den Renderer
	 * 
	 * @param keylistName
	 *            Name der Keyliste
	 * @param keyColumn
	 *            Name der Schlüsselspalte
	 * @param valueColumn
	 *            Name der Renderer-Spalte
	 * @param separator
	 *            Mehrfachwert-Trennzeichen
	 */
	public void init(String keylistName, String keyColumn, String valueColumn, String separator) {
		// If the keylist cannot be found, init logs and returns, leaving the model unset.
		try {
			myKeylistModel = KeyListManager.klm.getViewModel(keylistName);
		} catch (Exception exc) {
			Global.err("can't find keylist " + keylistName, exc);
			return;
		}
		// A missing column is only logged, and the index stays -1.
		myKeyIndex = myKeylistModel.findColumn(keyColumn);
		if (myKeyIndex == -1) {
			Global.err("can't find column " + keyColumn);
		}
		myValueIndex = myKeylistModel.findColumn(valueColumn);
		if (myValueIndex == -1) {
			Global.err("can't find column " + valueColumn);
		}
		// A null separator falls back to " | ".
		mySeparator = (separator != null) ? separator : " | ";
	}

	/**
	 * Implementiert die Renderer-Standardmethode
	 * 
	 * Überschreibt XcnfDefaultRenderer
	 * 
	 * @param model
	 *            Tabellenmodell des Renderers
	 * @param value
	 *            Objekt, das gerendert werden soll
	 * @param row
	 *            Zeilenindex
	 * @param column
	 *            Spaltenindex
	 * @return Renderer-Objekt
	 */
	public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column) {
		String valStr = null;
		int val = 0;
		if (value == null) {
			val = 0;
		} else {
			// Cell values and key column values must be Integer; a null value counts as 0, which
			// matches no key and renders as empty text.
			val = ((Integer) value).intValue();
		}
		int key;
		String symbol;
		int rows = (myKeylistModel != null) ? myKeylistModel.getRowCount() : 0;
		// Each keylist row whose key shares a bit with the value adds its symbol, in keylist row
		// order. Example: value 6 with keys 1, 2, 4 named A, B, C gives "B | C". A key of 0 never
		// matches.
		for (int i = 0; i < rows; i++) {
			key = ((Integer) myKeylistModel.getValueAt(i, myKeyIndex)).intValue();
			if ((val & key) != 0) {
				symbol = (String) myKeylistModel.getValueAt(i, myValueIndex);
				if (valStr == null) {
					valStr = symbol;
				} else {
					valStr += mySeparator + symbol;
				}
			}
		}
		if (valStr == null) {
			setText("");
		} else {
			setText(valStr);
		}
		return this;
	}

	/**
	 * Keyliste
	 */
	private IViewModel myKeylistModel;

	/**
	 * Index der Schlüsselspalte
	 */
	private int myKeyIndex;

	/** Index der String-Spalte */
	private int myValueIndex;

	/** Trennzeichen der Mehrfach-Werte */
	private String mySeparator;
}
