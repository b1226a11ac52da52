package alriren.build;

/**
 * Thrown when a UI definition cannot be loaded, expanded or built.
 */
public class BuildException
    extends Exception
{
    private static final long serialVersionUID = 1L;

    public BuildException(final String message)
    {
        super(message);
    }

    public BuildException(final Exception cause)
    {
        super(cause);
    }
}
