package xcnf.columnPackage;

/**
 * Renderer für KeyList-Tabellen, die Long-Werte als Schlüssel verwenden.
 */
public class KeylistLongRenderer extends KeylistRenderer
{
    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see xcnf.columnPackage.KeylistRenderer#getKey(java.lang.String)
     */
    public Object getKey(String token)
    {
        // Tokens must be decimal longs; a NumberFormatException makes the base renderer show the
        // value as invalid.
        return Long.valueOf(token);
    }
}
