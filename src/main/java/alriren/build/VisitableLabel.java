package alriren.build;

/**
 * The label element of a UI definition, as created by ObjectFactory.
 */
public class VisitableLabel
    extends LabelType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
