/*
 * Offers the modifiers "|", "&" and "=" for a field, and writes the chosen modifier into row 3 of
 * the field's column.
 */
package xcnf.xselectPackage;

import xcnf.columnPackage.EditField;

public class MChoiceSelectField extends EditField
{
  private static final long serialVersionUID = 1L;

  // statics
  public static final char OR = '|';
  public static final char AND = '&';
  public static final char EQ = '=';

  @Override
  public String[] getModifiers()
  {
    return myMod;
  }

  @Override
  public void setModifier(String modifier)
  {
    // Row 3 of the field's column holds the modifier.
    myModel.setValueAt(modifier, 3, myColumn);
  }

  // static fields
  public static final String[] myMod = {
      "|", "&", "="};
}
