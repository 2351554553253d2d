/*
 * Adapts one of two kinds of source to a Java Iterable; kind decides how each iterator() call gets
 * its iterator.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;

public final class SequenceIterable implements Iterable, KMappedMarker {

    public final byte kind;
    public final Object source;

    public SequenceIterable(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        Iterator obj;
        byte b = this.kind;
        Object source = this.source;
        switch (b) {
            case 0:
                // Kind 0 calls the supplier on every iterator() call, so each iteration gets a
                // freshly wrapped iterator.
                obj = new IteratorAdapter((Iterator) ((Function0) source).invoke());
                return obj;
            default:
                // Any other kind delegates to the ItemSequence's own iterator.
                obj = ((ItemSequence) source).iterator();
                return obj;
        }
    }
}
