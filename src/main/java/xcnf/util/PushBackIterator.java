package xcnf.util;

import java.util.Iterator;

/**
 * A <code>PushBackIterator</code> is an <code>Iterator</code>
 * which delegates to an underlying <code>Iterator</code> of the same type and
 * adds the possibility to get the element, which was returned by the last call
 * of <code>next</code>, again by calling the new method <code>pushBack</code>.
 */
public class PushBackIterator<E> implements Iterator<E> {

    /** The delegate. */
    private final Iterator<E> iterator;

    /** The cached element, null if there is no. */
    private E cachedElement = null;

    /** The element returned by the last call of next. */
    private E lastElement = null;

    /**
     * Creates a new <code>PushBackIterator</code>.
     * 
     * @param paramIterator the iterator, to which calls of <code>hasNext</code> and <code>next</code>
     *        are delegated.
     */
    public PushBackIterator(Iterator<E> paramIterator) {
        iterator = paramIterator;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        // A pushed-back element counts as next even after the delegate is exhausted.
        return iterator.hasNext() || cachedElement != null;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public E next() {
        // A pushed-back element is served before the delegate advances.
        if (cachedElement != null) {
            lastElement = cachedElement;
            cachedElement = null;
        } else {
            lastElement = iterator.next();
        }
        return lastElement;
    }

    /**
     * Makes the next call of <code>next</code> return the element returned by the last call of <code>next</code> again.
     * 
     * @throws IllegalStateException if <code>next</code> has not been called yet
     *      or if <code>pushBack</code> has already been called after <code>next</code>
     */
    public void pushBack() {
        // Null doubles as "no element". After next() has returned null, pushBack throws as if next
        // had never been called, and a pushed-back null would not be seen by hasNext.
        if (this.lastElement == null) {
            throw new IllegalStateException("next has not yet been called!");
        } else if (cachedElement != null) {
            throw new IllegalStateException("pushBack has already been called after the last call to next!");
        }
        // Only one level of push-back is allowed. After the cached element is returned again,
        // pushBack is allowed once more.
        cachedElement = this.lastElement;
    }

    /**
     * Unsupported operation.
     * 
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
