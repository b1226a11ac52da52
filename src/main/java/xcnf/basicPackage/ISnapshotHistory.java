/*
 * Declares a history action on a view panel that takes a name, a Date, an Integer history number,
 * a HashMap of String parameters and a confirm flag, and that may throw. It also has setHistNr and
 * setHistBemerkung setters.
 */
package xcnf.basicPackage;

import java.util.Date;
import java.util.HashMap;

public interface ISnapshotHistory {
    void setHistNr(Object histNr) throws Exception;

    void setHistBemerkung(String bemerkung);

    void hist(IViewPanel viewPanel, String name, Date date, Integer histNr, HashMap<String, String> params, boolean confirm) throws Exception;
}
