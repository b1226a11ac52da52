package xcnf.tmpPackage.pdfGen.wfis.berichte;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Diese Klasse kann Seitenzahlen und Überschriften parallel erzeugen.
 */
public final class PageHeader extends PdfPageEventHelper
{

    private final PDFGenerator mPDFGenerator;

    private final Font   mHeaderFont;
    private final int    mAlignment;
    private final boolean           mAddPageNumber;
    private final String            mRightText;
    private final Font   mRightTextFont;
    private final boolean           mCenteredPageNumber;
    /**
     * Offset added to the top of the content area. document.top(m) is top() + m, so with an A4
     * height of 842, a top margin of 56.8 and m = 20, the header baseline lies at 805.2.
     */
    private final float             mUpperMargin;

    /**
     * Erzeugt ein neues {@link PageHeader}-Objekt für den zugehörigen
     * PDF-Writer. In diesem Fall wird nur der Kopfzeilentext mit
     * <code>pHeaderFont</code>-Formatierung in die Kopfzeile geschrieben.
     *
     * @param   pPdfGenerator Der PDF-Genrator, der den Kopfzeilentext liefert.
     * @param   pHeaderFont Die Formatierung des Kopfzeilentextes.
     * @param   pAlignment  Die Ausrichtung der Kopfzeile.
     */
    public PageHeader(final PDFGenerator pPdfGenerator, final Font pHeaderFont, final int pAlignment,
                      final float pUpperMargin)
    {
        // mRightTextFont stays null here. That is fine because onEndPage then draws only the
        // header text.
        this(pPdfGenerator, pHeaderFont, pAlignment, pUpperMargin, false, null, null);
    }


    /**
     * Erzeugt ein neues {@link PageHeader}-Objekt für den zugehörigen
     * PDF-Writer.
     *
     * @param   pPdfGenerator   Der PDF-Generator.
     * @param   pHeaderFont     Die Formatierung des Kopfzeilentextes.
     * @param   pAlignment      Die Ausrichtung der Kopfzeile.
     * @param   pAddPageNumber  Gibt an, ob eine Seitenzahl angezeigt werden soll.
     * @param   pRightText      Ein Text, der in der Kopfzeile rechts erscheinen
     *                          soll. Kann <code>null</code> sein.
     * @param   pRightTextFont  Ein Format für den rechten Text.
     */

    public PageHeader(final PDFGenerator pPdfGenerator, final Font pHeaderFont, final int pAlignment,
                      final float pUpperMargin, final boolean pAddPageNumber, final String pRightText,
                      final Font pRightTextFont)
    {
        // A page number requested here is drawn on the right side, not centred.
        this(pPdfGenerator, pHeaderFont, pAlignment, pUpperMargin, pAddPageNumber, pRightText, pRightTextFont, false);
    }

    /**
     * Erzeugt ein neues {@link PageHeader}-Objekt für den zugehörigen
     * PDF-Writer.
     *
     * @param   pPdfGenerator   Der PDF-Generator.
     * @param   pHeaderFont     Die Formatierung des Kopfzeilentextes.
     * @param   pAlignment      Die Ausrichtung der Kopfzeile.
     * @param   pAddPageNumber  Gibt an, ob eine Seitenzahl angezeigt werden soll.
     * @param   pRightText      Ein Text, der in der Kopfzeile rechts erscheinen
     *                          soll. Kann <code>null</code> sein.
     * @param   pRightTextFont  Ein Format für den rechten Text.
     */

    public PageHeader(final PDFGenerator pPdfGenerator, final Font pHeaderFont, final int pAlignment,
                      final float pUpperMargin, final boolean pAddPageNumber, final String pRightText,
                      final Font pRightTextFont, boolean pCenteredPageNumber)
    {
        super();

        mPDFGenerator       = pPdfGenerator;
        mHeaderFont         = pHeaderFont;
        mAlignment          = pAlignment;
        mRightText          = pRightText;
        mAddPageNumber      = pAddPageNumber;
        mRightTextFont      = pRightTextFont;
        mCenteredPageNumber = pCenteredPageNumber;
        mUpperMargin        = pUpperMargin;
    }


    /**
     * Called once per finished page, so getPageNumber() is the page just completed. Text is drawn
     * on the direct content, outside the normal document flow.
     */
    @Override
    public void onEndPage(final PdfWriter pPdfWriter, final Document pDocument)
    {
        // The header text is fetched again for each page. It is always anchored at the left
        // margin, so with ALIGN_RIGHT it would end at that margin.
        ColumnText.showTextAligned(pPdfWriter.getDirectContent(), mAlignment,
                                   new Phrase(mPDFGenerator.getHeaderText(), mHeaderFont),
                                   pDocument.left(), pDocument.top(mUpperMargin), 0);

        String cRightText = null;
        if (mAddPageNumber && !mCenteredPageNumber)
        {
            cRightText = "Seite " + pDocument.getPageNumber();
        }
        if (mRightText != null)
        {
            // The page number comes first, then a fixed run of spaces, then mRightText, e.g.
            // "Seite 3", the spaces, and the text.
            cRightText = (cRightText != null) ? cRightText + "                       " + mRightText : mRightText;
        }
        if (cRightText != null)
        {
            // The text ends at the right margin, on the same baseline as the header text.
            ColumnText.showTextAligned(pPdfWriter.getDirectContent(), Element.ALIGN_RIGHT,
                                       new Phrase(cRightText, mRightTextFont),
                                       pDocument.right(), pDocument.top(mUpperMargin), 0);
        }
        // The centred page number is drawn independently of the right text and also uses
        // mRightTextFont.
        if (mCenteredPageNumber)
        {
            // x is the midpoint between the margins. For an A4 width of 595 with 49.7 on each
            // side, that is (545.3 + 49.7) / 2 = 297.5.
            ColumnText.showTextAligned(pPdfWriter.getDirectContent(), Element.ALIGN_CENTER,
                                       new Phrase("Seite " + pDocument.getPageNumber(), mRightTextFont),
                                       (pDocument.right() + pDocument.left()) / 2, pDocument.top(mUpperMargin), 0);
        }
    }

}
