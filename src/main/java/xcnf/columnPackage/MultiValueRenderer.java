package xcnf.columnPackage;

import java.awt.Component;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.MultiValue;

/**
 * Renderer für MultiValue-Attribute
 */
public class MultiValueRenderer extends XcnfDefaultRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * Implementiert die Renderer-Standardmethode
	 * 
	 * Überschreibt XcnfDefaultRenderer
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

		// null shows empty text, and a MultiValue shows its rendered form. Any other object falls
		// back to toString.
		if (value == null) {
			setText("");
		} else {
			String valStr;
			if (value instanceof MultiValue) {
				valStr = ((MultiValue) value).getRenderedValue();
			} else {
				valStr = value.toString();
			}
			setText(valStr);
		}
		return this;
	}

}
