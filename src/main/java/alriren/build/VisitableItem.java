package alriren.build;

/**
 * The item element of a UI definition, as created by ObjectFactory.
 */
public class VisitableItem
    extends ItemType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
