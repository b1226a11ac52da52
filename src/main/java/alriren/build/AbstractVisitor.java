/*
 * Walks a tree of visitable UI definition nodes depth first. Each container visit (ui, view, menu,
 * toolbar, menubar) passes its child list to the list walker, which calls accept on every child
 * with this visitor and the same data, so subclasses only override the node kinds they act on. All
 * visits shown return null.
 */
package alriren.build;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractVisitor
    implements Visitor
{
    // Logging.
    static Logger logger = LoggerFactory.getLogger(AbstractBuilder.class);

    /**
     * Visits entries in list order, and what each accept returns is discarded.
     */
    protected Object visit(final List content, final Object data)
        throws Exception
    {
        for (Iterator iterator = content.iterator(); iterator
            .hasNext();)
        {
            final Object element = iterator.next();
            // A null or non-visitable entry stops the walk with a BuildException, after any
            // earlier entries in the list have already been visited.
            if (!(element instanceof Visitable))
            {
                throw new BuildException(
                    "Unknown or unsupported entry element: "
                        + (element == null ? "null" : element));
            }
            ((Visitable) element).accept(this, data);
        }
        return null;
    }

    public Object visit(final VisitableUi entry, final Object data)
        throws Exception
    {
        visit(entry.getContent(), data);
        return null;
    }

    public Object visit(final VisitableView entry, final Object data)
        throws Exception
    {
        visit(entry.getContent(), data);
        return null;
    }

    @Override
    public Object visit(VisitableMenubar entry, Object data)
        throws Exception
    {
        // A menubar's children come from its menu list, not from a content list.
        visit(entry.getMenu(), data);
        return null;
    }

    @Override
    public Object visit(VisitableMenu entry, Object data)
        throws Exception
    {
        visit(entry.getContent(), data);
        return null;
    }

    @Override
    public Object visit(VisitableToolbar entry, Object data)
        throws Exception
    {
        visit(entry.getContent(), data);
        return null;
    }
}
