package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the factory that a fragment's view model is made with: the default factory of the
 * store owner held in ownerLazy when it has one, otherwise the fragment's own. kind tells the call
 * sites apart and does not change the result.
 */
public final class ViewModelLazyFactory implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;
    public final byte kind;

    public ViewModelLazyFactory(Fragment fragment, Lazy ownerLazy, byte kind) {
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object owner = this.ownerLazy.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        }
        return this.fragment.getDefaultViewModelProviderFactory();
    }
}
