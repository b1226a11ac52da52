/*
 * Renders chosen columns of a data model as a PDF table: a title bar, a label row taken from each
 * column's edit description, then one row per model row. The model is fixed by the second
 * constructor or, with the first, looked up through IPrintParams by id; that source also supplies
 * the odd header page on top unless setHeader gave one. As a form item it returns itself from
 * makeItem, places nothing in the Swing layout and only produces output when a PDF is built.
 */
package form.print;

import com.lowagie.text.Element;

import form.Form;
import form.FormLabel;
import form.FormPage;
import form.IFormElement;
import form.IFormItem;
import form.IItemParams;
import form.PdfFormDocument;
import form.PdfFormTable;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;

public class PrintTable implements IFormElement, IItemParams, IFormItem
{
    public PrintTable(IPrintParams src, String id, String[] column, float[] width, int[] align)
	{
		mySrc = src;
		myId = id;
		myColumn = column;
		myWidth = width;
		myAlign = align;
	}
    public PrintTable(IViewModel src, String[] column, float[] width, int[] align)
	{
		mySrcModel = src;
		myColumn = column;
		myWidth = width;
		myAlign = align;
	}
	public void setTitle(String title)
	{
		myTitle = title;
	}
	public void setTableBg(Color bg)
	{
		myTableBg = bg;
	}
	public void setHeaderBg(Color bg)
	{
		myHeaderBg = bg;
	}
	public void setHeader(FormPage fp)
	{
		myHeader = fp;
	}
	@Override public IFormItem makeItem(IDataModel m) throws Exception
	{
		return this;
	}
	@Override public boolean spacebefore()
	{
		return true;
	}
	@Override public boolean isEmpty(int row)
	{
		return false;
	}
	@Override public void loadValue(int row)
	{
	}
	@Override public void clear()
	{
	}
	/**
	 * Leaves the counter unchanged because no Swing component is added; the pdf counterpart
	 * advances it by one.
	 */
	@Override public int layout(Form ngp, int count, List<IMaskItem> maskItemList)
	{
		// nicht dargestellte Elemente Ã¼berspringen
		return count;
	}
	@Override public int pdf(PdfFormTable t, int count)
	{
		pdf(t);
		return count + 1;
	}
	@Override public JComponent getComp()
	{
		return null;
	}
	@Override public void layout(Form ngp, List<IMaskItem> maskItemList)
	{
	}
	@Override public void layout(Form ngp, int rows, int columns, List<IMaskItem> maskItemList)
	{
	}
	@Override public void pdf(PdfFormTable t)
	{
		pdf(t, 1, 1);
	}
	/**
	 * Zeroes the outer table's padding and sets its background to the table colour before
	 * embedding the built table over rows by columns.
	 */
	@Override
	public void pdf(PdfFormTable t, int rows, int columns)
	{
		PdfFormTable inner = makeTable();
		t.setCellPadding(0, 0, 0, 0);
		t.setBackground(myTableBg);
		t.addTable(inner, rows, columns);
	}
	public void pdf(PdfFormDocument doc) throws Exception
	{
		PdfFormTable t = makeTable();
		doc.getDocument().add(t);
	}
	protected PdfFormTable makeTable()
	{
		// A fixed model takes precedence; otherwise mySrc is asked with myId, so one of the two
		// sources must be present.
		IDataModel model = (mySrcModel != null) ? mySrcModel : mySrc.getViewModel(myId);
		PdfFormTable inner = PdfFormTable.makeTable(myWidth);
		inner.setKeepTogether(false);
		inner.setBackground(myHeaderBg);
		FormPage fp = (myHeader != null) ? myHeader : ((mySrc != null) ? mySrc.getHeaderPage(true) : null);
		// Two more header rows when a header page sits on top.
		inner.setHeaderRows((fp != null) ? 6 : 4);
		if (fp != null)
		{
			try
			{
				float[] w = fp.getWidth();
				PdfFormTable h = new PdfFormTable(w);
				h.setCellPadding(0, 0, 0, 0);
				h = fp.pdf(null, fp, h);
				inner.setBorder(false, false, false, false);
				inner.setCellPadding(0, 0, 0, 0);
				inner.addTable(h, 1, myWidth.length);
				inner.addSeparator(4, Color.white);
			}
			catch (Exception exc)
			{
				// If the header fails to render, the error is logged and the table continues
				// without it.
				Global.err("can't add header in table");
			}
		}
		// Separator, bold title, separator and label row make the four rows set as header rows;
		// the header table and its separator bring the count to six.
		inner.addSeparator(2, Form.color);
		FormLabel fl = new FormLabel(null, myTitle);
		fl.setInsets(new Insets(4, 2, 6, 2));
		fl.setBackground(myHeaderBg);
		fl.setAnchor(GridBagConstraints.WEST);
		inner.setFontBold(true);
		inner.setFontSize(10);
		fl.pdf(inner, 1, myWidth.length);
		inner.setFontSize(7);
		inner.setFontBold(false);
		inner.addSeparator(4, myHeaderBg);
		inner.resetFormat();
		// A column name the model does not know maps to -1 and gives an empty cell in the label
		// row and in the data rows, so the grid stays aligned.
		int[] cmap = new int[myColumn.length];
		for (int k = 0; k < cmap.length; k++)
		{
			cmap[k] = model.findColumn(myColumn[k]);
		}
		inner.setBackground(myHeaderBg);
		for (int k = 0; k < cmap.length; k++)
		{
			String v = null;
			EditDesc ed = null;
			if (cmap[k] != -1)
			{
				ed = model.getEditDesc(cmap[k]);
				v = ed.columnLabel;
				if (v == null) v = ""; 
				// myAlign is indexed by the same k as myColumn, so it needs at least as many
				// entries; without it, cells are centred.
				if (myAlign != null)
				{
					inner.setAlignment(myAlign[k], Element.ALIGN_TOP);
				}
				else
				{
					inner.setAlignment(Element.ALIGN_CENTER, Element.ALIGN_TOP);
				}
				inner.addLabel(v, 1, 1);
			}
			else
			{
				inner.addLabel("", 1, 1);
			}
		}
		inner.setBackground(myTableBg);
		int rowCount = model.getRowCount();
		for (int i = 0; i < rowCount; i++)
		{
			for (int k = 0; k < cmap.length; k++)
			{
				String v = null;
				EditDesc ed = null;
				if (cmap[k] != -1)
				{
					Object value = model.getValueAt(i, cmap[k]);
					ed = model.getEditDesc(cmap[k]);
					// Boolean values print as ja or nein instead of going through the renderer.
					if ((ed instanceof ColumnDescBoolean) && (value instanceof Boolean))
					{
						Boolean val = (Boolean)value;
						v = val.booleanValue() ? "ja" : "nein";						
					}
					else
					{
						v = ed.getRenderedValue(model, i, value);
					}
					if (v == null) v = "";
					if (myAlign != null)
					{
						inner.setAlignment(myAlign[k], Element.ALIGN_TOP);
					}
					else
					{
						inner.setAlignment(Element.ALIGN_CENTER, Element.ALIGN_TOP);
					}
					inner.addLabel(v, 1, 1);
				}
				else
				{
					inner.addLabel("", 1, 1);
				}
			}
		}
		// At least two rows follow the labels: 0 data rows get 2 white separators, and 1 data row
		// gets 1.
		if (rowCount == 1)
		{
			inner.addSeparator(1, Color.white);						
		}
		else if (rowCount == 0)
		{
			inner.addSeparator(1, Color.white);						
			inner.addSeparator(1, Color.white);						
		}
		return inner;
	}
	protected String myTitle = "Tabelle";
	protected Color myTableBg = Color.white;
	protected Color myHeaderBg = Form.color;
	protected IPrintParams mySrc;
	protected IViewModel mySrcModel;
	protected String myId;
	protected String[] myColumn;
	protected float[] myWidth;
	protected int[] myAlign;
	protected FormPage myHeader = null;
}
