/*
 * Stores an import action on the XCNF_VARIABLE view, writes a two-row CSV file, and then operates
 * the view panel, the wizard and the message dialog from the test thread. The test thread never
 * blocks on a modal dialog. Clicks are posted to the event thread, windows are found by polling
 * Window.getWindows, and controls are found by a depth-first search of the component tree. The
 * rows are read back with SQL only after the event queue has drained past the save click.
 */
package xcnf.io;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import generic.ui.importwizard.ImportWizardDialog;

import org.junit.Test;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.xdev.main.MainAdminStandInTest;

/**
 * A view's Import... on the stand-in as a user runs it: the view XCNF_VARIABLE gets the import
 * action xcnf.io.DefaultViewImportWizard in the view editor, its Import... button opens the
 * wizard, the wizard reads a CSV file into the view's rows and Speichern writes them.
 */
public class ViewImportTest
{
	/**
	 * The timeout is the only limit on the polling loops, which would otherwise wait forever for a
	 * window that never appears.
	 */
	@Test(timeout = 60000)
	public void importButtonReadsTheFileIntoTheViewAndSaveWritesIt() throws Exception
	{
		ConnDesc con = MainAdminStandInTest.connect();
		IViewModel views = ViewModelGenerator.makeViewModel("XViewFrame", "VIEW_NAME = 'XCNF_VARIABLE'", con);
		views.setValueAt("xcnf.io.DefaultViewImportWizard", 0, views.findColumn("IMPORT_ACTION"));
		// The action is stored before the panel below is made from the view, so the panel is built
		// with it.
		views.save(true);

		File file = File.createTempFile("variables", ".csv");
		file.deleteOnExit();
		// The header line names the target columns, and both rows carry APP_NAME imp, which the
		// final query selects on.
		Files.write(file.toPath(), Arrays.asList("APP_NAME;VAR_NAME;VAR_VALUE;PROFILE_NR;TYPE", "imp;A;eins;0;1", "imp;B;zwei;0;1"));
		ViewPanelGenerator vpg = new ViewPanelGenerator();
		vpg.setConnection(con);
		vpg.setViewName("XCNF_VARIABLE");
		IViewPanel p = vpg.makeViewPanel();
		p.init();
		p.start();

		click(p.getComp(), "Import...");
		ImportWizardDialog wizard = (ImportWizardDialog) showing(ImportWizardDialog.class);
		// The first text field in the wizard, found depth-first, takes the file path; it is set on
		// the event thread, as Swing requires.
		SwingUtilities.invokeAndWait(() -> find(wizard, JTextField.class, null).setText(file.getPath()));
		click(wizard, "Weiter >");
		click(wizard, "Fertigstellen");
		// Because showing skips the wizard when asked for a JDialog, this returns the message
		// dialog opened by Fertigstellen.
		JDialog done = (JDialog) showing(JDialog.class);
		assertEquals("2 Zeilen eingelesen.", find(done, JOptionPane.class, null).getMessage());
		click(done, "OK");
		// Clicks return before they run, so the test waits until OK has closed the wizard before
		// it saves.
		while (wizard.isShowing())
			Thread.sleep(50);
		click(p.getComp(), "Speichern");

		// An empty task that is waited for returns only after every event queued before it has
		// run, including the Speichern click, so the rows are stored before the query below.
		SwingUtilities.invokeAndWait(() -> { });
		ResultSet rs = con.getConnection().createStatement()
				.executeQuery("select VAR_NAME, VAR_VALUE from XCNF_VARIABLE where APP_NAME = 'imp' order by VAR_NAME");
		StringBuilder rows = new StringBuilder();
		while (rs.next())
			rows.append(rs.getString(1)).append('=').append(rs.getString(2)).append(' ');
		// The loop appends a space after every row, hence the trailing space.
		assertEquals("A=eins B=zwei ", rows.toString());
	}

	/** Clicks the button as the user does, on the event thread, without waiting for a modal dialog it opens. */
	private static void click(Component root, String text) throws Exception
	{
		AbstractButton b = find(root, AbstractButton.class, text);
		// invokeLater returns at once, so callers find any dialog the click opens by polling.
		SwingUtilities.invokeLater(b::doClick);
	}

	/**
	 * Polls every 50 ms with no limit of its own and returns the first showing window of the type.
	 * The ImportWizardDialog is excluded when a plain JDialog is asked for, so the wizard is not
	 * taken for the message dialog.
	 */
	private static Window showing(Class<? extends Window> type) throws InterruptedException
	{
		for (;;)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && !(type == JDialog.class && w instanceof ImportWizardDialog))
					return w;
			Thread.sleep(50);
		}
	}

	/**
	 * Preorder depth-first search that tests c itself before its children and returns null when
	 * nothing matches. A non-null text casts the match to AbstractButton, so text is given only
	 * with button types.
	 */
	private static <T extends Component> T find(Component c, Class<T> type, String text)
	{
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
			{
				T found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}
}
