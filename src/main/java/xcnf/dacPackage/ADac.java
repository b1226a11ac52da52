/*
 * Abstract base for display components that keeps a Swing component, a view model and a lazily
 * created ViewPanelGenerator. The connection, view name, where and order-by calls each create the
 * generator on first use and pass their argument to it. init() then builds the view model from the
 * configured generator, so those calls must come before it. parseParams accepts any input and does
 * nothing.
 */
package xcnf.dacPackage;

import javax.swing.JComponent;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewPanelGenerator;

abstract public class ADac implements IDac {

	@Override
	public void setJComponent(JComponent jc) {
		myJComponent = jc;
	}

	@Override
	public JComponent getJComponent() {
		return myJComponent;
	}

	@Override
	public void setViewModel(IViewModel vm) {
		myViewModel = vm;
	}

	@Override
	public void parseParams(String params) throws Exception {
	}

	@Override
	public void setConnection(ConnDesc con) {
		if (myVpg == null) {
			myVpg = new ViewPanelGenerator();
		}
		myVpg.setConnection(con);
	}

	@Override
	public void setViewName(String viewName) throws Exception {
		if (myVpg == null) {
			myVpg = new ViewPanelGenerator();
		}
		myVpg.setViewName(viewName);
	}

	@Override
	public void resetWhere() {
		if (myVpg == null) {
			myVpg = new ViewPanelGenerator();
		}
		myVpg.resetWhere();
	}

	@Override
	public void addWhere(String where) {
		if (myVpg == null) {
			myVpg = new ViewPanelGenerator();
		}
		myVpg.addWhere(where);
	}

	@Override
	public void resetOrderBy() {
		if (myVpg == null) {
			myVpg = new ViewPanelGenerator();
		}
		myVpg.resetOrderBy();
	}

	@Override
	public void addOrderBy(String orderBy) {
		if (myVpg == null) {
			myVpg = new ViewPanelGenerator();
		}
		myVpg.addOrderBy(orderBy);
	}

	@Override
	public void init() throws Exception {
		if (myVpg != null) {
			myViewModel = myVpg.makeViewModel();
		}
	}

	protected IViewModel myViewModel;
	protected ViewPanelGenerator myVpg;

	protected JComponent myJComponent;

}
