package xf;

import java.awt.Font;

import xcnf.basicPackage.IMaskItem;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.dacPackage.SimpleCnfMask;

/**
 *  Choice array field form item.
 */
public class ChoiceArrayNode extends XfFormItemNode
{
  protected String getTag() { return "choice"; }

  /**
   *  Convert the data to the *.xef format.
   */
  protected void openSpecialDbToSpec(DbToSpec inout) throws Exception
  {
    super.openSpecialDbToSpec(inout);

    // Columns 39 to 43 of the row hold the choice layout. A null value leaves its tag out, and a
    // non-Integer value fails the cast.
    Integer columns = (Integer) inout.m.getValueAt(inout.row, 39);
    if (columns != null)
      inout.w.writeXml("columns", columns.toString());

    Integer v = (Integer) inout.m.getValueAt(inout.row, 40);
    if (v != null)
      inout.w.writeXml("hgap", v.toString());

    v = (Integer) inout.m.getValueAt(inout.row, 41);
    if (v != null)
      inout.w.writeXml("vgap", v.toString());

    // The write order (columns, hgap, vgap, iLabelGbc, iFieldGbc) matches the order
    // openSpecialCodeToForm reads them back.
    XfFormNode.openGbcDbToSpec("iLabelGbc", 42, inout);   // gbc for component label for an inner field
    XfFormNode.openGbcDbToSpec("iFieldGbc", 43, inout);   // gbc for an inner field
  } // openSpecialDbToSpec


  /**
   *  Convert *.xef (XML) to internal format when opening a Form Design.
   */
  protected void openSpecialCodeToForm(CodeToForm inout) throws Exception
  {
    super.openSpecialCodeToForm(inout);    // for the generic attributes

    // Reset so inner values from a previous item don't carry over when a tag is absent.
    inout.options.resetInner();
    // read the optional layout tags; stop at the first other tag
    for (String tag = inout.r.getSTag(); tag != null; tag = inout.r.getSTag()) {
      if (tag.equals("columns")) {
        // A non-numeric value throws NumberFormatException to the caller.
        inout.options.setInnerColumns( Integer.parseInt(inout.r.readXml()));
        continue;
      }
      if ( tag.equals("hgap")) {
        inout.options.setInnerHgap( Integer.parseInt(inout.r.readXml()));
        continue;
      }
      if ( tag.equals("vgap")) {
        inout.options.setInnerVgap( Integer.parseInt(inout.r.readXml()));
        continue;
      }
      break;
    } // for

    // Cleared first so an earlier gbc is not applied when this tag is missing.
    inout.gbc = null;
    XfFormNode.openGbcCodeToForm("iLabelGbc", inout);     // gbc for an inner label
    if ( inout.gbc != null)
       inout.options.setInnerLabelGbc( inout.gbc);

    inout.gbc = null;
    XfFormNode.openGbcCodeToForm("iFieldGbc", inout);     // gbc for an inner field
    if ( inout.gbc != null)
       inout.options.setInnerFieldGbc( inout.gbc);

  } // openSpecialCodeToForm

  /**
   *  Make an IMaskItem which implements the component specified by this Element.
   *
   *  @param inout  The current state of conversion from *.xef format.
   *  @param column The name of the column in the db data model for the field which this component is to represent.
   *  @param labelFont   the font for the label for this IMaskItem
   */
  protected IMaskItem makeMaskItem(CodeToForm inout, String column, Font labelFont) throws Exception
  {
    int col = inout.m.findColumn( column);
    // A placeholder keeps the form buildable when the model lacks the column.
    if (col == -1)     // the column wasn't found !
      return new EmptyMaskItem();     // just put in a place holder

    ChoiceField f = new ChoiceField();
    f.setOptions(inout.options, null, true);
    f.setModel(inout.m, col);
    f.build();

    IMaskItem mi = SimpleCnfMask.makeMaskItem( inout.formMode, inout.m, col, f, inout.allNew, inout.modified, inout.dialogPanel);

    return mi;
  } // makeMaskItem

} // class ChoiceArrayNode
