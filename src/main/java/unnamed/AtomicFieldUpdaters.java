/*
 * Overrides KeyboardUtils' field-swap hooks by handing each one to a reflective field updater
 * passed in at construction. The three cas methods give the owner, the expected reference and the
 * new reference to CoreUtils.compareAndSetRetry together with the updater for that field. The two
 * set methods use lazySet, an ordered store without a full fence. Each updater must target a field
 * of the type its method passes in.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Field operations built on one AtomicReferenceFieldUpdater per field. Node swaps go through
 * headUpdater and StateNode swaps go through tailUpdater.
 */
public final class AtomicFieldUpdaters extends KeyboardUtils {
    /**
     * Used only by setOwnerThread, through lazySet.
     */
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicFieldUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater tailUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.tailUpdater = tailUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casValue(ValueHolder fieldOwner, Object obj, Object obj2) {
        return CoreUtils.compareAndSetRetry(this.valueUpdater, fieldOwner, obj, obj2);
    }

    @Override
    public final boolean casHead(ValueHolder fieldOwner, SegmentNode node, SegmentNode node2) {
        return CoreUtils.compareAndSetRetry(this.headUpdater, fieldOwner, node, node2);
    }

    @Override
    public final boolean casState(ValueHolder fieldOwner, StateNode stateRef, StateNode stateRef2) {
        return CoreUtils.compareAndSetRetry(this.tailUpdater, fieldOwner, stateRef, stateRef2);
    }

    @Override
    public final void setNext(SegmentNode node, SegmentNode node2) {
        // With lazySet, a thread that reads the next link at the same moment may briefly still see
        // the old node.
        this.nextUpdater.lazySet(node, node2);
    }

    @Override
    public final void setOwnerThread(SegmentNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }
}
