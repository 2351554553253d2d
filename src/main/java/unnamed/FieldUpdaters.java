/*
 * Holds shared AtomicReferenceFieldUpdater instances that let other code compare-and-set the named
 * fields of SegmentNode and ValueHolder in place, without wrapping each field in an atomic object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class FieldUpdaters extends CompatUtils {
    // Updaters for fields of SegmentNode.
    public static final AtomicReferenceFieldUpdater threadUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SegmentNode.class, Thread.class, "a");
    /**
     * newUpdater needs each named field to be a volatile field of exactly the given type;
     * otherwise class initialization fails.
     */
    public static final AtomicReferenceFieldUpdater nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SegmentNode.class, SegmentNode.class, "b");

    // Updaters for fields of ValueHolder.
    public static final AtomicReferenceFieldUpdater ownerUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ValueHolder.class, SegmentNode.class, "l");
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ValueHolder.class, StateNode.class, "k");
    public static final AtomicReferenceFieldUpdater valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ValueHolder.class, Object.class, "j");
}
