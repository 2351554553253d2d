/*
 * Bundle provider whose behavior depends on which constructor ran. The activity form marks the
 * activity's fragments created and saves an empty bundle. The registry form registers itself under
 * androidx.savedstate.Restarter and saves its LinkedHashSet of class names as the
 * classes_to_restore string list, in insertion order.
 */
package unnamed;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlin.Pair;

public final class SavedStateRestarter2 implements BundleStateProvider {
    public final byte kind;
    public final Object state;

    public SavedStateRestarter2(StateRegistry registry) {
        this.kind = (byte) 1;
        this.state = new LinkedHashSet();
        // Registration happens in the constructor, so the provider is registered with an empty set
        // as soon as it exists.
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    public final Bundle saveState() {
        byte b = this.kind;
        Object obj = this.state;
        switch (b) {
            case 0:
                Bundle bundle = new Bundle();
                ((AppCompatActivity) obj).markFragmentsCreated();
                return bundle;
            default:
                Bundle f = HiltUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
                ViewHelpers.putStringList(f, "classes_to_restore", CollectionUtils.toList((LinkedHashSet) obj));
                return f;
        }
    }

    public SavedStateRestarter2(AppCompatActivity baseActivity) {
        this.kind = 0;
        this.state = baseActivity;
    }
}
