package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Supplies a value from the owner held in lazyOwner, chosen by kind. Nothing is cached, so every
 * call reads the lazy value again.
 */
public final class SettingsValueSupplier extends ArityFunction implements Function0 {
    public final byte kind;
    public final Lazy lazyOwner;

    public SettingsValueSupplier(Lazy lazy, byte b) {
        // The base receives 0; invoke() takes no arguments.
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
                // The cast throws ClassCastException if the lazy value is not a StoreOwner. A null
                // value passes the cast and then fails with NullPointerException at getStore().
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                // A null owner fails the instanceof test, so odd kinds return DefaultExtras.EMPTY
                // instead of throwing. An owner of an unrelated type has already failed the cast
                // above.
                DependencyProvider provider = owner instanceof DependencyProvider ? (DependencyProvider) owner : null;
                if (provider != null) {
                    return provider.getEntryPoint();
                }
                // Owners that are StoreOwner but not DependencyProvider also end up here.
                return DefaultExtras.EMPTY;
            case 2:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider2 = owner2 instanceof DependencyProvider ? (DependencyProvider) owner2 : null;
                if (provider2 != null) {
                    return provider2.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 4:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 5:
                ViewModelStoreOwner owner3 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider3 = owner3 instanceof DependencyProvider ? (DependencyProvider) owner3 : null;
                if (provider3 != null) {
                    return provider3.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 6:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 7:
                ViewModelStoreOwner owner4 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider4 = owner4 instanceof DependencyProvider ? (DependencyProvider) owner4 : null;
                if (provider4 != null) {
                    return provider4.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 8:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 9:
                ViewModelStoreOwner owner5 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider5 = owner5 instanceof DependencyProvider ? (DependencyProvider) owner5 : null;
                if (provider5 != null) {
                    return provider5.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 10:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 11:
                ViewModelStoreOwner owner6 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider6 = owner6 instanceof DependencyProvider ? (DependencyProvider) owner6 : null;
                if (provider6 != null) {
                    return provider6.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 12:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 13:
                ViewModelStoreOwner owner7 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider7 = owner7 instanceof DependencyProvider ? (DependencyProvider) owner7 : null;
                if (provider7 != null) {
                    return provider7.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 14:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 15:
                ViewModelStoreOwner owner8 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider8 = owner8 instanceof DependencyProvider ? (DependencyProvider) owner8 : null;
                if (provider8 != null) {
                    return provider8.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 16:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 17:
                ViewModelStoreOwner owner9 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider9 = owner9 instanceof DependencyProvider ? (DependencyProvider) owner9 : null;
                if (provider9 != null) {
                    return provider9.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 18:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 19:
                ViewModelStoreOwner owner10 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider10 = owner10 instanceof DependencyProvider ? (DependencyProvider) owner10 : null;
                if (provider10 != null) {
                    return provider10.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 20:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 21:
                ViewModelStoreOwner owner11 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider11 = owner11 instanceof DependencyProvider ? (DependencyProvider) owner11 : null;
                if (provider11 != null) {
                    return provider11.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 22:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 23:
                ViewModelStoreOwner owner12 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider12 = owner12 instanceof DependencyProvider ? (DependencyProvider) owner12 : null;
                if (provider12 != null) {
                    return provider12.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 24:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 25:
                ViewModelStoreOwner owner13 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider13 = owner13 instanceof DependencyProvider ? (DependencyProvider) owner13 : null;
                if (provider13 != null) {
                    return provider13.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 26:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            case 27:
                ViewModelStoreOwner owner14 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider14 = owner14 instanceof DependencyProvider ? (DependencyProvider) owner14 : null;
                if (provider14 != null) {
                    return provider14.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 28:
                return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
            // Every kind above 28, and every negative kind (byte is signed, so -128 to -1), takes
            // this entry-point path, the same as an odd kind.
            default:
                ViewModelStoreOwner owner15 = (ViewModelStoreOwner) lazy.getValue();
                DependencyProvider provider15 = owner15 instanceof DependencyProvider ? (DependencyProvider) owner15 : null;
                if (provider15 != null) {
                    return provider15.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
        }
    }
}
