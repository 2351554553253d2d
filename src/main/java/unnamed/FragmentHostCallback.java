/*
 * Adapts an AppCompatActivity to the fragment host interfaces: view lookup, the attach check, the
 * saved-state registry, the view-model store and the lifecycle registry all come from the same
 * activity. The constructor creates a Handler and a new FragmentManager owned by this host, and
 * stores the activity in three fields. onAttachFragment does nothing.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

import android.os.Handler;
import android.view.View;
import android.view.Window;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.fragment.app.Fragment;

public final class FragmentHostCallback extends BuildersKt implements ViewModelStoreOwner, KeyEventHandler2, RegistryOwner, AttachListener {
    public final AppCompatActivity activity;
    public final AppCompatActivity context;
    public final AppCompatActivity fragmentManager;
    public final Handler handler;
    public final FragmentManager fragmentManager1;

    public FragmentHostCallback(AppCompatActivity baseActivity) {
        this.activity = baseActivity;
        // The no-argument Handler binds to the constructing thread's Looper, so the constructor
        // has to run on a thread that has one.
        Handler handler = new Handler();
        this.context = baseActivity;
        this.fragmentManager = baseActivity;
        this.handler = handler;
        this.fragmentManager1 = new FragmentManager();
    }

    @Override
    public final View findViewById(int id) {
        return this.activity.findViewById(id);
    }

    @Override
    public final boolean isViewAttached() {
        Window window = this.activity.getWindow();
        // The view counts as attached only once the window exists and has a decor view;
        // peekDecorView does not create one.
        return (window == null || window.peekDecorView() == null) ? false : true;
    }

    @Override
    public final void onAttachFragment(FragmentManager manager, Fragment fragment) {
    }

    @Override
    public final SavedStateRegistry getLifecycle() {
        // Hands out the activity's saved-state registry, read from its savedStateController, under
        // the name getLifecycle.
        return (SavedStateRegistry) this.activity.savedStateController.registry;
    }

    @Override
    public final ResourceRegistry getViewModelStore() {
        return this.activity.getViewModelStore();
    }

    @Override
    public final LifecycleRegistry getSupportFragmentManager() {
        // Returns the activity's LifecycleRegistry, whatever the method name says.
        return this.activity.lifecycleRegistry;
    }
}
