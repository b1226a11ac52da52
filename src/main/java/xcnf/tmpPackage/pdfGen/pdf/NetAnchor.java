package xcnf.tmpPackage.pdfGen.pdf;

/**
 * Names the row column that KeyField compares against, plus CSS classes and size for rendering.
 */
public interface NetAnchor
{
    /**
     * @return The column name
     */
    String getColumnName();

    /**
     * Gets us the value css class for the table cell of the value.
     *
     * @return The value css style.
     */
    String getValueCSS();

    /**
     * Gets us the field css class for the table cell of the field type.
     *
     * @return The field css style.
     */
    String getFieldCSS();

    
    /**
     * @return the size of the netanchor inside the pdf
     */
    int getSize();
}
