package xf.xt;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescMChoiceLong;
import xcnf.editorPackage.ChoiceEditor;
import xcnf.keyListPackage.KeyListManager;

/**
 * A choice field whose toggle buttons are created one by one as callers ask for them. build picks
 * the key list from the column's edit descriptor and sizes the button array from mySize or from
 * the list's row count. makeClickPanel then fills slots in order, growing the array when it is
 * full, and getSymbol reads an entry's text back from the key list. build must run before
 * makeClickPanel or getSymbol, since it sets myKeylist and the array.
 */
public class NetSource extends ChoiceField
{
  public NetSource(String valueCss, String fieldCss, int size)
  {
    myValueCss = valueCss;
    myFieldCss = fieldCss;
    mySize = size;
  }

  @Override
  public void build() throws Exception
  {
    EditDesc ed = myModel.getEditDesc(myColumn);
    if (ed instanceof ColumnDescMChoice)
      buildMultipleChoice((ColumnDescMChoice) ed);
    else if (ed instanceof ColumnDescMChoiceLong)
      buildMultipleChoice((ColumnDescMChoiceLong) ed);
    else
      buildSingleChoice((ColumnDescKeyList) ed);

    // In select mode, a column not marked selectable is made read-only once its array is prepared.
    if (mySelectMode && !ed.selectable)
      setEditable(false);
  }

  @Override
  protected void buildSingleChoice(ColumnDescKeyList cd)
  {
    IKeyList kl = cd.getKeyList();
    buildChoice(kl);
  }

  /**
   * Prefers the key list named by the column's ChoiceEditor. Any exception on the way, such as a
   * different editor class failing the cast, falls back to the descriptor's own key list.
   */
  @Override
  protected void buildMultipleChoice(ColumnDescMChoice cd)
  {
    IKeyList kl = null;
    try
    {
      ChoiceEditor ed = (ChoiceEditor) cd.getEditor();
      String klName = ed.getKeylistName();
      kl = KeyListManager.klm.getKeylist(klName);
    }
    catch (Exception exc)
    {
      kl = cd.getKeyList();
    }
    buildChoice(kl);
  }

  /**
   * Uses the same lookup and fallback as the ColumnDescMChoice variant.
   */
  @Override
  protected void buildMultipleChoice(ColumnDescMChoiceLong cd)
  {
    IKeyList kl = null;
    try
    {
      ChoiceEditor ed = (ChoiceEditor) cd.getEditor();
      String klName = ed.getKeylistName();
      kl = KeyListManager.klm.getKeylist(klName);
    }
    catch (Exception exc)
    {
      kl = cd.getKeyList();
    }
    buildChoice(kl);
  }

  @Override
  protected void buildChoice(IKeyList kl)
  {
    myKeylist = kl;
    IViewModel klm = kl.getBaseModel();
    // A size of -1 means one slot per key list row.
    int rows = mySize != -1 ? mySize : klm.getRowCount();
    myClickPanel = new ClickPanel[rows];
  }

  public ClickPanel makeClickPanel(Object key, Color bg)
  {
    AColumnDesc cd = myKeylist.getModel().getColumnDesc(myKeylist.getKeyIndex());
    key = cd.loadInitialValue(key);
    // The array grows one slot at a time until myCurrent fits; with mySize 0, the first call grows
    // it to length 1.
    while (myCurrent >= myClickPanel.length)
    {
      extend();
    }
    int index = myCurrent++;
    // Multiple choice gets check boxes and single choice gets radio buttons; this field listens to
    // every panel.
    JToggleButton b = multiple ? new JCheckBox() : new JRadioButton();
    b.setBorder(null);
    myClickPanel[index] = new ClickPanel(bg, b);
    myClickPanel[index].setKey(key);
    myClickPanel[index].addActionListener(this);
    return myClickPanel[index];
  }

  /**
   * Replaces myClickPanel with a copy one element longer, whose new last slot stays null.
   */
  protected void extend()
  {
    ClickPanel[] cp = myClickPanel;
    myClickPanel = new ClickPanel[cp.length + 1];
    for (int i = 0; i < cp.length; i++)
    {
      myClickPanel[i] = cp[i];
    }
  }

  public String getSymbol(ClickPanel cp)
  {
    Object key = cp.getKey();
    return (String) myKeylist.getValue(key);
  }

  public int getSize()
  {
    return mySize;
  }

  public void setValueCss(String valueCss)
  {
    this.myValueCss = valueCss;
  }
  public String getValueCss()
  {
    return myValueCss;
  }

  public void setFieldCss(String fieldCss)
  {
    this.myFieldCss = fieldCss;
  }
  public String getFieldCss()
  {
    return myFieldCss;
  }

  /**
   * Getter for property Columnname
   * @return Value of property Columnname
   */
  public String getColumnName()
  {
    return myModel.getColumnName(myColumn);
  }

  // ---------------------------------------------------
  // NetSource
  // ---------------------------------------------------

  protected String myValueCss;
  protected String myFieldCss;
  protected int mySize;
  /**
   * Index of the next free slot in myClickPanel, advanced by makeClickPanel.
   */
  protected int myCurrent = 0;
}
