/*
 * Copies the checkbox and radio-button images from the classpath into a pdf folder under the
 * system temporary directory, so documents can refer to them by file path through getPathName.
 * checkImages creates the folder if needed and copies every listed image again when fewer than all
 * of them are found there. getURL instead returns a resource located beside this class.
 */
package fop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import xcnf.basicPackage.Global;

public class Images
{
    public static URL getURL(String name)
    {
        return Images.class.getResource(name);
    }


    public static void checkImages()
    {
        File tmpdir = new File(TMP_FOLDER);
        if (!tmpdir.isDirectory())
            //noinspection ResultOfMethodCallIgnored
            tmpdir.mkdir();

        // mkdir creates only the last path level; if the folder still is not a directory, no
        // copying is attempted.
        if (!tmpdir.isDirectory())
            return;

        // Prüfen, ob alle Images vorhanden sind:
        File[] entriesImages = tmpdir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File tmpdir, String fileName)
            {
                for (int i = 0; i < images.length; i++)
                    if (fileName.equals(images[i]))
                        return true;

                return false;
            }
        });

        // Example: with three of the four listed files present, all four are copied and the
        // existing ones are overwritten. listFiles returns null on an I/O error, which also starts
        // a copy.
        if (entriesImages == null || entriesImages.length < images.length)
        {
            InputStream in = null;
            FileOutputStream out = null;

            for (int i = 0; i < images.length; i++)
            {
                // Relative names resolve against this class's package, so the images must sit
                // beside it as resources; a missing one stops the copying of the rest.
                URL imageURL = Images.class.getResource(images[i]);
                if (imageURL == null)
                {
                    Global.err("Can't open image: " + images[i]);
                    return;
                }

                try
                {
                    File imageFile = new File(tmpdir, images[i]);
                    in = imageURL.openStream();
                    out = new FileOutputStream(imageFile);

                    byte[] buffer = new byte[4096];
                    int len;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((len = in.read(buffer)) > 0)
                        out.write(buffer, 0, len);
                    out.flush();
                }
                catch (Exception exc)
                {
                    Global.err("Can't copy image file: ", exc);
                    return;
                }
                finally
                {
                    if (in != null)
                    {
                        try
                        {
                            in.close();
                        }
                        catch (IOException ignored) {}
                    }

                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (IOException ignored) {}
                    }
                }
            }
        }
    }


    public static String getPathName(String fileName)
    {
        // TMP_FOLDER already ends with a separator, so checkbox.jpg becomes
        // <tmpdir>/pdf/checkbox.jpg.
        return TMP_FOLDER + fileName;
    }


    public static final String CHECKBOX = "checkbox.jpg";
    public static final String CHECKBOX_SELECTED = "checkbox_selected.jpg";
    public static final String RADIOBUTTON = "radiobutton.jpg";
    public static final String RADIOBUTTON_SELECTED = "radiobutton_selected.jpg";

    public static final String CHECKBOX2 = "checkbox2.jpg";
    public static final String CHECKBOX2_SELECTED = "checkbox2_selected.jpg";

    private final static String[] images = {CHECKBOX, CHECKBOX_SELECTED, RADIOBUTTON, RADIOBUTTON_SELECTED};
    private final static String TMP_FOLDER = new File(System.getProperty("java.io.tmpdir"), "pdf").getPath() + File.separator;
}
