package alriren.swing.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.GraphicsEnvironment;
import java.net.URL;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Assume;
import org.junit.Test;

import alriren.app.ApplicationException;
import alriren.app.ApplicationModel;
import alriren.build.BuildException;
import wbt.dt.WBT;

/**
 * The builder on WBT's window (wbt.xml): every item shares the one action of its element, so
 * WBT's menu follows the actions its control enables; and the builder's error path.
 */
public class SwingBuilderTest
{
    public static class Model
        extends ApplicationModel
    {
        public URL getUI()
        {
            return getClass().getResource("/alriren/bad-ui.xml");
        }
    }

    @Test
    public void wbtsMenuItemsFollowTheActionsItsControlEnables()
        throws Exception
    {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        System.setProperty("AppDataDir", System.getProperty("java.io.tmpdir"));
        WBT.main(new String[0]);
        // nothing imported yet: the control disables Bewertung, Export and Bericht
        JMenu menu = (JMenu) WBT.getSingleton().widgetAt("evaluationmenu");
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.getItemCount(); i++)
        {
            JMenuItem item = menu.getItem(i);
            items.append(item.getText()).append('=').append(item.isEnabled()).append(' ');
        }
        assertEquals("Import=true Bewertung=false Export=false Bericht=false ", items.toString());
    }

    @Test
    public void actionWithoutModelMethodFailsTheOpen()
    {
        try
        {
            new Model().open();
            fail();
        }
        catch (ApplicationException e)
        {
            assertTrue(e.getCause() instanceof BuildException);
            assertTrue(e.getCause().getMessage().contains("no public method missing"));
        }
    }
}
