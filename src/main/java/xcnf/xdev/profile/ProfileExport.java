/*
 * Writes the selected profiles and their dependent settings to a semicolon-separated text file
 * chosen in a dialog. doExport stores the profile model and connection in fields, asks for the
 * file path, and then exportFile walks the tables in myViews. For each table it writes the table
 * name and column header, then filters the table by the number and type of each selected profile
 * and appends the matching rows. This layout of name, header and rows, each closed by a semicolon
 * line, is what ProfileImport parses back.
 */
package xcnf.xdev.profile;

import java.io.FileWriter;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.exportPackage.ExportFileDialog;
import xcnf.keyListPackage.KeyListManager;

/**
 * Description: Implementation of Export for profiles
 */
public class ProfileExport {

	/**
	 * Each pair holds a table name and the profile type it belongs to; null means rows are
	 * exported for every selected profile. For a profile whose type reads "access",
	 * XCNF_COLUMN_CAP, XCNF_PROFILE and XCNF_VIEW_CAP are written.
	 */
	private final String[][] myViews = {{"XCNF_COLUMN_CAP", "access"},
			{"XCNF_COLUMN_LAYOUT", "layout"}, {"XCNF_PROFILE", null},
			{"XCNF_VIEW_CAP", "access"}, {"XCNF_VIEW_LAYOUT", "layout"}};

	public void doExport(IViewModel model, int[] selected, ConnDesc con) {

		myXProfile = model;
		myCon = con;
		if (getFilePath() != null) {
			try {
				exportFile(selected);
			} catch (Exception exc) {
				Global.err(exc);
			}
		}
	}

	private String getFilePath() {

		ExportFileDialog d = new ExportFileDialog();
		myExportFileName = d.getExportFilePath();
		return myExportFileName;
	}

	private void exportFile(int[] selected) throws Exception {

		int profileNrIndex = myXProfile.findColumn("PROFILE_NR");
		int typeIndex = myXProfile.findColumn("TYPE");
		IKeyList kl = KeyListManager.klm.getKeylist("SLI_ProfileType");
		FileWriter fw = new FileWriter(myExportFileName);
		try {
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myCon);
		for (int i = 0; i < myViews.length; i++) {
			vmg.reset();
			vmg.setNoData();
			vmg.setViewName(myViews[i][0]);
			IViewModel model = vmg.makeViewModel();
			int nrIndex = model.findColumn("PROFILE_NR");
			int tIndex = model.findColumn("TYPE");

			fw.write("\n\n" + myViews[i][0] + ";\n");
			exportHeader(model, fw);

			for (int element : selected) {
				Integer type = (Integer) myXProfile.getValueAt(element,
						typeIndex);
				String typeString = (String) kl.getValue(type);
				if ((myViews[i][1] == null)
						|| typeString.equals(myViews[i][1])) {
					Integer profileNr = (Integer) myXProfile.getValueAt(
							element, profileNrIndex);
					AColumnDesc cd = model.getColumnDesc(nrIndex);
					// The same model is reused for every profile, so each pass overwrites the
					// select values set by the previous one before refreshing; the TYPE filter is
					// skipped for tables without that column.
					cd.selectValue = profileNr;
					cd.selectEnabled = true;
					if (tIndex != -1) {
						cd = model.getColumnDesc(tIndex);
						cd.selectValue = type;
						cd.selectEnabled = true;
					}
					try {
						model.refresh(null);
					} catch (Exception exc) {
						Global.err("can't refresh view " + myViews[i][0], exc);
						continue;
					}
					exportEntries(myViews[i][0], fw, model);
				}
			}
			fw.write(";\n");
		}
		} finally {
			fw.close();
		}
	}

	private void exportEntries(String viewName, FileWriter fw, IViewModel model)
			throws Exception {

		int rows = model.getRowCount();
		for (int j = 0; j < rows; j++) {
			exportRow(model, j, fw);
		}
	}

	private void exportHeader(IViewModel model, FileWriter fw) throws Exception {

		int columns = model.getColumnCount();
		for (int k = 0; k < columns; k++) {
			AColumnDesc cd = model.getColumnDesc(k);
			fw.write("\n" + cd.columnName);
		}
		fw.write("\n;\n");
	}

	private void exportRow(IViewModel model, int row, FileWriter fw)
			throws Exception {

		int columns = model.getColumnCount();
		for (int k = 0; k < columns; k++) {
			AColumnDesc cd = model.getColumnDesc(k);
			fw.write("\n" + cd.exportValue(model.getValueAt(row, k)));
		}
		fw.write("\n;\n");
	}

	private IViewModel myXProfile;
	private String myExportFileName;
	private ConnDesc myCon;
}
