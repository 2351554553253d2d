/*
 * Gives access to a ViewModelStoreOwner through a Kotlin Lazy, so the owner is resolved only when
 * a value is first requested.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads from the lazily held ViewModelStoreOwner on every call. Kinds 0 and 2 give its
 * ViewModelStore. Kind 1 and any other value give its default creation extras.
 */
public final class LazyValueInvoker extends Lambda implements Function0 {
    public final Lazy lazy;
    public final byte kind;

    public LazyValueInvoker(Lazy lazyHolder, byte b) {
        // An arity of 0 matches Function0.
        super(0);
        this.kind = b;
        this.lazy = lazyHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 1:
                return extras(lazy.getValue());
            case 2:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            default:
                return extras(lazy.getValue());
        }
    }

    /**
     * Owners that do not implement HasDefaultViewModelProviderFactory get
     * CreationExtras.Empty.INSTANCE.
     */
    private static CreationExtras extras(Object owner) {
        return owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }
}
