/*
 * Runs an exchange import for a view panel, using the params string and the connection. User
 * errors are shown in a message dialog and any other failure is logged, so neither reaches the
 * caller.
 */
package xcnf.cnfViewPackage;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IImport;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UsrErrException;
import xcnf.importPackage.ExchangeImport;

public class ExchImport implements IImport
{
  //------------------------------------------------------------------------

  public void doImport(IViewPanel viewPanel, Object params, ConnDesc con)
    throws Exception
  {
    // params must be a String and the panel a JPanel, since both are cast.
    final ExchangeImport imp = new ExchangeImport((String)params,
      (JPanel)viewPanel,
      con);
    try { imp.doImport(); }
    catch(UsrErrException exc)
    {
      JOptionPane.showMessageDialog(Global.mainFrame,
        exc.getMessage(),
        "Benutzer-Fehler",
        JOptionPane.ERROR_MESSAGE);
    }
    catch(Exception ex)
    {
      Global.err("can't import", ex);
    }
  }

  //------------------------------------------------------------------------

  public int[][] getImportIndex()
  { return (int[][])null; }

  //------------------------------------------------------------------------

  public int[] getMatchKey(IViewModel m)
  {
    // Matching uses the model's key columns; without any, every column takes part, so 3 columns
    // give {0, 1, 2}.
    int[] matchKey = m.getKeyIndizes();
    if(matchKey == null || matchKey.length == 0)
    {
      matchKey = new int[m.getColumnCount()];
      for(int k = 0; k < matchKey.length; k++)
        matchKey[k] = k;
    }
    return matchKey;
  }

}
