package alriren.build;

/**
 * The separator element of a UI definition, as created by ObjectFactory.
 */
public class VisitableSeparator
    extends SeparatorType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
