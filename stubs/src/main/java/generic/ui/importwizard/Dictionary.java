// Stand-in for the in-house library generic.ui.importwizard, which no registry serves: a dictionary, a map that translates source values into target values.
package generic.ui.importwizard;

import java.util.Map;

public interface Dictionary {

	String getID();

	String getTitle();

	@SuppressWarnings("rawtypes")
	Map getMap();
}
