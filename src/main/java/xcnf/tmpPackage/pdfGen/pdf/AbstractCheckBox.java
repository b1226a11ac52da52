/*
 * Renders a checkbox as a cell of a row-based PDF report table, and subclasses decide through
 * isSelected whether a row's box is filled. getElementCell builds a blank cell and attaches a cell
 * event that draws the box. The drawing happens later, when the PDF table lays the cell out and
 * calls cellLayout with the cell's final rectangle.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

public abstract class AbstractCheckBox implements TableElement {

    /**
     * Side length of the outer square in PDF units; it is also used as the cell's right indent and
     * as the preferred width.
     */
    private final static int OUTER_BOX_SIZE = 10;

    /**
     * Side length of the filled inner square; with the 2-unit offset on each side it fits inside
     * the outer square (2 + 6 + 2 = 10).
     */
    private final static int INNER_BOX_SIZE = 6;

    public final PdfPCell getElementCell(IViewRowModel currentRow, PdfPCell defaultCell, int width,
                                         int height, int hAlign) {
        final PdfPCell cell;
        if (defaultCell != null) {
            cell = new PdfPCell(defaultCell);
        } else {
            cell = new PdfPCell();
        }
        // The event is picked from the row's selection state at cell creation, so one of two
        // shared instances serves every cell.
        cell.setCellEvent(SelectedBoxEvent.getSelectedBoxEvent(isSelected(currentRow)));
        cell.setHorizontalAlignment(hAlign);
        cell.setRightIndent(OUTER_BOX_SIZE);
        // A single space gives the cell a line of content, so the cell gets a height and the event
        // has a rectangle to draw in.
        cell.addElement(new Paragraph(" "));
        return cell;
    }

    protected abstract boolean isSelected(final IViewRowModel row);

    public final float getPreferredWidth(IViewRowModel currentRow) {
        return OUTER_BOX_SIZE;
    }

    private final static class SelectedBoxEvent implements PdfPCellEvent {
        /**
         * The two shared instances carry no per-cell state, which lets every cell reuse them.
         */
        private final static SelectedBoxEvent TRUE_INSTANCE = new SelectedBoxEvent(true);

        private final static SelectedBoxEvent FALSE_INSTANCE = new SelectedBoxEvent(false);

        private final boolean mIsSelected;

        private SelectedBoxEvent(final boolean isSelected) {
            mIsSelected = isSelected;
        }

        private static SelectedBoxEvent getSelectedBoxEvent(final boolean isSelected) {
            return (isSelected ? TRUE_INSTANCE : FALSE_INSTANCE);
        }

        public void cellLayout(final PdfPCell cell, final Rectangle rectangle,
                               final PdfContentByte[] canvases) {
            // Draws on the text canvas, the topmost of the table's canvases, so cell backgrounds
            // cannot cover the box.
            final PdfContentByte cb = canvases[PdfPTable.TEXTCANVAS];
            // Centers the box vertically and truncates to whole units: a cell from 100 to 120
            // gives 100 + (20 - 10) / 2 = 105.
            int bottom = Float.valueOf(rectangle.getBottom()
                    + (rectangle.getTop() - rectangle.getBottom() - OUTER_BOX_SIZE) / 2).intValue();
            // The box always starts at the cell's left edge, whatever horizontal alignment the
            // cell has.
            int left = Float.valueOf(rectangle.getLeft()).intValue();

            // zeichne das Kaestchen
            cb.setColorFill(Color.WHITE);
            cb.setColorStroke(Color.BLACK);
            cb.rectangle(left, bottom, OUTER_BOX_SIZE, OUTER_BOX_SIZE);
            cb.fillStroke();
            if (mIsSelected) {
                cb.setColorFill(Color.BLACK);
                int diff = 2;
                cb.rectangle(left + diff, bottom + diff, INNER_BOX_SIZE, INNER_BOX_SIZE);
                cb.fill();
            }
            // Restores the fill and stroke colors so later drawing on the same canvas is
            // unaffected.
            cb.resetRGBColorFill();
            cb.resetRGBColorStroke();
        }
    }
}
