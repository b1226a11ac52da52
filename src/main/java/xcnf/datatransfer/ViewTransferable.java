package xcnf.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import xcnf.basicPackage.CopyBuffer;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.CnfDataTable;

/**
 * Transfers the selected rows of a view table inside the application: a list of CopyBuffers,
 * tagged with the view name, as the view panels' paste takes it.
 */
public final class ViewTransferable implements Transferable
{
	public static final DataFlavor viewFlavor = makeFlavor();

	private final List<CopyBuffer> myBuffers;

	private ViewTransferable(List<CopyBuffer> buffers)
	{
		myBuffers = buffers;
	}

	private static DataFlavor makeFlavor()
	{
		return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.util.List", "View-Zeilen");
	}

	/**
	 * Returns null when the component is no view table or no row is selected.
	 */
	public static Transferable createTransferable(JComponent c)
	{
		if (!(c instanceof CnfDataTable))
			return null;
		CnfDataTable table = (CnfDataTable) c;
		IViewPanel panel = table.getViewPanel();
		int[] selected = table.getSelectedRows();
		if (panel == null || selected.length == 0)
			return null;
		IViewModel copy = panel.getViewModel().copy(selected, false, null);
		List<CopyBuffer> buffers = new ArrayList<CopyBuffer>(1);
		buffers.add(new CopyBuffer(panel.getViewName(), copy));
		return new ViewTransferable(buffers);
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		return new DataFlavor[] { viewFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return viewFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return myBuffers;
	}
}
