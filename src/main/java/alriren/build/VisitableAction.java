package alriren.build;

/**
 * The action element of a UI definition, as created by ObjectFactory.
 */
public class VisitableAction
    extends ActionType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
