/*
 * Declares the double dispatch for UI definition elements. Each Visitable class's accept calls
 * back the visit overload for its own type, passes the caller's data through unchanged and returns
 * that overload's result, so an implementation needs one method for each element type.
 */
package alriren.build;

/**
 * Visitor over the elements of a UI definition, one visit method per Visitable type.
 */
public interface Visitor
{
    Object visit(VisitableUi o, Object data)
        throws Exception;

    Object visit(VisitableView o, Object data)
        throws Exception;

    Object visit(VisitableProperty o, Object data)
        throws Exception;

    Object visit(VisitableAction o, Object data)
        throws Exception;

    Object visit(VisitableModel o, Object data)
        throws Exception;

    /**
     * Constraints have their own overload, so a visitor can turn a widget's constraints into a
     * value; the Swing builder casts this result to a Border.
     */
    Object visit(VisitableConstraints o, Object data)
        throws Exception;

    Object visit(VisitableLayout o, Object data)
        throws Exception;

    Object visit(VisitableMenubar o, Object data)
        throws Exception;

    Object visit(VisitableMenu o, Object data)
        throws Exception;

    Object visit(VisitableItem o, Object data)
        throws Exception;

    Object visit(VisitableLabel o, Object data)
        throws Exception;

    Object visit(VisitableBlip o, Object data)
        throws Exception;

    Object visit(VisitableDesktop o, Object data)
        throws Exception;

    Object visit(VisitableButton o, Object data)
        throws Exception;

    Object visit(VisitableSeparator o, Object data)
        throws Exception;

    Object visit(VisitableToolbar o, Object data)
        throws Exception;

    Object visit(VisitableBorder o, Object data)
        throws Exception;

}
