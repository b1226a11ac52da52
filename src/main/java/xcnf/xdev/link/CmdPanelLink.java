/*
 * Copies link definitions, meaning an XCNF_LINK row and its XCNF_LINK_COLUMN rows, from a source
 * view into this panel's view. init puts one button on the panel and registers its action with the
 * view panel's action handler. Pressing the button runs doCopy, which gets (master view, link
 * name) pairs from getSrc and calls copy once for each pair. copy writes the link row and calls
 * copyLinkColumns to replace the rows of the "Link-Columns" tab, then commits or rolls back. With
 * Ctrl held, a remote "RmiView" object is fetched and passed to every source lookup; otherwise
 * null is passed.
 */
package xcnf.xdev.link;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.cnfViewPackage.XSrcData;
import xcnf.rmi.IRmiView;
import xcnf.rmi.IXcnfRmi;
import xcnf.rmi.XcnfRmi;
import xcnf.swingPackage.XJButton;

public class CmdPanelLink extends ACmdPanel
{
    /**
     * myViewPanel must already be set when this runs, because the action is registered with its
     * action handler before the button is built.
     */
    public void init()
    {
        final AbstractAction copyAction = new AbstractAction("Copy from view")
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(final ActionEvent e)
            {
                // Only the Ctrl bit of the event modifiers is tested, so Shift or Alt have no
                // effect on which source path doCopy takes.
                final boolean controlDown = (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
                doCopy(controlDown);
            }
        };
        XJButton copyButton;
        myViewPanel.getActionHandler().add(copyAction, 1024);
        copyButton = new XJButton(copyAction);
        copyButton.setToolTipName("CmdPanelLink.copy");
        final JPanel buttons = new JPanel();
        buttons.add(copyButton);
        setLayout(new BorderLayout());
        add(buttons, BorderLayout.CENTER);
    }

    /**
     * Takes the i-th source onto the i-th selected target row and appends a new row for each
     * source beyond the selection, then selects every target row.
     */
    protected void doCopy(final boolean ctrl)
    {
        IRmiView rmiView = null;
        if (ctrl)
        {
            try
            {
                // A failed reconnect or lookup is only logged: the copy still goes on, with a null
                // RMI view.
                final IXcnfRmi xcnfRmi = XcnfRmi.reconnect(false);
                rmiView = (IRmiView) xcnfRmi.getRemoteObject("RmiView");
            }
            catch (final Exception exc)
            {
                Global.err("can't get rmi connection", exc);
                rmiView = null;
            }
        }

        final String[][] sources = getSrc(rmiView);
        if (null == sources)
        {
            return;
        }

        final JTable t = myViewPanel.getJTable();
        // The selection is read before the loop because copy moves the selection onto each target
        // row it writes.
        final int selected[] = t.getSelectedRows();
        final int[] selRow = new int[sources.length];

        // Example: 3 sources with only row 5 selected gives source 0 written over row 5, while
        // sources 1 and 2 are each appended, so selRow ends as 5 followed by the two new row
        // indexes.
        for (int i = 0; i < sources.length; i++)
        {
            // overwrite the selected rows first, append new rows for the rest
            if (i < selected.length)
            {
                copy(rmiView, sources[i][0], sources[i][1], selected[i]);
                selRow[i] = selected[i];
            }
            else
            {
                copy(rmiView, sources[i][0], sources[i][1], -1);
                // The row that copy just inserted is taken to be the last row of the model.
                selRow[i] = myViewPanel.getViewModel().getRowCount() - 1;
            }
        }

        // copy() moves the selection onto each target row, so the selection is rebuilt to cover
        // every target row.
        t.clearSelection();
        for (final int element : selRow)
        {
            t.addRowSelectionInterval(element, element);
        }
    }

    /**
     * With a real dstRow both MASTER_VIEW and LINK_NAME are skipped, so the target keeps its own
     * key and takes every other column from the source; with -1 a row is inserted and only
     * MASTER_VIEW is skipped, so LINK_NAME comes from the source too.
     */
    protected void copy(final IRmiView rmi, final String masterView, final String linkName, final int dstRow)
    {
        try
        {
            final IViewModel dst = myViewPanel.getViewModel();
            final int masterViewIndex = dst.findColumn("MASTER_VIEW");
            final int linkNameIndex = dstRow != -1 ? dst.findColumn("LINK_NAME") : -1;

            final int row = dstRow != -1 ? dstRow : dst.insertRow();

            // The target row is selected before copyLinkColumns calls setMasterRows on the detail
            // model.
            myViewPanel.getJTable().setRowSelectionInterval(row, row);

            // quote doubles single quotes, so a link named O'K is matched as 'O''K' in the where
            // term.
            final String whereTerm = "MASTER_VIEW = '" + quote(masterView) + "' and LINK_NAME = '" + quote(linkName) + "'";
            final ConnDesc con = myViewPanel.getConnection();
            final IViewModel src = XSrcData.getViewModel(rmi, "XCNF_LINK", whereTerm, con);

            final int columns = dst.getColumnCount();
            for (int k = 0; k < columns; k++)
            {
                if (k != masterViewIndex && k != linkNameIndex)
                {
                    // Only row 0 of the source is read, and column k is written to column k, so
                    // source and target share one column order.
                    final Object value = src.getValueAt(0, k);
                    dst.setValueAt(value, row, k);
                }
            }
            dst.save(false);

            // Exceptions in copyLinkColumns are passed on, so the commit below is skipped when the
            // columns can't be copied.
            copyLinkColumns(rmi, masterView, linkName, row);

            // The commit runs once, after both the link row and its columns are saved. An
            // exception before it skips the commit, and what was saved is rolled back.
            con.commit();
        }
        catch (final Exception exc)
        {
            // Any failure, including the RuntimeException wrapped by copyLinkColumns, rolls back
            // this connection; the error is logged and doCopy goes on with the next source.
            myViewPanel.getConnection().rollback();
            Global.err("can't copy", exc);
        }
    }

    /**
     * Rebuilds the detail rows of the "Link-Columns" tab for the target link from the source
     * XCNF_LINK_COLUMN rows, saves them without committing, and wraps every exception in a
     * RuntimeException so that copy rolls back.
     */
    protected void copyLinkColumns(final IRmiView rmi, final String masterView, final String linkName, final int row)
    {
        try
        {
            final TabbedViewPanel tvp = (TabbedViewPanel) myViewPanel.getTvp();
            final IViewPanel dp = tvp.getPanelByName("Link-Columns");
            final IViewModel dst = dp.getViewModel();
            dst.setMasterRows();
            dst.refresh(null);

            final int dstRows = dst.getRowCount();
            // Deleting from the last row down keeps the indexes of the rows not yet deleted
            // unchanged.
            for (int i = dstRows - 1; i >= 0; i--)
            {
                dst.deleteRow(i);
            }

            // Both key columns are left out of every inserted row; only the remaining columns come
            // from the source.
            final int masterViewIndex = dst.findColumn("MASTER_VIEW");
            final int linkNameIndex = dst.findColumn("LINK_NAME");

            final String whereTerm = "MASTER_VIEW = '" + quote(masterView) + "' and LINK_NAME = '" + quote(linkName) + "'";
            final ConnDesc con = myViewPanel.getConnection();
            final IViewModel src = XSrcData.getViewModel(rmi, "XCNF_LINK_COLUMN", whereTerm, con);

            final int columns = dst.getColumnCount();
            final int srcRows = src.getRowCount();
            for (int i = 0; i < srcRows; i++)
            {
                final int newRow = dst.insertRow();
                for (int k = 0; k < columns; k++)
                {
                    if (k != masterViewIndex && k != linkNameIndex)
                    {
                        final Object value = src.getValueAt(i, k);
                        dst.setValueAt(value, newRow, k);
                    }
                }
            }

            dst.save(false);
        }
        catch (final Exception exc)
        {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Returns null when nothing is chosen, and doCopy then does nothing; otherwise returns one
     * pair per chosen row, in the order getSelected gives, with the master view at index 0 and the
     * link name at index 1.
     */
    protected String[][] getSrc(final IRmiView rmi)
    {
        if (null == mySrc)
        {
            // Created only on the first call and reused afterwards, so it keeps the connection the
            // panel had at that time.
            mySrc = new XSrcData("XCNF_LINK", myViewPanel.getConnection());
        }
        final int[] selected = mySrc.getSelected(rmi, false, null, myViewPanel.getComp());
        if ((null == selected) || (0 == selected.length))
        {
            return null;
        }
        final String[][] result = new String[selected.length][2];

        final IViewModel m = mySrc.getViewModel(rmi);
        final int viewNameIndex = m.findColumn("MASTER_VIEW");
        final int linkNameIndex = m.findColumn("LINK_NAME");

        for (int i = 0; i < selected.length; i++)
        {
            final int row = selected[i];
            result[i][0] = (String) m.getValueAt(row, viewNameIndex);
            result[i][1] = (String) m.getValueAt(row, linkNameIndex);
        }
        return result;
    }

    // escapes single quotes for use inside an SQL string literal
    private static String quote(final Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    protected XSrcData mySrc;

    private static final long serialVersionUID = 1L;
}
