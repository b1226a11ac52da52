package alriren.example;

import java.io.File;
import java.net.URL;

import alriren.app.ApplicationLauncher;

/**
 * Example caller of alriren's ApplicationLauncher: starts WBT's main behind a splash window. The
 * splash shows the image file named by the system property "splash", else WBT's icon.
 */
public class WbtLauncher extends ApplicationLauncher
{
    public URL getSplashImage()
    {
        try
        {
            String splash = System.getProperty("splash");
            return splash != null ? new File(splash).toURI().toURL() : WbtLauncher.class.getResource("/wbt/dt/wbt.gif");
        }
        catch (Exception e)
        {
            return null;
        }
    }


    public String getApplicationClass()
    {
        return "wbt.dt.WBT";
    }


    public static void main(String[] args)
    {
        new WbtLauncher().launch(args);
    }
}
