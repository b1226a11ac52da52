package xcnf.xselectPackage;

import javax.swing.JButton;

/**
 * Class ModifierButton -
 * button with array of texts; getNext() returns
 * the text following the current one, cycling through this array.
 */
public class ModifierButton extends JButton
{
  private static final long serialVersionUID = 1L;

  public ModifierButton(String[] modifiers)
  {
    myModifiers = modifiers;
    myCurrent = 0;
    // Shows the first text; setText then sets myCurrent to that text's index plus 1.
    setText(myModifiers[myCurrent++]);
  }

  @Override
  public void setText(String text)
  {
    super.setText(text);
    // set next value(after text) as current for getNext()
    for (int i = 0; i < myModifiers.length; i++)
    {
      // With duplicate texts the last match wins; a text not in the array leaves myCurrent
      // unchanged.
      if (myModifiers[i].equals(text))
        myCurrent = i + 1;
    }
  } // setText

  public String getNext()
  {
    // Wraps to the start: with {"|","&","="}, the text after "=" is "|". The button text itself is
    // not changed.
    if (myCurrent >= myModifiers.length)
      myCurrent = 0;
    return myModifiers[myCurrent++];
  } // getNext

  // protected fields
  protected String[] myModifiers;
  protected int myCurrent;
}
