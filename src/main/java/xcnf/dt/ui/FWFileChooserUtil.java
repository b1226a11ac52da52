package xcnf.dt.ui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Class FWFileChooserUtil<p>
 * This class is a store for several attributes and methods whose are helpful at accessing
 * the local filesystem by the means of a JFileChooser object.
 */
public class FWFileChooserUtil {

	/**
	 * Shared by every chooser built here. When it is null, JFileChooser starts in the user's
	 * default directory.
	 */
	private static File	mDefaultDir = null;

	// some often used strings ( Buttons, Dialogtitles)
	public static final String SAVE_TITLE		= "Speichern unter..."; // Save
	public static final String EXPORT_TITLE	= "Exportieren unter..."; // Export
	public static final String IMPORT_TITLE	= "Import-Datei wählen..."; // Import
	public static final String SELECT_TITLE	= "Datei wählen..."; // Select
	public static final String SAVE_BUTTON		= "Speichern"; // Save
	public static final String EXPORT_BUTTON	= "Exportieren"; // Export
	public static final String IMPORT_BUTTON	= "Importieren"; // Import
	public static final String SELECT_BUTTON	= "Wählen"; // Select

	public static final String	HTML_FILE_EXT			= "html"; // HTML File
	public static final String	CSV_FILE_EXT			= "csv"; // CSV File
	public static final String	PDF_FILE_EXT			= "pdf"; // Acrobat File
	public static final String	TXT_FILE_EXT			= "txt"; // Text file
	public static final String	XML_FILE_EXT			= "xml"; // XML File

	public static final FileFilter HTML_FILE_FILTER = new ExtensionFileFilter(new String[] { "htm", "html" }, "HTML-Datei"); // HTML-File
	public static final FileFilter CSV_FILE_FILTER	= new ExtensionFileFilter(CSV_FILE_EXT, "CSV-Datei"); // CSV-File
	public static final FileFilter PDF_FILE_FILTER	= new ExtensionFileFilter(PDF_FILE_EXT, "PDF-Datei"); // Acrobat-File
	public static final FileFilter TXT_FILE_FILTER	= new ExtensionFileFilter(TXT_FILE_EXT, "TXT-Datei"); // Text-File
	public static final FileFilter XML_FILE_FILTER	= new ExtensionFileFilter(XML_FILE_EXT, "XML-Datei"); // XML-File

	public static final FileFilter DIRECTORY_FILE_FILTER = new FileFilter() {
		public boolean accept(File f) {
			return f.isDirectory();
		}
		public String getDescription() {
			return new String("Verzeichnisse");
		}
	};

	/**
	 * Method getFileChooser<p>
	 * Returns a file chooser object for choosing files with some default initializations
	 * with the default directory.
	 * Local file from the file system are only allowed to be selected.
	 * @return javax.swing.JFileChooser
	 */
	public static JFileChooser getFileChooser() {
		// Chooser with no filter, starting in the shared default directory.
		return getFileChooser(SELECT_TITLE,SELECT_BUTTON,null);
	}

	/**
	 * Method getFileChooser<p>
	 * Returns a file chooser object for choosing files with some default initializations
	 * with the default directory.
	 * Local file from the file system are only allowed to be selected.
	 * @return javax.swing.JFileChooser
	 */
	public static JFileChooser getFileChooser(String title, String button, final FileFilter filter) {
		return getFileChooser(title,button,filter,mDefaultDir);
	}

	/**
	 * Method getFileChooser<p>
	 * Returns a file chooser object for choosing files with some default initializations for
	 * the given directory.
	 * Local file from the file system are only allowed to be selected.
	 * @return javax.swing.JFileChooser
	 */
	public static JFileChooser getFileChooser(String title, String button, final FileFilter filter,File dir) {
		// Only one plain file can be selected, and never a directory. A non-null filter is added
		// to the filters the user can choose from.
		JFileChooser c = new JFileChooser(dir);
			c.setFileSelectionMode(JFileChooser.FILES_ONLY);
			c.setMultiSelectionEnabled(false);
			c.setDialogTitle(title);
			c.setApproveButtonText(button);
			if(filter!=null) {
				c.addChoosableFileFilter(filter);
			}
		return c;
	}

	/**
	 * Method saveDir<p>
	 * This methods saves the current directory of the given JFileChooser object as the new
	 * default directory of this object.
	 * @param c a file chooser
	 */
	public static void saveDir(JFileChooser c) {
		// Call this after a selection so the next chooser opens in the same directory.
		mDefaultDir = c.getCurrentDirectory();
	}

	/**
	 * Method setDefaultDir<p>
	 * Sets a new default directory as the directory for file browser
	 * @param dir new default directory
	 */
	public static void setDefaultDir(final File dir) {
		mDefaultDir = dir;
	}

	/**
	 * Method getDefaultDir<p>
	 * Returns the current default directory. The file browser always starts from
	 * this default directory.
	 * @return File current default direcoty
	 */
	public static File getDefaultDir() { return mDefaultDir; }

	/**
	 * Method hasExtension<p>
	 * Tests if the given file has any of the extensions of the extArray.
	 * Returns <code>false</code> if the file has no extension or if file or
	 * extArray is null.
	 * Very useful for filedialogs, if you can't simply use a {@link FileFilter}
	 * in some cases.
	 */
	public static boolean hasExtension(final File file, String[] extArray)
	{
		boolean answer = false;
		if(file!=null && extArray!=null) {
			// The extension is the text after the last dot: "a.tar.gz" yields "gz", and "a."
			// yields an empty string. The comparison ignores case.
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			if(dot<0) answer = false;
			else {
				String suffix = name.substring(dot+1);
				for(int i=0; i < extArray.length; i++) {
					String ext = extArray[i];
					// Every entry must be a non-empty string, or charAt throws. A leading dot is
					// optional.
					if(ext.charAt(0)=='.') ext = ext.substring(1);
					if(suffix.equalsIgnoreCase(ext)) {
						answer = true;
					}
				}
			}
		} else {
			return false;
		}
		return answer;
	}

	/**
	 * Method hasExtension.
	 * Tests if the file is labled with the given extension
	 * Very useful for filedialogs, if you can't simply use a {@link FileFilter}
	 * in some cases.
	 * @param file file to check
	 * @param ext extension to check
	 * @return boolean <code>true</code>, if the file ends with the suffix
	 */
	public static boolean hasExtension(File file, String ext)
	{
		boolean answer = false;
		if(file!=null && ext!=null) {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			if(dot<0) return false;
			String suffix = name.substring(dot+1);
			// A null ext returns false, but an empty ext makes charAt throw.
			if(ext.charAt(0)=='.') ext = ext.substring(1);
			answer = suffix.equalsIgnoreCase(ext);
		} else {
			return false;
		}
		return answer;
	}

	/**
	 * Method ensureExtension.<p>
	 * Ensures that a file has the given extension. If it already
	 * has it, <em>no new</em> extension gets added.
	 */
	public static File ensureExtension(File file, String ext) {
		// nothing to do, if the file already has the correct extension
		if (file != null && ext != null && !hasExtension(file, ext)) {
			if (!ext.startsWith(".")) {
				ext = "." + ext;
			}
			String pathname = file.getPath();
			return new File(pathname + ext);
		} else {
			return file;
		}
	}
}
