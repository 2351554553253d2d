/*
 * Exposes ItemSequence.iterator() as a one-argument function object. ITERATOR is the shared
 * instance, carrying Kotlin function-reference metadata.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IteratorFunction extends FunctionReferenceImpl implements SingleArgFunction {

    public static final IteratorFunction ITERATOR =
            new IteratorFunction(1, ItemSequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    @Override
    public final Object invoke(Object p1) {
        ItemSequence seq = (ItemSequence) p1;
        // A null argument throws NullPointerException here; a non-ItemSequence argument already
        // failed the cast above.
        seq.getClass();
        return seq.iterator();
    }

    public IteratorFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
