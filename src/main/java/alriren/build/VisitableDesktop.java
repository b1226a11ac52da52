package alriren.build;

/**
 * The desktop element of a UI definition, as created by ObjectFactory.
 */
public class VisitableDesktop
    extends DesktopType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
