/*
 * Immutable holder pairing a table model with a key column index and a value column index; the
 * constructor stores them and the getters return them as given.
 */
package xcnf.tmpPackage.pdfGen.wfis.berichte;

/**
 * Diese Klasse speichert Informationen über Keys einer Tabelle.
 */
public final class ViewKeyList implements IViewKeyList
{
    private final IViewTableModel mModel;
    private final int mKeyIndex;
    private final int mValueIndex;


    /**
     * The indices are not checked against pModel's column count.
     */
    public ViewKeyList(final IViewTableModel pModel, final int pKeyIndex,
                       final int pValueIndex)
    {
        mModel      = pModel;
        mKeyIndex   = pKeyIndex;
        mValueIndex = pValueIndex;
    }


    @Override
    public final IViewTableModel getKeyListModel()
    {
        return mModel;
    }


    @Override
    public final int getKeyIndex()
    {
        return mKeyIndex;
    }


    @Override
    public final int getValueIndex()
    {
        return mValueIndex;
    }

}
