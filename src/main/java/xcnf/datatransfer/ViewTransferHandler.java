/*
 * Connects CnfDataTable to Swing drag-and-drop and to the clipboard for view data. Export offers
 * only copying, with the payload built by ViewTransferable. Import is accepted only on a
 * CnfDataTable whose offered flavors include ViewTransferable.viewFlavor, and the received list
 * goes to the table's view panel through doPaste.
 */
package xcnf.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import xcnf.cnfViewPackage.CnfDataTable;

public final class ViewTransferHandler extends TransferHandler {
	private static final long serialVersionUID = 1L;

	@Override
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
        boolean canImport = false;
        // A null flavor array, or a component other than a CnfDataTable, makes import impossible.
        if (comp instanceof CnfDataTable && null != transferFlavors) {
            for (DataFlavor transferFlavor : transferFlavors) {
                if (transferFlavor.equals(ViewTransferable.viewFlavor)) {
                    canImport = true;
                    break;
                }
            }
        }
        return canImport;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        return ViewTransferable.createTransferable(c);
    }

    public static Action getCopyAction() {
        return TransferHandler.getCopyAction();
    }

    /**
     * No cut action is offered; callers receive null.
     */
    public static Action getCutAction() {
        return null;
    }

    public static Action getPasteAction() {
        return TransferHandler.getPasteAction();
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    @Override
    public boolean importData(JComponent comp, Transferable t) {
        boolean imported = false;
        if (comp instanceof CnfDataTable) {
          CnfDataTable table=(CnfDataTable)comp;
          try {
                // Import counts as done even when the data is not a List and nothing is pasted.
                // Only a flavor or I/O failure makes this method return false.
                Object value=t.getTransferData(ViewTransferable.viewFlavor);
                if (value instanceof List) {
                  table.getViewPanel().doPaste((List)value, false);
                }
                imported = true;
            } catch (UnsupportedFlavorException ufe) {
            } catch (IOException ioe) {
            }
        }
        return imported;
    }
}
