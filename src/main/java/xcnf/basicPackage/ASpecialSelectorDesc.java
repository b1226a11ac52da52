/*
 * Resolves named items to selector values as strings, for a selector description that exposes its
 * choices as public fields. An item "sd.field" reads a field of another selector description's
 * selectValue, an item starting with an uppercase letter names a column description, and any other
 * item names a field of this object's own selectValue. Values count only when enabled, through the
 * column's getEnabled or a companion "<field>Enabled" Boolean field, and getValue turns them into
 * strings. getSelector resolves the same item forms to the object that owns the value.
 */
package xcnf.basicPackage;

import java.lang.reflect.Field;
import java.util.Date;

import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.xselectPackage.StructSelectorDesc;

public abstract class ASpecialSelectorDesc extends StructSelectorDesc implements ISpecialSelectorDesc {

	/**
	 * Any exception in lookup or reflection, including an empty item failing at charAt(0), makes
	 * the result null.
	 */
	public String getSpecialValue(String item) {
		try {
			String sdName = null;
			String name = item;
			boolean isCd = false;
			int pos = item.indexOf('.');
			if (pos != -1) {
				sdName = item.substring(0, pos);
				name = item.substring(pos + 1);
			} else {
				isCd = Character.isUpperCase(item.charAt(0));
			}
			if (isCd) {
				AColumnDesc[] cds = myViewModel.getAllColumnDescs();
				AColumnDesc cd = AColumnDesc.getByName(cds, name);
				return cd.getEnabled() ? getValue(cd.selectValue) : null;
			}
			if (sdName != null) {
				SelectorDesc[] sds = myViewModel.getAllSelectorDescs();
				SelectorDesc sd = SelectorDesc.getByName(sds, sdName);
				if (sd.selectValue == null) {
					return null;
				}
				Field[] f = sd.selectValue.getClass().getFields();
				for (int i = 0; i < f.length; i++) {
					if (f[i].getName().equals(name)) {
						Object value = f[i].get(sd.selectValue);
						return isEnabled(f, sd.selectValue, name) ? getValue(value) : null;
					}
				}
				return null;
			}
			Field[] f = selectValue.getClass().getFields();
			for (int i = 0; i < f.length; i++) {
				if (f[i].getName().equals(name)) {
					Object value = f[i].get(selectValue);
					return isEnabled(f, selectValue, name) ? getValue(value) : null;
				}
			}
			return null;
		} catch (Exception exc) {
			return null;
		}
	}

	/**
	 * For item "price" the flag field is "priceEnabled"; a missing or null flag counts as
	 * disabled, and a non-Boolean flag throws ClassCastException to the caller.
	 */
	protected boolean isEnabled(Field[] f, Object selectValue, String item) throws Exception {
		item += "Enabled";
		for (int i = 0; i < f.length; i++) {
			if (f[i].getName().equals(item)) {
				Boolean b = ((Boolean) f[i].get(selectValue));
				return b != null && b.booleanValue();
			}
		}
		return false;
	}

	/**
	 * Booleans become "1" or "0"; dates and doubles go through storeValue of lazily created column
	 * descriptions held in static fields shared by all instances; null and any other type give
	 * null.
	 */
	public String getValue(Object selectValue) {
		if (selectValue instanceof Integer) {
			return selectValue.toString();
		} else if (selectValue instanceof Long) {
			return selectValue.toString();
		} else if (selectValue instanceof String) {
			return selectValue.toString();
		} else if (selectValue instanceof Boolean) {
			return ((Boolean) selectValue).booleanValue() ? "1" : "0";
		} else if (selectValue instanceof Date) {
			if (myDateCd == null) {
				myDateCd = new ColumnDescDate();
			}
			return myDateCd.storeValue(selectValue);
		} else if (selectValue instanceof Double) {
			if (myDoubleCd == null) {
				myDoubleCd = new ColumnDescDouble();
			}
			return myDoubleCd.storeValue(selectValue);
		}
		return null;
	}

	public ISelector getSelector(String item) {
		try {
			String sdName = null;
			String name = item;
			boolean isCd = false;
			int pos = item.indexOf('.');
			if (pos != -1) {
				sdName = item.substring(0, pos);
			} else {
				isCd = Character.isUpperCase(item.charAt(0));
			}
			if (isCd) {
				AColumnDesc[] cds = myViewModel.getAllColumnDescs();
				return AColumnDesc.getByName(cds, name);
			}
			if (sdName == null) {
				return this;
			}
			SelectorDesc[] sds = myViewModel.getAllSelectorDescs();
			return SelectorDesc.getByName(sds, sdName);
		} catch (Exception exc) {
			return null;
		}
	}

	private static final long serialVersionUID = 1L;

	protected static AColumnDesc myDateCd;
	protected static AColumnDesc myDoubleCd;

}
