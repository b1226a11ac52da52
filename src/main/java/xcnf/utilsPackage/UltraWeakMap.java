package xcnf.utilsPackage;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A map that lets go of every entry at once: put stores nothing, so it is always empty. QueryMap
 * and ViewMap decorate the shared INSTANCE when no cache is wanted, and then look every key up
 * again.
 */
public final class UltraWeakMap extends AbstractMap<Object, Object> {
	public static final UltraWeakMap INSTANCE = new UltraWeakMap();

	private UltraWeakMap() {
	}

	@Override
	public Object put(Object key, Object value) {
		return null;
	}

	@Override
	public Set<Map.Entry<Object, Object>> entrySet() {
		return Collections.emptySet();
	}
}
