package xcnf.tmpPackage.pdfGen.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

import xcnf.tmpPackage.pdfGen.IMbDocument;
import xcnf.tmpPackage.pdfGen.thalis.berichte.AbstractReportTable;
import xcnf.tmpPackage.pdfGen.wfis.berichte.ExtendedPdfPTable;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;
import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewTableModel;
import xcnf.tmpPackage.pdfGen.wfis.berichte.PDFGenerator;

/**
 * Table filled from an IViewTableModel: one table for the whole model, or one table per row.
 */
public final class ModelReportTable extends AbstractReportTable
{
    /**
     * Constructor sets {@link AbstractReportTable#mWidthCorrection} to 0, sets {@link #mModel} and
     * super. For the parameters see super.
     * 
     * @param typ the display type of this table
     * @param model the model
     * @param showEmpty whether to show an empty table, if there is no/invalid model
     * @param indices the indices
     */
    public ModelReportTable(AbstractReportTable.Type typ, IViewTableModel model, boolean showEmpty, int... indices)
    {
        super(typ, showEmpty, indices);
        mModel = model;
        // Set after super so it replaces whatever the super constructor assigned.
        mWidthCorrection = 0;
    }


    @Override
    public void addToDocument(Document doc, IViewRowModel currentRow) throws DocumentException
    {
        // A null model adds nothing, even when showEmpty is set.
        if (mModel == null)
        {
            return;
        }
        ExtendedPdfPTable docTable = null;
        // HORIZONTAL adds one table for all rows. VERTICAL adds one table per row, each preceded
        // by the model name. Any other type adds nothing.
        switch (getType())
        {
            case HORIZONTAL:
                docTable = buildHorizontalTable(mModel);
                addTable(docTable, doc);
                break;
            case VERTICAL:
                for (IViewRowModel row : mModel)
                {
                    docTable = buildVerticalTable(row);
                    addTable(docTable, doc);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Add table to doc.
     * 
     * @param docTable
     * @param doc
     * @throws DocumentException
     */
    private void addTable(ExtendedPdfPTable docTable, Document doc) throws DocumentException
    {
        // When the builder returns null, neither the title nor the table is added. The title
        // always goes before its table.
        if (docTable != null)
        {
            doc.add(new Phrase(mModel.getModelName(), mTitleFont));
            doc.add(docTable);
        }
    }


    /**
     * Sets the title font.
     * 
     * @param headerFont that font
     */
    public final void setHeaderFont(Font headerFont)
    {
        mTitleFont = headerFont;
    }


    /**
     * Sets another font for the text elements.
     * 
     * @param textFont that font
     */
    public final void setTextFont(Font textFont)
    {
        mTextFont = textFont;
    }


    /**
     * Set alternative column names.
     * 
     * @param columnNames the names
     */
    public final void setColumnNames(Map<Integer, String> columnNames)
    {
        mColumNames = columnNames;
    }


    /**
     * Set the value definitions of columns (1 = raw value, 2 = rendered value).
     * 
     * @param valueDefs the value definitions
     */
    public final void setValueDefs(Map<Integer, Integer> valueDefs)
    {
        mValueDefs = valueDefs;
    }


    /**
     * Sets the column alignments, keyed by "&lt;column&gt;.value" or "&lt;column&gt;.header".
     * 
     * @param alignments
     */
    public final void setAlignments(Properties alignments)
    {
        mAligns = alignments;
    }


    @Override
    protected int addValueToTable(IViewRowModel row, int colIndex, ExtendedPdfPTable table)
    {
        Integer columnIndex = colIndex;
        // Copying the default cell keeps the table's cell settings for every value.
        PdfPCell cell = new PdfPCell(table.getDefaultCell());
        cell.setBackgroundColor(row.getTableColor(colIndex));
        // mTextFont is shared by all cells, so each value gets its own copy carrying the value's
        // color.
        Font valueFont = new Font(mTextFont);
        valueFont.setColor(row.getForegroundColor(colIndex));
        String text;
        if (mValueDefs != null)
        {
            // A column with no definition gets -1 and falls to the default branch.
            int valDef = mValueDefs.get(columnIndex) != null ? mValueDefs.get(columnIndex).intValue() : -1;
            switch (valDef)
            {
                case 1: // raw value
                    text = ObjectUtils.toString(row.getValueAt(colIndex), " ");
                    break;
                case 2: // rendered value
                    text = ObjectUtils.toString(row.getRenderedValueAt(colIndex), " ");
                    break;
                // A single space is used for null values and for columns without a valid
                // definition.
                default:
                    text = " ";
            }
        }
        else
        {
            text = " ";
        }
        Paragraph paragraph = new Paragraph(text, valueFont);
        // The alignment is resolved against the row's master model, not mModel.
        paragraph.setAlignment(getAlignment(colIndex, true, row.getMasterModel()).getITextAlignment());
        paragraph.setSpacingAfter(3);
        cell.addElement(paragraph);
        table.addCell(cell);
        // Width from the base font, which does not take the font size into account.
        return mTextFont.getBaseFont().getWidth(text);
    }


    @Override
    protected int addHeaderToTable(IViewTableModel model, int colIndex, ExtendedPdfPTable table)
    {
        Integer index = colIndex;
        // A missing or empty name becomes a single space.
        String label = mColumNames != null ? StringUtils.defaultIfEmpty(mColumNames.get(index), " ") : " ";
        PdfPCell cell = new PdfPCell(table.getDefaultCell());
        // Header cells are always grey, whatever the row colors are.
        cell.setBackgroundColor(PDFGenerator.BACKGROUND_GREY);
        Paragraph paragraph = new Paragraph(label, mTextFont);
        paragraph.setAlignment(getAlignment(colIndex, false, model).getITextAlignment());
        cell.addElement(paragraph);
        table.addCell(cell);
        return mTextFont.getBaseFont().getWidth(label);
    }


    /**
     * @param columnIndex the column index
     * @param isValue if true, it is supposed, that it is a value, otherwise a header field.
     * @param model the table model
     * @return the alignment of the column - properties have a higher prio than the model itself
     */
    private IMbDocument.Alignment getAlignment(int columnIndex, boolean isValue, IViewTableModel model)
    {
        // if no align property is set, use default from table model
        String colName = model.getColumnName(columnIndex);
        String type = isValue ? "value" : "header";
        // Key is the model's column name plus ".value" or ".header", e.g. "AMOUNT.value".
        String align = mAligns != null ? mAligns.getProperty(colName + '.' + type) : null;
        if (align == null || align.trim().isEmpty())
        {
            return IMbDocument.Alignment.getBySwingAlignment(model.getSwingAlign(columnIndex));
        }
        // The property must hold an integer table layout constant. Any other non-blank text throws
        // NumberFormatException.
        return IMbDocument.Alignment.getByTableLayoutAlignment(Integer.parseInt(align));
    }


    private final IViewTableModel mModel;
    private Map<Integer, String> mColumNames;
    private Map<Integer, Integer> mValueDefs;
    private Properties mAligns;
}
