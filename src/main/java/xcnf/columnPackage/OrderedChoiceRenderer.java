package xcnf.columnPackage;

import java.awt.Component;
import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IKeyList;

/**
 * Renderer für Ordered-Choice-Attribute
 */
public class OrderedChoiceRenderer extends XcnfDefaultRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * Initialisiert den Renderer
	 * 
	 * @param keyList
	 *            Keyliste
	 */
	public void init(IKeyList keyList) {
		myKeylist = keyList;
	}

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

		// A String value holds whitespace-separated integer keys, rendered in that order and
		// joined with " | ". Example: "3 1" with 3=C and 1=A gives "C | A". Other types show
		// "ungültig: " plus the value, and null shows empty text.
		String valStr = "";
		if (value != null) {
			if (value instanceof String) {
				StringBuilder buf = new StringBuilder();
				StringTokenizer st = new StringTokenizer((String) value);
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					try {
						Integer key = Integer.valueOf(token);
						Object v = myKeylist.getValue(key);
						// An unknown key adds no text, but the separator is still written after
						// it.
						if (v != null) {
							buf.append(v.toString());
						}
						if (st.hasMoreTokens()) {
							buf.append(" | ");
						}
					} catch (Exception exc) {
						buf.setLength(0);
						buf.append("ungültig: " + value.toString());
						break;
					}
				}
				valStr = buf.toString();
			} else {
				valStr = "ungültig: " + value.toString();
			}
		}
		setText(valStr);
		return this;
	}

	/**
	 * Keyliste
	 */
	private IKeyList myKeylist;

}
