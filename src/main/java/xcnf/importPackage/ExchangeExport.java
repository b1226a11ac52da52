/*
 * Writes each view listed in an exchange specification to its own file in a chosen directory.
 * doExport loads the specification and the view list through the inherited loaders, stops when
 * there are no views or no directory path, creates the directory, and then calls exportView once
 * per view index. exportView builds a view panel for the view, adding its where term when one is
 * set. It lets an ExportDialog supply the export table, and hands that table's model and visible
 * column order to an Exporter that writes the file.
 */
package xcnf.importPackage;

import java.awt.Component;
import java.io.File;

import javax.swing.JTable;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.exportPackage.ExportDialog;
import xcnf.exportPackage.Exporter;

public class ExchangeExport extends Exchange {

	/**
	 * class to read an exchange specification and export views
	 */

	public ExchangeExport(String exchangeName, Component locator, ConnDesc con) {

		super(exchangeName, locator, con);
	}

	public void doExport() throws Exception {

		loadExchangeSpec();
		loadExchangeViews();

		// With no views there is nothing to write, so the directory is never asked for.
		if (myViewName.length == 0)
			return;

		getDirPath();
		// A null path ends the export before any directory or file is created.
		if (myDirPath == null)
			return;

		// mkdirs creates any missing parent directories, so the per-view files below can be opened
		// even on a fresh path.
		new File(myDirPath).mkdirs();

		for (int i = 0; i < myViewName.length; i++) {

			exportView(i);
		}
	}

	public String getDir() {

		return (myDirPath);
	}

	public String[] getFileNames() {

		return (myFileName);
	}

	public String[] getViewNames() {

		return (myViewName);
	}

	protected void exportView(int index) throws Exception {

		Exporter exp = new Exporter(myCon);

		// The parts are joined with no separator added, so myDirPath must already end in one; for
		// example "/x/" plus "a" plus "xml" gives "/x/a.xml".
		exp.setFilePath(myDirPath + myFileName[index] + "." + myExportExt);
		exp.setParameter(myProfileNr, myViewName[index], myProfileName);
		exp.setFormat(myExportFormat);

		ViewPanelGenerator vpg = new ViewPanelGenerator();

		vpg.setConnection(myCon);
		vpg.setViewName(myViewName[index]);
		if (myWhereTerm[index] != null)
			vpg.addWhere(myWhereTerm[index]);

		// Both modifiers change the descriptions before makeViewPanel builds the panel, so they
		// must be set before that call.
		vpg.setModifier(new IViewDescModifier() {

			@Override
			public void modifyViewDesc(ViewDesc vd) {

				vd.selPanelType = null;
				vd.selectFirst = false;
			}
		});

		vpg.setCdModifier(new IColumnDescModifier() {

			@Override
			public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {

				for (int k = 0; k < cds.length; k++)
					cds[k].selectEnabled = false;
			}
		});

		IViewPanel p = vpg.makeViewPanel();
		p.init();

		p.getJTable().selectAll();

		ExportDialog ed = new ExportDialog(p, p.getViewModel(), myProfileNr,
				myProfileName, myCon);

		JTable exportTable = ed.getExportTable();
		int[] columns = new int[exportTable.getColumnCount()];

		// Each displayed column position is mapped to its model index, so the exporter writes
		// columns in the table's on-screen order.
		for (int k = 0; k < columns.length; k++)
			columns[k] = exportTable.convertColumnIndexToModel(k);

		exp.setModel((IViewModel) exportTable.getModel(), columns);

		exp.export();
	}
}
