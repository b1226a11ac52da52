package alriren.swing.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.junit.Test;

import alriren.app.ApplicationException;
import alriren.app.ApplicationModel;
import alriren.build.BuildException;
import alriren.build.Builder;

public class SwingBuilderTest
{
    public static class Model
        extends ApplicationModel
    {
        final List<String> calls = new ArrayList<String>();

        final String ui;

        public Model(String ui)
        {
            this.ui = ui;
        }

        public URL getUI()
        {
            return getClass().getResource(ui);
        }

        public void hello()
        {
            calls.add("hello ctrl=" + isControlDown());
        }

        public void greet(String who)
        {
            calls.add("greet " + who + " ctrl=" + isControlDown());
        }

        public void postBuild(Builder builder)
        {
            calls.add("postBuild");
        }

        public void postOpen(Builder builder)
        {
            calls.add("postOpen");
        }
    }

    public static class OwnAction
        extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
        }
    }

    @Test
    public void opensMainViewAndReachesModelThroughMenuAndToolbar()
        throws Exception
    {
        final Model model = new Model("/alriren/test-ui.xml");
        model.open();
        final SwingBuilder builder = (SwingBuilder) model.builder();
        final JFrame frame = (JFrame) builder.getAppFrame();
        try
        {
            assertTrue(frame.isShowing());
            assertEquals("Test world", frame.getTitle());
            assertSame(frame.getContentPane(), ((JDesktopPane) model
                .widgetAt("desktop")).getParent());
            final JMenuItem item = (JMenuItem) model.widgetAt("helloItem");
            assertEquals("Hallo", item.getText());
            assertSame(builder.getAction("hello"), item.getAction());
            assertTrue(builder.getAction("OWN") instanceof OwnAction);
            item.getAction().actionPerformed(
                new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "hello",
                    ActionEvent.CTRL_MASK));
            ((JButton) model.widgetAt("greetButton")).doClick();
            assertEquals("[postBuild, postOpen, hello ctrl=true, greet world ctrl=false]",
                model.calls.toString());
        }
        finally
        {
            frame.dispose();
        }
    }

    @Test
    public void actionWithoutModelMethodFailsTheOpen()
    {
        try
        {
            new Model("/alriren/bad-ui.xml").open();
            fail();
        }
        catch (ApplicationException e)
        {
            assertTrue(e.getCause() instanceof BuildException);
            assertTrue(e.getCause().getMessage().contains("no public method missing"));
        }
    }
}
