package xcnf.basicPackage;

/**
 * ValueAdapter bietet eine einheitliche Schnittstelle
 * fuer Wert-Auslesen/Einsetzen.
 */
public interface IValueAdapter {
    void setValue(Object value);

    Object getValue();

    AColumnDesc getColumnDesc();
}
