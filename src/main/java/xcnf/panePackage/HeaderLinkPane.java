/*
 * Link pane whose rebuild reloads the embedded detail panel from the master rows and keeps the
 * loaded data only when exactly one row results.
 */
package xcnf.panePackage;

public class HeaderLinkPane extends LinkPane
{
      public HeaderLinkPane()
      {

      }

      protected void reBuild()
      {
        // Before the first build, deferredBuild creates and loads the panel, and the one-row check
        // below is skipped.
        if ( myViewPanel == null)
        {
          deferredBuild() ;
          return ;

        }
        myViewModel.setMasterRows();

        myViewPanel.doRefresh(true) ;
        myViewPanel.start() ;
        int rows = myViewModel.getRowCount() ;
        if ( rows != 1)
        {
          myViewPanel.getViewModel().clear(true);
        }


      }
      /**
     * serialVersionUID
     */
    private static final long serialVersionUID=1L;
}
