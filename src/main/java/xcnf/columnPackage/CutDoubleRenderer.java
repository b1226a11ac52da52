/*
 * Renders Double values through Utilities.cutDoubleStr with a fixed number of decimal places and a
 * comma as the separator. Other values use toString, and null shows as empty.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;
import xcnf.utilsPackage.Utilities;

public class CutDoubleRenderer extends XcnfDefaultRenderer {

	private static final long serialVersionUID = 1L;

	public CutDoubleRenderer(String params) {
		// The second token is used when there is one, otherwise the first, so "x 2" and "2" both
		// give 2 places. An empty or non-numeric parameter throws from the constructor.
		StringTokenizer st = new StringTokenizer(params);
		String nachKomma = st.nextToken();
		if (st.hasMoreTokens()) {
			nachKomma = st.nextToken();
		}
		decPlaces = Integer.parseInt(nachKomma);
	}

	public Component getModelCellRendererComponent(IDataModel model,
			Object value, int row, int column) {
		String text;
		if (value == null)
			text = "";
		else if (value instanceof Double) {
			text = Utilities.cutDoubleStr((Double) value, decPlaces);
			// Only the dot is replaced, so a result such as 3.14 shows as 3,14.
			text = text.replace('.', ',');
		} else
			text = value.toString();
		setText(text);
		return this;
	}

	private final int decPlaces;
}
