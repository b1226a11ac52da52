/*
 * Turns one mask item between three forms: a data-model row written out as an XML spec element,
 * and that element read back and placed either as Swing components in a Form or FormTable, or as
 * cells in a PDF table buffer. openDbToSpec writes the element. openCodeToForm parses its children
 * in a loop, builds the IMaskItem through makeMaskItem, then hands it to placeItem, placeTableItem
 * or placeItemPdf, depending on inout.isPdf and which target is set. The myType bit flags choose
 * the tag name and whether the label, the field or both are placed. setBorder and makeCell
 * translate Swing borders and model values into nested PDF cells.
 */
package xf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Phrase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.EditBox;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.dacPackage.SimpleCnfMask;
import xcnf.parserPackage.XmlInReader;

public class XfMaskItemNode extends FormNode {

  public XfMaskItemNode() {
  }

  /**
   * Takes one of the NORMAL, LABEL_ONLY, FIELD_ONLY or EMPTY flags; the no-argument constructor
   * keeps NORMAL from the field initializer.
   */
  public XfMaskItemNode(int type) {
    myType = type;
  }

/*
  <!ELEMENT maskItem (column, label?, width?, height?, pdfHeight?,
                      labelGbc?, fieldGbc?, labelFont?, fieldFont?)>
*/

  protected void openDbToSpec(DbToSpec inout) throws Exception {
    // The start tag comes from getTag, so every item type shares this writer; elementDbToSpec runs
    // before the item's own children, so whatever it writes comes first inside the element.
    inout.w.putSTag(getTag());
    inout.w.nl();
    elementDbToSpec(inout);

    // Settings come from fixed model columns of inout.row. The column name is always written,
    // while label, width, height and pdfHeight are written only when non-null, so absent values
    // take the reader's defaults in openCodeToForm.
    String column = (String)inout.m.getValueAt(inout.row, 5);
    inout.w.writeXml("column", column);
    String s = (String)inout.m.getValueAt(inout.row, 32);
    if (s != null)
      inout.w.writeXml("label", s);
    Integer width = (Integer)inout.m.getValueAt(inout.row, 12);
    if (width != null)
      inout.w.writeXml("width", width.toString());
    Integer height = (Integer)inout.m.getValueAt(inout.row, 13);
    if (height != null)
      inout.w.writeXml("height", height.toString());

    Double pdfHeight = (Double)inout.m.getValueAt(inout.row, 14);
    if (pdfHeight != null)
      inout.w.writeXml("pdfHeight", pdfHeight.toString());

    // The constraint and font children are written by XfFormNode helpers from the given model
    // columns, in the order the reader accepts them.
    XfFormNode.openGbcDbToSpec("labelGbc", 6, inout);
    XfFormNode.openGbcDbToSpec("fieldGbc", 7, inout);
    XfFormNode.openFontDbToSpec("labelFont", 8, inout);
    XfFormNode.openFontDbToSpec("fieldFont", 9, inout);

    openSpecialDbToSpec(inout);

    inout.w.putETag(getTag());
  }

  /**
   * Empty hook; subclasses override it to write extra children, which openDbToSpec emits after the
   * fonts and before the end tag.
   */
  protected void openSpecialDbToSpec(DbToSpec inout) throws Exception {
  }

  protected void openCodeToForm(CodeToForm inout) throws Exception {
    // If the reader is not at this item's start tag, nothing is consumed or placed.
    if (!inout.r.checkSTag(getTag()))
      return;

    IFormOptions options = inout.options;

    // Defaults for absent children: an empty column name, no explicit label, zero sizes meaning
    // keep the preferred size, null constraints that are replaced by the options' defaults below,
    // and null fonts that leave component fonts unchanged.
    String column = "";
    String label = null;
    int width = 0, height = 0;
    double pdfHeight = 0;
    GridBagConstraints labelGbc = null, fieldGbc = null;
    Object labelFont = null, fieldFont = null;

    elementCodeToForm(inout);

    String tag = inout.r.getSTag();
    // Children may come in any order; each branch reads its value and fetches the next start tag,
    // and the first unknown tag ends the loop so openSpecialCodeToForm can read subclass children
    // before the end tag is checked.
    while (tag != null) {

      if (tag.equals("column")) {
        column = inout.r.readXml();
        tag = inout.r.getSTag();
      }
      else if (tag.equals("label")) {
        label = inout.r.readXml();
        tag = inout.r.getSTag();
      }
      else if (tag.equals("width")) {
        // Integer.parseInt throws NumberFormatException on non-numeric text, and it propagates out
        // of this method.
        width = Integer.parseInt(inout.r.readXml());
        tag = inout.r.getSTag();
      }
      else if (tag.equals("height")) {
        height = Integer.parseInt(inout.r.readXml());
        tag = inout.r.getSTag();
      }
      else if (tag.equals("pdfHeight")) {
        pdfHeight = Double.parseDouble(inout.r.readXml());
        tag = inout.r.getSTag();
      }
      else if (tag.equals("labelGbc")) {
        // The nested node works through the shared inout fields: inout.gbc is seeded with the
        // options' default before process(2, inout), and the result is read back from inout.gbc
        // afterwards.
        inout.variableGbcTag = "labelGbc";
        inout.gbc = options.getLabelGbc();
        (new XfGbcNode()).process(2, inout);
        labelGbc = inout.gbc;
        tag = inout.r.getSTag();
      }
      else if (tag.equals("fieldGbc")) {
        inout.variableGbcTag = "fieldGbc";
        inout.gbc = options.getFieldGbc();
        (new XfGbcNode()).process(2, inout);
        fieldGbc = inout.gbc;
        tag = inout.r.getSTag();
      }
      else if (tag.equals("labelFont")) {
        // Same hand-off as for constraints, through inout.variableFontTag and inout.font.
        inout.variableFontTag = "labelFont";
        inout.font = options.getLabelFont();
        (new XfFontNode()).process(2, inout);
        labelFont = inout.font;
        tag = inout.r.getSTag();
      }
      else if (tag.equals("fieldFont")) {
        inout.variableFontTag = "fieldFont";
        inout.font = options.getFieldFont();
        (new XfFontNode()).process(2, inout);
        fieldFont = inout.font;
        tag = inout.r.getSTag();
      }
      else {
        break;
      }
    }

    openSpecialCodeToForm(inout);

    // A missing end tag is reported through XmlInReader.err, and only after subclass children were
    // read.
    if (!inout.r.checkETag(getTag()))
      XmlInReader.err("</" + getTag() + "> expected");

    // In PDF mode the fonts are com.lowagie fonts, as the casts in placeItemPdf show, so a cast to
    // java.awt.Font would fail; null is passed instead.
    IMaskItem mi = makeMaskItem(inout, column,
                                inout.isPdf? null : (Font)labelFont);

    // Absent constraint elements fall back to the options' default label and field constraints.
    if (labelGbc == null)
      labelGbc = options.getLabelGbc();
    if (fieldGbc == null)
      fieldGbc = options.getFieldGbc();
    Color bg = options.getInnerBackground();

    if (!inout.isPdf) { //visualize
      if (inout.form != null) {
        placeItem(inout.form, mi, myType, label, width, height,
                  labelGbc, fieldGbc,
                  (Font)labelFont, (Font)fieldFont,
                  options.getBackground(false),
                  bg,
                  options.getMfBorder());
      }
      else if (inout.formTable != null) {
        // A value of -1 in these justification fields means unset and is replaced by the options'
        // default; the replacement is stored on this node.
        if (lhjust == -1) lhjust = inout.options.getLhjust(false);
        if (lvjust == -1) lvjust = inout.options.getLvjust(false);
        if (fhjust == -1) fhjust = inout.options.getFhjust(false);
        if (fvjust == -1) fvjust = inout.options.getFvjust(false);

        placeTableItem(inout.formTable, mi, myType, label, width, height,
                       rows, columns,
                       lhjust, lvjust, fhjust, fvjust,
                       (Font)labelFont, (Font)fieldFont,
                       options.getBackground(false),
                       bg,
                       options.getMfBorder());
      }

      // Only the screen branches collect the item in maskItemList.
      inout.maskItemList.add(mi); //should not be placed in pdf
    }
    else {
      // The cast relies on a PDF-mode inout being a PspecToPdf.
      placeItemPdf((PspecToPdf)inout, mi, myType, label, width, height,
                   (float)pdfHeight, labelGbc, fieldGbc,
                   (com.lowagie.text.Font)labelFont,
                   (com.lowagie.text.Font)fieldFont);
    }
  }

  protected void openSpecialCodeToForm(CodeToForm inout) throws Exception {
  }

  /**
   * Closing only delegates to the subclass hook; nothing is placed on close.
   */
  protected void closeCodeToForm(CodeToForm inout) throws Exception {
    closeSpecialCodeToForm(inout);
  }

  protected void closeSpecialCodeToForm(CodeToForm inout) throws Exception {
  }

  protected IMaskItem makeMaskItem(CodeToForm inout, String column, Font labelFont)
    throws Exception {

    // When findColumn gives -1 an EmptyMaskItem stands in, so an unresolved column still yields an
    // item to place.
    int col = inout.m.findColumn(column);
    if (col != -1) {
      return SimpleCnfMask.makeMaskItem(inout.formMode, inout.m, col,
                                        inout.allNew, inout.modified,
                                        inout.dialogPanel);
    }
    else {
      return new EmptyMaskItem();
    }
  }

  protected String getTag() {
    // Maps the type flag to the element name; any other value falls back to maskItem, the same as
    // NORMAL.
    switch (myType) {
    case NORMAL:
      return "maskItem";
    case LABEL_ONLY:
      return "miLabel";
    case FIELD_ONLY:
      return "miField";
    case EMPTY:
      return "miEmpty";
    default:
      return "maskItem";
    }
  }

  static protected void placeItem(Form form,
                                  IMaskItem mi, int myType, String label,
                                  int width, int height,
                                  GridBagConstraints labelGbc, GridBagConstraints fieldGbc,
                                  Font labelFont, Font fieldFont,
                                  Color bg, Color innerBg, Border mfBorder)
    throws Exception {

    // A ChoiceFieldSpecial gets a separate label only when it does not include the mask label
    // itself and the type asks for a label; the field is placed after this branch as well.
    if (mi.getMaskField() instanceof ChoiceFieldSpecial) {
      ChoiceFieldSpecial cfs = (ChoiceFieldSpecial)mi.getMaskField();
      if (!cfs.includesMaskLabel() && (myType & (NORMAL | LABEL_ONLY)) != 0) {
        // An explicit label text wins over the item's own label component; the label font is
        // applied only when one was given.
        JComponent l = (label != null)? new JLabel(label) : mi.getLabel();
        if (labelFont != null)
          l.setFont(labelFont);
        XfLabelNode.placeLabel(l, form, labelGbc);
      }
    }
    else {
      // The flags are bits, so the label is placed for NORMAL (1) or LABEL_ONLY (4) but not for
      // FIELD_ONLY (8) or EMPTY (16), and LABEL_ONLY stops before the field.
      if ((myType & (NORMAL | LABEL_ONLY)) != 0) {
        JComponent l = (label != null)? new JLabel(label) : mi.getLabel();
        if (labelFont != null)
          l.setFont(labelFont);
        XfLabelNode.placeLabel(l, form, labelGbc);
      }
      if ((myType & LABEL_ONLY) != 0)
        return;
    }

    JComponent f = mi.getField();

    // A zero size keeps that dimension of the preferred size: width 200 and height 0 on a field
    // preferring 120x22 gives 200x22. When both are zero the preferred size is not touched.
    if (width != 0 || height != 0) {
      Dimension dim = f.getPreferredSize();
      width = (width != 0)? width : dim.width;
      height = (height != 0)? height : dim.height;
      f.setPreferredSize(new Dimension(width, height));
    }

    // A nested Form gets ipadx raised to its minimum width for this placement only; the old value
    // is restored because fieldGbc may be the options' shared default, reused for later items.
    if (f instanceof Form) {
      int save = fieldGbc.ipadx;
      fieldGbc.ipadx = f.getMinimumSize().width;
      if (innerBg != null)
        f.setBackground(innerBg);
      form.setItem(f, fieldGbc);
      fieldGbc.ipadx = save;
    }
    else {
      IMaskField mf = mi.getMaskField();
      if (mf instanceof EditBox) {
        EditBox box = (EditBox)mf;
        box.setBg(bg);
      }
      if (mfBorder != null) {
        mf.getComp().setBorder(mfBorder);
      }
      if (fieldFont != null)
        f.setFont(fieldFont);
      // gridheight is set to the field's line count, so a three-line field spans three grid rows,
      // then restored for the next item that uses this object.
      int saveHeight = fieldGbc.gridheight;
      fieldGbc.gridheight = mf.getLines();
      form.setItem(f, fieldGbc);
      fieldGbc.gridheight = saveHeight;
    }
  }

  /**
   * Table counterpart of placeItem: items are positioned by the node's rows, columns and
   * justification values instead of GridBagConstraints, and nested forms get no ipadx change.
   */
  static protected void placeTableItem(FormTable table,
                                       IMaskItem mi, int myType, String label,
                                       int width, int height,
                                       int rows, int columns,
                                       int lhjust, int lvjust,
                                       int fhjust, int fvjust,
                                       Font labelFont, Font fieldFont,
                                       Color bg, Color innerBg, Border mfBorder)
    throws Exception {

    if (mi.getMaskField() instanceof ChoiceFieldSpecial) {
      ChoiceFieldSpecial cfs = (ChoiceFieldSpecial)mi.getMaskField();
      if (!cfs.includesMaskLabel() && (myType & (NORMAL | LABEL_ONLY)) != 0) {
        JComponent l = (label != null)? new JLabel(label) : mi.getLabel();
        if (labelFont != null)
          l.setFont(labelFont);
        XfLabelNode.placeTableLabel(l, table, rows, columns, lhjust, lvjust);
      }
    }
    else {
      if ((myType & (NORMAL | LABEL_ONLY)) != 0) {
        JComponent l = (label != null)? new JLabel(label) : mi.getLabel();
        if (labelFont != null) {
          l.setFont(labelFont);
        }
        XfLabelNode.placeTableLabel(l, table, rows, columns, lhjust, lvjust);
      }
      if ((myType & LABEL_ONLY) != 0)
        return;
    }

    JComponent f = mi.getField();

    if (width != 0 || height != 0) {
      Dimension dim = f.getPreferredSize();
      width = (width != 0)? width : dim.width;
      height = (height != 0)? height : dim.height;
      f.setPreferredSize(new Dimension(width, height));
    }

    if (f instanceof Form) {
      if (innerBg != null)
        f.setBackground(innerBg);
      table.setItem(f, rows, columns, fhjust, fvjust);
    }
    else {
      IMaskField mf = mi.getMaskField();
      if (mf instanceof EditBox) {
        EditBox box = (EditBox)mf;
        box.setBg(bg);
      }
      if (mfBorder != null) {
        mf.getComp().setBorder(mfBorder);
      }
      if (fieldFont != null)
        f.setFont(fieldFont);
      table.setItem(f, rows, columns, fhjust, fvjust);
    }
  }

  /**
   * Builds PDF cells for an item from the current data row. Label text comes from the explicit
   * label, otherwise from the column's maskLabel, and a nested-form field yields a cell only when
   * it is a ChoiceField.
   */
  static protected void placeItemPdf(PspecToPdf inout,
                                     IMaskItem mi, int myType, String label,
                                     int width, int height, float pdfHeight,
                                     GridBagConstraints labelGbc,
                                     GridBagConstraints fieldGbc,
                                     com.lowagie.text.Font labelFont,
                                     com.lowagie.text.Font fieldFont)
    throws Exception {

    PdfTableBuffer table = inout.pdfTableBuffer;

    if ((myType & (NORMAL | LABEL_ONLY)) != 0) {
      String text = (label != null)? label :
        mi.getDataModel().getEditDesc(mi.getColumn()).maskLabel;
      XfLabelNode.placeLabelPdf(text, labelGbc, labelFont, table);
    }
    if ((myType & LABEL_ONLY) != 0)
      return;

    JComponent f = mi.getField();

    if (width != 0 || height != 0) {
      Dimension dim = f.getPreferredSize();
      width = (width != 0)? width : dim.width;
      height = (height != 0)? height : dim.height;
      f.setPreferredSize(new Dimension(width, height));
    }

    IMaskField mf = mi.getMaskField();
    if (f instanceof Form) {
      int save = fieldGbc.ipadx;
      fieldGbc.ipadx = f.getMinimumSize().width;

      // Only a ChoiceField produces a cell here, built for inout.row and wrapped with the options'
      // PDF border and background; any other nested form adds nothing to the buffer.
      if (mf instanceof ChoiceField) {
        ChoiceField cf = (ChoiceField)mf;
        PdfFormCell fieldCell = cf.buildPdf(inout.row);
        fieldCell = setBorder(fieldCell,
                              inout.options.getBorder(true),
                              inout.options.getBackground(true),
                              false);
        inout.pdfTableBuffer.addCell(fieldCell, fieldGbc, null);
      }
      fieldGbc.ipadx = save;
    }
    else {
      // A plain field becomes a value cell from makeCell, spanning mf.getLines() rows as in the
      // Swing layout, with fieldGbc restored afterwards.
      PdfFormCell fieldCell = makeCell(inout.m, inout.row,
                                       mi.getColumn(), fieldFont,
                                       inout.options.getBackground(false),
                                       pdfHeight);
      int saveHeight = fieldGbc.gridheight;
      fieldGbc.gridheight = mf.getLines();
      inout.pdfTableBuffer.addCell(fieldCell, fieldGbc, null);
      fieldGbc.gridheight = saveHeight;
    }
  }

  /**
   * Translates a Swing Border into PDF cell borders and wraps the result in a borderless
   * one-column table cell that keeps the original id; compound is true for calls made from inside
   * a CompoundBorder.
   */
  static protected PdfFormCell setBorder(PdfFormCell cell, Border b,
                                         Color bg, boolean compound) {

    PdfFormCell originalCell = cell;

    // A line border maps to all four sides at half the Swing thickness, so a 2-pixel LineBorder
    // becomes a 1.0 PDF border.
    if (b instanceof LineBorder) {
      LineBorder lb = (LineBorder)b;
      cell.setBorder(true, true, true, true);
      cell.setBorderWidth(0.5f * lb.getThickness());
      cell.setBorderColor(lb.getLineColor());
    }
    else if (b instanceof EmptyBorder) {
      // EmptyBorder insets become per-side borders of that width painted in the background colour,
      // so they act as coloured padding: insets 2,4,2,4 give top 2, left 4, bottom 2 and right 4.
      EmptyBorder eb = (EmptyBorder)b;
      Insets in = eb.getBorderInsets();

      cell.setUseVariableBorders(true);
      cell.setBorder(true, true, true, true);
      cell.setBorderWidthTop(in.top);
      cell.setBorderWidthLeft(in.left);
      cell.setBorderWidthBottom(in.bottom);
      cell.setBorderWidthRight(in.right);
      cell.setBorderColorTop(bg);
      cell.setBorderColorLeft(bg);
      cell.setBorderColorBottom(bg);
      cell.setBorderColorRight(bg);
    }
    else if (b instanceof CompoundBorder) {
      // The inside border is applied first and the outside one to that wrapped result, so the
      // outer border surrounds the inner one; each recursive call adds one more wrapping level.
      CompoundBorder cb = (CompoundBorder)b;
      cell = setBorder(cell, cb.getInsideBorder(), bg, true);
      cell = setBorder(cell, cb.getOutsideBorder(), bg, true);
    }
    else {
      // Any other border type returns the cell as it is, without wrapping.
      return cell;
    }

    PdfFormTable table = new PdfFormTable(1);
    if (compound)
      cell.setUseBorderPadding(true);
    table.addCell(cell);

    // The wrapper is a new cell, so the id is copied from the cell that was passed in.
    cell = new PdfFormCell(table);
    cell.setBorder(false, false, false, false);
    cell.setId(originalCell.getId());
    return cell;
  }

  /**
   * Builds the PDF cell for one model value. Boolean columns become a ClickPanel cell; everything
   * else becomes a bordered white text cell, wrapped in a borderless one-column table cell. Both
   * results carry id 2 with the column name.
   */
  static protected PdfFormCell makeCell(IDataModel m, int row, int column,
                                        com.lowagie.text.Font font,
                                        Color bg, float height)
    throws Exception {
    EditDesc ed = m.getEditDesc(column);

    if (ed instanceof ColumnDescBoolean) {
      Boolean v = (Boolean)m.getValueAt(row, column);
      // true maps to 1 and false to 0 and is compared with key 1, so the panel's value equals its
      // key only when the model value is true.
      Integer val = Integer.valueOf(v.booleanValue()? 1 : 0);
      Integer key = Integer.valueOf(1);
      PdfFormCell cell = ClickPanel.getCell(true, true, val,
                                            key, //key
                                            bg, bg, bg);
      cell.setId(2, ed.columnName);
      return cell;
    }

    String value = ed.getRenderedValue(m, row, m.getValueAt(row, column));
    // An empty rendered value is replaced by one space, so the chunk always holds text.
    if (value.isEmpty()) value = " ";
    Chunk ch = new Chunk(value);
    if (font != null)
      ch.setFont(font);
    else
      ch.setFont(PdfFormTable.defaultFont);

    Phrase ph = new Phrase(ch);
    PdfFormCell cell = new PdfFormCell(ph);
    cell.setBorder(true, true, true, true);
    cell.setBackgroundColor(Color.white);
    cell.setAlignment(Element.ALIGN_LEFT, 1);
    cell.setPadding(0.0f, 4.0f, 2.0f, 2.0f);

    cell.setColspan(1);
    // A height of 0 means no fixed height, and the cell sizes to its text.
    if (height != 0)
      cell.setFixedHeight(height);

    PdfFormTable t = new PdfFormTable(1);
    t.addCell(cell);
    cell = new PdfFormCell(t);

    cell.setBorder(false, false, false, false);
    cell.setId(2, ed.columnName);
    return cell;
  }

  /**
   * Bit flag that chooses the tag and what is placed; defaults to NORMAL.
   */
  protected int myType = NORMAL;

  /**
   * Distinct single bits (1, 4, 8, 16), so the placement code tests them with & against combined
   * masks.
   */
  public static final int NORMAL = 1;
  public static final int LABEL_ONLY = 1 << 2;
  public static final int FIELD_ONLY = 1 << 3;
  public static final int EMPTY = 1 << 4;
}
