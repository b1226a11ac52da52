/*
 * Turns an <li> element of the layout XML into a link component on the panel being built. The
 * component depends on the data model type and the table mode. For a view model in NORMAL mode, a
 * LinkPane is built, filled and recorded in linkItemList. In MEDIT mode, an empty placeholder
 * panel stands in for it. For a SelectModel in SELECT mode, a link select pane is made and
 * recorded in linkSelectList. Every placement and border passes through the overridable addPanel
 * and insertIntoItemModel hooks.
 */
package xf.xt;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.panePackage.LinkPane;
import xcnf.parserPackage.XmlInReader;
import xcnf.xselectPackage.ISelectPane;
import xcnf.xselectPackage.LinkSelectorDesc;
import xcnf.xselectPackage.SelectModel;
import xcnf.xselectPackage.TmpLinkSelectPane;

public class XtLinkNode implements ITableNode {

	@Override
	public void xmlToTable(XmlInReader r, XmlToTableOptions inout) throws Exception {			
		if (!r.checkSTag("li"))
			r.err("<li> expected");
		if (!r.trySTag("css"))
			r.err("<css> expected");
		String css = r.readXml();			 
		if (!r.trySTag("name"))
			r.err("<name> expected");		
		String linkName = r.readXml();		
		
		// The lBorder default is the starting value, and xmlToBorder may replace it from border
		// tags that follow <name>.
		Border border = Defaults.getBorder(inout.defaults, "lBorder");
		border = XtTableNode.xmlToBorder(border, inout.defaults, r);		
		
		LinkPane lp = new LinkPane();
		lp.parseParams(linkName, inout.dataModel);
		if (inout.dataModel instanceof IViewModel) {
			if (inout.tableMode == IDataPanel.NORMAL) {
			lp.build(linkName, 0, inout.viewPanel, false);
			// Loads the pane from the rows currently selected in the view panel's table, after
			// build has set it up for this link.
			lp.fill(inout.viewPanel.getJTable().getSelectedRows(), true);
			if (inout.linkItemList == null)
				inout.linkItemList = new ArrayList<>();
			inout.linkItemList.add(lp);
			insertIntoItemModel(lp, border, css, linkName, inout);
			// A 1x1 preferred size leaves the pane's size to the layout constraint given in css.
			lp.setPreferredSize(new Dimension(1,1));
			addPanel(inout, lp, css);
			} else if (inout.tableMode == IDataPanel.MEDIT) {
				// In multi-edit mode no link content is built: an empty panel with the host
				// background and border holds the slot, and the hook receives a null pane.
				JPanel p = new JPanel();
				p.setBackground(inout.panel.getBackground());
				insertIntoItemModel(null, border, css, linkName, inout);                				
				if (border != null)
					p.setBorder(border);
				addPanel(inout, p, css);
			}
		} else if (inout.dataModel instanceof SelectModel)
			if (inout.tableMode == IDataPanel.SELECT) {
				LinkDesc ld = inout.viewPanel.getLinkDesc(linkName);
				SelectModel selectModel = (SelectModel)inout.dataModel;
				ISelectPane selectPane = makeLinkSelectPane(inout.dialogPanel, selectModel, ld, inout.panel, border, css);
				// A null pane means the detail view is already in the dialog's hierarchy, so
				// nothing is added for this link.
				if (selectPane != null) {
					JComponent c = (JComponent)selectPane;
					if (border != null)
						c.setBorder(border);
					addPanel(inout, c, css);
					if (inout.linkSelectList == null)
						inout.linkSelectList = new ArrayList<ISelectPane>();
					inout.linkSelectList.add(selectPane);
				}				
			}
		if (!r.checkETag("li"))
			r.err("</li> expected");
	}
	
	/**
	 * The pane gets its link parameters, dialog panel and select model before build is called.
	 */
	public ISelectPane makeLinkSelectPane(ISelectDialogPanel sdp, SelectModel selectModel, LinkDesc ld, JPanel panel, Border b, String css) { 
		if (sdp.isInHierarchie(ld.detailView))	// circular dependencies?
			return null;            	
		XtLinkSelectPane selectPane = new XtLinkSelectPane(panel, b, css);
		selectPane.parseParams(ld.linkName);
		selectPane.setDialogPanel(sdp);
		selectPane.setSelectModel(selectModel);
		selectPane.build();
		return selectPane;
	}
	
	
	/**
	 * Wires a TmpLinkSelectPane to an empty detail panel for its link and returns that panel's
	 * select dialog panel. It also registers a LinkSelectorDesc, joining master model, link and
	 * detail model, with the master model.
	 */
	@SuppressWarnings("unchecked")
	protected ISelectDialogPanel resolveTmpPane(XmlToTableOptions inout, TmpLinkSelectPane tmp, int tabIndex) {
		String linkName = tmp.getLinkName();
		LinkDesc ld = LinkDesc.getByName(inout.viewPanel.getLinkDescs(), linkName);		// link desc, connects the detail and master views
		IViewPanel p = inout.viewPanel.makeEmptyDetailPanel(ld);						// used for the (empty) items displayed in the tabs
		ISelectDialogPanel sp = p.getSelectDialogPanel(true, true, inout.dialogPanel);	// create the panel for the table, add to the sln dlg
		tmp.setPanel(sp);
		tmp.setLinkDesc(ld);
		IViewModel masterModel = inout.viewPanel.getViewModel();	// the master's model
		SelectorDesc sd = new LinkSelectorDesc(masterModel, ld, p.getViewModel());	
		masterModel.addLinkSelectorDesc(sd);
		return sp;
	}

	protected void addPanel(XmlToTableOptions inout, Component p, String css) throws Exception {
		inout.panel.add(p,css);
	}
	
	protected void insertIntoItemModel(LinkPane lp, Border b, String css, String linkName, XmlToTableOptions inout) throws Exception {
		// The border is applied only when there is a real pane; the MEDIT path passes null and
		// gets nothing here.
		if (lp != null && b != null)
			lp.setBorder(b);
	}			

}
