package alriren.build;

/**
 * The button element of a UI definition, as created by ObjectFactory.
 */
public class VisitableButton
    extends ButtonType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
