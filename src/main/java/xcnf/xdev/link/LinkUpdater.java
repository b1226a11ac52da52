/*
 * Runs after the link view's model is stored: for each stored row whose DETAIL_VIEW was changed,
 * an SQL update sets that detail view on the XCNF_LINK_COLUMN rows with the same master view and
 * link name. updateAfterStore saves the parent panel's selection and updateAfterCommit restores
 * it, so the two must be called in that order on the same instance. Column indexes are looked up
 * on the first call and reused.
 */
package xcnf.xdev.link;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.UpdaterException;
import xcnf.dbiPackage.SqlExecutor;

public class LinkUpdater implements IUpdater
{
    @Override
    public void parseParams(final String params)
    {
        // nothing
    }

    @Override
    public void updateBeforeStore(final IViewModel model, final ConnDesc con) throws UpdaterException
    {
        // nothing
    }

    @Override
    public void updateAfterStore(final IViewModel model, final ConnDesc con) throws UpdaterException
    {
        // A model without a parent leaves myViewPanel null, and updateAfterCommit then does
        // nothing.
        myViewPanel = (IViewPanel) model.getParent();
        if (null != myViewPanel)
        {
            myViewPanel.saveSelection();
        }

        // Indexes are looked up once per instance, so later models must have the same column
        // layout.
        if (masterViewIndex == -1)
        {
            getIndizes(model);
        }

        try
        {
            final int rows = model.getRowCount();
            for (int i = 0; i < rows; i++)
            {
                // propagate a changed detail view to the link columns
                if (!model.isNew(i) && model.isModified(i, detailViewIndex))
                {
                    final Object masterView = model.getValueAt(i, masterViewIndex);
                    final Object detailView = model.getValueAt(i, detailViewIndex);
                    final Object linkName = model.getValueAt(i, linkNameIndex);

                    // Example: master V1, link L and detail D2 give "update xcnf_link_column set
                    // detail_view = 'D2' where master_view = 'V1' and link_name = 'L'".
                    final String sql = "update xcnf_link_column set detail_view = '" + quote(detailView) + "'\n" + "where master_view = '" + quote(masterView)
                            + "' and link_name = '" + quote(linkName) + "'";
                    SqlExecutor.executeUpdate(con, sql);
                }
            }
        }
        catch (final Exception exc)
        {
            Global.err("updater failed", exc);
            // The first failing row stops the loop; the error is passed on as an UpdaterException
            // with code 2.
            throw new UpdaterException(2, exc);
        }
    }

    public void updateAfterCommit(final IViewModel model, final ConnDesc con)
    {
        if (null != myViewPanel)
        {
            // Clearing first makes the restored selection the only one left after the commit.
            myViewPanel.clearSelection();
            myViewPanel.restoreSelection();
        }
    }

    protected void getIndizes(final IViewModel model)
    {
        masterViewIndex = model.findColumn("MASTER_VIEW");
        detailViewIndex = model.findColumn("DETAIL_VIEW");
        linkNameIndex = model.findColumn("LINK_NAME");
    }

    // escapes single quotes for use inside an SQL string literal
    private static String quote(final Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * -1 marks indexes not yet looked up.
     */
    protected int masterViewIndex = -1;
    protected int detailViewIndex;
    protected int linkNameIndex;

    protected IViewPanel myViewPanel;
}
