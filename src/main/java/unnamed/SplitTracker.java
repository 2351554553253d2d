package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Follows whether split mode is active; the service sets the flag when it changes and refreshes
 * the tracker, which hands the flag on.
 */
public final class SplitTracker {
    public final Function1 onChange;
    public boolean splitActive;

    public SplitTracker(Function1 onChange) {
        this.onChange = onChange;
    }

    public void refresh() {
        onChange.invoke(splitActive);
    }
}
