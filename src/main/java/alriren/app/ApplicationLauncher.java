package alriren.app;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.net.URL;

import alriren.widgets.SplashWindow;

/**
 * Starts another class's static main by reflection. While main runs, it can show a splash frame
 * built from getSplashImage.
 */
public abstract class ApplicationLauncher
{

    /**
     * Access splash image.
     * 
     * @return the URL or null if there is no image to display
     */
    public abstract URL getSplashImage();

    /**
     * Get fully qualified class name of application.
     * 
     * @return the fully qualified class name
     */
    public abstract String getApplicationClass();

    protected void launch(final String[] args)
    {
        final URL image = getSplashImage();
        // A null image means no splash frame is created, so the dispose step below has nothing to
        // do.
        final Frame splashFrame = null == image ? null : SplashWindow
            .splash(Toolkit.getDefaultToolkit().createImage(image));
        try
        {
            // main is static, so the receiver passed to invoke is ignored. Exceptions thrown
            // inside main reach the catch wrapped by reflection.
            Class.forName(getApplicationClass()).getMethod("main",
                new Class[] { String[].class }).invoke(this,
                new Object[] { args });
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            System.err.flush();
            // Any failure ends the JVM with status 911. This includes an unknown class, a missing
            // main or an exception from main.
            System.exit(911);
        }
        finally
        {
            // This runs only when main returns normally, since System.exit does not return. The
            // frame is disposed on the event thread.
            EventQueue.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (null != splashFrame)
                    {
                        splashFrame.dispose();
                    }
                }
            });
        }
    }

}
