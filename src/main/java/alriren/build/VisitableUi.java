package alriren.build;

/**
 * The ui element of a UI definition, as created by ObjectFactory.
 */
public class VisitableUi
    extends UiType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
