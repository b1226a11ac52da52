package xcnf.panePackage;

/**
 *LinkPane für ein SingleObjectViewPanel.
 *Ist das Detailmodell leer, wird das ViewPanel vor dem Füllen gestartet.
 */
public class SingleObjectLinkPane extends LinkPane {
  private static final long serialVersionUID = 1L;
  /**
   * Startet das ViewPanel, solange das Detailmodell leer ist.
   */
  protected void fill(int row,boolean selectionChanged,boolean refreshed)
  {
    // Starting first lets an empty detail model be set up before the base fill runs.
    if (myViewModel.getRowCount()==0)
    {
      myViewPanel.start();
      repaint();
    }
    super.fill(row,selectionChanged,refreshed);
  }
}
