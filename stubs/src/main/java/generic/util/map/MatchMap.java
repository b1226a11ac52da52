// Stand-in for the in-house library generic.util.map, which no registry serves: a map whose keys are regular expressions.
package generic.util.map;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A map whose keys are regular expressions. get and containsKey look for the key itself first,
 * then for the first key (in the order they were put) whose expression matches the whole text
 * of the key asked for; e.g. after put("Rh(e)?in", "RHEIN") get("Rhein") gives "RHEIN".
 */
public class MatchMap extends LinkedHashMap<Object, Object> {

	private static final long serialVersionUID = 1L;

	private final Map<Object, Pattern> patterns = new LinkedHashMap<Object, Pattern>();

	@Override
	public Object get(Object key) {
		Object match = matchingKey(key);
		return match == null ? null : super.get(match);
	}

	@Override
	public boolean containsKey(Object key) {
		return matchingKey(key) != null;
	}

	private Object matchingKey(Object key) {
		if (super.containsKey(key))
			return key;
		if (key == null)
			return null;
		String text = key.toString();
		for (Object regex : keySet()) {
			if (regex == null)
				continue;
			Pattern pattern = patterns.get(regex);
			if (pattern == null) {
				pattern = Pattern.compile(regex.toString());
				patterns.put(regex, pattern);
			}
			if (pattern.matcher(text).matches())
				return regex;
		}
		return null;
	}
}
