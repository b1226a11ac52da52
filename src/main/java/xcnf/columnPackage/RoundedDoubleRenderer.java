/*
 * Renders cell text, rounding Double values to decPlaces decimals and writing them with a decimal
 * comma; other values show their toString and null shows as empty text.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;
import xcnf.utilsPackage.Utilities;

public class RoundedDoubleRenderer extends XcnfDefaultRenderer {
    private static final long serialVersionUID = 1L;

    public RoundedDoubleRenderer(String params) {
        StringTokenizer st = new StringTokenizer(params);

        // default nach Komma: 2
        String nachKomma = st.nextToken();
        // The last of at most two tokens gives the decimal places: "x 3" gives 3, "4" gives 4, and
        // an unparsable token such as "abc" falls back to 2. The first token is read
        // unconditionally, so params needs at least one token.
        if (st.hasMoreTokens())
            nachKomma = st.nextToken();

        try {
            decPlaces = Integer.parseInt(nachKomma);
        } catch (Exception exc) {
            decPlaces = 2;
        }
    }

    @Override
    public Component getModelCellRendererComponent(
            IDataModel model, Object value, int row, int column) {

        String text;
        if (value == null)
            text = "";
        else if (value instanceof Double) {
            text = Utilities.roundDoubleStr((Double)value, decPlaces);
            // A rounded "3.14" is shown as "3,14".
            text = text.replace('.', ',');
        }
        else
            text = value.toString();

        setText(text);
        return this;
    }

    private int decPlaces;
}
