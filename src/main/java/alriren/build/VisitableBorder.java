package alriren.build;

/**
 * The border element of a UI definition, as created by ObjectFactory.
 */
public class VisitableBorder
    extends BorderType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
