package unnamed;

/** A read-only cursor over an ImmutableList, starting before the element at position. */
public final class Logger3 extends ReadOnlyListIterator {
    public Logger3(ImmutableList list, int position) {
        super(list, position);
    }
}
