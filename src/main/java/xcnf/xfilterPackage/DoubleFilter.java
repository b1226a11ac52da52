/*
 * Text filter that registers a number-comparing selector on its column and clears the text field
 * after the base control setup.
 */
package xcnf.xfilterPackage;

public class DoubleFilter extends TextFilter
{
  private static final long serialVersionUID = 1L;

  public DoubleFilter(String label)
  {
    super(label);
  }

  protected int addSelector()
  {
    // 13: double selector type
    return myModel.addSelector(myColumnIndex, FilterModel.DOUBLE_SELECTOR, null);
  }

  protected void initControl(boolean enabled)
  {
    super.initControl(enabled);
    myTextField.setText("");
  }
}
