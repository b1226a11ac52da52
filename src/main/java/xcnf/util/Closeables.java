package xcnf.util;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    // Static class
    private Closeables(){ throw new NoSuchMethodError(getClass().getSimpleName()+" cannot be instantiated.");}

    /**
     * Closes the stream, reader or writer and ignores an IOException; null is allowed. For
     * finally blocks, where a failing close must not hide the first exception.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        }
        catch (IOException ignored) {
        }
    }
}
