/*
 * Presents the wrapped model's view under a separate facade name, with its own parent and a
 * validator built on first use. parseParams reads the facade name, configure clones the wrapped
 * model's view description and renames it to that name, and getViewDesc and getValidator then work
 * from that clone. configure must run before getViewDesc returns anything but null.
 */
package xcnf.exportPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValidator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.utilsPackage.UsrType;

public class FacadeFileFilterModel extends FileFilterModel {

	private static final long serialVersionUID = 1L;

	protected String facadeName;

	protected ViewDesc myViewDesc;

	protected Object myParent;

	protected IValidator myValidator;

	public FacadeFileFilterModel() {
		super();
	}

	public FacadeFileFilterModel(IViewModel model) {
		super(model);
	}

	@Override
	public void setMasterRows() {

		// Takes the selection from the master's panel table and passes the same row array to this
		// filter and to the wrapped model. The first selected row becomes the master row; with no
		// selection, myMasterRow keeps its previous value.
		if (this.myMasterModel != null) {
			Object parent = this.myMasterModel.getParent();
			if (parent instanceof IViewPanel) {
				IViewPanel masterPanel = (IViewPanel) parent;

				int masterRow[] = masterPanel.getJTable().getSelectedRows();

				setMasterRows(masterRow);
				myModel.setMasterRows(masterRow);

				if (masterRow.length > 0) {
					myMasterRow = masterRow[0];
				}
			}
		}
	}

	/**
	 * @param params
	 *            : ':' encaps? facade-name?
	 */
	@Override
	public void parseParams(String params) {
		if (params == null) {
			return;
		}

		// For example, ":abc Facade1" gives myEncaps "abc" and facadeName "Facade1", while ":abc"
		// sets only myEncaps and leaves facadeName unchanged. Input without a leading colon goes
		// to the superclass.
		if (params.startsWith(":")) {
			int pos = params.indexOf(' ');
			if (pos != -1) {
				myEncaps = params.substring(1, pos);
				facadeName = params.substring(pos + 1);
			}
			else {
				myEncaps = params.substring(1);
			}
		}
		else {
			super.parseParams(params);
		}
	}

	@Override
	public void configure() {
		super.configure();
		try {
			// getViewDesc returns this renamed description in place of the wrapped model's one. On
			// failure the error is logged and myViewDesc keeps its previous value.
			this.myViewDesc = this.myModel.getViewDesc().makeClone(null);
			this.myViewDesc.viewName = this.facadeName;
		}
		catch (Exception exc) {
			Global.err("can't make FacdeFileFilterModel " + this.facadeName,
					exc);
		}
	}

	@Override
	public ViewDesc getViewDesc() {
		return this.myViewDesc;
	}

	@Override
	public void setParent(Object parent) {
		this.myParent = parent;
	}

	@Override
	public Object getParent() {
		return this.myParent;
	}

	@Override
	public IValidator getValidator() {
		if (this.myViewDesc.validator != null) {
			// Built once and cached. The class named by the UsrType's type part is created through
			// its no-argument constructor and receives the params, if any. If creation fails, the
			// field stays null, so the next call tries again.
			if (this.myValidator == null) {
				UsrType ut = new UsrType(this.myViewDesc.validator);
				try {
					this.myValidator = (IValidator) (Class.forName(
							ut.getType()).newInstance());
					if (ut.hasParams()) {
						this.myValidator.parseParams(ut.getParams());
					}
				}
				catch (Exception e) {
					this.myValidator = null;
					Global.err("Can't create validator from: "
							+ this.myViewDesc.validator, e);
				}
			}
			return this.myValidator;
		}
		return null;
	}

}
