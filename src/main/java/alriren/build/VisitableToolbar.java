package alriren.build;

/**
 * The toolbar element of a UI definition, as created by ObjectFactory.
 */
public class VisitableToolbar
    extends ToolbarType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
