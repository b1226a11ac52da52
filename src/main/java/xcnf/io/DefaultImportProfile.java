/*
 * Builds an import profile preset for semicolon-delimited CSV with Excel mode and a header row,
 * and passes these properties to the superclass through setProperties.
 */
package xcnf.io;

import generic.ui.importwizard.SimpleProfile;

import java.util.Properties;

public class DefaultImportProfile extends SimpleProfile {
	
	public DefaultImportProfile() {
		// Start with a default profile (Standard)
		Properties paramProperties = new Properties();
		paramProperties.setProperty("format", "S");
		paramProperties.setProperty("csv.delims", ";");
		paramProperties.setProperty("csv.excel", Boolean.TRUE.toString());
		paramProperties.setProperty("header", Boolean.TRUE.toString());
		setProperties(paramProperties);
	}

}
