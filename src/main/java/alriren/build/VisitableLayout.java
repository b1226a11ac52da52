package alriren.build;

/**
 * The layout element of a UI definition, as created by ObjectFactory.
 */
public class VisitableLayout
    extends LayoutType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
