package unnamed;

import java.util.Comparator;

/** Comparators chosen by kind. Kind 9 puts the settings search match with the highest score first. */
public final class NaturalOrderComparator implements Comparator {
    public final byte kind;

    public NaturalOrderComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 9:
                return Integer.compare(((ScoredEntry) b).score, ((ScoredEntry) a).score);
            default:
                throw new IllegalStateException("Unknown comparator kind " + this.kind);
        }
    }
}
