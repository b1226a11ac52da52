package alriren.build;

/**
 * The model element of a UI definition, as created by ObjectFactory.
 */
public class VisitableModel
    extends ModelType
    implements Visitable
{
    public Object accept(final Visitor visitor, final Object data)
        throws Exception
    {
        return visitor.visit(this, data);
    }
}
