package xcnf.utilsPackage;

import java.util.Map;

import org.apache.commons.collections.map.AbstractMapDecorator;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;

/**
 * Map that caches key/value pairs looked up from a database view.
 */
public final class ViewMap extends AbstractMapDecorator {
	protected final String whereClause;
	protected final String keyColumnName;
	protected final String valColumnName;
	protected final ViewModelGenerator generator;

	/**
	 * -1 means the column has not been looked up yet. Once found, an index is reused for every
	 * later query.
	 */
	protected int keyColumnIndex = -1;
	protected int valColumnIndex = -1;

	public ViewMap(Map<?,?> cacheMap, ConnDesc connDesc, String viewName, String whereClause, String keyColumnName, String valColumnName) {
		// A null cacheMap falls back to the shared UltraWeakMap.INSTANCE.
		super( cacheMap == null? UltraWeakMap.INSTANCE : cacheMap );
		this.whereClause = whereClause;
		this.keyColumnName = keyColumnName;
		this.valColumnName = valColumnName;
		this.generator = new ViewModelGenerator();
		this.generator.setConnection(connDesc);
		this.generator.setViewName(viewName);
	}

	public void loadAll() {
		try {
			generator.addWhere(whereClause);
			final IViewModel viewModel = generator.makeViewModel();
			// Column indexes are looked up once and then cached.
			if (keyColumnIndex == -1) {
				keyColumnIndex = viewModel.findColumn(keyColumnName);
			}
			if (valColumnIndex == -1) {
				valColumnIndex = viewModel.findColumn(valColumnName);
			}
	
			for (int i = 0, n = viewModel.getRowCount(); i < n; i++) {
				Object key = viewModel.getValueAt(i, keyColumnIndex);
				Object value = viewModel.getValueAt(i, valColumnIndex);
				put(key, value);
			}
		} catch (Exception ex) {
			// Load failures are ignored.
		} finally {
			// reset runs after every query, including failed ones, so the next query starts
			// without the filters added here.
			generator.reset();
		}
	}

	/**
	 * Looks the key up in the view if it is not cached yet and caches the result.
	 */
	@Override
	public boolean containsKey(Object key) {
		if (super.containsKey(key)) {
			return true;	// The key was found.
		}

		boolean found = false;
		
		Object value = null;
		try {
			generator.addWhere(whereClause);
			// A null key is matched with IS NULL. Any other key is compared as a string with
			// single quotes doubled, so O'Hara becomes 'O''Hara'.
			generator.addWhere(keyColumnName + (key == null? " IS NULL" : ("='" + String.valueOf(key).replace("'", "''") + "'")));
			final IViewModel viewModel = generator.makeViewModel();

			if (viewModel.getRowCount() > 0) {
				// The column index is looked up once and then cached.
				if (valColumnIndex == -1) {
					valColumnIndex = viewModel.findColumn(valColumnName);
				}
				value = viewModel.getValueAt(0, valColumnIndex);
				found = true;
				// Only a key with a row is cached. A key with no row, or an exception, caches
				// nothing, and the key is queried again next time.
				put(key, value);
			}
		} catch (Exception ex) {
			// Lookup failures report the key as not found.
		} finally {
			generator.reset();
		}
		return found;
	}

	/**
	 * Looks the key up in the view if it is not cached yet and caches the result.
	 */
	@Override
	public Object get(Object key) {
		// This uses super.containsKey, because this.containsKey would itself query the view.
		if (super.containsKey(key)) {
			return super.get(key);
		}
	
		Object value = null;
		try {
			generator.addWhere(whereClause);
			generator.addWhere(keyColumnName + (key == null? " IS NULL" : ("='" + String.valueOf(key).replace("'", "''") + "'")));
			final IViewModel viewModel = generator.makeViewModel();

			if (viewModel.getRowCount() > 0) {
				// The column index is looked up once and then cached.
				if (valColumnIndex == -1) {
					valColumnIndex = viewModel.findColumn(valColumnName);
				}
				value = viewModel.getValueAt(0, valColumnIndex);
			}
			put(key, value);
		} catch (Exception ex) {
			// Lookup failures yield the value found so far.
		} finally {
			generator.reset();
		}
		return value;
	}

}
