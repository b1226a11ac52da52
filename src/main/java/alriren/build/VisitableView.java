package alriren.build;

/**
 * The view element of a UI definition, as created by ObjectFactory.
 */
public class VisitableView
    extends ViewType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
