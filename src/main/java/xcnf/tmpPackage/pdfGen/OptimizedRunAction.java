/*
 * Swing action that runs the panel's optimized view-model traversal on the current displayable and
 * prints the elapsed wall-clock milliseconds to standard output.
 */
package xcnf.tmpPackage.pdfGen;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import xcnf.basicPackage.IViewModel;

class OptimizedRunAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	final CmdPanelTest panel;

	OptimizedRunAction(CmdPanelTest panel, String name) {
		super(name);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		IViewModel vm = panel.mCurDisplayable.getViewModel();
		// The timer starts after the view model is fetched, so only the traversal is measured.
		long total = System.currentTimeMillis();
		panel.traverseViewModelOptimized(vm);
		System.out.println("Optimized interfcae run time: "
				+ (System.currentTimeMillis() - total));
	}
}
