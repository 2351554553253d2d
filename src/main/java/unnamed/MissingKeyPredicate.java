/*
 * Predicate over a Bundle that returns Boolean.TRUE when the given String key is absent and FALSE
 * when it is present. Both kind values behave the same, and a key that is not a String fails with
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public final class MissingKeyPredicate implements Function1 {
    public final byte kind;
    public final Bundle bundle;

    public MissingKeyPredicate(Bundle bundle, byte b) {
        this.kind = b;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object key) {
        switch (kind) {
            case 0:
                String propertyName = (String) key;
                Bundle bundle = this.bundle;

                return !bundle.containsKey(propertyName) ? Boolean.TRUE : Boolean.FALSE;
            default:
                String it = (String) key;
                Bundle bundle2 = this.bundle;

                return !bundle2.containsKey(it) ? Boolean.TRUE : Boolean.FALSE;
        }
    }
}
