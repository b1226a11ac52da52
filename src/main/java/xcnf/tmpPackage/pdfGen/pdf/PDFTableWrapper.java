/*
 * Abstract base that combines AbstractItem with the ReportElement and Table interfaces. Its only
 * code passes the given font to the AbstractItem constructor.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import com.lowagie.text.Font;

import xcnf.tmpPackage.pdfGen.pdf.item.AbstractItem;
import xcnf.tmpPackage.pdfGen.thalis.berichte.ReportElement;

public abstract class PDFTableWrapper extends AbstractItem implements ReportElement, Table
{
    protected PDFTableWrapper(Font font)
    {
        super(font);
    }

}
