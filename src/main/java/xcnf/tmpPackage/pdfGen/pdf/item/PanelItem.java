package xcnf.tmpPackage.pdfGen.pdf.item;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * The {@link PanelItem} is a {@link TableElement} whose only purpose is to
 * produce an empty cell.
 * 
 */
public final class PanelItem extends AbstractItem {

	/**
	 * Creates a new empty panel item.
	 */
	public PanelItem() {
		super(null);
	}

	@Override
	protected float calculateElementSize(final IViewRowModel currentRow) {
		// A fixed 1pt; with the extra 1pt from getPreferredWidth, a panel without a border prefers
		// 2pt.
		return 1f;
	}

	@Override
	protected Element getElement(final IViewRowModel currentRow,
	        final int width, final int height, final int hAlign) {
		// A space chunk gives the cell content without any visible text.
		return new Chunk(" ");
	}
}
