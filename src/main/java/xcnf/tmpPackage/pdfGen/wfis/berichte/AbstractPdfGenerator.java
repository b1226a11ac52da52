/*
 * Holds one iText Document whose page size and margins are fixed at construction. generatePdf runs
 * a fixed sequence on it: bind a PdfWriter to the stream, hand it to configWriter, open, call
 * generatePdfContent, close. The static factories give subclasses borderless cells built by Utils.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;

/**
 * Diese abstrakte Klasse dient der Definition von gemeinsamen Eigenschaften und
 * Methoden aller PDF-Generatoren.
 */
public abstract class AbstractPdfGenerator implements PDFGenerator
{
    private final Document mDocument;


    /**
     * Through the constructor chain the margins become left 49.7, right 49.7, top 56.8 and bottom
     * 56.5 points.
     */
    protected AbstractPdfGenerator(final Rectangle pPageSize)
    {
        this(pPageSize, 56.8f);
    }


    protected AbstractPdfGenerator(final Rectangle pPageSize, final float pTopMargin)
    {
        this(pPageSize, 49.7f, pTopMargin);
    }


    /**
     * pMargins becomes only the right margin; the left stays 49.7 and the bottom 56.5.
     */
    protected AbstractPdfGenerator(final Rectangle pPageSize, final float pMargins,
                                   final float pTopMargin)
    {
        this(pPageSize, 49.7f, pMargins, pTopMargin, 56.5f);
    }


    protected AbstractPdfGenerator(
              final Rectangle pPageSize, final float pLeft, final float pRight, final float pTop,
              final float pBottom)
    {
        mDocument = new Document(pPageSize, pLeft, pRight, pTop, pBottom);
    }


    @Override
    public final void generatePdf(final OutputStream pOut) throws Exception
    {
        // The writer is bound to the document and stream before open(), and configWriter runs at
        // this point, so its settings precede all content.
        configWriter(com.lowagie.text.pdf.PdfWriter.getInstance(mDocument, pOut));

        mDocument.open();
        // If this throws, close() is skipped; PdfPrinter closes the stream in a finally block.
        generatePdfContent(mDocument);
        mDocument.close();
    }


    /**
     * Konfiguriert den aktuellen PDF-Writer und gibt die modifizierte Instanz
     * zurück.
     *
     * @param   pPdfWriter  Der zu konfigurierende PDF-Writer.
     *
     * @return  Der konfigurierte PDF-Writer.
     */
    protected abstract PdfWriter configWriter(PdfWriter pPdfWriter);


    /**
     * Each call returns a new cell, so callers may change it freely: no border, top-aligned,
     * ascender and descender on, 2pt padding.
     */
    protected static final PdfPCell getDefaultCell()
    {
        return Utils.createPdfPCell(
                        com.lowagie.text.Rectangle.NO_BORDER, com.lowagie.text.Element.ALIGN_TOP,
                        true, true, 2f);
    }


    protected static final PdfPCell getNoLeftRightPaddingDefaultCell()
    {
        final PdfPCell cell = getDefaultCell();

        cell.setPaddingLeft(0f);
        cell.setPaddingRight(0f);

        return cell;
    }


    protected static final PdfPCell getNoPaddingDefaultCell()
    {
        final PdfPCell cell = getDefaultCell();

        cell.setPadding(0f);

        return cell;
    }


    protected abstract void generatePdfContent(Document pDocument) throws Exception;

}
