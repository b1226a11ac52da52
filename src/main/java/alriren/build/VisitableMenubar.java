package alriren.build;

/**
 * The menubar element of a UI definition, as created by ObjectFactory.
 */
public class VisitableMenubar
    extends MenubarType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
