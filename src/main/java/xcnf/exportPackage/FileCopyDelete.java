/*
 * Copies and deletes rows recursively through linked detail views, working only on in-memory
 * models. Each link description gets a child FileCopyDelete one level deeper. A link's source
 * detail model comes from a detail panel already open in the tabbed view panel or the XTabbedPane.
 * If neither has one, it is generated empty through ViewModelGenerator. Destination and delete
 * models reuse the source detail models, and storeCopy and storeDelete do nothing, so changes stay
 * in those models. Deletion walks rows from last to first and cascades into details whose link has
 * cascadeDelete set.
 */
package xcnf.exportPackage;

import java.awt.Component;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.cnfViewPackage.TabbedViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XTabbedPane;
import xcnf.viewModelPackage.CopyDeleteModifier;
import xcnf.viewModelPackage.DeepCopyDelete;

public class FileCopyDelete extends DeepCopyDelete {

	/**
	 * The panel that owns the source model, taken from the model's parent. It stays null in
	 * children made by the protected constructor until setSrcCopyModel is called.
	 */
	protected IViewPanel myViewPanel;

	public FileCopyDelete(Component anchor, IViewModel model, LinkDesc[] lds,
			int level, ConnDesc con) {
		super(anchor, model, lds, level, con);
		this.myViewPanel = (IViewPanel) model.getParent();
	}

	protected FileCopyDelete(Component anchor, int level, ConnDesc con) {
		super(anchor, level, con);
	}

	@Override
	public void setSrcCopyModel(IViewModel srcModel, int srcIndex[]) {
		super.setSrcCopyModel(srcModel, srcIndex);
		this.myViewPanel = (IViewPanel) srcModel.getParent();
	}

	@Override
	protected void getDeepCopies() throws Exception {
		// One child per link. Children get their source model later through setSrcCopyModel in
		// makeSrcCopyModels.
		this.myDeepCopyDelete = new DeepCopyDelete[this.myLds.length];
		for (int i = 0; i < this.myLds.length; i++) {
			this.myDeepCopyDelete[i] = new FileCopyDelete(this.myAnchor,
					this.myLevel + 1, this.myCon);
		}
	}

	@Override
	protected void makeSrcCopyModels(int index) throws Exception {
		LinkDesc ld = this.myLds[index];
		IViewPanel p;
		// Reuse an open detail panel first: the tabbed view panel by link name, then the
		// XTabbedPane. Either way the child is pointed at that panel's model.
		if (this.myViewPanel != null) {
			if (this.myViewPanel.getTvp() != null) {
				TabbedViewPanel tvp = (TabbedViewPanel) this.myViewPanel
						.getTvp();
				int li = tvp.getIndex(ld.linkName);
				if (li != -1) {
					p = tvp.getPanel(li);
					this.mySrcDetailModel[index] = p.getViewModel();
					this.myDeepCopyDelete[index].setSrcCopyModel(
							this.mySrcDetailModel[index], null);
					return;
				}
			}
			if (this.myViewPanel.getXTabbedPane() != null) {
				XTabbedPane xtp = (XTabbedPane) this.myViewPanel
						.getXTabbedPane();
				p = xtp.getDetailPanel(ld.linkName);
				if (p != null) {
					this.mySrcDetailModel[index] = p.getViewModel();
					this.myDeepCopyDelete[index].setSrcCopyModel(
							this.mySrcDetailModel[index], null);
					return;
				}
			}
		}

		// Fallback: generate the link's detailView on the same connection without loading data,
		// bound to the source model as master through the link.
		ViewModelGenerator vmg = new ViewModelGenerator();

		vmg.setConnection(this.myCon);
		vmg.setViewName(ld.detailView);
		vmg.setNoData();
		vmg.setModifier(new CopyDeleteModifier(ld.viewModifier));
		// Turns off selectEnabled on every column of the generated detail view.
		vmg.setCdModifier(new IColumnDescModifier() {
			@Override
			public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
				for (int i = 0; i < cds.length; i++) {
					cds[i].selectEnabled = false;
				}
			}
		});
		vmg.setMasterModel(this.mySrcModel, ld);
		this.mySrcDetailModel[index] = vmg.makeViewModel();
		this.myDeepCopyDelete[index].setSrcCopyModel(
				this.mySrcDetailModel[index], null);
	}

	@Override
	protected void makeDstCopyModels(int index) throws Exception {
		// Destination and source are the same object, so a copy into the destination writes into
		// the source detail model.
		this.myDstDetailModel[index] = this.mySrcDetailModel[index];
		this.myDeepCopyDelete[index].setDstCopyModel(
				this.myDstDetailModel[index], null);
	}

	@Override
	protected void prepareCopy() throws Exception {
		// Each step runs only if its result is missing. Link descriptions must come first, because
		// the children and detail model arrays are sized from myLds.length.
		if (this.myLds == null) {
			getLinkDescs();
		}
		if (this.myLds.length > 0 && this.myDeepCopyDelete == null) {
			getDeepCopies();
		}
		if (this.myLds.length > 0 && this.mySrcDetailModel == null) {
			getSrcCopyModels();
		}
		if (this.mySrcIndex == null) {
			getSpecification();
		}
		this.copyPrepared = true;
	}

	@Override
	public void delete(IViewModel model, int selected[]) throws Exception {
		if (!this.deletePrepared) {
			prepareDelete();
		}
		if (selected != null) {
			if (selected.length == 0) {
				return;
			}
			// Deleting from the highest index down keeps the remaining indices valid when selected
			// is ascending. For example, with {1,3}, row 3 goes first and row 1 is still row 1.
			// Going forward, old row 3 would have moved to 2. Details are cascaded before the
			// master row is removed from the model.
			for (int i = selected.length - 1; i >= 0; i--) {
				deleteRow(selected[i]);
				if (model != null) {
					model.deleteRow(selected[i]);
				}
			}
		}
		else {
			// A null selection means every row of model, deleted from the last row back.
			int rows = model.getRowCount();
			if (rows == 0) {
				return;
			}
			for (int i = rows - 1; i >= 0; i--) {
				deleteRow(i);
				if (model != null) {
					model.deleteRow(i);
				}
			}
		}
	}

	@Override
	protected void deleteRow(int row) throws Exception {
		// cascade the delete into the linked detail models
		for (int i = 0; i < this.myLds.length; i++) {
			// For each cascading link, the detail model is pointed at the master row and refreshed
			// so it holds that row's details. The child then deletes all of them, which passes a
			// null selection.
			if (this.myLds[i].cascadeDelete) {
				this.mySrcDetailModel[i].setMasterRow(row);
				this.mySrcDetailModel[i].refresh(null);
				this.myDeepCopyDelete[i].delete(this.mySrcDetailModel[i], null);
			}
		}
	}

	@Override
	protected void prepareDelete() throws Exception {
		// Same lazy steps as prepareCopy, without the specification, which deletion does not use.
		if (this.myLds == null) {
			getLinkDescs();
		}
		if (this.myLds.length > 0 && this.myDeepCopyDelete == null) {
			getDeepCopies();
		}
		if (this.myLds.length > 0 && this.mySrcDetailModel == null) {
			getSrcCopyModels();
		}
		this.deletePrepared = true;
	}

	/**
	 * Deletes are already applied to the models in delete, so there is nothing to store.
	 */
	@Override
	public void storeDelete() throws Exception {
	}

	@Override
	public void storeCopy() throws Exception {
	}

	@Override
	protected void makeDelModel(int index) throws Exception {
		// The delete model is the source detail model itself.
		this.myDelDetailModel[index] = this.mySrcDetailModel[index];
	}
}
