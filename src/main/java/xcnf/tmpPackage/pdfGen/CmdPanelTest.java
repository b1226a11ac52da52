package xcnf.tmpPackage.pdfGen;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;

/**
 * Times traversals of the view model of the current view panel (see OptimizedRunAction).
 */
class CmdPanelTest {

	/**
	 * Reads every cell once; the row and column counts are fetched only once.
	 */
	void traverseViewModelOptimized(IViewModel vm) {
		int rows = vm.getRowCount();
		int cols = vm.getColumnCount();
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				vm.getValueAt(row, col);
			}
		}
	}

	IViewPanel mCurDisplayable;
}
