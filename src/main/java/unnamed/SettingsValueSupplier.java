/*
 * Zero-argument function that, on each invoke, reads a ViewModelStoreOwner from a Lazy and returns
 * either its ViewModelStore or its default CreationExtras, chosen by the byte kind. Even kinds
 * from 0 to 28 take the store. Odd kinds up to 27, and every value outside 0 to 28 including
 * negatives, take the extras. Kinds give identical results in store/extras pairs, so two instances
 * with the same Lazy differ only in which of the two they return.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SettingsValueSupplier extends ArityFunction implements Function0 {
    /**
     * Only decides between store and extras; no branch reads it for anything else.
     */
    public final byte kind;
    /**
     * Read through getValue() on every invoke; this class keeps no copy of the owner.
     */
    public final Lazy lazyOwner;

    public SettingsValueSupplier(Lazy lazy, byte b) {
        // Passes 0, matching the zero parameters of invoke.
        super(0);
        this.kind = b;
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Lazy lazy = this.lazyOwner;
        // Even kinds return the owner's store; odd kinds return its entry point, or the default when it has none.
        switch (b) {
            case 0:
                // A null owner throws NullPointerException on getViewModelStore, and a value that
                // is not an owner fails the cast with ClassCastException.
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                // A null owner fails the instanceof test, so odd kinds return CreationExtras.Empty.INSTANCE
                // instead of throwing. An owner of an unrelated type has already failed the cast
                // above.
                HasDefaultViewModelProviderFactory provider = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                // The owner's extras are returned as it gives them; this code adds nothing to
                // them.
                if (provider != null) {
                    return provider.getDefaultViewModelCreationExtras();
                }
                // Owners that are StoreOwner but have no default factory also end up here.
                return CreationExtras.Empty.INSTANCE;
            // Kind 2 gives the same store as kind 0, with the same NullPointerException for a null
            // owner.
            case 2:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Kind 3 mirrors kind 1: a null owner, or one without a default factory, yields
            // CreationExtras.Empty.INSTANCE.
            case 3:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider2 = owner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner2 : null;
                if (provider2 != null) {
                    return provider2.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kinds 4 and 5 are another store/extras pair, no different from kinds 0 and 1.
            case 4:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 5:
                ViewModelStoreOwner owner3 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider3 = owner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner3 : null;
                if (provider3 != null) {
                    return provider3.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kind 6 returns the store; the result depends only on the owner, never on which even
            // kind was chosen.
            case 6:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Kind 7 falls back to the empty extras whenever the owner is not a
            // HasDefaultViewModelProviderFactory.
            case 7:
                ViewModelStoreOwner owner4 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider4 = owner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner4 : null;
                if (provider4 != null) {
                    return provider4.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kind 8 is a store lookup with the same failure modes as kind 0.
            case 8:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Kind 9 is an extras lookup; the cast runs before the instanceof test, so only null
            // or factory-less owners reach the fallback.
            case 9:
                ViewModelStoreOwner owner5 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider5 = owner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner5 : null;
                if (provider5 != null) {
                    return provider5.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kinds 10 and 11 repeat the pair once more.
            case 10:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 11:
                ViewModelStoreOwner owner6 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider6 = owner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner6 : null;
                if (provider6 != null) {
                    return provider6.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kind 12 returns the store, failing on a null owner.
            case 12:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 13:
                ViewModelStoreOwner owner7 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider7 = owner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner7 : null;
                if (provider7 != null) {
                    return provider7.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            case 14:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Kind 15 returns the owner's default extras, or the empty ones.
            case 15:
                ViewModelStoreOwner owner8 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider8 = owner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner8 : null;
                if (provider8 != null) {
                    return provider8.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kind 16 returns the store of whatever owner the Lazy yields at this call.
            case 16:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 17:
                ViewModelStoreOwner owner9 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider9 = owner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner9 : null;
                if (provider9 != null) {
                    return provider9.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            case 18:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Kind 19 is an extras lookup like every other odd kind.
            case 19:
                ViewModelStoreOwner owner10 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider10 = owner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner10 : null;
                if (provider10 != null) {
                    return provider10.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kinds 20 to 27 continue the same alternation of store and extras.
            case 20:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 21:
                ViewModelStoreOwner owner11 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider11 = owner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner11 : null;
                if (provider11 != null) {
                    return provider11.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            case 22:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 23:
                ViewModelStoreOwner owner12 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider12 = owner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner12 : null;
                if (provider12 != null) {
                    return provider12.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            case 24:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 25:
                ViewModelStoreOwner owner13 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider13 = owner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner13 : null;
                if (provider13 != null) {
                    return provider13.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kind 26 returns the store.
            case 26:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 27:
                ViewModelStoreOwner owner14 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider14 = owner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner14 : null;
                if (provider14 != null) {
                    return provider14.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            // Kind 28 is the last explicit case; it returns the store like every even kind below
            // it.
            case 28:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Reached by kinds 29 to 127 and by every negative byte, which all get the extras
            // rather than the store; e.g. kind -1 behaves like kind 1.
            default:
                ViewModelStoreOwner owner15 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory provider15 = owner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner15 : null;
                if (provider15 != null) {
                    return provider15.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
        }
    }
}
