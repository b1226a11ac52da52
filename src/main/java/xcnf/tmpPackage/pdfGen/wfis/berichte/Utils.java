/*
 * Static factories for iText table cells and fonts. Each cell method builds a new PdfPCell from
 * the template pCell, so the template, usually a table's default cell, keeps its settings; it then
 * sets the content and one more property. Overloads taking Phrase set text with setPhrase, those
 * taking Element call addElement. The multi-property variants chain the simpler ones, e.g. border,
 * then colspan, then border width.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.SplitCharacter;
import com.lowagie.text.pdf.PdfPCell;

public final class Utils
{

    private Utils()
    {
    }

    /**
     * Builds an empty cell for use as a template; pMode feeds setUseAscender and pMode1 feeds
     * setUseDescender. pPadding applies to all four sides, e.g. 2 for AbstractPdfGenerator's
     * default cell.
     */
    public static PdfPCell createPdfPCell(int pBorder, int pVertialAlignmennt, boolean pMode, boolean pMode1, float pPadding)
    {
        PdfPCell temp = new PdfPCell();

        temp.setBorder(pBorder);
        temp.setVerticalAlignment(pVertialAlignmennt);
        temp.setUseAscender(pMode);
        temp.setUseDescender(pMode1);
        temp.setPadding(pPadding);

        return temp;
    }


    public static PdfPCell generateBorderCell(final PdfPCell pCell, final Phrase pPhrase,
                                              final int pBorder)
    {
        PdfPCell cCell = generateCell(pCell, pPhrase);
        cCell.setBorder(pBorder);

        return cCell;
    }


    public static PdfPCell generateBorderCell(final PdfPCell pCell, final Phrase pPhrase,
                                              final int pBorder, final int pColspan)
    {
        PdfPCell cCell = generateBorderCell(pCell, pPhrase, pBorder);
        cCell.setColspan(pColspan);

        return cCell;
    }


    /**
     * With pLeftIndent false only setRightIndent is used, so the cell's own indent stays as copied
     * from the template.
     */
    public static PdfPCell generateBorderCell(final PdfPCell pCell, final Element pElement,
                                              final int pBorder, final int pAlignment,
                                              final float pIndent, final boolean pLeftIndent)
    {
        PdfPCell cCell = generateBorderCell(pCell, pElement, pBorder);

        cCell.setHorizontalAlignment(pAlignment);

        if (pLeftIndent)
        {
            cCell.setIndent(pIndent);
        }
        else
        {
            cCell.setRightIndent(pIndent);
        }

        return cCell;
    }


    /**
     * Width is set last, after border and colspan, and covers all four sides.
     */
    public static PdfPCell generateBorderCell(final PdfPCell pCell, final Phrase pPhrase,
                                              final int pBorder, final float pBorderWidth,
                                              final int pColspan)
    {
        PdfPCell cCell = generateBorderCell(pCell, pPhrase, pBorder, pColspan);
        cCell.setBorderWidth(pBorderWidth);

        return cCell;
    }


    public static PdfPCell generateBorderCell(final PdfPCell pCell, final Phrase pPhrase,
                                              final int pBorder, final float pBorderWidth)
    {
        PdfPCell cCell = generateBorderCell(pCell, pPhrase, pBorder);
        cCell.setBorderWidth(pBorderWidth);

        return cCell;
    }


    /**
     * The template's padding, border and alignments carry over to the new cell; only the phrase is
     * set.
     */
    public static PdfPCell generateCell(final PdfPCell pCell, final Phrase pPhrase)
    {
        PdfPCell cCell = new PdfPCell(pCell);
        cCell.setPhrase(pPhrase);

        return cCell;
    }


    public static PdfPCell generateAlignmentCell(final PdfPCell pCell, final Phrase pPhrase,
                                                 final int pAlignment)
    {
        PdfPCell cCell = generateCell(pCell, pPhrase);
        cCell.setHorizontalAlignment(pAlignment);

        return cCell;
    }


    public static PdfPCell generateAlignmentCell(final PdfPCell pCell, final Phrase pPhrase,
                                                 final int pAlignment, final int pColspan)
    {
        PdfPCell cCell = generateAlignmentCell(pCell, pPhrase, pAlignment);
        cCell.setColspan(pColspan);

        return cCell;
    }


    public static PdfPCell generateColspanCell(final PdfPCell pCell, final Phrase pPhrase,
                                               final int pColspan)
    {
        PdfPCell cCell = generateCell(pCell, pPhrase);
        cCell.setColspan(pColspan);

        return cCell;
    }

    public static PdfPCell generateColspanCell(final PdfPCell pCell, final Element pElement,
                                               final int pColspan)
    {
        PdfPCell cCell = generateCell(pCell, pElement);
        cCell.setColspan(pColspan);

        return cCell;
    }


    /**
     * Changes the caller's chunk by setting its split character, then adds it through the Element
     * overload; the int padding replaces the template padding on every side.
     */
    public static PdfPCell generateCell(final PdfPCell pCell, final Chunk pChunk,
                                        final SplitCharacter pSplitCharacter, final int pPadding)
    {
        pChunk.setSplitCharacter(pSplitCharacter);

        PdfPCell cCell = generateCell(pCell, pChunk);
        cCell.setPadding(pPadding);

        return cCell;
    }


    public static PdfPCell generateBorderCell(final PdfPCell pCell, final Element pElement,
                                              final int pBorder)
    {
        PdfPCell cCell = generateCell(pCell, pElement);
        cCell.setBorder(pBorder);

        return cCell;
    }


    public static PdfPCell generateBorderCell(final PdfPCell pCell, final Element pElement,
                                              final int pBorder, final int pColspan)
    {
        PdfPCell cCell = generateBorderCell(pCell, pElement, pBorder);
        cCell.setColspan(pColspan);

        return cCell;
    }


    /**
     * addElement puts the cell in composite mode, holding pElement as a child element instead of a
     * phrase.
     */
    public static PdfPCell generateCell(final PdfPCell pCell, final Element pElement)
    {
        PdfPCell cCell = new PdfPCell(pCell);
        cCell.addElement(pElement);

        return cCell;
    }


    /**
     * setIndent is applied after the phrase is set; the colspan variants below build on this.
     */
    public static PdfPCell generateCell(final PdfPCell pCell, final Phrase pPhrase, final float pIndent)
    {
        PdfPCell cCell = generateCell(pCell, pPhrase);
        cCell.setIndent(pIndent);

        return cCell;
    }


    public static PdfPCell generateCell(final PdfPCell pCell, final Element pElement,
                                        final float pIndent)
    {
        PdfPCell cCell = generateCell(pCell, pElement);
        cCell.setIndent(pIndent);

        return cCell;
    }


    public static PdfPCell generateCell(final PdfPCell pCell, final Phrase pPhrase,
                                        final float pIndent, final int pColspan)
    {
        PdfPCell cCell = generateCell(pCell, pPhrase, pIndent);
        cCell.setColspan(pColspan);

        return cCell;
    }


    public static PdfPCell generateCell(final PdfPCell pCell, final Element pElement,
                                        final float pIndent, final int pColspan)
    {
        PdfPCell cCell = generateCell(pCell, pElement, pIndent);
        cCell.setColspan(pColspan);

        return cCell;
    }


    /**
     * Leaves pFont unchanged, which matters for the shared font constants in PDFGenerator. The new
     * style is the bitwise OR of the old calculated style and pNewStyle, e.g. a bold font (1) with
     * ITALIC (2) gives 3, bold italic.
     */
    public static com.lowagie.text.Font addStyleToFont(final Font pFont, final int pNewStyle)
    {
        Font cFont = new Font(pFont);
        cFont.setStyle(pFont.getCalculatedStyle() | pNewStyle);

        return cFont;
    }


    /**
     * Copies the cell again rather than changing pCell, so a cell already built by another factory
     * method is left intact.
     */
    public static PdfPCell changeCellAlignment(final PdfPCell pCell, final int pAlignment)
    {
        PdfPCell cCell = new PdfPCell(pCell);
        cCell.setHorizontalAlignment(pAlignment);

        return cCell;
    }

}
