package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The owner producers of a fragment's view model delegate, chosen by kind: kinds 7, 12, 15 and 17
 * give the fragment itself, kinds 8, 13, 16 and 18 the store owner that the wrapped producer gives,
 * kind 20 the fragment's activity (the keyboard editor and the key editor share its view model).
 */
public final class OwnerSupplier implements Function0 {
    public final Object target;
    public final byte kind;

    public OwnerSupplier(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 8:
            case 13:
            case 16:
            case 18:
                return (ViewModelStoreOwner) ((Function0) this.target).invoke();
            case 20:
                return ((androidx.fragment.app.Fragment) this.target).requireActivity();
            default:
                return this.target;
        }
    }
}
