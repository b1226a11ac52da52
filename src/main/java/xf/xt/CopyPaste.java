/*
 * Holds a single shared clipboard of items from a table layout and replays it into a layout.
 * Either copy method fills myCopyDesc with each item's XML and its parsed label and field cell
 * constraints, records column widths and row heights for the copied area, and sets the cursor
 * myCurrent to 0. paste then consumes descriptors from myCurrent, either one at a time through
 * pasteSingle, which finds separate free areas for label and field, or as a block through
 * pasteMultiple, which shifts every item by one offset. getMinMax must run before any placement,
 * because the bounding box it writes to shared fields drives the offsets and the indexing of the
 * stored sizes.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;

import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

public class CopyPaste {

    /**
     * Copied item: its XML, the label constraints lc (null when the XML has no lcss tag) and the
     * field constraints fc, both in the coordinates of the source layout.
     */
    protected static final class CopyDesc {

        String xml;
        TableLayoutConstraints lc;
        TableLayoutConstraints fc;
    }

    /**
     * Descriptors in copy order; myCurrent indexes the next one to paste and is -1 when nothing
     * has been copied, in which case paste does nothing and getRemaining returns -1.
     */
    protected CopyDesc[] myCopyDesc;
    protected int myCurrent = -1;
    /**
     * Scratch results of xmlToConstraints; each copy reads them right after parsing one item,
     * before the next parse resets them.
     */
    protected TableLayoutConstraints myLabelConstraints;
    protected TableLayoutConstraints myFieldConstraints;
    /**
     * Sizes for the copied bounding box, indexed from its top-left cell, so index 0 belongs to
     * column myMinCol (or row myMinRow) of the source.
     */
    protected double[] myColSize;
    protected double[] myRowSize;
    /**
     * Bounding box of the remaining descriptors' label and field cells, rewritten by getMinMax.
     */
    protected int myMinCol;
    protected int myMinRow;
    protected int myMaxCol;
    protected int myMaxRow;
    protected static CopyPaste myInstance;

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static CopyPaste getInstance() {
        if (myInstance == null)
            myInstance = new CopyPaste();
        return myInstance;
    }

    /**
     * Single-item copy from XML: the column sizes get labelSize for the first entry and fieldSize
     * for the others, cols entries in all, plus one rowSize entry per row of the item's bounding
     * box. Example: cols 3, labelSize 80 and fieldSize 120 give [80, 120, 120].
     */
    public void copy(String xml, int cols, int rows, double labelSize, double fieldSize,
      double rowSize) throws Exception {
        myCopyDesc = new CopyDesc[1];
        myCopyDesc[0] = new CopyDesc();
        myCopyDesc[0].xml = xml;
        XmlInReader r = new XmlInReader(new StringReader(myCopyDesc[0].xml));
        // Must run before lc and fc are read, since it resets and refills the shared constraint
        // fields.
        xmlToConstraints(r);
        myCopyDesc[0].lc = myLabelConstraints;
        myCopyDesc[0].fc = myFieldConstraints;
        // getMinMax reads myCopyDesc[myCurrent], so the cursor has to be set first.
        myCurrent = 0;
        getMinMax();
        myColSize = new double[cols];
        for (int i = 0; i < myColSize.length; i++)
            myColSize[i] = (i == 0) ? labelSize : fieldSize;
        myRowSize = new double[myMaxRow - myMinRow + 1];
        for (int i = 0; i < myRowSize.length; i++)
            myRowSize[i] = rowSize;
    }

    /**
     * Copies every item with a marked cell in l, in order of first appearance while scanning
     * column by column; an item covering several marked cells is taken once thanks to the
     * hashtable. While scanning it finds the lowest grid column and row that any marked item's
     * label or field occupies, read from columns 2 and 3 of the item model row, so sizes can be
     * read from the source layout starting there. Leaves myCurrent at -1 when no marked cell holds
     * an item.
     */
    public void copy(RdTableLayout l, String css, RdToXmlOptions inout) throws Exception {
        RdItemPanel[][] rip = l.getMap();
        int cols = l.getColumns();
        int rows = l.getRows();
        // Start values are the last column and row, so the minimum search can only lower them;
        // with no positions found they stay there.
        int baseCol = cols - 1;
        int baseRow = rows - 1;
        Hashtable<IRdTableNode, Boolean> ht = new Hashtable<IRdTableNode, Boolean>();
        ArrayList<IRdTableNode> al = new ArrayList<IRdTableNode>();
        IRdTableNode node;
        for (int c = 0; c < cols; ++c) {
            for (int r = 0; r < rows; ++r) {
                node = rip[c][r].getNode();
                if (rip[c][r].isMarked() && (node != null)) {
                    if (ht.get(node) ==  null) {
                        ht.put(node,  Boolean.TRUE);
                        al.add(node);
                    }
                    IViewModel itemModel = node.getItemModel();
                    // getItemRow(true) gives the label's model row and false the field's; -1 means
                    // that part has no row and is skipped.
                    int row = node.getItemRow(true);
                    if (row != -1) {
                        Integer x = (Integer) itemModel.getValueAt(row, 2);
                        if ((x != null) && (x < baseCol))
                            baseCol = x;
                        Integer y = (Integer) itemModel.getValueAt(row, 3);
                        if ((y != null) && (y < baseRow))
                            baseRow = y;
                    }
                    row = node.getItemRow(false);
                    if (row != -1) {
                        Integer x = (Integer) itemModel.getValueAt(row, 2);
                        if ((x != null) && (x < baseCol))
                            baseCol = x;
                        Integer y = (Integer) itemModel.getValueAt(row, 3);
                        if ((y != null) && (y < baseRow))
                            baseRow = y;
                    }
                }
            }
        }
        int size = al.size();
        if (size > 0) {
            myCopyDesc = new CopyDesc[size];
            for (int i = 0; i < size; i++) {
                node = al.get(i);
                myCopyDesc[i] = new CopyDesc();
                StringWriter sw = new StringWriter();
                XmlOutWriter out = new XmlOutWriter(sw);
                // Serializes the item, then parses its own output back, so lc and fc come from the
                // same XML that paste will later rewrite.
                node.rdToXml(out, css, inout);
                myCopyDesc[i].xml = sw.toString();
                XmlInReader r = new XmlInReader(new StringReader(myCopyDesc[i].xml));
                xmlToConstraints(r);
                myCopyDesc[i].lc = myLabelConstraints;
                myCopyDesc[i].fc = myFieldConstraints;
            }
            myCurrent = 0;
            getMinMax();
            // Sizes are copied from the source layout starting at baseCol and baseRow. Example:
            // baseCol 2 and a bounding box three columns wide copy the widths of source columns 2,
            // 3 and 4.
            myColSize = new double[myMaxCol - myMinCol + 1];
            for (int i = 0; i < myColSize.length; i++)
                myColSize[i] = l.getColumn(baseCol + i);
            myRowSize = new double[myMaxRow - myMinRow + 1];
            for (int i = 0; i < myRowSize.length; i++)
                myRowSize[i] = l.getRow(baseRow + i);
            return;
        }
        // With nothing marked the cursor is cleared while the previous array is kept, so
        // getRemaining reports -1.
        myCurrent = -1;
    }

    /**
     * Does nothing unless a copy exists with items left. span is the cell count of the remaining
     * items' bounding box and is compared with the value getInsertPos returns. With enBlock, a
     * smaller value or keepDistance pastes all remaining items at once keeping their relative
     * layout; otherwise each item goes through pasteSingle in turn inside locked cells, merging
     * the selection after each. Without enBlock only the next item is pasted.
     */
    public void paste(RdTableLayout l, ICnfBase base, int level, XmlToRdOptions inout,
      boolean enBlock, boolean keepDistance, boolean rightToPos, boolean setSize) throws Exception {
        if ((myCurrent != -1) && (myCurrent < myCopyDesc.length)) {
            getMinMax();
            // Example: a box from column 1 to 2 and row 3 to 5 gives span 2 * 3 = 6.
            int span = (myMaxCol - myMinCol + 1) * (myMaxRow - myMinRow + 1);
            boolean[][] lock;
            boolean[][] save;
            int maxRow;
            int count;
            if (enBlock) {
                count = l.getInsertPos();
                if ((count < span) || keepDistance) {
                    pasteMultiple(l, base, level, inout, rightToPos, setSize);
                } else {
                    save = l.saveSelection();
                    save = l.restSelection(save);
                    maxRow = l.getMaxRow();
                    // Cells are locked up to getMaxRow for the duration of the single pastes and
                    // unlocked afterwards, with the selection saved before and restored after.
                    lock = l.lockCells(maxRow);
                    // Each pasteSingle advances myCurrent, so this loop ends once all descriptors
                    // are consumed.
                    while (myCurrent < myCopyDesc.length) {
                        pasteSingle(l, base, level, inout, setSize);
                        // The first pass starts a fresh saved selection when restSelection
                        // returned null; later passes hand the running one back to saveSelection.
                        if (save == null)
                            save = l.saveSelection();
                        else
                            save = l.saveSelection(save);
                    }
                    l.unlockCells(lock);
                    l.restoreSelection(save);
                }
            } else {
                count = l.getInsertPos();
                if (count < span)
                    pasteSingle(l, base, level, inout, setSize);
                else {
                    save = l.saveSelection();
                    save = l.restSelection(save);
                    maxRow = l.getMaxRow();
                    lock = l.lockCells(maxRow);
                    pasteSingle(l, base, level, inout, setSize);
                    l.unlockCells(lock);
                    l.restoreSelection(save);
                }
            }
        }
    }

    /**
     * Pastes the next descriptor, advancing myCurrent first, so a failure later still consumes it.
     * Label and field are placed separately, the one earlier in reading order first, each in the
     * first free area of its own size found by getFreeSlots, keeping its width and height but not
     * its original distance to the other part. The base offsets give each part's position inside
     * the bounding box and index the stored sizes.
     */
    protected void pasteSingle(RdTableLayout l, ICnfBase base, int level, XmlToRdOptions inout,
      boolean setSize) throws Exception {
        CopyDesc cd = myCopyDesc[myCurrent++];
        TableLayoutConstraints lc = null;
        TableLayoutConstraints fc = null;
        int lcBaseCol = -1;
        int lcBaseRow = -1;
        int fcBaseCol = cd.fc.col1 - myMinCol;
        int fcBaseRow = cd.fc.row1 - myMinRow;
        if (cd.lc != null) {
            lcBaseCol = cd.lc.col1 - myMinCol;
            lcBaseRow = cd.lc.row1 - myMinRow;
            // The two branches differ only in which part claims a free area first.
            if (isBefore(cd.lc, cd.fc)) {
                l.pInitFree();
                int lcCols = cd.lc.col2 - cd.lc.col1 + 1;
                int lcRows = cd.lc.row2 - cd.lc.row1 + 1;
                int fcCols = cd.fc.col2 - cd.fc.col1 + 1;
                int fcRows = cd.fc.row2 - cd.fc.row1 + 1;
                // When nothing is marked, the table is grown and cell [0][0] marked so the
                // free-slot search has a starting cell.
                if (l.allUnmarked()) {
                    handleAllUnmarked(l, lcCols, lcRows, fcCols, fcRows);
                }
                getFreeSlots(l, 0, lcCols, lcRows);
                int minCol = l.pGetMinCol();
                int minRow = l.pGetMinRow();
                // Moves the candidate position on, as getFreeSlots does when an area is taken,
                // before searching for the second part.
                l.pSetNextInsertPos(0);
                // The copy keeps the span and moves the origin. Example: cd.lc on columns 3 to 4
                // and row 2, with free origin column 0 row 5, becomes columns 0 to 1 on row 5.
                lc = RdTableLayout.makeCopy(cd.lc);
                lc.col1 = minCol;
                lc.col2 = minCol + cd.lc.col2 - cd.lc.col1;
                lc.row1 = minRow;
                lc.row2 = minRow + cd.lc.row2 - cd.lc.row1;
                getFreeSlots(l, 0, fcCols, fcRows);
                minCol = l.pGetMinCol();
                minRow = l.pGetMinRow();
                fc = RdTableLayout.makeCopy(cd.fc);
                fc.col1 = minCol;
                fc.col2 = minCol + cd.fc.col2 - cd.fc.col1;
                fc.row1 = minRow;
                fc.row2 = minRow + cd.fc.row2 - cd.fc.row1;
            } else {
                l.pInitFree();
                int fcCols = cd.fc.col2 - cd.fc.col1 + 1;
                int fcRows = cd.fc.row2 - cd.fc.row1 + 1;
                int lcCols = cd.lc.col2 - cd.lc.col1 + 1;
                int lcRows = cd.lc.row2 - cd.lc.row1 + 1;
                if (l.allUnmarked()) {
                    handleAllUnmarked(l, lcCols, lcRows, fcCols, fcRows);
                }
                getFreeSlots(l, 0, fcCols, fcRows);
                int minCol = l.pGetMinCol();
                int minRow = l.pGetMinRow();
                l.pSetNextInsertPos(0);
                fc = RdTableLayout.makeCopy(cd.fc);
                fc.col1 = minCol;
                fc.col2 = minCol + cd.fc.col2 - cd.fc.col1;
                fc.row1 = minRow;
                fc.row2 = minRow + cd.fc.row2 - cd.fc.row1;
                getFreeSlots(l, 0, lcCols, lcRows);
                minCol = l.pGetMinCol();
                minRow = l.pGetMinRow();
                lc = RdTableLayout.makeCopy(cd.lc);
                lc.col1 = minCol;
                lc.col2 = minCol + cd.lc.col2 - cd.lc.col1;
                lc.row1 = minRow;
                lc.row2 = minRow + cd.lc.row2 - cd.lc.row1;
            }
        } else {
            l.pInitFree();
            int fcCols = cd.fc.col2 - cd.fc.col1 + 1;
            int fcRows = cd.fc.row2 - cd.fc.row1 + 1;
            if (l.allUnmarked()) {
                handleAllUnmarked(l, -1, -1, fcCols, fcRows);
            }
            getFreeSlots(l, 0, fcCols, fcRows);
            int minCol = l.pGetMinCol();
            int minRow = l.pGetMinRow();
            fc = RdTableLayout.makeCopy(cd.fc);
            fc.col1 = minCol;
            fc.col2 = minCol + cd.fc.col2 - cd.fc.col1;
            fc.row1 = minRow;
            fc.row2 = minRow + cd.fc.row2 - cd.fc.row1;
        }
        // fc is set on every path above, so css is non-null here; lcss stays null for items
        // without a label.
        String lcss = (lc != null) ? RdTableLayout.constraintsToString(lc) : null;
        String css = (fc != null) ? RdTableLayout.constraintsToString(fc) : null;
        // Sizes are applied only to target columns and rows that are empty, see setColSize.
        if (setSize && (myColSize != null) && (myRowSize != null)) {
            setColRowSize(l, lc, fc, lcBaseCol, lcBaseRow, fcBaseCol, fcBaseRow);
        }
        String xml = setConstraints(cd.xml, lcss, css);
        RdTableNode.readElement(xml, base, level, inout);
    }

    /**
     * Variant that places the label at the insert position derived from the current marking, then
     * the field through a search started from cell (fCol, fRow), which is marked alone for that
     * purpose. It dereferences cd.lc, so the item needs a label; it does not grow an unmarked
     * table, and it applies sizes only when columns is true.
     */
    protected void pasteSingle(RdTableLayout l, ICnfBase base, int level, XmlToRdOptions inout,
      int fCol, int fRow, boolean columns) throws Exception {
        CopyDesc cd = myCopyDesc[myCurrent++];
        TableLayoutConstraints lc = null;
        TableLayoutConstraints fc = null;
        l.getInsertPos();
        int lcBaseCol = cd.lc.col1 - myMinCol;
        int lcBaseRow = cd.lc.row1 - myMinRow;
        l.pInitFree();
        int lcCols = cd.lc.col2 - cd.lc.col1 + 1;
        int lcRows = cd.lc.row2 - cd.lc.row1 + 1;
        getFreeSlots(l, 0, lcCols, lcRows);
        int minCol = l.pGetMinCol();
        int minRow = l.pGetMinRow();
        lc = RdTableLayout.makeCopy(cd.lc);
        lc.col1 = minCol;
        lc.col2 = minCol + cd.lc.col2 - cd.lc.col1;
        lc.row1 = minRow;
        lc.row2 = minRow + cd.lc.row2 - cd.lc.row1;
        // Replacing the marking with this single cell redirects the next insert position for the
        // field search.
        l.demarkAll();
        l.getMap()[fCol][fRow].setMarked(true);
        l.getInsertPos();
        int fcBaseCol = cd.fc.col1 - myMinCol;
        int fcBaseRow = cd.fc.row1 - myMinRow;
        l.pInitFree();
        int fcCols = cd.fc.col2 - cd.fc.col1 + 1;
        int fcRows = cd.fc.row2 - cd.fc.row1 + 1;
        getFreeSlots(l, 0, fcCols, fcRows);
        minCol = l.pGetMinCol();
        minRow = l.pGetMinRow();
        fc = RdTableLayout.makeCopy(cd.fc);
        fc.col1 = minCol;
        fc.col2 = minCol + cd.fc.col2 - cd.fc.col1;
        fc.row1 = minRow;
        fc.row2 = minRow + cd.fc.row2 - cd.fc.row1;
        String lcss = (lc != null) ? RdTableLayout.constraintsToString(lc) : null;
        String css = (fc != null) ? RdTableLayout.constraintsToString(fc) : null;
        if (columns && (myColSize != null) && (myRowSize != null)) {
            setColRowSize(l, lc, fc, lcBaseCol, lcBaseRow, fcBaseCol, fcBaseRow);
        }
        String xml = setConstraints(cd.xml, lcss, css);
        RdTableNode.readElement(xml, base, level, inout);
    }

    /**
     * Applies stored sizes to the target cells in the same reading order the parts were placed in;
     * with no label only the field is sized, so fc must be non-null.
     */
    protected void setColRowSize(RdTableLayout l, TableLayoutConstraints lc,
      TableLayoutConstraints fc, int lcBaseCol, int lcBaseRow, int fcBaseCol, int fcBaseRow)
      throws Exception {
        if ((lc != null) && (fc != null)) {
            if (isBefore(lc, fc)) {
                setColSize(l, lcBaseCol, lc.col1, lc.col2);
                setRowSize(l, lcBaseRow, lc.row1, lc.row2);
                setColSize(l, fcBaseCol, fc.col1, fc.col2);
                setRowSize(l, fcBaseRow, fc.row1, fc.row2);
            } else {
                setColSize(l, fcBaseCol, fc.col1, fc.col2);
                setRowSize(l, fcBaseRow, fc.row1, fc.row2);
                setColSize(l, lcBaseCol, lc.col1, lc.col2);
                setRowSize(l, lcBaseRow, lc.row1, lc.row2);
            }
        } else {
            setColSize(l, fcBaseCol, fc.col1, fc.col2);
            setRowSize(l, fcBaseRow, fc.row1, fc.row2);
        }
    }

    /**
     * Block paste: the whole stored width and height lists are laid out from the paste origin.
     * Example: 3 widths and minCol 4 size columns 4 to 6.
     */
    protected void setColRowSize(RdTableLayout l, int minCol, int minRow) throws Exception {
        setColSize(l, 0, minCol, minCol + myColSize.length - 1);
        setRowSize(l, 0, minRow, minRow + myRowSize.length - 1);
    }

    /**
     * Maps target column i to myColSize[baseCol + i - col1] and writes it to column 1 of the
     * column panel's model; only columns reported empty are changed, so columns already holding
     * content keep their width. Example: baseCol 1, col1 5 and col2 6 set column 5 from entry 1
     * and column 6 from entry 2.
     */
    protected void setColSize(RdTableLayout l, int baseCol, int col1, int col2) {
        IViewModel colModel = l.getColPanel().getViewModel();
        double cs;
        for (int i = col1; i <= col2; ++i) {
            if (l.pIsColEmpty(i)) {
                cs = myColSize[baseCol + i - col1];
                colModel.setValueAt(cs, i, 1);
            }
        }
    }

    /**
     * Same mapping for rows, against myRowSize and the row panel's model.
     */
    protected void setRowSize(RdTableLayout l, int baseRow, int row1, int row2) {
        IViewModel rowModel = l.getRowPanel().getViewModel();
        double rs;
        for (int i = row1; i <= row2; ++i) {
            if (l.pIsRowEmpty(i)) {
                rs = myRowSize[baseRow + i - row1];
                rowModel.setValueAt(rs, i, 1);
            }
        }
    }

    /**
     * Prepares a layout with no marked cell: adds columns until label and field fit side by side
     * (field only when lcCols is -1), then inserts max(lcRows, fcRows) new rows whatever rows
     * already exist. Example: a 1 by 1 label and a 2 by 1 field need 3 columns and add 1 row.
     * Marks are cleared after each insert so that at the end only cell [0][0] is marked, and the
     * free search is reset from it.
     */
    protected void handleAllUnmarked(RdTableLayout l, int lcCols, int lcRows, int fcCols,
      int fcRows) {
        int cols = (lcCols != -1) ? lcCols + fcCols : fcCols;
        while (l.getColumns() < cols) {
            l.insertColumn(60.0);
            l.demarkAll();
        }
        int rows = (lcRows > fcRows) ? lcRows : fcRows;
        for (int i = 0; i < rows; ++i) {
            l.insertRow(-2.0);
            l.demarkAll();
        }
        l.getMap()[0][0].setMarked(true);
        l.pInitFree();
    }

    /**
     * Places all remaining items as one block: one free area the size of their bounding box is
     * found, starting at the current minimum column when rightToPos is set and at column 0
     * otherwise, and every constraint is shifted by the same offset so relative distances are
     * kept. myCurrent is left unchanged. After all items are read, the top-left cell of each new
     * label and field is marked.
     */
    protected void pasteMultiple(RdTableLayout l, ICnfBase base, int level, XmlToRdOptions inout,
      boolean rightToPos, boolean setSize) throws Exception {
        getMinMax();
        l.pInitFree();
        int cols = myMaxCol - myMinCol + 1;
        int rows = myMaxRow - myMinRow + 1;
        if (l.allUnmarked()) {
            handleAllUnmarked(l, -1, -1, cols, rows);
        }
        getFreeSlots(l, rightToPos ? l.pGetMinCol() : 0, cols, rows);
        int minCol = l.pGetMinCol();
        int minRow = l.pGetMinRow();
        if (setSize && (myColSize != null) && (myRowSize != null)) {
            setColRowSize(l, minCol, minRow);
        }
        ArrayList<TableLayoutConstraints> al = new ArrayList<TableLayoutConstraints>();
        for (int i = myCurrent; i < myCopyDesc.length; i++) {
            CopyDesc cd = myCopyDesc[i];
            TableLayoutConstraints lc = (cd.lc != null) ? RdTableLayout.makeCopy(cd.lc) : null;
            TableLayoutConstraints fc = (cd.fc != null) ? RdTableLayout.makeCopy(cd.fc) : null;
            if (lc != null) {
                // Example: myMinCol 2 and free origin column 5 move source column 3 to column 6.
                lc.col1 = lc.col1 - myMinCol + minCol;
                lc.col2 = lc.col2 - myMinCol + minCol;
                lc.row1 = lc.row1 - myMinRow + minRow;
                lc.row2 = lc.row2 - myMinRow + minRow;
                al.add(lc);
            }
            if (fc != null) {
                fc.col1 = fc.col1 - myMinCol + minCol;
                fc.col2 = fc.col2 - myMinCol + minCol;
                fc.row1 = fc.row1 - myMinRow + minRow;
                fc.row2 = fc.row2 - myMinRow + minRow;
                al.add(fc);
            }
            String lcss = (lc != null) ? RdTableLayout.constraintsToString(lc) : null;
            String css = (fc != null) ? RdTableLayout.constraintsToString(fc) : null;
            String xml = setConstraints(cd.xml, lcss, css);
            RdTableNode.readElement(xml, base, level, inout);
        }
        // Marking happens only after every item has been read.
        RdItemPanel[][] rip = l.getMap();
        int size = al.size();
        for (int i = 0; i < size; ++i) {
            TableLayoutConstraints tlc = al.get(i);
            rip[tlc.col1][tlc.row1].setMarked(true);
        }
    }

    // bounding box of all remaining label and field constraints
    protected void getMinMax() {
        // Seeds the box with the first remaining item's label, or its field when it has none;
        // myCurrent must be a valid index and that item must have at least one of the two.
        TableLayoutConstraints tlc = myCopyDesc[myCurrent].lc;
        if (tlc == null)
            tlc = myCopyDesc[myCurrent].fc;
        myMinCol = tlc.col1;
        myMinRow = tlc.row1;
        myMaxCol = tlc.col2;
        myMaxRow = tlc.row2;
        // The loop starts again at myCurrent, which re-checks the seed and then widens the box
        // with every later label and field.
        for (int i = myCurrent; i < myCopyDesc.length; i++) {
            tlc = myCopyDesc[i].lc;
            if (tlc != null) {
                if (tlc.col1 < myMinCol) {
                    myMinCol = tlc.col1;
                }
                if (tlc.row1 < myMinRow) {
                    myMinRow = tlc.row1;
                }
                if (tlc.col2 > myMaxCol) {
                    myMaxCol = tlc.col2;
                }
                if (tlc.row2 > myMaxRow) {
                    myMaxRow = tlc.row2;
                }
            }
            tlc = myCopyDesc[i].fc;
            if (tlc != null) {
                if (tlc.col1 < myMinCol) {
                    myMinCol = tlc.col1;
                }
                if (tlc.row1 < myMinRow) {
                    myMinRow = tlc.row1;
                }
                if (tlc.col2 > myMaxCol) {
                    myMaxCol = tlc.col2;
                }
                if (tlc.row2 > myMaxRow) {
                    myMaxRow = tlc.row2;
                }
            }
        }
    }

    /**
     * 
     * @return The remaining number of components to be pasted (or -1, when nothing has been
     *         copied).
     */
    public int getRemaining() {
        return (myCurrent != -1) ? myCopyDesc.length - myCurrent : -1;
    }

    /**
     * Rewinds if something has been copied.
     */
    public void rewind() {
        if (myCurrent != -1) {
            myCurrent = 0;
        }
    }

    // xml parsing stuff:
    /**
     * Reads <code>lcss</code> and <code>css</code> tags from xml stream.
     * 
     * @param r
     *            The xml stream
     * @throws Exception
     *             An error accessing the xml stream
     */
    public void xmlToConstraints(XmlInReader r) throws Exception {
        // Both are reset first, so an item lacking either tag yields null rather than the previous
        // item's value.
        myLabelConstraints = null;
        myFieldConstraints = null;
        if (r.getTag() != null) {
            // Tags are tried in order, lcss before css, right after the root tag; readXml returns
            // the tag content that stringToConstraints parses.
            if (r.trySTag("lcss")) {
                myLabelConstraints = RdTableLayout.stringToConstraints(r.readXml());
            }
            if (r.trySTag("css")) {
                myFieldConstraints = RdTableLayout.stringToConstraints(r.readXml());
            }
        }
    }

    /**
     * Rebuilds item XML with new constraint strings: writes the root open tag, replaces the
     * content of lcss and css when a new value is given and trySTag finds the tag, then appends
     * whatever the reader has not consumed. Old content is read and dropped; a null argument
     * leaves that tag unread.
     */
    public static String setConstraints(String xml, String lc, String fc) throws Exception {
        StringBuilder res = new StringBuilder();
        XmlInReader r = new XmlInReader(new StringReader(xml));
        String tag = r.getTag();
        res.append("<" + tag + ">\n");
        if (lc != null) {
            if (r.trySTag("lcss")) {
                r.readXml();
                res.append("  <" + "lcss" + ">" + lc + "</"
                  + "lcss" + ">\n");
            }
        }
        if (fc != null) {
            if (r.trySTag("css")) {
                r.readXml();
                res.append("  <" + "css" + ">" + fc + "</" + "css"
                  + ">");
            }
        }
        res.append(r.getRemainder());
        return res.toString();
    }

    // utilities:
    public boolean isBefore(TableLayoutConstraints lc, TableLayoutConstraints fc)
      throws Exception {
        // Reading order: row first, column only to break a tie. Example: label at row 2 column 5
        // and field at row 2 column 3 give false, so the field is placed first. The declared
        // Exception is never thrown here.
        if (lc.row1 < fc.row1)
            return true;
        else if (lc.row1 == fc.row1)
            return (lc.col1 < fc.col1);
        return false;
    }

    /**
     * Makes room for a cols by rows area starting no further left than startCol and stops once
     * pIsFree accepts the current candidate. It first appends columns up to startCol + cols, then
     * rows up to the candidate row plus rows, then keeps moving the candidate with
     * pSetNextInsertPos, appending rows whenever a candidate runs past the bottom. The selection
     * is saved around each insertion and pGetFree re-run. Example: startCol 0 and cols 3 in a
     * 2-column table append one column.
     */
    public void getFreeSlots(RdTableLayout l, int startCol, int cols, int rows) throws Exception {
        while (l.getColumns() < startCol + cols) {
            boolean[][] sel = l.saveSelection();
            l.insertColumn(l.getColumns(), 60.0);
            l.restoreSelection(sel);
            l.pGetFree();
        }
        while (l.getRows() < l.pGetMinRow() + rows) {
            boolean[][] sel = l.saveSelection();
            l.insertRow(l.getRows(), -2.0);
            l.restoreSelection(sel);
            l.pGetFree();
        }
        while (!l.pIsFree(cols, rows)) {
            l.pSetNextInsertPos(startCol);
            while (l.getRows() < l.pGetMinRow() + rows) {
                boolean[][] sel = l.saveSelection();
                l.insertRow(l.getRows(), -2.0);
                l.restoreSelection(sel);
                l.pGetFree();
            }
        }
    }

    public CopyDesc[] getCopyDesc() {
        return myCopyDesc;
    }

    /**
     * Installs descriptors and sizes from elsewhere and rewinds to 0; the bounding box is
     * recomputed by getMinMax at paste time.
     */
    public void setCopyDesc(CopyDesc[] cd, double[] colSize, double[] rowSize) {
        myCopyDesc = cd;
        myCurrent = 0;
        myColSize = colSize;
        myRowSize = rowSize;
    }
}
