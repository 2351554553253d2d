package unnamed;

public abstract class DelegatingBase extends ValueAdapter {

    /**
     * Subclasses supply the ValueAdapter they forward to.
     */
    public abstract ValueAdapter getDelegate();
}
