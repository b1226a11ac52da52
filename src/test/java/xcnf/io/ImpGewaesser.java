package xcnf.io;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

/** The view the test imports into, in the form of the generated view classes. */
public final class ImpGewaesser extends ViewMetaData {
	public ImpGewaesser() {
		vd = new ViewDesc();
		vd.viewName = "IMP_GEWAESSER";
		vd.viewTitle = "Gew\u00e4sser";
		vd.query = "select NR, NAME, FLAECHE from IMP_GEWAESSER";
		vd.viewable = true;
		vd.insertRight = true;
		vd.selectRight = true;
		vd.updateRight = true;
		vd.deleteRight = true;
		vd.importAction = "xcnf.io.SimpleViewImportWizard";
		ap = new AccessProfile[0];
		tabData1 = new Object[0][];
		vd.cd = new AColumnDesc[] { new ColumnDescInteger(), new ColumnDescString(), new ColumnDescDouble() };
		String[] names = { "NR", "NAME", "FLAECHE" };
		for (int i = 0; i < names.length; i++) {
			vd.cd[i].viewName = vd.viewName;
			vd.cd[i].columnIndex = i;
			vd.cd[i].columnName = names[i];
			vd.cd[i].columnLabel = names[i];
			vd.cd[i].maskLabel = names[i];
			vd.cd[i].dbColumn = names[i];
			vd.cd[i].sqlType = i == 1 ? 12 : 2;
			vd.cd[i].viewable = true;
			vd.cd[i].importable = true;
			vd.cd[i].editable = 2;
			vd.cd[i].writeable = 2;
			vd.cd[i].setClass();
			vd.cd[i].parseParams();
		}
		setup();
	}
}
