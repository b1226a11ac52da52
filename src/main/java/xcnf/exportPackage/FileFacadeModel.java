/*
 * Sets up a filter model whose wrapped model is a copy of a view model registered under a
 * reference name on the FileConn. parseParams keeps the whole parameter string as that name, and
 * configure looks it up, copies it, attaches the master and starts listening. A failure along the
 * way is logged and stops configuration early.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;

public class FileFacadeModel extends FileFilterModel {

	private static final long serialVersionUID = 1L;

	protected String myRefName;

	public FileFacadeModel() {
		super();
	}

	public FileFacadeModel(IViewModel model) {
		super(model);
	}

	/**
	 * @param params
	 *            : refname
	 */
	@Override
	public void parseParams(String params) {
		this.myRefName = params;
	}

	@Override
	public void configure() {
		String viewName = null;
		FileConn fc = null;

		try {
			// The connection must be a FileConn. A failing cast is caught here and logged like any
			// other error.
			fc = (FileConn) getDbi().getConnection();
		}
		catch (Exception exc) {
			Global.err("can't get FileConn", exc);
			return;
		}

		ViewDesc vd = getViewDesc();
		if (vd == null) {
			Global.err("can't get viewDesc");
			return;
		}
		viewName = vd.viewName;

		IViewModel refModel = fc.getViewModel(this.myRefName);
		// The registered model is not used directly; its copy becomes myModel and gets this
		// filter's master binding and listener.
		this.myModel = refModel.copy(null, true, false);

		if (this.myModel == null) {
			Global.err("can't get viewModel " + viewName);
			return;
		}

		if (this.myMasterModel != null) {
			this.myModel.setMasterModel(this.myMasterModel, this.myMasterRow,
					this.myLd);
		}

		addListener();
		mapRowsToBase(-1, -1);
	}

}
