package alriren.app;

/**
 * Thrown when the application model fails to create its builder, to open its view or to load a
 * resource through the builder. The cause is kept.
 */
public class ApplicationException
    extends Exception
{
    private static final long serialVersionUID = 1L;

    public ApplicationException(final String message, final Exception cause)
    {
        super(message, cause);
    }
}
