/*
 * Table whose template cell is built from a caller-supplied cell instead of PdfPTable's built-in
 * default. Each add method passes that template to a Utils factory, which builds a new cell from
 * it and sets content plus the requested border, span, alignment or indent; the result goes
 * through addCell. Which Utils overload runs depends on the static argument type: Phrase arguments
 * use setPhrase, Element arguments use addElement.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Phrase;
import com.lowagie.text.SplitCharacter;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

/**
 * Diese Klasse stellt bestimmte Methoden zur Verfügung, die Standardtabellen
 * erweitern. Die Standard-Zellenvererbung ist von {@link PdfPTable} fest und
 * kann somit nicht übergeben werden, wenn man sie verändert.
 */
public final class ExtendedPdfPTable extends PdfPTable
{

    /**
     * Erzeugt eine neue Tabelle mit der in <code>pDefaultCell</code> spezifi-
     * zierten Standardzellenvererbung und Zellenbreiten.
     *
     * @param   pColumnWidths   Ein Array, das die spezifischen Spaltenbreiten
     *                          angibt.
     * @param   pDefaultCell    Diese Zelle wird für die Standardvererbung der
     *                          Tabelle benutzt.
     */
    public ExtendedPdfPTable(final float[] pColumnWidths, final PdfPCell pDefaultCell)
    {
        super(pColumnWidths);

        // Replaces the inherited protected defaultCell with a new cell built from pDefaultCell;
        // getDefaultCell then returns it as the template for every add method.
        defaultCell = new PdfPCell(pDefaultCell);
    }


    /**
     * Erzeugt eine neue Tabelle mit der in <code>pDefaultCell</code> spezifi-
     * zierten Standardzellenvererbung.
     *
     * @param   pColumns        Die Anzahl von Spalten der Tabelle.
     * @param   pDefaultCell    Diese Zelle wird für die Standardvererbung der
     *                          Tabelle benutzt.
     */
    public ExtendedPdfPTable(final int pColumns, final PdfPCell pDefaultCell)
    {
        super(pColumns);

        defaultCell = new PdfPCell(pDefaultCell);
    }


    /**
     * A Phrase passed here is still added through addElement, because the parameter's static type
     * is Element.
     */
    public void add(final Element pElement)
    {
        addCell(Utils.generateCell(getDefaultCell(), pElement));
    }


    /**
     * Sets pSplitCharacter on the caller's chunk itself, then adds the chunk as an element and
     * replaces the template padding on all four sides with pPadding.
     */
    public void addSplitingCell(final Chunk pChunk, final SplitCharacter pSplitCharacter,
                                final int pPadding)
    {
        addCell(Utils.generateCell(getDefaultCell(), pChunk, pSplitCharacter, pPadding));
    }


    public void addCellSpan(final Element pElement, final int pColspan)
    {
        addCell(Utils.generateColspanCell(getDefaultCell(), pElement, pColspan));
    }

    /**
     * Row span is applied after the column span, so a call with 2 and 3 yields a cell two columns
     * wide and three rows tall.
     */
    public void addCellSpan(final Element pElement, final int pColspan, final int pRowspan)
    {
        final PdfPCell cell = Utils.generateColspanCell(getDefaultCell(), pElement, pColspan);
        cell.setRowspan(pRowspan);
        addCell(cell);
    }

    /**
     * Spans getNumberOfColumns(), e.g. all four columns of a four-column table, so the cell fills
     * one whole row.
     */
    public void addCellFullspan(final Element pElement)
    {
        addCell(Utils.generateColspanCell(getDefaultCell(), pElement, getNumberOfColumns()));
    }


    /**
     * Phrase overload: the text is set with setPhrase rather than added as an element.
     */
    public void addCellSpan(final Phrase pPhrase, final int pColspan)
    {
        addCell(Utils.generateColspanCell(getDefaultCell(), pPhrase, pColspan));
    }


    public void addCellFullspan(final Phrase pPhrase)
    {
        addCell(Utils.generateColspanCell(getDefaultCell(), pPhrase, getNumberOfColumns()));
    }


    public void addBorderCell(final Phrase pPhrase, final int pBorder)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pPhrase, pBorder));
    }


    public void addBorderCell(final Element pElement, final int pBorder)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pElement, pBorder));
    }


    /**
     * Builds the bordered cell first, then copies it once more in changeCellAlignment to set the
     * horizontal alignment.
     */
    public void addBorderCell(final Phrase pPhrase, final int pBorder, final int pAlignment)
    {
        addCell(Utils.changeCellAlignment(Utils.generateBorderCell(getDefaultCell(), pPhrase, pBorder),
                        pAlignment));
    }


    /**
     * pBorderWidth applies to all four sides; only the sides enabled in pBorder are drawn.
     */
    public void addBorderCell(final Phrase pPhrase, final int pBorder, final float pBorderWidth)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pPhrase, pBorder, pBorderWidth));
    }



    /**
     * Inside Utils the order is border, then colspan, then width.
     */
    public void addBorderCellSpan(final Phrase pPhrase, final int pBorder, final float pBorderWidth,
                                  final int pColspan)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pPhrase, pBorder, pBorderWidth, pColspan));
    }

    public void addBorderCellSpan(final Phrase pPhrase, final int pBorder, final int pColspan)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pPhrase, pBorder, pColspan));
    }

    public void addBorderCellSpan(final Element pElement, final int pBorder, final int pColspan)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pElement, pBorder, pColspan));
    }

    /**
     * Combines a border with a span of getNumberOfColumns().
     */
    public void addBorderCellFullspan(final Element pElement, final int pBorder)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pElement, pBorder, getNumberOfColumns()));
    }


    /**
     * Alignment is set on a second copy after the border and span are applied.
     */
    public void addBorderCellSpan(final Phrase pPhrase, final int pBorder, final int pColspan,
                                  final int pAlignment)
    {
        addCell(Utils.changeCellAlignment(Utils.generateBorderCell(getDefaultCell(), pPhrase, pBorder,
                                                                     pColspan), pAlignment));
    }


    public void addBorderCellFullspan(final Phrase pPhrase, final int pBorder)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pPhrase, pBorder, getNumberOfColumns()));
    }


    /**
     * Only the horizontal alignment changes; the vertical alignment stays as in the template.
     */
    public void addAlignCell(final Phrase pPhrase, final int pAlignment)
    {
        addCell(Utils.generateAlignmentCell(getDefaultCell(), pPhrase, pAlignment));
    }


    public void addAlignCellSpan(final Phrase pPhrase, final int pAlignment, final int pColspan)
    {
        addCell(Utils.generateAlignmentCell(getDefaultCell(), pPhrase, pAlignment, pColspan));
    }


    /**
     * pIndent goes to setIndent; all other template properties are kept.
     */
    public void addIndentCell(final Phrase pPhrase, final float pIndent)
    {
        addCell(Utils.generateCell(getDefaultCell(), pPhrase, pIndent));
    }


    public void addIndentCell(final Element pElement, final float pIndent)
    {
        addCell(Utils.generateCell(getDefaultCell(), pElement, pIndent));
    }


    public void addIndentCellSpan(final Phrase pPhrase, final float pIndent, final int pColspan)
    {
        addCell(Utils.generateCell(getDefaultCell(), pPhrase, pIndent, pColspan));
    }


    public void addIndentCellSpan(final Element pElement, final float pIndent, final int pColspan)
    {
        addCell(Utils.generateCell(getDefaultCell(), pElement, pIndent, pColspan));
    }


    /**
     * Utils has no Phrase variant with these parameters, so the phrase goes to the Element
     * overload and is added through addElement rather than setPhrase.
     */
    public void addIndentBorderCell(final Phrase pPhrase, final float pIndent, final int pBorder,
                                    final int pAlignment, final boolean pLeftIndent)
    {
        // pAlignment is used as the horizontal alignment.
        // pLeftIndent chooses the side that receives pIndent.
        addCell(Utils.generateBorderCell(getDefaultCell(), pPhrase, pBorder, pAlignment, pIndent,
                                           pLeftIndent));
    }


    /**
     * Both indent-border variants end in the same Utils method.
     */
    public void addIndentBorderCell(final Element pElement, final float pIndent, final int pBorder,
                                    final int pAlignment, final boolean pLeftIndent)
    {
        addCell(Utils.generateBorderCell(getDefaultCell(), pElement, pBorder, pAlignment, pIndent,
                                           pLeftIndent));
    }

}
