/*
 * A CnfDataTable for export grids. When the model's parent is an IViewPanel, it reuses that panel
 * table's default renderer. It keeps the grid panel so that column moves are always applied while
 * the panel is expanded.
 */
package xcnf.exportPackage;

import javax.swing.event.TableColumnModelEvent;

import xcnf.basicPackage.ICnfTable;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.CnfDataTable;
import xcnf.columnPackage.GridColumnModel;

public class ExportDataTable extends CnfDataTable {

	private static final long serialVersionUID = 1L;

	public ExportDataTable() {};
	
	public ExportDataTable(IViewModel model, 
							GridColumnModel columnModel, IViewPanel gridPanel) {
		super(model, columnModel);
		
		Object p = model.getParent();
		if (p instanceof IViewPanel) {
			IViewPanel pp = (IViewPanel)p;
			ICnfTable t = pp.getCnfTable();
			setDefaultRenderer(t.getDefaultRenderer());			
		}
		
		myGridPanel = gridPanel;
	}
	
	public void columnMoved(TableColumnModelEvent e) {
		// columns can only be moved while the grid panel is expanded
		if (!myGridPanel.getViewModel().isExpanded()) {
			// A reduced panel is expanded only for the duration of the move and reduced again
			// afterwards, so its collapsed state is restored.
			myGridPanel.doExpand();	
			super.columnMoved(e);
			myGridPanel.doReduce();
		} else {
			super.columnMoved(e);
		}    			
	}
	
	private IViewPanel myGridPanel; 
}
