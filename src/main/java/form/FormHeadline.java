/*
 * A label used as a section headline across a form row, in bold unless plain and anchored to the
 * top left. In the Swing layout it spans its own column count, or every form column when that
 * count is 0. In PDF output it always spans every column of the table and is drawn in bold.
 */
package form;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;

public class FormHeadline extends FormLabel implements IFormItem, IItemParams
{
  private static final long serialVersionUID = 1L;

  public FormHeadline()
  {
  }
	
  public FormHeadline(String headline)
  {
  	init(headline, 0, false);
  }
  
	public FormHeadline(String headline, int columns)
  {
    init(headline, columns, false);
	}
	
  public FormHeadline(String headline, int columns, boolean plain)
  {
    init(headline, columns, plain);
  }
  
  protected void init(String headline, int columns, boolean plain)
  {
    setColumns(columns);
    setText(headline);
    myAnchor = GridBagConstraints.NORTHWEST;
    myPlain = plain;
    if(myPlain)
      setFont(getFont().deriveFont(Font.PLAIN));
    else
      setFont(getFont().deriveFont(Font.BOLD));
  }

	/* (non-Javadoc)
	 * @see form.IFormItem#makeItem(xcnf.basicPackage.IDataModel)
	 */
	@Override
	public IFormItem makeItem(IDataModel m)
  {
    Font f = getFont();
    String text = getText();
    // A headline whose text is a single space acts as a spacer, so the copy gets a 4-point font to
    // keep that gap small.
    if(text.equals(" "))
      f = f.deriveFont(4f);
		// The copy always takes the non-plain constructor path, but the font set next replaces the
		// bold font that path applies.
		FormHeadline hl = new FormHeadline(text, myColumns);
    hl.setFont(f);
    return hl;
	}
	
	/* (non-Javadoc)
	 * @see form.IFormItem#spacebefore()
	 */
	@Override
	public boolean spacebefore()
  {
		return false;
	}

  @Override
	public int layout(Form ngp, int count, List<IMaskItem> maskItemList)
  {
		// A column count of 0 means the headline spans the whole form; the returned count advances
		// by the number of columns it takes.
		int columns = myColumns == 0 ? ngp.getColumns() : myColumns;
		layout(ngp, 1, columns, maskItemList);
		return count + columns;
	}
  
  @Override
  public int pdf(PdfFormTable t, int count)
  {
    // Bold is switched on only for this cell and switched off afterwards, so later cells in t keep
    // the normal font.
    t.setFontBold(true);
    pdf(t, 1, t.getColumns());
    t.setFontBold(false);
    return count + t.getColumns();
  }
  
  @Override
protected void configurePdf(PdfFormTable t)
  {
    if(myInsets == null)
      myInsets = new Insets(myTop, 6, 0, 0);
    t.setBorder(false, false, false, false);
    t.convertAlignment(myAnchor);
    // The negative top padding pulls the text closer to the cell above.
    t.setCellPadding(-4, myInsets.left, 2, myInsets.right);
    t.setBackground(Form.color);
  }
  
  protected boolean myPlain;
}
