package xcnf.cnfViewPackage;

import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.JPanel;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.exportPackage.XcnfXmlImport;
import xcnf.importPackage.ImportFileDialog;
import xcnf.utilsPackage.Utilities;

/**
 * make a import into a grid without stored procedure calls to modify the
 * grid
 */
public class SimpleImport extends ExchImport {
	
	/**
	 * Method: doImport
	 */
	public void doImport(
			IViewPanel viewPanel, Object params, ConnDesc con
	) throws Exception {
		String filePath = getFilePath((JPanel) viewPanel);
		// A null path from the dialog ends the import with no frame opened.
		if (filePath == null) {
			return;
		}
	    // No charset is given, so the file is decoded with the platform default.
	    InputStreamReader r =
	    	new InputStreamReader(new FileInputStream(filePath));
	    XcnfXmlImport imp   = new XcnfXmlImport(r);
	    // make the read-only import view frame without loading data
	    ViewFrameGenerator vfg = new ViewFrameGenerator();
        vfg.setConnection(con);
        vfg.setViewName(viewPanel.getViewName());
        vfg.setNoData();
        // The modifier runs before the frame is built, so the import grid comes up read-only with
        // edit, insert, delete, select, export and refresh disabled.
        vfg.setModifier(
        	new IViewDescModifier() {
        		public void modifyViewDesc(ViewDesc vd) {
                    vd.editable      = false;
                    vd.insertRight   = false;
                    vd.insertCopy    = false;
                    vd.deleteRight   = false;
                    vd.selectButton  = false;
                    vd.exportButton  = false;
                    vd.refreshButton = false;
        		}
        	}
        );
        ViewFrame impFrame = vfg.makeViewFrame();
        // import the XML
        IViewModel impModel = imp.importXml(impFrame.getViewModel(), con);
        // we have all the data inside the view model : take a shortcut
        impModel.confirm();
        impFrame.setVisible(true);
	}
	
	/**
	 * Method: getFilePath
	 */
	private String getFilePath(JPanel p) {
		ImportFileDialog d = new ImportFileDialog(Utilities.getParentFrame(p));
		return d.getImportFilePath();
	}
	
}
