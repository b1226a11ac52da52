/*
 * Starts the whole admin application through MainAdmin.main on the in-memory H2 database and waits
 * for its main window. It then checks the button panel's labels, that the Variables button opens
 * its view, and that choosing another application in the combo swaps the buttons.
 */
package xcnf.xdev.main;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import xcnf.cnfViewPackage.ViewFrame;
import xcnf.utilsPackage.CtrlButton;

/**
 * MainAdmin started as the README runs it on the stand-in: the application panel has one button
 * per XButton row of the application chosen in the combo, each opening its view.
 */
public class MainAdminTest
{
    @Test(timeout = 60000)
    public void applicationComboShowsOneButtonPerButtonRowEachOpeningItsView() throws Exception
    {
        // The JDBC settings match MainAdminStandInTest.connect(), and appuser with xdev is the
        // login its login test accepts.
        System.setProperty("xcnf.jdbc.driver", "org.h2.Driver");
        System.setProperty("xcnf.jdbc.url", MainAdminStandInTest.URL);
        System.setProperty("xcnf.jdbc.user", "XDEV");
        System.setProperty("xcnf.jdbc.password", "xdev");
        System.setProperty("xcnf.user", "appuser");
        System.setProperty("xcnf.password", "xdev");
        MainAdmin.main(new String[0]);
        MainFrame frame = null;
        // Polls every 50 ms because the frame can show after main returns; the 60 s timeout ends
        // the test if no MainFrame ever shows.
        while (frame == null || !frame.isShowing())
        {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof MainFrame)
                    frame = (MainFrame) w;
        }
        List<CtrlButton> buttons = all(frame.getContentPane(), CtrlButton.class);
        assertEquals("[Views, Buttons, Applications, Variables, Profiles, Tables, Constants]", labels(buttons));

        // Index 3 is Variables in the list above, and the click runs on the event thread.
        SwingUtilities.invokeAndWait(buttons.get(3)::doClick);
        JInternalFrame[] open = ViewFrame.getDesktop().getAllFrames();
        // The click must leave exactly one internal frame on the desktop, and it must show
        // XCNF_VARIABLE.
        assertEquals(1, open.length);
        assertEquals("XCNF_VARIABLE", ((ViewFrame) open[0]).getViewPanel().getViewName());

        JComboBox<?> combo = all(frame.getContentPane(), JComboBox.class).get(0);
        // Selecting application xf rebuilds the panel, so the buttons are searched again.
        SwingUtilities.invokeAndWait(() -> combo.setSelectedItem("xf"));
        assertEquals("[Forms, Elements, Borders, Colors, Fonts, Constraints, Mask panes]",
                labels(all(frame.getContentPane(), CtrlButton.class)));
    }

    /**
     * Collects matches depth-first, each component before its children, so the order follows the
     * container tree at any depth.
     */
    static <T> List<T> all(Container c, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents())
        {
            if (type.isInstance(k))
                found.add(type.cast(k));
            if (k instanceof Container)
                found.addAll(all((Container) k, type));
        }
        return found;
    }

    /**
     * List.toString gives the bracketed, comma-separated form the asserts compare.
     */
    static String labels(List<CtrlButton> buttons)
    {
        List<String> labels = new ArrayList<>();
        for (CtrlButton b : buttons)
            labels.add(b.getText());
        return labels.toString();
    }
}
