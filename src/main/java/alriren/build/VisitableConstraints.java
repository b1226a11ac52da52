package alriren.build;

/**
 * The constraints element of a UI definition, as created by ObjectFactory.
 */
public class VisitableConstraints
    extends ConstraintsType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
