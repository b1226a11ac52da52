package xcnf.panePackage;

/**
 * LinkPane, das beim Öffnen einen leeren MasterKey setzt.
 */
public class RefreshLinkPane extends LinkPane {
  /**
   * Setzt einen leeren MasterKey.
   */
  public void openTab() {
    // The 0x0 key is created once and shared. It stands for no master row.
    if (emptyKey == null)
    emptyKey = new Object [0][0];
    masterKey = emptyKey;
  }
}
