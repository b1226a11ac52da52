package xcnf.tmpPackage.pdfGen.wfis.berichte;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;

import java.awt.Color;
import java.io.OutputStream;

/**
 * Diese Schnittstelle definiert unabhängige Methoden und Konstanten von
 * PDF-Dokumenten.
 */
public interface PDFGenerator
{
    /**
     * Vordefinierte Schriften für Überschriften und Texte.
     */
    Font  H1_TIMES = FontFactory.getFont("Times-Bold", 14f);
    /**
     * All these fonts are shared Font instances. Changing one, for example with setStyle, changes
     * it for every report, so derive variants from a copy as Utils.addStyleToFont does.
     */
    Font  H2_TIMES = FontFactory.getFont("Times-Bold", 12f);
    Font  H3_TIMES = FontFactory.getFont("Times-Bold", 11f);
    Font  H4_TIMES = FontFactory.getFont("Times-Bold", 10f);
    Font  H5_TIMES = FontFactory.getFont("Times-Bold", 8f);
    Font  H5_ITALIC_TIMES = FontFactory.getFont("Times-BoldItalic", 8f);
    Font  TEXT_TIMES = FontFactory.getFont("Times", 10f);
    Font  SMALL_TEXT_TIMES = FontFactory.getFont("Times", 8f);
    Font  SMALLER_TEXT_TIMES = FontFactory.getFont("Times", 7f);

    /**
     * The Helvetica set mirrors the Times set size for size: bold at 14, 12, 11, 10 and 8 points,
     * body text at 10, and small text at 8 and 7 points.
     */
    Font  H1_HELVETICA = FontFactory.getFont("Helvetica-Bold", 14f);
    Font  H2_HELVETICA = FontFactory.getFont("Helvetica-Bold", 12f);
    Font  H3_HELVETICA = FontFactory.getFont("Helvetica-Bold", 11f);
    Font  H4_HELVETICA = FontFactory.getFont("Helvetica-Bold", 10f);
    Font  H5_HELVETICA = FontFactory.getFont("Helvetica-Bold", 8f);
    Font  H5_ITALIC_HELVETICA = FontFactory.getFont("Helvetica-BoldOblique", 8f);
    Font  TEXT_HELVETICA = FontFactory.getFont("Helvetica", 10f);
    Font  SMALL_TEXT_HELVETICA = FontFactory.getFont("Helvetica", 8f);
    Font  SMALLER_TEXT_HELVETICA = FontFactory.getFont("Helvetica", 7f);

    /**
     * java.awt.Color is immutable, so this constant can be shared across reports.
     */
    Color BACKGROUND_GREY = new Color(219, 219, 219);


    /**
     * Gibt den Text aus, der in der Kopfzeile angezeigt werden soll.
     *
     * @return  Der Text aus, der in der Kopfzeile angezeigt werden soll.
     */
    public String getHeaderText();


    /**
     * Erzeugt ein PDF-Dokument. Die Klasse, die diese Schnittstelle verwendet, muss das
     * komplette Dokument mit allem Inhalt erzeugen.
     *
     * @param   pOut    Der OutputStream, der das PDF-Dokument nutzen wird.
     *
     * @throws DocumentException Ausnahme, die auf einen Fehler im generierten PDF
     * hinweisen kann.
     * @throws Exception Jeder Ausnahmefehler, der bei der Generation des Dokumentinhaltes
     * auftreten kann.
     */
    public void generatePdf(final OutputStream pOut) throws DocumentException, Exception;

}
