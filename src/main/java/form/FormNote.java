/*
 * A note item that shows its text like a headline over a set number of columns, anchored top left;
 * makeItem copies its text and column count into a fresh note.
 */
package form;

import java.awt.GridBagConstraints;

import xcnf.basicPackage.IDataModel;

public class FormNote extends FormHeadline {

  private static final long serialVersionUID = 1L;

  public FormNote(String headline) {
    init(headline, 0, false);
  }

  public FormNote(String headline, int columns) {
    init(headline, columns, false);
  }

  protected void init(String headline, int columns, boolean plain) {
    setColumns(columns);
    setText(headline);
    myAnchor = GridBagConstraints.NORTHWEST;
  }

  public IFormItem makeItem(IDataModel m) {
    return new FormNote(getText(), myColumns);
  }

  /**
   * Writes the text over all table columns, turns bold off, and advances count by the column
   * count, so 3 with 4 columns gives 7.
   */
  public int pdf(PdfFormTable t, int count) {
    pdf(t, 1, t.getColumns());
    t.setFontBold(false);
    return count + t.getColumns();
  }

}
