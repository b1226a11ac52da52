/*
 * Builds ViewDialogs around the view panel held by the ViewPanelGenerator base class, creating and
 * starting that panel on first use and reusing it afterwards.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;

public class ViewDialogGenerator extends ViewPanelGenerator
{
	public ViewDialog makeDetailDialog( LinkDesc ld, boolean modal )
	{
		// The modifier switches off editing and every listed button and configuration option,
		// giving a view-only detail dialog.
		setModifier( new IViewDescModifier() {
			public void modifyViewDesc( ViewDesc viewDesc ) {
				viewDesc.editable = false;
				viewDesc.insertButton = false;
				viewDesc.insertCopy = false;
				viewDesc.deleteButton = false;
				viewDesc.expandReduce = false;
				viewDesc.configTable = false;
				viewDesc.configMask = false;
				viewDesc.configSelect = false;
				viewDesc.sortButton = false;
				viewDesc.upDown = false;
				viewDesc.exportButton = false;
				viewDesc.saveButton = false;
				viewDesc.refreshButton = false;
				viewDesc.saveLayout = false;
			}
		});
		
		return makeViewDialog( modal );
	}
	/**
	 * The no-argument form is modal and read-only.
	 */
	public ViewDialog makeViewDialog()
	{
		return makeViewDialog( true, true );
	}
	public ViewDialog makeViewDialog( boolean modal )
	{
		return makeViewDialog( modal, true );
	}
	public ViewDialog makeViewDialog( boolean modal, boolean readOnly )
	{
		ViewDialog	dialog;
		ViewDesc	vd;
		ConnDesc	con;
		
		dialog = new ViewDialog(Global.mainFrame, modal );
		if ( readOnly ) setReadOnly();
	    try {
			// The panel is created, initialised and started only once; later calls refresh
			// myViewDesc from the existing panel.
			if ( myViewPanel == null) {
				myViewPanel = makeViewPanel();
				myViewPanel.init();
				myViewPanel.start();
			} else {
				myViewDesc = myViewPanel.getViewDesc();
			}
			vd = myViewPanel.getViewDesc();
			con = myViewPanel.getConnection();
			// If checkForOpen refuses, the dialog is dropped and null is returned. Other
			// exceptions are reported, and the dialog is still returned.
			if (!ViewFrameGenerator.checkForOpen(vd, con)) return null;
			dialog.setViewPanel( myViewPanel );
	    } catch ( Exception e ) { Global.err(e); }
		
		dialog.setTitle( myViewDesc.viewTitle );
		return dialog;
	}
}
