package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value from the owner held in lazyOwner, chosen by kind. Nothing is cached, so every
 * call reads the lazy value again.
 */
public final class SettingsValueSupplier extends ArityFunction implements Function0 {
    public final byte kind;
    public final LazyValue lazyOwner;

    /**
     * The fields are assigned before the superclass constructor runs, so anything the base
     * constructor calls back on already sees kind and lazyOwner.
     */
    public SettingsValueSupplier(LazyValue lazy, byte b) {
        this.kind = b;
        this.lazyOwner = lazy;
        // The base receives 0; invoke() takes no arguments.
        super(0);
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        LazyValue lazy = this.lazyOwner;
        // Even kinds return the owner's store; odd kinds return its entry point, or the default when it has none.
        switch (b) {
            case 0:
                // The cast throws ClassCastException if the lazy value is not a StoreOwner. A null
                // value passes the cast and then fails with NullPointerException at getStore().
                return ((StoreOwner) lazy.getValue()).getStore();
            case 1:
                StoreOwner owner = (StoreOwner) lazy.getValue();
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
                return ((StoreOwner) lazy.getValue()).getStore();
            case 3:
                StoreOwner owner2 = (StoreOwner) lazy.getValue();
                DependencyProvider provider2 = owner2 instanceof DependencyProvider ? (DependencyProvider) owner2 : null;
                if (provider2 != null) {
                    return provider2.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 4:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 5:
                StoreOwner owner3 = (StoreOwner) lazy.getValue();
                DependencyProvider provider3 = owner3 instanceof DependencyProvider ? (DependencyProvider) owner3 : null;
                if (provider3 != null) {
                    return provider3.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 6:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 7:
                StoreOwner owner4 = (StoreOwner) lazy.getValue();
                DependencyProvider provider4 = owner4 instanceof DependencyProvider ? (DependencyProvider) owner4 : null;
                if (provider4 != null) {
                    return provider4.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 8:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 9:
                StoreOwner owner5 = (StoreOwner) lazy.getValue();
                DependencyProvider provider5 = owner5 instanceof DependencyProvider ? (DependencyProvider) owner5 : null;
                if (provider5 != null) {
                    return provider5.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 10:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 11:
                StoreOwner owner6 = (StoreOwner) lazy.getValue();
                DependencyProvider provider6 = owner6 instanceof DependencyProvider ? (DependencyProvider) owner6 : null;
                if (provider6 != null) {
                    return provider6.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 12:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 13:
                StoreOwner owner7 = (StoreOwner) lazy.getValue();
                DependencyProvider provider7 = owner7 instanceof DependencyProvider ? (DependencyProvider) owner7 : null;
                if (provider7 != null) {
                    return provider7.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 14:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 15:
                StoreOwner owner8 = (StoreOwner) lazy.getValue();
                DependencyProvider provider8 = owner8 instanceof DependencyProvider ? (DependencyProvider) owner8 : null;
                if (provider8 != null) {
                    return provider8.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 16:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 17:
                StoreOwner owner9 = (StoreOwner) lazy.getValue();
                DependencyProvider provider9 = owner9 instanceof DependencyProvider ? (DependencyProvider) owner9 : null;
                if (provider9 != null) {
                    return provider9.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 18:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 19:
                StoreOwner owner10 = (StoreOwner) lazy.getValue();
                DependencyProvider provider10 = owner10 instanceof DependencyProvider ? (DependencyProvider) owner10 : null;
                if (provider10 != null) {
                    return provider10.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 20:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 21:
                StoreOwner owner11 = (StoreOwner) lazy.getValue();
                DependencyProvider provider11 = owner11 instanceof DependencyProvider ? (DependencyProvider) owner11 : null;
                if (provider11 != null) {
                    return provider11.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 22:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 23:
                StoreOwner owner12 = (StoreOwner) lazy.getValue();
                DependencyProvider provider12 = owner12 instanceof DependencyProvider ? (DependencyProvider) owner12 : null;
                if (provider12 != null) {
                    return provider12.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 24:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 25:
                StoreOwner owner13 = (StoreOwner) lazy.getValue();
                DependencyProvider provider13 = owner13 instanceof DependencyProvider ? (DependencyProvider) owner13 : null;
                if (provider13 != null) {
                    return provider13.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 26:
                return ((StoreOwner) lazy.getValue()).getStore();
            case 27:
                StoreOwner owner14 = (StoreOwner) lazy.getValue();
                DependencyProvider provider14 = owner14 instanceof DependencyProvider ? (DependencyProvider) owner14 : null;
                if (provider14 != null) {
                    return provider14.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
            case 28:
                return ((StoreOwner) lazy.getValue()).getStore();
            // Every kind above 28, and every negative kind (byte is signed, so -128 to -1), takes
            // this entry-point path, the same as an odd kind.
            default:
                StoreOwner owner15 = (StoreOwner) lazy.getValue();
                DependencyProvider provider15 = owner15 instanceof DependencyProvider ? (DependencyProvider) owner15 : null;
                if (provider15 != null) {
                    return provider15.getEntryPoint();
                }
                return DefaultExtras.EMPTY;
        }
    }
}
