package unnamed;

import java.util.Comparator;

/**
 * Orders the Morse entries that continue a typed signal: shorter signals first, so the nearest
 * continuations lead, and signals of one length by their dots and dashes.
 */
public final class EntryOrder implements Comparator {
    public final byte kind;

    public EntryOrder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        String left = ((MorseEntry) first).signal;
        String right = ((MorseEntry) second).signal;
        int byLength = Integer.compare(left.length(), right.length());
        return byLength != 0 ? byLength : left.compareTo(right);
    }
}
