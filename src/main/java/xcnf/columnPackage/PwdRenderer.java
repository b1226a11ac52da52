package xcnf.columnPackage;

import java.awt.Component;

import javax.swing.JLabel;

import xcnf.basicPackage.IDataModel;
import xcnf.swingPackage.XJLabel;

/**
 * Renderer für Passwort-Attribute
 */
public class PwdRenderer extends XcnfDefaultRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * Implementiert die Renderer-Standardmethode
	 * 
	 * Überschreibt XcnfDefaultRenderer
	 * 
	 * wird aufgerufen, wenn in einer Tabelle gemalt werden soll
	 * 
	 * @param model
	 *            Tabellenmodell
	 * @param value
	 *            zu rendernder Wert
	 * @param row
	 *            Zeilenindex
	 * @param column
	 *            Spaltenindex
	 * @return Renderer-Objekt
	 */
	public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column) {
		// Always eight asterisks whatever the value, so neither content, length nor emptiness
		// shows.
		myLabel.setText("********");
		return myLabel;
	}

	/**
	 * One static label is shared by all instances, and every call returns that same component.
	 */
	private static JLabel myLabel = new XJLabel();

}
