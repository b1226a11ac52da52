// Stand-in for the in-house library generic.ui.importwizard, which no registry serves: an import profile, the named settings of the import wizard.
package generic.ui.importwizard;

import java.util.Properties;

public interface Profile {

	String getTitle();

	void setTitle(String title);

	String getComment();

	void setComment(String comment);

	Properties getProperties();

	void setProperties(Properties properties);
}
