package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * A sequence whose elements are those of base, each passed through transformer when it is
 * reached.
 */
public final class SequenceSource implements ItemSequence {
    public final ItemSequence base;
    public final Function1 transformer;

    public SequenceSource(ItemSequence base, Function1 transformer) {
        this.base = base;
        this.transformer = transformer;
    }

    @Override
    public Iterator iterator() {
        return new ViewGroupSequence(this);
    }
}
