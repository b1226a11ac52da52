/*
 * A select pane that leaves building and layout to an IDataPanel and passes reload, restore and
 * saveLastValues on to the sub-panes it holds. If the data panel's component is a tabbed pane,
 * these calls go to each tab that is a SelectDialogPanel. Otherwise, if the data panel is a
 * GeneralCnfMaskPane, they go to its list of select panes. Tabs are built lazily: when a
 * TmpLinkSelectPane placeholder is first selected, it is replaced by a detail select panel built
 * from its named link. That panel's select model is then watched so tab colours are checked again
 * when its data changes. parseParams must run before build, which hands the stored params to the
 * data panel.
 */
package xcnf.xselectPackage;

import java.awt.Component;
import java.awt.Cursor;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.dacPackage.GeneralCnfMaskPane;
import xcnf.editorPackage.AbstractEditor;
import xcnf.dt.ui.Functions;

public class GeneralCnfSelectPane extends MaskSelectPane implements ChangeListener,
		TableModelListener {

	protected IDataPanel myDataPanel;
	protected String myParams;
	protected ISelectDialogPanel myParent;

	public GeneralCnfSelectPane(ISelectDialogPanel parent, IViewModel model,
			IDataPanel dataPanel) {

		super(model, null, 1);
		myParent = parent;
		myDataPanel = dataPanel;
	}

	@Override
	public void parseParams(String params) {

		myParams = params;
	}

	@Override
	public void build() {

		// The container is set before getSelectPanel, which builds the panel's content with the
		// stored params.
		myDataPanel.setContainer(this);
		myDataPanel.getSelectPanel(myParams, mySelectModel, myDialogPanel, null);
		myMaskItem = myDataPanel.getMaskItem();
		JComponent c = myDataPanel.getComponent();
		// Only a tabbed pane gets the change listener; stateChanged casts the component to
		// JTabbedPane on that basis.
		if (c instanceof JTabbedPane)
			((JTabbedPane) c).addChangeListener(this);
		toBeBuild = false;
	}

	@Override
	public void reload() {

		super.reload();
		Component comp = myDataPanel.getComponent();
		if (comp instanceof JTabbedPane) {
			JTabbedPane tp = (JTabbedPane) comp;
			int tabs = tp.getTabCount();
			for (int i = 0; i < tabs; ++i) {
				Component c = tp.getComponent(i);
				if (c instanceof SelectDialogPanel)
					((SelectDialogPanel) c).reload();
			}
			// Once every tab has reloaded, the tab colours are checked against the new data.
			myDataPanel.checkSetTabColor();
		} else if (myDataPanel instanceof GeneralCnfMaskPane) {
			GeneralCnfMaskPane mp = (GeneralCnfMaskPane) myDataPanel;
			List<ISelectPane> l = mp.getSelectPanel();
			// A null list means the mask pane has no select panes, so nothing is reloaded.
			if (l != null) {
				int size = l.size();
				for (int i = 0; i < size; ++i)
					l.get(i).reload();
			}
		}
	}

	@Override
	public void restore() {

		Component comp = myDataPanel.getComponent();
		if (comp instanceof JTabbedPane) {
			JTabbedPane tp = (JTabbedPane) comp;
			int tabs = tp.getTabCount();
			for (int i = 0; i < tabs; ++i) {
				Component c = tp.getComponent(i);
				if (c instanceof SelectDialogPanel)
					((SelectDialogPanel) c).restore();
			}
		} else if (myDataPanel instanceof GeneralCnfMaskPane) {
			GeneralCnfMaskPane mp = (GeneralCnfMaskPane) myDataPanel;
			List<ISelectPane> l = mp.getSelectPanel();
			if (l != null) {
				int size = l.size();
				for (int i = 0; i < size; ++i)
					l.get(i).restore();
			}
		}
	}

	@Override
	public void saveLastValues() {

		Component comp = myDataPanel.getComponent();
		if (comp instanceof JTabbedPane) {
			JTabbedPane tp = (JTabbedPane) comp;
			int tabs = tp.getTabCount();
			for (int i = 0; i < tabs; ++i) {
				Component c = tp.getComponent(i);
				if (c instanceof SelectDialogPanel)
					((SelectDialogPanel) c).saveLastValues();
			}
		} else if (myDataPanel instanceof GeneralCnfMaskPane) {
			GeneralCnfMaskPane mp = (GeneralCnfMaskPane) myDataPanel;
			List<ISelectPane> l = mp.getSelectPanel();
			if (l != null) {
				int size = l.size();
				for (int i = 0; i < size; ++i)
					l.get(i).saveLastValues();
			}
		}
	}

	@Override
	public void tableChanged(TableModelEvent e) {

		// Fires for select models registered in resolveTmpPane, so a data change in a lazily built
		// tab updates the tab colours.
		myDataPanel.checkSetTabColor();
	}

	@Override
	public void stateChanged(ChangeEvent e) {

		try {
			// The wait cursor is reset in the finally block, including on the early returns below.
			Functions.setCursor(Cursor.WAIT_CURSOR, this, true);
			JTabbedPane tp = (JTabbedPane) myDataPanel.getComponent();
			int tabIndex = tp.getSelectedIndex();
			// An index of -1 means no tab is selected.
			if (tabIndex == -1)
				return;
			// If the current edit cannot be stopped, the newly selected tab is neither built nor
			// reloaded.
			if (!AbstractEditor.stopEditing())
				return;
			Component c = tp.getComponent(tabIndex);
			if (c instanceof TmpLinkSelectPane &&
					((TmpLinkSelectPane) c).isUnbuild()) {
				// A placeholder with a negative column count is left unresolved.
				if (((TmpLinkSelectPane) c).getColumns() >= 0)
					tp.setComponentAt(tabIndex,
							(JPanel) resolveTmpPane((TmpLinkSelectPane) c,
									tabIndex));
			} else if (c instanceof ISelectPane) {
				((ISelectPane) c).reload();
			}
		} finally {
			Functions.setCursor(Cursor.DEFAULT_CURSOR, this, false);
		}
	}

	private ISelectDialogPanel resolveTmpPane(TmpLinkSelectPane tmp, int tabIndex) {

		// Assumes the view model's parent is an IViewPanel; the detail panel is built from its
		// link descriptor with the placeholder's link name.
		IViewPanel viewPanel = (IViewPanel) myViewModel.getParent();
		String linkName = tmp.getLinkName();
		LinkDesc ld = LinkDesc.getByName(viewPanel.getLinkDescs(), linkName);
		IViewPanel p = viewPanel.makeEmptyDetailPanel(ld);
		ISelectDialogPanel sp = p.getSelectDialogPanel(true, true, myParent);
		// The placeholder records the built panel and link, so isUnbuild presumably no longer
		// holds on later selections.
		tmp.setPanel(sp);
		tmp.setLinkDesc(ld);
		IViewModel masterModel = viewPanel.getViewModel();
		SelectorDesc sd = new LinkSelectorDesc(masterModel, ld,
				p.getViewModel());
		// The link selector ties the master model to the new detail model, and the data panel
		// learns the detail model for this tab index.
		masterModel.addLinkSelectorDesc(sd);
		myDataPanel.setModel(p.getViewModel(), tabIndex);
		sp.getSelectModel().addTableModelListener(this);
		return sp;
	}

	@Override
	public boolean isAnyOn() {

		return myDataPanel.isAnyOn();
	}

	public IDataPanel getDataPanel() {

		return myDataPanel;
	}

	private static final long serialVersionUID = 1L;
}
