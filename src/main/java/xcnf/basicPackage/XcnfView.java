package xcnf.basicPackage;

import java.lang.reflect.Field;

import xcnf.cnfViewPackage.ColumnDescModifier;
import xcnf.cnfViewPackage.ViewModelGenerator;

/* generic view model installation
 * derive class from XcnfView and add your public static int columns
 * call XcnfView.init(<my class>.class, <my view model>) to set them
 * to the column numbers of the view model
 */
public class XcnfView
{
	public static void init(Class<?> cl, IViewModel m) {
		Field[] f = cl.getFields();

		for (Field element : f) {
			// Only int fields get a column number, including public ones inherited through
			// getFields().
			if ("int".equals(element.getType().getName())) {
				try {
					// The target object is ignored for static fields; a non-static int field fails
					// here and is only logged.
					element.setInt(cl, m.findColumn(element.getName()));
				}
				catch (Exception exc) {
					Global.err("can't init field " + element.getName(), exc);
				}
			}
		}
	}

   public static IViewModel makeModel(String viewName, String modifier, ConnDesc con) {
		return makeModel(viewName, modifier, null, con);
	}
				
	public static IViewModel makeModel(String viewName, String modifier, String columnModifier, ConnDesc con)
	{
		IViewModel m;
		ViewModelGenerator vmg = new ViewModelGenerator();

		vmg.setConnection(con);
		vmg.setNoData();
		vmg.setViewName(viewName);
		if (modifier != null)
			vmg.setModifier(new xcnf.cnfViewPackage.ViewDescModifier(modifier));
		if (columnModifier != null)
			vmg.setCdModifier(new ColumnDescModifier(columnModifier));

		// Any failure is logged and null returned, so callers must check the result.
		try {
			m = vmg.makeViewModel();
		}
		catch (Exception exc) {
			Global.err("can't make " + viewName, exc);
			m = null;
		}

		return m;
	}
}
