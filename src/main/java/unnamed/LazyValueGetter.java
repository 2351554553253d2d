/*
 * Acts as a Function0 that returns either the ViewModelStore of the owner its Lazy yields or the
 * creation extras to use for that owner, chosen by the type byte. Types 0, 2, 4 and so on up to 18
 * give the store. Every other value, odd or outside 0 to 18, gives the extras.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class LazyValueGetter extends ArityFunction implements Function0 {
    public final byte type;
    public final Lazy lazy;

    public LazyValueGetter(Lazy lazy, byte b) {
        super(0);
        this.type = b;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        Lazy lazy = this.lazy;
        // Each branch reads lazy.getValue(), so the first invoke forces the Lazy's initializer.
        // For example, type 5 takes an extras branch, and type 20 or -2 falls to the default,
        // which also gives extras.
        return switch (this.type) {
            case 0 ->
                notify(lazy).getViewModelStore();
            case 1 ->
                defaultExtras(lazy);
            case 2 ->
                notify(lazy).getViewModelStore();
            case 3 ->
                defaultExtras(lazy);
            case 4 ->
                notify(lazy).getViewModelStore();
            case 5 ->
                defaultExtras(lazy);
            case 6 ->
                notify(lazy).getViewModelStore();
            case 7 ->
                defaultExtras(lazy);
            case 8 ->
                notify(lazy).getViewModelStore();
            case 9 ->
                defaultExtras(lazy);
            case 10 ->
                notify(lazy).getViewModelStore();
            case 11 ->
                defaultExtras(lazy);
            case 12 ->
                notify(lazy).getViewModelStore();
            case 13 ->
                defaultExtras(lazy);
            case 14 ->
                notify(lazy).getViewModelStore();
            case 15 ->
                defaultExtras(lazy);
            case 16 ->
                notify(lazy).getViewModelStore();
            case 17 ->
                defaultExtras(lazy);
            case 18 ->
                notify(lazy).getViewModelStore();
            default ->
                defaultExtras(lazy);
        };
    }

    /**
     * Unchecked cast: a Lazy holding anything that is not a ViewModelStoreOwner throws
     * ClassCastException here.
     */
    private static final ViewModelStoreOwner notify(Lazy lazy) {
        return (ViewModelStoreOwner) lazy.getValue();
    }

    /**
     * Returns the owner's own default creation extras when it implements
     * HasDefaultViewModelProviderFactory.
     */
    private static final Object defaultExtras(Lazy lazy) {
        HasDefaultViewModelProviderFactory dependencyProvider;
        ViewModelStoreOwner owner = notify(lazy);
        // Owners without a default factory get the empty extras, not null.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            dependencyProvider = (HasDefaultViewModelProviderFactory) owner;
        } else {
            dependencyProvider = null;
        }
        if (dependencyProvider != null) {
            return dependencyProvider.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
