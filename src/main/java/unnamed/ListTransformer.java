package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/**
 * A lazy sequence over its source: variant 1 reads an Iterable, variant 4 runs a sequence
 * builder block, resumed as each element is asked for.
 */
public final class ListTransformer implements ItemSequence {
    public final Object source;
    public final byte variant;

    public ListTransformer(Object source, byte variant) {
        this.source = source;
        this.variant = variant;
    }

    @Override
    public Iterator iterator() {
        if (this.variant == 4) {
            return SequencesKt.iterator((Function2) this.source);
        }
        return ((Iterable) this.source).iterator();
    }
}
