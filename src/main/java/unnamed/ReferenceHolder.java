package unnamed;

/**
 * Holds a reference that DispatchLambda kind 8 clears.
 */
public final class ReferenceHolder {
    public Object reference;
}
