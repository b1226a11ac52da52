/*
 * Holds the values for a NetAnchor. The constructor stores the column name, the value and field
 * CSS classes and the size inside the PDF, and each getter returns its stored value unchanged.
 */
package xcnf.tmpPackage.pdfGen.pdf;

public final class NetAnchorImpl implements NetAnchor
{
    public NetAnchorImpl(String columnName, String valueCSS, String fieldCSS, int size)
    {
        mColumnName = columnName;
        mValueCSS = valueCSS;
        mFieldCSS = fieldCSS;
        mSize = size;
    }


    @Override
    public final String getColumnName()
    {
        return mColumnName;
    }


    @Override
    public final String getValueCSS()
    {
        return mValueCSS;
    }


    @Override
    public final String getFieldCSS()
    {
        return mFieldCSS;
    }


    @Override
    public final int getSize()
    {
        return mSize;
    }


    private final String mColumnName;
    private final String mValueCSS;
    private final String mFieldCSS;
    private final int mSize;
}
