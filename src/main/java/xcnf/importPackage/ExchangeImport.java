package xcnf.importPackage;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.exportPackage.XcnfXmlImport;

public class ExchangeImport extends Exchange {

	/**
	 * class to read an exchange specification and import views
	 */

	protected ViewMerger[] myVm;

	public ExchangeImport(String exchangeName, Component locator, ConnDesc con) {

		super(exchangeName, locator, con);
	}

	/**
	 * Runs in a fixed order. First every requested display dialog is shown. Then deletes run over
	 * the views in reverse order. Then inserts and updates run in forward order. Then a single
	 * commit.
	 */
	public void doImport() throws Exception {

		loadExchangeSpec();
		loadExchangeViews();

		if (myViewName.length == 0)
			return;

		getDirPath();
		if (myDirPath == null)
			return;

		// First check if user wants to display or edit imports

		for (int i = 0; i < myViewName.length; i++) {

			// A cancel in any dialog returns before any delete, insert or update and without
			// committing.
			if (displayImport(i))
				return;
		}

		// then execute real imports
		// first traverse backwards in order to perform the deletes before any
		// inserts

		if (myDeletes) {

			for (int i = myViewName.length - 1; i >= 0; i--) {

				importView(i, false, false, myDeletes);
			}
		}

		if (myInserts || myUpdates) {

			for (int i = 0; i < myViewName.length; i++) {

				importView(i, myInserts, myUpdates, false);
			}
		}
		
		// Commits once after all views. An exception in any view leaves this line unreached.
		myCon.commit();
	}

	protected boolean displayImport(int index) throws Exception {

		/**
		 * display import to user if requested if the user wants to edit the
		 * import, this is done through building a merged view
		 * 
		 * @return result of dialog (if cancelled)
		 */

		if (!myDisplay[index])
			return (false);

		makeMerger(index);
		IViewPanel mergePanel = myVm[index].getMergePanel();
		ExchangeImportDialog d = new ExchangeImportDialog(mergePanel,
				myLocator);

		d.setVisible(true);
		d.dispose();

		return (d.isCancelled());
	}

	protected void makeMerger(int index) throws Exception {

		/**
		 * build an input viewmodel of the current database content build an
		 * input viewmodel of the file content match their columns create a
		 * viewMerger, that performs the import against its control the
		 * viewmodel of the current database must be in the standard view order,
		 * as order of columns matters
		 */

		if (myVm == null)
			myVm = new ViewMerger[myViewName.length];

		ViewModelGenerator vmg = new ViewModelGenerator();

		vmg.setConnection(myCon);
		vmg.setNoData();
		vmg.setCdModifier(new IColumnDescModifier() {

			@Override
			public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {

				for (int k = 0; k < cds.length; k++)
					cds[k].selectEnabled = false;
			}
		});
		vmg.setViewName(myViewName[index]);
		IViewModel dstModel = vmg.makeViewModel();
		dstModel = dstModel.getBaseModel();
		dstModel.refresh(null);

		// next get view as found in file

		String filePath = myDirPath + myFileName[index] + "." + myExportExt;
		InputStreamReader r = new InputStreamReader(new FileInputStream(
				filePath));
		XcnfXmlImport imp;
		IViewModel srcModel;
		try {
			imp = new XcnfXmlImport(r);
			srcModel = imp.importXml(null, myCon);
			srcModel = srcModel.getBaseModel();
		} finally {
			r.close();
		}

		int[] srcKeyIndex = srcModel.getKeyIndizes();
		int[] srcIndex = imp.getColumns();
		int[] dstkeyIndex = dstModel.getKeyIndizes();
		// dstIndex[k] pairs with srcIndex[k]. A -1 on either side means the column is absent from
		// the file or from the database, and the merger skips that pair.
		int[] dstIndex = new int[srcIndex.length];

		for (int k = 0; k < srcIndex.length; k++) {

			if (srcIndex[k] == -1) // column not present in file
				dstIndex[k] = -1;
			else {
				AColumnDesc cd = srcModel.getColumnDesc(srcIndex[k]);
				dstIndex[k] = dstModel.findColumn(cd.columnName);
				if (dstIndex[k] == -1) {
					// cd not found in dst
				}
			}
		}

		myVm[index] = new ViewMerger(srcModel, srcKeyIndex, srcIndex, dstModel,
				dstkeyIndex, dstIndex, myCon);
	}

	protected void importView(int index, boolean inserts, boolean updates,
			boolean deletes) throws Exception {

		// A fresh merger is built on every call, so the insert and update pass reads the database
		// as it stands after the delete pass.
		makeMerger(index);
		myVm[index].merge(inserts, updates, deletes);
	}
}
