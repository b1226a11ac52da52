package alriren.build;

/**
 * The menu element of a UI definition, as created by ObjectFactory.
 */
public class VisitableMenu
    extends MenuType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
