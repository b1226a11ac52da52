package xcnf.cnfViewPackage;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.utilsPackage.InputDialog;
import xcnf.utilsPackage.Utilities;

/**
 * Creates a row copy for a view. The dupColumns setting decides which columns are copied from the
 * source row and which values the user is asked for.
 */
public class CopyParams
{
  //------------------------------------------------------------------------

  public CopyParams(JComponent parent, ViewDesc viewDesc, IViewModel viewModel)
  {
    myParent = parent;
    myViewDesc = viewDesc;
    myViewModel = viewModel;
    getColumns();
  }

  //------------------------------------------------------------------------

  /**
   * analysiert den Parameter für die Duplizieren-Spalten.
   */
  private void getColumns()
  {
    final IViewModel model = myViewModel;
    final int columns = model.getColumnCount();
    myGenColumns = new ArrayList<>();
    myAskColumns = new ArrayList<>();
    myCopyFlags = new boolean[columns];
    //
    // standard ist alles zum Kopieren
    //
    for(int k = 0; k < columns; k++)
      myCopyFlags[k] = true;
    // The setting is a list of whitespace-separated tokens. Names before ":" go to the gen list,
    // names after it to the ask list. Without "$p", listed names are left out of the copy. For
    // example, "a b : c" copies every column except a, b and c, and asks for c.
    final String dupColumns = myViewDesc.dupColumns;
    //
    // keine Spalten, keine zusätzlichen Fragen
    //
    if(dupColumns == null)
      return;
    //
    // analysiere den Parameter
    //
    List<String> target = myGenColumns;
    boolean positive = false;
    final StringTokenizer tokenizer = new StringTokenizer(dupColumns);
    while(tokenizer.hasMoreTokens())
    {
      String token = tokenizer.nextToken();
      //
      // Modus wird umgeschaltet
      //
      if(token.equals(":"))
      {
        // Positive is reset here, so ask columns are never copied from the source row. Their
        // values come only from the dialog.
        target = myAskColumns;
        positive = false;
      }
      //
      // $p bedeutet positiv
      //
      else if(token.equals("$p"))
      {
        // After "$p" only the names that follow are copied, because every flag starts out false.
        positive = true;
        //
        // alle Flags zurück setzen
        //
        for(int k = 0; k < columns; k++)
          myCopyFlags[k] = false;
      }
      //
      // normale Spaltenzeile
      //
      else 
      {
        final int index = model.findColumn(token);
        // An unknown name is reported and not added to the list.
        if(index == -1)
          Global.err("invalid column " + token, new Exception());
        else
        {
          myCopyFlags[index] = positive;
          target.add(token);
        }
      }
    }
  }

  //------------------------------------------------------------------------

  /**
   * erzeigt eine Kopie, indem der Benutzer nach den Werten gefragt wird.
   * 
   * @param srcRow
   * @return Index der neuen Zeile
   */
  public int insertCopy(int srcRow)
  {
    // On cancel no row is inserted and -1 is returned.
    if(askForValues(srcRow))
      return -1;

    final int dstRow = myViewModel.insertRow();
    //
    // übernimm die benutzer-eingegebenen Spalten
    //
    for(int i = 0; i < myAskIndex.length; i++)
    {
      myViewModel.setValueAt(myAskValues[i], dstRow, myAskIndex[i]);
    }
    
    //
    // kopiere alle Spalten
    //
    final int columns = myViewModel.getColumnCount();
    // This runs after the asked values are set. A column whose flag is still true here would
    // overwrite the entered value.
    for(int k = 0; k < columns; k++)
    {
      if(!myCopyFlags[k])
        continue;
      final Object val = myViewModel.getValueAt(srcRow, k);
      myViewModel.setValueAt(val, dstRow, k);
    }

    return dstRow;
  }

  //------------------------------------------------------------------------

  /**
   * fragt den Benutzer nach den Spalten-Werten
   * 
   * @param srcRow
   * @return true falls Abbrechen gedrückt wurde
   */
  private boolean askForValues(int srcRow)
  {
    final IViewModel model = myViewModel;
    //
    // fülle die Datenstruktur für den Input
    //
    final int size = myAskColumns.size();
    myAskValues = new Object[size];
    final Object[] askLabel = new Object[size];
    final int[] askTypes = new int[size];
    myAskIndex = new int[size];
    for(int i = 0; i < size; i++)
    {
      final String columnName = myAskColumns.get(i);
      myAskIndex[i] = model.findColumn(columnName);
      //
      // bestimme den Datentyp (0: unbekannt, 1: String, 2: Integer, 3: Long)
      //
      final Object val = model.getValueAt(srcRow, myAskIndex[i]);
      // Codes for InputDialog: 0 unknown, 1 String, 2 Integer, 3 Long. The type is taken from the
      // source row's value, so a null value gives 0.
      askTypes[i] = 0;
      askLabel[i] = model.getColumnDesc(myAskIndex[i]).columnLabel;
      if(val instanceof String)
        askTypes[i] = 1;
      if(val instanceof Integer)
        askTypes[i] = 2;
      if(val instanceof Long)
        askTypes[i] = 3;
    }
    //
    // frage den Benutzer
    //
    if(size > 0)
    {
      final Frame parentFrame = Utilities.getParentFrame(myParent);
      myAskValues = InputDialog.open(parentFrame, 
                              "Duplizieren", 
                              askLabel, 
                              askTypes, 
                              myAskValues);
      // A null result from the dialog means it was cancelled.
      return myAskValues == null;
    }
    // With no ask columns there is nothing to cancel. myAskValues is then empty, so insertCopy
    // sets no asked values.
    return false;
  }

  //------------------------------------------------------------------------
  private final JComponent myParent;
  private final ViewDesc myViewDesc;
  private final IViewModel myViewModel;
  private List<String> myGenColumns;
  private List<String> myAskColumns;
  private int[] myAskIndex;
  private Object[] myAskValues;
  private boolean[] myCopyFlags;

}
