package xcnf.tmpPackage.pdfGen.pdf;

import com.lowagie.text.pdf.PdfPCell;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * An element placed in a Table. It fills the given cell for one row and reports the width it needs
 * for that row.
 */
public interface TableElement {

    /**
     * Fill a cell of a table with its values.
     *
     * @param row The current row.
     * @param cell The current cell.
     * @param height The height of the cell.
     * @param fontSize The font size of the cell.
     * @param colCount The column count.
     * @return The filled cell for the pdf table.
     */
    PdfPCell getElementCell(IViewRowModel row, PdfPCell cell, int height, int fontSize, int colCount);

    /**
     * Get us the width that this element would need to be displayed correctly.
     *
     * @param row The current row model.
     * @return The width of the element.
     */
    float getPreferredWidth(IViewRowModel row);
}
