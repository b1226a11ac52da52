package alriren.build;

/**
 * The blip element of a UI definition, as created by ObjectFactory.
 */
public class VisitableBlip
    extends BlipType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
