package alriren.build;

/**
 * The property element of a UI definition, as created by ObjectFactory.
 */
public class VisitableProperty
    extends PropertyType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
