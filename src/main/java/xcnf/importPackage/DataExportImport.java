package xcnf.importPackage;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.URL;

import xcnf.basicPackage.Global;

/**
 * Export und Import von Daten (ein 2-dimensionaler Array von Objekten) 
 * per Java-Serialisierung
 */
public class DataExportImport {

    /**
     * Schreibt einen Objektarray in die Datei fileName  
     * @param fileName Zieldatei
     * @param data Daten 
     */
    static public void exportData(String fileName, Object[][] data) {
        FileOutputStream fos = null;
        ObjectOutputStream oos;
        try {
            fos = new FileOutputStream(fileName);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
            oos.close();
        } catch (Exception exc) {
            // Failures are only logged, so the caller gets no signal that the file was not
            // written.
            Global.err("can't export to " + fileName, exc);
        } finally {
            if (fos != null)
                try { fos.close(); } catch (IOException e) { }
        }
    }

    /**
     * Schreibt die ersten rows Zeilen und columns Spalten eines Objektarrays in die Datei fileName  
     * @param fileName Zieldatei
     * @param rows Anzahl der Zeilen
     * @param columns Anzahl von Eintraegen pro Zeile
     * @param data Daten 
     */
    static public void exportData(String fileName, int rows, int columns, Object[][] data) {
        // If rows equals data.length, the whole array is written and columns is ignored.
        if (rows == data.length) {
            exportData(fileName, data);
            return;
        }
        // Copies into an exact rows x columns array. For rows 2 and columns 3 from a 10x5 array,
        // the file holds 2x3.
        Object[][] trimmed = new Object[rows][columns];
        for (int i = 0; i < rows; i++)
            for (int k = 0; k < columns; k++)
                trimmed[i][k] = data[i][k];
        exportData(fileName, trimmed);
    }

    /**
     * Liest einen serialisierten 2-dimensionalen Objektarray von fileURL. 
     * @param fileURL Quelle der Daten
     * @return die Daten oder null bei Fehler
     */
    static public Object[][] importData(URL fileURL) {
        ObjectInputStream ois;
        InputStream is = null;
        try {
            is = fileURL.openStream();
            ois = new ObjectInputStream(is) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    Class<?> cls = super.resolveClass(desc);
                    // Arrays are unwrapped to their component type, so String[][] is checked as
                    // String.
                    Class<?> type = cls;
                    while (type.isArray())
                        type = type.getComponentType();
                    // Only primitives and classes whose name starts with "java." are accepted. Any
                    // other class ends the read with InvalidClassException.
                    if (!type.isPrimitive() && !type.getName().startsWith("java."))
                        throw new InvalidClassException(desc.getName(), "class not permitted in data import");
                    return cls;
                }
            };
            // A root object that is not an Object[][] fails the cast. Like every other failure,
            // this returns null.
            return (Object[][]) ois.readObject();
        } catch (Exception exc) {
            Global.err("can't import from " + fileURL, exc);
            return null;
        } finally {
            if (is != null)
                try { is.close(); } catch (IOException e) { }
        }
    }
}
