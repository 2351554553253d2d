package unnamed;

import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

/**
 * Reads from the lazily held ValueProvider on every call. Kinds 0 and 2 give primary. Kind 1 and
 * any other value give secondary.
 */
public final class LazyValueInvoker extends r82 implements Function0 {
    public final b14 lazy;
    public final byte kind;

    public LazyValueInvoker(b14 lazyHolder, byte b) {
        super(0);
        this.kind = b;
        this.lazy = lazyHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Provider) lazy.getValue()).getPrimary();
            case 1:
                return ((Provider) lazy.getValue()).getSecondary();
            case 2:
                return ((Provider) lazy.getValue()).getPrimary();
            default:
                return ((Provider) lazy.getValue()).getSecondary();
        }
    }
}
