package xcnf.tmpPackage.pdfGen.pdf;

import org.apache.commons.lang.ObjectUtils;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * Selected when the row's value in the anchor's column, taken as text, equals the key.
 */
public final class KeyField extends AbstractCheckBox
{
    /**
     * The Constructor.
     *
     * @param netAnchor the net anchor
     * @param key the key for the keyfield
     */
    public KeyField(NetAnchor netAnchor, String key)
    {
        mNetAnchor = netAnchor;
        mKey = key;
    }


    @Override
    protected boolean isSelected(IViewRowModel currentRow)
    {
        // A null value becomes "", so it matches only an empty key.
        return ObjectUtils.toString(currentRow.getValueAt(mNetAnchor.getColumnName())).equals(mKey);
    }


    private final NetAnchor mNetAnchor;
    private final String mKey;
}
