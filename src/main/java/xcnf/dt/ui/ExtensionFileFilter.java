/*
 * Filters a file chooser by extension: the constructor lower-cases each extension once, accept
 * lower-cases the file name and looks for a dot plus any listed extension, and getDescription
 * appends that list to the label.
 */
package xcnf.dt.ui;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for one or several file extensions (given without dot, any case);
 * directories always pass so the user can navigate.
 */
public class ExtensionFileFilter extends FileFilter
{
	private final String[] extensions;
	private final String description;

	public ExtensionFileFilter(String[] extensions, String description)
	{
		this.extensions = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++)
			this.extensions[i] = extensions[i].toLowerCase(Locale.ROOT);
		this.description = description;
	}

	public ExtensionFileFilter(String extension, String description)
	{
		this(new String[] { extension }, description);
	}

	@Override
	public boolean accept(File f)
	{
		if (f.isDirectory())
			return true;
		String name = f.getName().toLowerCase(Locale.ROOT);
		// The dot is part of the match, so for extension "txt" a file named "atxt" fails while
		// "a.TXT" passes.
		for (String ext : extensions)
			if (name.endsWith("." + ext))
				return true;
		return false;
	}

	@Override
	public String getDescription()
	{
		// For description "Text" with txt and csv the result is "Text (*.txt, *.csv)".
		StringBuilder sb = new StringBuilder(description).append(" (");
		for (int i = 0; i < extensions.length; i++)
			sb.append(i > 0 ? ", " : "").append("*.").append(extensions[i]);
		return sb.append(')').toString();
	}
}
