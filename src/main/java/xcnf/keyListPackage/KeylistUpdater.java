package xcnf.keyListPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UpdaterException;

/**
 * This updater may be used in order to have a keylist reloaded automatically after another view
 * has terminated work.
 * 
 */
public class KeylistUpdater implements IUpdater {

  protected String myParams;

  protected boolean myModified;

  /**
   * Abspeichern der Updaterparameter
   */
  public void parseParams(String params) throws Exception {
    myParams = params;
  }

  public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException {
    // This flag is captured before the store. updateAfterStore reloads nothing when it is false.
    myModified = model.isModified();
  }

  /**
   * Parsen der Updaterparameter und Reloaden der betroffenen Keylisten
   */
  public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException {
    if (!myModified) {
      return;
    }
    // myParams must have been set by parseParams and hold at least one token. Otherwise the
    // tokenizer or nextToken() throws.
    StringTokenizer st = new StringTokenizer(myParams);
    st.nextToken(); // ersten Token überspringen
    if (!st.hasMoreTokens()){ // Kein einzelner Parameter, also Reload für die Quellview
      KeyListManager.klm.reloadKeylist(model.getViewDesc().viewName);
    } else { // Reload für die in den Params aufgezählten Listen
      while (st.hasMoreTokens()) {
        final String token = st.nextToken();
        if (token.equals("*")) { // Reload für die Quellview
          KeyListManager.klm.reloadKeylist(model.getViewDesc().viewName);
        } else { // Reload nur für einzelne Listen
          KeyListManager.klm.reloadKeylist(token);
        }
      }
    }
  }

  public void updateAfterCommit(IViewModel model, ConnDesc con) {
  }
}
