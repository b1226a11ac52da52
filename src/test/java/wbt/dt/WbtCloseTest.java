/*
 * The test runs this class in a child JVM whose main starts WBT's GUI, clicks the Beenden menu
 * item and then the yes button of the confirmation dialog. The parent starts that child twice on
 * the same AppDataDir. The first close must write variables.xml with exportFileExt 2. The test
 * then overwrites the file with other values, and the second start and close must read those
 * values and write them back.
 */
package wbt.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * GUI start and close: WBT opens its window, Datei/Beenden with "Ja" saves
 * variables.xml in -DAppDataDir, and the next start reads it back.
 */
public class WbtCloseTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void closeSavesVariablesAndNextStartReadsThem() throws Exception
	{
		// Windows cannot be shown without a display, so the test is skipped in a headless
		// environment.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		File dir = tmp.newFolder();
		File variables = new File(dir, "variables.xml");
		assertEquals(0, startAndClose(dir));
		assertTrue(read(variables).contains("<exportFileExt>2</exportFileExt>"));

		Files.write(variables.toPath(), "<userDir>/daten</userDir><importFileExt>1</importFileExt><exportFileExt>10</exportFileExt>".getBytes());
		assertEquals(0, startAndClose(dir));
		String saved = read(variables);
		assertTrue(saved, saved.contains("<userDir>/daten</userDir>"));
		assertTrue(saved, saved.contains("<importFileExt>1</importFileExt>"));
		assertTrue(saved, saved.contains("<exportFileExt>10</exportFileExt>"));
	}

	static String read(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	static int startAndClose(File dir) throws Exception
	{
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-DAppDataDir=" + dir, "-cp", System.getProperty("java.class.path"), WbtCloseTest.class.getName())
				.redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
		// Waits without a limit; the child ends itself after 30 seconds if WBT has not exited.
		return p.waitFor();
	}

	/** Runs in the child JVM: starts WBT and closes it through its menu, as a user would. */
	public static void main(String[] args) throws Exception
	{
		WBT.main(args);
		// Polls for a showing JFrame whose menu holds an item with the text Beenden.
		JMenuItem close = (JMenuItem) waitFor(JFrame.class, "Beenden");
		// invokeLater runs the click on the event thread and leaves this thread free to look for
		// the dialog that the click opens.
		SwingUtilities.invokeLater(close::doClick);
		// The yes label is read from UIManager, so it matches whatever text the option pane shows
		// in the current locale.
		AbstractButton yes = waitFor(JDialog.class, UIManager.getString("OptionPane.yesButtonText"));
		SwingUtilities.invokeLater(yes::doClick);
		Thread.sleep(30000);
		System.exit(3); // WBT.close did not exit
	}

	static AbstractButton waitFor(Class<? extends Window> type, String text) throws Exception
	{
		// Up to 300 rounds of 100 ms, about 30 seconds, before giving up.
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
			{
				// Window.getWindows also returns windows that are hidden or disposed, so only
				// showing ones of the requested type are searched.
				AbstractButton b = type.isInstance(w) && w.isShowing() ? find(w, text) : null;
				if (b != null)
					return b;
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("no " + text);
	}

	static AbstractButton find(Component c, String text)
	{
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return (AbstractButton) c;
		// A JMenu keeps its items in its popup rather than among its children, so they come from
		// getMenuComponents; the search is depth first and returns the first match.
		Component[] children = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children)
		{
			AbstractButton b = find(child, text);
			if (b != null)
				return b;
		}
		return null;
	}
}
