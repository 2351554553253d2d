/*
 * A Policy whose isEnabled check returns true on every call.
 */
package unnamed;

public final class AlwaysEnabledPolicy implements Policy {
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
