package xcnf.columnPackage;

/**
 * Keylist-Maskenfeld, bei dem ein Mausklick ins Textfeld nicht als Klick
 * an den KeyList-Editor gemeldet wird.
 */
public class KeylistTextField extends KeylistField
{
    private static final long serialVersionUID = 1L;

    public KeylistTextField()
    {
        // Arrow clicks still report a click. After the first arrow click myClicked becomes false,
        // so later text-field clicks report none.
        myMouseClicked = false;
    }
}
