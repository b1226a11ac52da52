package xcnf.xdev.view;

import java.awt.Frame;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JOptionPane;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UsrErrException;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.importPackage.ImportFileDialog;
import xcnf.parserPackage.XmlInReader;

/**
 * Imports a view written by the XML-Export (xcnf.exportPackage.XmlViewExport): the XViewFrame row
 * and, nested in its links, the rows of the detail views (masks, access, layout, columns, ...).
 * A view that exists already is replaced after confirmation.
 */
public class XmlViewImport {

	protected Frame myParentFrame;
	protected ConnDesc myCon;
	protected XmlInReader myR;

	public XmlViewImport(Frame parent) {
		myParentFrame = parent;
	}

	public void doImport(ConnDesc con) {
		myCon = con;
		ImportFileDialog d = new ImportFileDialog(myParentFrame);
		String filePath = d.getImportFilePath();
		if (filePath == null)
			return;
		try {
			Reader r = new InputStreamReader(new FileInputStream(filePath), "iso-8859-1");
			try {
				doImport(con, r, true);
			} finally {
				r.close();
			}
		} catch (Exception exc) {
			myCon.rollback();
			Global.err("can't import " + filePath, exc);
		}
	}

	/**
	 * Reads one exported view from r and stores it through con; with ask a dialog confirms the replacement of an
	 * existing view, without it the view is replaced.
	 */
	public void doImport(ConnDesc con, Reader r, boolean ask) throws Exception {
		myCon = con;
		myR = new XmlInReader(r);
		// skip the prolog <?xml ...?>
		if (!myR.trySTag("view"))
			myR.getTag();
		importView(null, ask);
		myCon.commit();
	}

	/**
	 * <view><name>link(detailView)</name><contents><row><attributes><c>COLUMN:value</c>...
	 * </attributes><links><view>...</view></links></row>...</contents></view>
	 */
	protected void importView(String masterName, boolean ask) throws Exception {
		check(myR.checkSTag("view"), "view");
		check(myR.checkSTag("name"), "name");
		String name = myR.getContents();
		myR.getTag();
		String viewName = name.substring(name.indexOf('(') + 1, name.lastIndexOf(')'));

		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		vmg.setViewName(viewName);
		vmg.setNoData();
		IViewModel model = vmg.makeViewModel();

		check(myR.checkSTag("contents"), "contents");
		while (!myR.checkETag("contents")) {
			check(myR.checkSTag("row"), "row");
			int row = model.insertRow();
			check(myR.checkSTag("attributes"), "attributes");
			while (!myR.checkETag("attributes")) {
				check(myR.checkSTag("c"), "c");
				String c = myR.getContents();
				myR.getTag();
				int pos = c.indexOf(':');
				int k = model.findColumn(c.substring(0, pos));
				if (k != -1) {
					AColumnDesc cd = model.getColumnDesc(k);
					model.setValueAt(cd.xmlObject(c.substring(pos + 1)), row, k);
				}
			}
			if (masterName == null) {
				// the view itself: an existing one is replaced
				String newView = (String) model.getValueAt(row, model.findColumn("VIEW_NAME"));
				if (!deleteExisting(newView, ask))
					return;
				model.save(false);
			}
			if (myR.checkSTag("links")) {
				if (masterName != null)
					model.save(false);
				while (!myR.checkETag("links")) {
					importView(viewName, ask);
				}
			}
			myR.checkETag("row");
		}
		model.save(false);
		myR.checkETag("view");
	}

	/**
	 * Deletes the rows of an existing view in the tables the view owns. Returns false if the user
	 * keeps the existing view.
	 */
	protected boolean deleteExisting(String viewName, boolean ask) throws Exception {
		Connection con = myCon.getConnection();
		PreparedStatement pstmt = con.prepareStatement("select VIEW_NAME from XCNF_VIEW where VIEW_NAME = ?");
		try {
			pstmt.setString(1, viewName);
			if (!pstmt.executeQuery().next())
				return true;
		} finally {
			DbUtils.closeQuietly(pstmt);
		}
		Object[] options = { "Ersetzen", "Abbrechen" };
		if (ask && JOptionPane.showOptionDialog(myParentFrame, "View '" + viewName + "' existiert bereits. Ersetzen?",
				"XML-Import", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]) != 0)
			return false;
		for (String[] table : ViewPanelView.myTables) {
			if (table[0].equals("XCNF_BUTTON") || table[1].equals("DETAIL_VIEW"))
				continue;
			pstmt = con.prepareStatement("delete from " + table[0] + " where " + table[1] + " = ?");
			try {
				pstmt.setString(1, viewName);
				pstmt.executeUpdate();
			} finally {
				DbUtils.closeQuietly(pstmt);
			}
		}
		return true;
	}

	protected void check(boolean found, String tag) throws Exception {
		if (!found)
			throw new UsrErrException("invalid tag <" + tag + ">");
	}
}
