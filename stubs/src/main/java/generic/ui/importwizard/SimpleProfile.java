// Stand-in for the in-house library generic.ui.importwizard, which no registry serves: a profile that holds its title, comment and settings.
package generic.ui.importwizard;

import java.util.Properties;

public class SimpleProfile implements Profile {

	private String title;

	private String comment;

	private Properties properties = new Properties();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Properties getProperties() {
		return properties;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}
}
