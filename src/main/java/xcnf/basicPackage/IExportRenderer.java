/*
 * Declares a renderer configured from a StringTokenizer that yields a Component for one value and
 * column of a sequential view model.
 */
package xcnf.basicPackage;

import java.awt.Component;
import java.util.StringTokenizer;

public interface IExportRenderer {
    void parseParams(StringTokenizer tokenizer);

    Component getComp(ISeqViewModel model, Object value, int column);

    boolean isNumber();
}
