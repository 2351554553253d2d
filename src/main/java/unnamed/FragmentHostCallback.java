package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;
import androidx.lifecycle.LifecycleRegistry;

public final class FragmentHostCallback extends BuildersKt implements StoreOwner, KeyEventHandler2, RegistryOwner, AttachListener {
    public final BaseActivity activity;
    public final BaseActivity context;
    public final BaseActivity fragmentManager;
    public final Handler handler;
    public final FragmentHost fragmentManager1;

    public FragmentHostCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
        // The no-argument Handler binds to the constructing thread's Looper and throws if that
        // thread has none, so construct this on a looper thread.
        Handler handler = new Handler();
        this.context = baseActivity;
        this.fragmentManager = baseActivity;
        this.handler = handler;
        this.fragmentManager1 = new FragmentHost();
    }

    @Override
    public final View findViewById(int id) {
        return this.activity.findViewById(id);
    }

    @Override
    public final boolean isViewAttached() {
        Window window = this.activity.getWindow();
        // peekDecorView does not create the decor view, so this stays false until the window has
        // built it.
        return (window == null || window.peekDecorView() == null) ? false : true;
    }

    @Override
    public final void onAttachFragment(FragmentHost manager, Fragment fragment) {
    }

    @Override
    public final SavedStateRegistry getLifecycle() {
        return (SavedStateRegistry) this.activity.savedStateController.registry;
    }

    @Override
    public final ResourceRegistry getViewModelStore() {
        return this.activity.getViewModelStore();
    }

    @Override
    public final LifecycleRegistry getSupportFragmentManager() {
        return this.activity.lifecycleRegistry;
    }
}
