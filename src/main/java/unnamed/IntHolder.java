package unnamed;

/** A mutable int shared between a lambda and its caller. */
public final class IntHolder {
    public int value;
}
