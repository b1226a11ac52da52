/*
 * Builds a printable form from flat item lists and writes it into a PDF document. init stores the
 * model and runs makeForm, which points the shared myItems list at the odd header, even header and
 * body items in turn and turns each into FormPage objects through getPages. fill loads one data
 * row into every built page, and addPdfForm writes the body pages, pairing them alternately with
 * the odd and even header page. The pages also query this object for styling options and models.
 */
package form.print;

import form.Form;
import form.FormBlock;
import form.FormLine;
import form.FormPage;
import form.FormSection;
import form.IFormItem;
import form.IFormOptions;
import form.IItemParams;
import form.IPdfFormParams;
import form.NewBlock;
import form.NewLine;
import form.NewPage;
import form.NewSection;
import form.PageSeparator;
import form.PdfFormDocument;
import form.PdfFormTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;

/**
 * Maskenbeschreibung
 */
public class PrintMask implements IFormOptions, IPrintParams
{
/**
 * Maskenverwalter Ã¼bergeben<br>
 * und Maske aufbauen
 */
	public void init(IViewModel viewModel)
	{
		// Build errors are logged and rethrown, so the mask is never left without pages.
		try
		{
			// The model must be set before makeForm, because every item is made from it.
			myModel = viewModel;
			makeForm();
		}
		catch (Exception exc)
		{
			Global.err("can't build mask panel", exc);
			throw new IllegalStateException("can't build mask panel", exc);
		}
	}
	/**
	 * Each build reuses myItems, so the order matters: only the first page of a header list is
	 * kept, and myItems ends on the body items.
	 */
	protected void makeForm() throws Exception
	{
		if (hasHeader(true))
		{
			setHeaderItems(true);
			myOddHeaderPage = getPages()[0];
		}
		if (hasHeader(false))
		{
			setHeaderItems(false);
			myEvenHeaderPage = getPages()[0];
		}
		setPageItems();
		myPage = getPages();
	}
	/**
	 * init must have run first, because myPage is walked directly; header pages that were never
	 * built stay null and are skipped.
	 */
	public void fill(int row)
	{
		myRow = row;
		if (myOddHeaderPage != null)
		{
			myOddHeaderPage.loadValue(row);
		}
		if (myEvenHeaderPage != null)
		{
			myEvenHeaderPage.loadValue(row);
		}
		for (FormPage element : myPage)
		{
			element.loadValue(row);
		}
	}
	protected boolean hasHeader(boolean odd)
	{
		return odd ? (myOddHeaderItems != null) : (myEvenHeaderItems != null);
	}
	protected void setHeaderItems(boolean odd)
	{
		myItems = odd ? myOddHeaderItems : myEvenHeaderItems;
	}
	protected void setPageItems()
	{
		myItems = myPageItems;
	}
	/**
	 * Reads myItems as a flat sequence: a NewPage, then per section a NewSection, per block a
	 * NewBlock, per line a NewLine followed by its items, with current stepping past each. For
	 * [NewPage, NewSection, NewBlock, NewLine, A, B, NewLine, C] this gives one page, one section
	 * and one block; countLines(3) is 2, the first line takes A and B (current 4 to 6) and the
	 * second takes C (current 7 to 8).
	 */
	protected FormPage[] getPages() throws Exception
	{
		int current = 0;
		FormPage[] fp = new FormPage[countPages()];
		for (int M = 0; M < fp.length; M++)
		{
			NewPage np = getNewPage(current);
			current++;
			FormSection[] fs = new FormSection[countSections(current)];
			for (int S = 0; S < fs.length; S++)
			{
				NewSection ns = getNewSection(current);
				current++;
				FormBlock[] fb = new FormBlock[countBlocks(current)];
				for (int B = 0; B < fb.length; B++)
				{
					// Steps over the NewBlock marker, which carries no settings.
					current++;
					FormLine[] fl = new FormLine[countLines(current)];
					for (int L = 0; L < fl.length; L++)
					{
						// The spacing flag comes from the NewLine marker, read before current
						// moves onto the line's items.
						boolean spaceBefore = myItems[current].spacebefore();
						current++;
						IFormItem[] item = new IFormItem[countItems(current)];
						for (int IT = 0; IT < item.length; IT++)
						{
							item[IT] = myItems[current + IT].makeItem(myModel);
						}
						fl[L] = new FormLine(PrintMask.this, item);
						fl[L].setSpaceBefore(spaceBefore);
						current += item.length;
					}
					fb[B] = new FormBlock(PrintMask.this, fl);
				}
				fs[S] = new FormSection(PrintMask.this, fb, ns.getColumns(), ns.getWidth(), ns.getPdfNewline(), ns.getOverflow());
			}
			fp[M] = new FormPage(PrintMask.this, fs, np.getColumns(), np.getWidth(), np.getGbc(), np.getHeaderSize(), np.getAdjustSize());
		}
		return fp;
	}
	/**
	 * Counts NewPage markers over the whole list, independent of any cursor position.
	 */
	protected int countPages()
	{
		int rc = 0;
		for (IItemParams myItem : myItems)
		{
			if ((myItem instanceof NewPage))
			{
				rc++;
			}
		}
		return rc;
	}
	protected NewPage getNewPage(int current)
	{
		return (NewPage)myItems[current];
	}
	/**
	 * Counts NewSection markers from current up to the next NewPage or the end. countBlocks and
	 * countLines work the same way, each stopping at any marker of a higher level.
	 */
	protected int countSections(int current)
	{
		int rc = 0;
		for (int i = current; i < myItems.length; i++)
		{
			if ((myItems[i] instanceof NewSection))
			{
				rc++;
			}
			else
			{
				if ((myItems[i] instanceof NewPage))
				{
					return rc;
				}
			}
		}
		return rc;
	}
	protected NewSection getNewSection(int current)
	{
		return (NewSection)myItems[current];
	}
	protected int countBlocks(int current)
	{
		int rc = 0;
		for (int i = current; i < myItems.length; i++)
		{
			if ((myItems[i] instanceof NewBlock))
			{
				rc++;
			}
			else
			{
				if (((myItems[i] instanceof NewSection)) || ((myItems[i] instanceof NewPage)))
				{
					return rc;
				}
			}
		}
		return rc;
	}
	protected int countLines(int current)
	{
		int rc = 0;
		for (int i = current; i < myItems.length; i++)
		{
			if ((myItems[i] instanceof NewLine))
			{
				rc++;
			}
			else
			{
				if (((myItems[i] instanceof NewBlock)) || ((myItems[i] instanceof NewSection)) || ((myItems[i] instanceof NewPage)))
				{
					return rc;
				}
			}
		}
		return rc;
	}
	/**
	 * Counts plain items up to the next marker of any level; returns 0 if current already sits on
	 * a marker.
	 */
	protected int countItems(int current)
	{
		int rc = 0;
		for (int i = current; i < myItems.length; i++)
		{
			if (((myItems[i] instanceof NewLine))
			 || ((myItems[i] instanceof NewBlock))
			 || ((myItems[i] instanceof NewSection))
			 || ((myItems[i] instanceof NewPage)))
			{
				return rc;
			}
			rc++;
		}
		return rc;
	}
	/**
	 * Each page's table is added to the document only when the next page begins, so a
	 * PageSeparator can first be appended unless the next page's first section asks for a PDF
	 * newline. Without an odd header, no table is pending at page 0, so nothing is flushed there.
	 * The last table is added after the loop with its background, padding and borders cleared.
	 */
	public void addPdfForm(PdfFormDocument doc) throws Exception
	{
		float[] ow = {1};
		PdfFormTable t = null;
		if (hasHeader(true))
		{
			float[] w = myOddHeaderPage.getWidth();
			t = new PdfFormTable(w);
			t.setFontSize(myFontSize);
			t = myOddHeaderPage.pdf(doc, myOddHeaderPage, t);
		}
		boolean odd = true;
		for (int i = 0; i < myPage.length; i++)
		{
			if ((i > 0) || hasHeader(odd))
			{
				if (!myPage[i].getSections()[0].getPdfNewline())
				{
					new PageSeparator(this).pdf(t);
				}
				doc.getDocument().add(t);
			}
			float[] w = myPage[i].getWidth();
			t = new PdfFormTable(w);
			t.setFontSize(myFontSize);
			// From the second page on, an external header mask starts a new document page and
			// writes its whole form first.
			if ((i > 0) && (myExternalHeader != null))
			{
				doc.getDocument().newPage();
				new PageSeparator(null).pdf(t);
				myExternalHeader.addPdfForm(doc);
			}
			FormPage headerPage = odd ? myOddHeaderPage : myEvenHeaderPage;
			// The page may return a different table, and later pages continue in that returned
			// table.
			t = myPage[i].pdf(doc, headerPage, t);
			odd = !odd;
		}
		if (t != null)
		{
			t.setBackground(null);
			t.setCellPadding(0, 0, 0, 0);
			t.setBorder(false, false, false, false);
			doc.getDocument().add(t);
		}
	}
	@Override public int getFormMode()
	{
		return myFormMode;
	}
	@Override public boolean getAllNew()
	{
		return myAllNew;
	}
	@Override public boolean[] getModified()
	{
		return myModified;
	}
	@Override public ISelectDialogPanel getSelectDialogPanel()
	{
		return mySelectDialogPanel;
	}
	@Override public Color getBlockSepColor()
	{
		return myBlockSepColor;
	}
	@Override public Color getFieldBg()
	{
		return myFieldBg;
	}
	@Override public Border getFieldBorder()
	{
		return myFieldBorder;
	}
	@Override public boolean switchColor()
	{
		return mySwitchColor;
	}
	@Override public String getTopLeft()
	{
		return myTopLeft;
	}
	@Override public String getBottomLeft()
	{
		return myBottomLeft;
	}
	@Override public Border getJcbBorder()
	{
		return new EmptyBorder(4, 0, 0, 0);
	}
	@Override public void modifyJcbConstraints(GridBagConstraints gbc)
	{
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
	}
	@Override public void setJcbPreferredSize(JCheckBox box)
	{
		box.setPreferredSize(new Dimension(21, 21));
	}
	@Override public int getFontSize()
	{
		return myFontSize;
	}
	@Override public boolean getJaNein()
	{
		return true;
	}
	/**
	 * The id is ignored: every lookup yields the model passed to init.
	 */
	@Override public IDataModel getViewModel(String id)
	{
		return myModel;
	}
	@Override public FormPage getHeaderPage(boolean odd)
	{
		return odd ? myOddHeaderPage : myEvenHeaderPage;
	}
	public FormPage[] getBodyPages()
	{
		return myPage;
	}
	@Override public IPdfFormParams getPdfParams()
	{
		return null;
	}
	public void setExternalHeader(PrintMask header)
	{
		myExternalHeader = header;
	}
	protected FormPage myOddHeaderPage;
	protected FormPage myEvenHeaderPage;
	protected FormPage[] myPage;
	protected JPanel myForm;
	protected IDataModel myModel;
	protected int myRow;
	protected int myFormMode = IDataPanel.NORMAL;
	protected boolean myAllNew;
	protected boolean[] myModified;
	protected ISelectDialogPanel mySelectDialogPanel;
	protected Color myBlockSepColor = Form.color;
	protected Color myFieldBg = Form.color;
	protected Border myFieldBorder = LineBorder.createGrayLineBorder();
	protected boolean mySwitchColor = true;
	protected String myTopLeft = "";
	protected String myBottomLeft = "";
	/**
	 * Working list for getPages and the count methods; makeForm sets it before each build.
	 */
	protected IItemParams[] myItems;
	/**
	 * A null header list means that no header page of that kind is built or printed.
	 */
	protected IItemParams[] myOddHeaderItems;
	protected IItemParams[] myEvenHeaderItems;
	protected IItemParams[] myPageItems;
	protected int myFontSize;
	/**
	 * When set, its form is written before every body page after the first.
	 */
	protected PrintMask myExternalHeader;
}
