package alriren.build;

/**
 * An element of a UI definition that a Visitor can visit.
 */
public interface Visitable
{
    /**
     * Dispatch to the visitor's visit method for this element's type.
     * 
     * @param visitor the visitor
     * @param data the data handed down by the caller (e.g. the parent widget)
     * @return the result of the visit
     */
    Object accept(Visitor visitor, Object data)
        throws Exception;
}
