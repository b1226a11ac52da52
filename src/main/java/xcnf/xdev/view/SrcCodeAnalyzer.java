/*
 * Asks the user for a directory and prints, to standard output, the newline count of each Java
 * source file below it and the total for each directory. countLines(File) sums the counts
 * recursively, and linesOfCode counts a single file. printLines walks the tree, skips directories
 * whose total is zero, and indents two spaces per level.
 */
package xcnf.xdev.view;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;

import xcnf.cnfViewPackage.ExtensionFileFilter;
import xcnf.cnfViewPackage.XcnfFileChooser;

public class SrcCodeAnalyzer
{
	protected Component myLocator;

	public SrcCodeAnalyzer(Component locator)
	{
		myLocator = locator;
	}
	
	public void countLines() throws Exception
	{
		String dirPath = this.getDirPath();
		File dir = new File(dirPath);

		this.printLines(dir, 0);
	}
	
	/**
	 * Counts '\n' characters read one at a time, so a last line without a trailing newline is not
	 * counted and an empty file gives 0.
	 */
	protected long linesOfCode(File f) throws Exception
	{
		int c;
		int count = 0;
		FileReader fr = new FileReader(f);
		try
		{
			c = fr.read();
			while (c != -1)
			{
				if (c == '\n') count++;
				c = fr.read();
			}
		}
		finally
		{
			fr.close();
		}
		
		return count;
	}
	
	/*
	 * Sum of the lines of all java files below f
	 */
	protected long countLines(File f) throws Exception
	{
		// Files not ending in .java count 0, so a directory holding only such files totals 0.
		long lines = 0;
		if (f.isDirectory())
		{
			File[] child = f.listFiles();
			for (int i = 0;i < child.length;i++)
			{
				lines += this.countLines(child[i]);
			}
		}
		else
		{
			String name = f.getName();
			if (name.endsWith(".java"))
			{
				lines = this.linesOfCode(f);
			}
		}
		
		return lines;
	}
	
	protected void printLines(File f, int indent) throws Exception
	{
		/*
		 * Check if dir or java file
		 */
		String path = f.getAbsolutePath();
		// Backslashes become slashes so printed paths look the same on every platform.
		path = path.replace('\\', '/');
		long lines;
		
		if (f.isDirectory())
		{
			// Each directory is recounted at every level, so a file is read once for each
			// enclosing directory that gets printed.
			lines = this.countLines(f);
			if (lines > 0)
			{
				System.out.println( this.getIndent(indent) + 
									path + ": " + lines);
				indent += 2;
				File[] child = f.listFiles();
				for (int i = 0;i < child.length;i++)
				{
					lines = child[i].length();
					this.printLines(child[i], indent);
				}
			}
		}
		else
		{
			if (path.endsWith(".java"))
			{
				lines = this.countLines(f);
				System.out.println( this.getIndent(indent) + 
									path + ": " + lines);
			}
		}
	}
	
	protected String getIndent(int indent)
	{
		String result = "";
		
		for (int i = 0;i < indent;i++)
		{
			result += " ";
		}
		return result;
	}
	
	/**
	 * Returns the directory path picked in the file chooser, which is opened relative to
	 * myLocator.
	 */
	protected String getDirPath() throws Exception
	{
		XcnfFileChooser fc = new XcnfFileChooser(false, true);
		ExtensionFileFilter ff = new ExtensionFileFilter(9);

		fc.addFilter(ff);
		return fc.getSelectedPath(myLocator);
	}
}
