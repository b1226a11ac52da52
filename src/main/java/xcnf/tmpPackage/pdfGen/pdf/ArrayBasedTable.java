/*
 * Lays report elements out on a fixed grid of columns and rows and renders the grid as one PDF
 * table. A constructor fixes the grid size, the add methods place elements by index or by a
 * constraint string, and getElement or addToDocument then builds the ExtendedPdfPTable for one row
 * model. Column widths above 1 are fixed, values in (0, 1] are fractions of the space left over,
 * -2 fits the content, and other values share the rest. Row heights above 1 are fixed, while
 * smaller ones follow the content. Optional gaps become filler columns or rows between the real
 * ones, so caller indices are mapped to doubled internal indices.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;

import info.clearthought.layout.TableLayoutConstraints;

import java.util.ArrayList;
import java.util.List;

import xcnf.tmpPackage.pdfGen.wfis.berichte.ExtendedPdfPTable;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

public final class ArrayBasedTable extends PDFTableWrapper {

    /**
     * Indexed [column][row]. A spanning cell is stored at its top-left anchor slot, and the other
     * slots it covers are marked blocked.
     */
    private final Cell[][] mCells;

    /**
     * Column widths including any gap columns; the length equals the number of grid columns.
     */
    private final double[] mWidths;

    private final double[] mHeights;

    /**
     * When true, every odd internal column is a gap filler and caller column n maps to internal
     * column 2n.
     */
    private final boolean mHasHGap;

    private final boolean mHasVGap;

    private ArrayBasedTable(final double[] colWidths, final double[] rowHeights,
                            final boolean hasHgap, final boolean hasVgap) {
        super(null);
        mHasHGap = hasHgap;
        mHasVGap = hasVgap;
        // Every slot starts as an empty single cell, so later loops never meet a null slot.
        mCells = new Cell[colWidths.length][rowHeights.length];
        mWidths = colWidths.clone();
        mHeights = rowHeights.clone();
        for (int col = 0; col < mCells.length; col++) {
            for (int row = 0; row < mCells[col].length; row++) {
                mCells[col][row] = new Cell(null);
            }
        }
    }

    public ArrayBasedTable(final double[] colWidths, final double[] rowHeights) {
        this(colWidths, rowHeights, false, false);
    }

    public ArrayBasedTable(final double[] colWidths, final double[] rowHeights, final int hGap,
                           final int vGap) {
        // A gap of 0 or less leaves the sizes unchanged and turns index doubling off for that
        // direction.
        this(hGap > 0 ? addGap(colWidths, hGap) : colWidths, vGap > 0 ? addGap(rowHeights, vGap)
                : rowHeights, hGap > 0, vGap > 0);
    }

    /**
     * Erzeuge eine erbreiterte Liste mit einer Füllspalte zwischen je zwei Einträgen
     */
    private final static double[] addGap(final double[] sizes, final int gap) {
        // n sizes become 2n - 1 entries: {50, 0.5, -2} with gap 5 becomes {50, 5, 0.5, 5, -2}.
        final double[] newSizes = new double[2 * sizes.length - 1];
        int j = 0;
        final int lastIndex = sizes.length - 1;
        for (int i = 0; i < lastIndex; i++) {
            newSizes[j++] = sizes[i];
            newSizes[j++] = gap;
        }
        newSizes[j] = sizes[lastIndex];
        return newSizes;
    }

    public void addToDocument(final Document doc, final IViewRowModel currentRow)
            throws DocumentException {
        // The usable area inside the page margins, truncated to whole points.
        final int pageWidth = Float.valueOf(
                doc.getPageSize().getWidth() - doc.leftMargin() - doc.rightMargin()).intValue();
        final int pageHeight = Float.valueOf(
                doc.getPageSize().getHeight() - doc.bottomMargin() - doc.topMargin()).intValue();
        // Wraps the whole grid in a one-column table locked to the page width, so the grid is
        // rendered through getElementCell like a nested element.
        final ExtendedPdfPTable fakeTable = new ExtendedPdfPTable(1,
                xcnf.tmpPackage.pdfGen.wfis.berichte.Utils.createPdfPCell(0, 1, true, true, 2.0F));
        fakeTable.setTotalWidth(pageWidth);
        fakeTable.setLockedWidth(true);
        // With split-late off, a row that does not fit is split on the current page instead of
        // being moved to the next page first.
        fakeTable.setSplitLate(false);
        fakeTable.addCell(getElementCell(currentRow, fakeTable.getDefaultCell(), pageWidth,
                pageHeight, -1));
        doc.add(fakeTable);
    }

    public void add(final TableElement content, final String constraint) {
        // col2 and row2 are inclusive end indices, so col1 1 and col2 2 give a colspan of 2; the
        // alignments are mapped from the layout library's constants to PDF ones.
        final TableLayoutConstraints tc = new TableLayoutConstraints(constraint);
        int colSpan = tc.col2 - tc.col1 + 1;
        int rowSpan = tc.row2 - tc.row1 + 1;
        add(content, tc.col1, tc.row1, colSpan, rowSpan, Utils.mapVAlign(tc.vAlign),
                Utils.mapHAlign(tc.hAlign));
    }

    public void add(final TableElement content, final int col, final int row) {
        add(content, col, row, 1, 1);
    }

    public void add(final TableElement content, final int colIndex, final int rowIndex,
                    final int colspan, final int rowspan, final int vAlign, final int hAlign) {
        // The alignments are set on whatever cell object the private add returns.
        final Cell cell = add(colIndex, rowIndex, colspan, rowspan, content);
        if (cell != null) {
            cell.setVAlign(vAlign);
            cell.setHAlign(hAlign);
        }
    }

    private Cell add(final int colIndex, final int rowIndex, final int colspan, final int rowspan,
                     final TableElement content) {
        // Caller indices skip gap lines: with gaps, caller column 1 is internal column 2, and a
        // colspan of 2 covers 3 slots including the gap between them.
        final int row = mHasVGap ? 2 * rowIndex : rowIndex;
        final int col = mHasHGap ? 2 * colIndex : colIndex;
        final int colSpan = mHasHGap ? 2 * colspan - 1 : colspan;
        final int rowSpan = mHasVGap ? 2 * rowspan - 1 : rowspan;
        // Zellenverbindung ohne Inhalt ist nicht zulässig
        if ((colSpan > 1 || rowSpan > 1) && content == null) {
            return null;
        }
        // A placement that runs outside the grid changes nothing and returns null.
        if (col >= 0 && col + colSpan <= mCells.length && row >= 0 && row + rowSpan <= mCells[col].length) {
            final Cell newCell = new Cell(content, colSpan, rowSpan);
            final Cell cell = mCells[col][row];
            // A slot covered by another cell's span is left untouched.
            if (!cell.isBlocked()) {
                // Releases the span of the slot's current occupant first, so the new cell may take
                // over that area.
                setBlock(col, row, cell.getColsPan(), cell.getRowSpan(), false);
                // The new cell is placed only if no other slot in its span is covered or holds a
                // spanning cell of its own.
                if (!isBlocked(col, row, colSpan, rowSpan)) {
                    mCells[col][row] = newCell;
                    setBlock(col, row, colSpan, rowSpan, true);
                } else if (mCells[col][row].getContent() != null) {
                    // Überlappung: alte Belegung wiederherstellen
                    setBlock(col, row, cell.getColsPan(), cell.getRowSpan(), true);
                }
            }
            return newCell;
        }
        return null;
    }

    /**
     * Places content with the Cell defaults: left horizontal and middle vertical alignment.
     */
    public void add(final TableElement content, final int colIndex, final int rowIndex,
                    final int colspan, final int rowspan) {
        add(colIndex, rowIndex, colspan, rowspan, content);
    }

    /**
     * Builds the PDF table for one row model. Column widths come first, then cells are added row
     * by row. Blocked slots are skipped because the PDF table fills spanned positions itself, so
     * each grid row becomes one table row.
     */
    private ExtendedPdfPTable getPdfPTable(final IViewRowModel row, final int tableWidth) {
        final PdfPCell defaultCell = xcnf.tmpPackage.pdfGen.wfis.berichte.Utils.createPdfPCell(0, 1,
                true, true, 2.0F);
        final float[] colWidths = calculateWidths(row, defaultCell, tableWidth);
        final ExtendedPdfPTable table = new ExtendedPdfPTable(colWidths, defaultCell);
        table.setTotalWidth(tableWidth);
        table.setLockedWidth(true);
        table.setSplitLate(false);
        final int rowCount = mCells[0].length;
        final int colCount = mCells.length;
        // Zeilenweise das PDF Tabellenmodell mit den Stylings füllen
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            for (int columnIndex = 0; columnIndex < colCount; columnIndex++) {
                final Cell cell = mCells[columnIndex][rowIndex];
                if (!cell.isBlocked()) {
                    int width = 0;
                    final int colspan = cell.getColsPan();
                    for (int i = 0; i < colspan; i++) {
                        // The element receives the sum of its spanned column widths, each
                        // truncated to an int.
                        width += Float.valueOf(colWidths[columnIndex + i]).intValue();
                    }
                    int height = 0;
                    for (int i = 0; i < cell.getRowSpan(); i++) {
                        // One content-sized row anywhere in the span makes the height
                        // Integer.MAX_VALUE instead of a sum of fixed heights.
                        if (mHeights[rowIndex + i] == -2 || mHeights[rowIndex + i] == -1
                                || mHeights[rowIndex + i] < 1) {
                            // wenn der Wert -1 oder < 1 ist, dann skaliere
                            // hier entsprechend
                            // der Inhaltsgröße
                            height = Integer.MAX_VALUE;
                            break;
                        }
                        height += mHeights[rowIndex + i];
                    }
                    final PdfPCell pdfCell;
                    if (cell.getContent() != null) {
                        pdfCell = cell.getContent().getElementCell(row, table.getDefaultCell(),
                                width, height, cell.getHAlign());
                    } else {
                        // Empty slots still get a copy of the default cell, so the table's cell
                        // flow stays in step with the grid.
                        pdfCell = new PdfPCell(table.getDefaultCell());
                    }
                    // Span and alignment are set after getElementCell, so they override anything
                    // the element set on its cell.
                    pdfCell.setRowspan(cell.getRowSpan());
                    pdfCell.setColspan(cell.getColsPan());
                    pdfCell.setHorizontalAlignment(cell.getHAlign());
                    pdfCell.setVerticalAlignment(cell.getVAlign());
                    table.addCell(pdfCell);
                }
            }
        }
        return fixHeights(table);
    }

    /**
     * Skips rows marked -2, then applies only heights above 1 as row maximum heights, so
     * content-sized rows keep their natural height.
     */
    private ExtendedPdfPTable fixHeights(final ExtendedPdfPTable table) {
        final List<Integer> todos = new ArrayList<Integer>();
        for (int i = 0; i < mHeights.length; i++) {
            if (mHeights[i] != -2) {
                todos.add(i);
            }
        }
        final Integer[] indices = todos.toArray(new Integer[todos.size()]);
        todos.clear();
        for (Integer integer : indices) {
            int i = integer;
            double height = mHeights[i];
            // feste Zeilenhöhen in die Tabelle übernehmen
            if (height > 1) {
                // PDF row i matches grid row i because each grid row produces exactly one table
                // row.
                table.getRow(i).setMaxHeights((float) height);
            }
        }
        return table;
    }

    /**
     * Example with table width 500 and widths {100, -2, 0.5, 0} where column 1's widest content is
     * 60: column 0 gets 100 and leaves 400, column 1 gets 60 and leaves 340, column 2 gets 340 *
     * 0.5 = 170 and leaves 170, and column 3 gets the last 170.
     */
    private float[] calculateWidths(final IViewRowModel currentRow, final PdfPCell defaultCell,
                                    final int tableWidth) {
        // Spaltengröße berechnen: feste, skalierte, prozentuale und restliche Breiten
        final float[] widths = new float[mCells.length];
        final List<Integer> todo = new ArrayList<Integer>();
        float remainigWidth = tableWidth;
        // erst Größen von festen Spalten berechen
        for (int col = 0; col < mWidths.length && remainigWidth > 0; col++) {
            final double width = mWidths[col];
            if (width > 1) {
                widths[col] = (float) width;
                remainigWidth -= width;
            } else {
                todo.add(col);
            }
        }
        remainigWidth = remainigWidth < 0 ? 0 : remainigWidth;
        // nun von angepassten Spaltenbreiten die größte ZElle aussuchen und
        // groesste breite nehmen
        Integer[] indicies = todo.toArray(new Integer[todo.size()]);
        todo.clear();
        for (final Integer i : indicies) {
            if (mWidths[i] == -2) {
                float max = 0;
                for (final Cell cell : mCells[i]) {
                    // Only single-column cells count toward a content-fitted width, each plus the
                    // default cell's left and right padding.
                    if (cell.getColsPan() == 1) {
                        max = cell.getContent() != null ? Math.max(max, cell.getContent()
                                .getPreferredWidth(currentRow)
                                + defaultCell.getPaddingLeft() + defaultCell.getPaddingRight()) : max;
                    }
                }
                // A fitted column gets at most the width still left.
                widths[i] = max < remainigWidth ? max : remainigWidth;
                remainigWidth = remainigWidth - max < 0 ? 0 : remainigWidth - max;
            } else {
                todo.add(i);
            }
        }
        // nun die prozentualen Breiten berechnen
        indicies = todo.toArray(new Integer[todo.size()]);
        float sumRealtives = 0;
        todo.clear();
        for (final Integer i : indicies) {
            final double width = mWidths[i];
            // Fractions apply to the width left after the fixed and fitted columns, not to the
            // full table width.
            if (width > 0 && width <= 1) {
                sumRealtives += width;
                widths[i] = (float) (remainigWidth * width);
            } else {
                todo.add(i);
            }
        }
        // Clamped at 0 when the fractions add up to more than 1.
        remainigWidth = remainigWidth - remainigWidth * sumRealtives < 0 ? 0 : remainigWidth
                - remainigWidth * sumRealtives;
        // nun auf alle die selben Breiten
        if (todo.size() > 0) {
            // Columns with any other value, such as 0 or -1, split the rest equally.
            float cellSize = remainigWidth / todo.size();
            for (final Integer i : todo) {
                widths[i] = cellSize;
            }
        }
        return widths;
    }

    /**
     * Sets or clears the blocked flag on every slot in the span except the anchor at (x, y);
     * setting it also drops those slots' content.
     */
    private void setBlock(final int x, final int y, final int colSpan, final int rowSpan,
                          final boolean block) {
        for (int iX = 0; iX < colSpan; iX++) {
            for (int iY = 0; iY < rowSpan; iY++) {
                if (iY != 0 || iX != 0) {
                    mCells[iX + x][iY + y].setBlocked(block);
                }
            }
        }
    }

    /**
     * The anchor slot is not checked here, because the caller has already checked it.
     */
    private boolean isBlocked(final int x, final int y, final int colSpan, final int rowSpan) {
        for (int iX = 0; iX < colSpan; iX++) {
            for (int iY = 0; iY < rowSpan; iY++) {
                final Cell other = mCells[iX + x][iY + y];
                if ((iY != 0 || iX != 0) && (other.isBlocked() || other.getColsPan() > 1
                        || other.getRowSpan() > 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One grid slot. Content, span and alignment belong to the anchor slot, and a covered slot
     * only uses the blocked flag.
     */
    private final static class Cell {
        private boolean isBlocked = false;

        private TableElement mContent;

        private final int mColsPan;

        private final int mRowSpan;

        private int mHAlign;

        private int mVAlign;

        public Cell(final TableElement content, final int colSpan, final int rowSpan,
                    final int hAlign, final int vAlign) {
            mContent = content;
            mColsPan = colSpan;
            mRowSpan = rowSpan;
            mHAlign = hAlign;
            mVAlign = vAlign;
        }

        public Cell(final TableElement content, final int colSpan, final int rowSpan) {
            this(content, colSpan, rowSpan, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);
        }

        public Cell(final TableElement content) {
            this(content, 1, 1);
        }

        protected boolean isBlocked() {
            return isBlocked;
        }

        protected void setBlocked(final boolean isBlocked) {
            this.isBlocked = isBlocked;
            // Blocking discards the content, so a covered slot never renders anything, and
            // unblocking does not bring the content back.
            if (isBlocked) {
                mContent = null;
            }
        }

        protected TableElement getContent() {
            return mContent;
        }

        protected int getColsPan() {
            return mColsPan;
        }

        protected int getRowSpan() {
            return mRowSpan;
        }

        protected int getHAlign() {
            return mHAlign;
        }

        protected int getVAlign() {
            return mVAlign;
        }

        protected void setHAlign(final int hAlign) {
            mHAlign = hAlign;
        }

        protected void setVAlign(final int vAlign) {
            mVAlign = vAlign;
        }
    }

    /**
     * Returns the widest row's sum of the anchor cells' preferred widths plus the border on both
     * sides. Each preferred width is truncated when it is added to the int sum. With elements of
     * 40 and 60 in one row and a border 1 thick, the result is 40 + 60 + 2 = 102.
     */
    protected float calculateElementSize(IViewRowModel currentRow) {
        int maxRowLength = 0;
        // Berechne die Zeile mit der größten Breite
        for (int rowIndex = 0; rowIndex < mCells[0].length; rowIndex++) {
            int currentRowLength = 0;
            for (Cell[] cells : mCells) {
                final Cell cell = cells[rowIndex];
                if (cell != null && !cell.isBlocked && cell.getContent() != null) {
                    currentRowLength += cell.getContent().getPreferredWidth(currentRow);
                }
            }
            maxRowLength = (currentRowLength > maxRowLength) ? currentRowLength : maxRowLength;
        }
        if (getBorder() != null) {
            maxRowLength += 2 * getBorder().getThickness();
        }
        return maxRowLength;
    }

    /**
     * Only the width is used, as the table's total width; height and alignment are ignored.
     */
    @Override
    protected Element getElement(final IViewRowModel currentRow, final int width, final int height,
                                 final int hAlign) {
        return getPdfPTable(currentRow, width);
    }
}
