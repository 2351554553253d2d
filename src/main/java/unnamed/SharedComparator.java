package unnamed;

import java.util.Comparator;

/** Comparators chosen by kind. Kind 6 puts the most recently moved aurora touches first. */
public final class SharedComparator implements Comparator {
    public final byte kind;

    public SharedComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((AuroraPointerState) second).lastMillis, ((AuroraPointerState) first).lastMillis);
    }
}
