/*
 * Keeps the text given to parseParams, after parseParams4Parents has processed it, and returns it
 * as the history parameters.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.IHistoryPanel;

public
class HistoryViewPanel extends ViewPanel implements IHistoryPanel
{
   private static final long serialVersionUID = 1L;
   
   public String getHistoryParams()
   {
      return myParams;
   }

   public void parseParams(Object params)
   {
      // Any argument that is not a String leaves the previous value in place.
      if (params instanceof String)
      {
         myParams = (String)params;
         myParams = parseParams4Parents(myParams);
      }
   }

   protected String myParams;
}
