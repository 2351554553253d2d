package unnamed;

import java.util.AbstractCollection;

/**
 * Base of the read-only lists (ImmutableList): the shared empty array, the list view and the
 * hooks that expose a list's backing array. Adding or removing throws
 * UnsupportedOperationException.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /** This collection as a list. */
    public abstract ImmutableList asImmutableList();

    /** Copies the elements into dst from offset on and returns the index after the last one. */
    public abstract int c(int offset, Object[] dst);

    /** The backing array that the elements are read from. */
    public abstract Object[] d();

    /** The end index of the elements in the backing array. */
    public abstract int e();

    /** The start index of the elements in the backing array. */
    public abstract int f();

    /** Whether this is a window onto a larger backing array. */
    public abstract boolean g();
}
