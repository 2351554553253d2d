/*
 * Base for a preference fragment that owns its own FragmentComponentManager, wraps its context in
 * an InflaterContextWrapper and wraps the default ViewModel factory through HiltUtils. The
 * component manager is built lazily on first use of generatedComponent, which both onAttach
 * overloads reach through the one-time injection block. The stored context wrapper is made once,
 * on attach or the first getContext call, while each inflater request gets a wrapper of its own.
 * The concrete fragment must be a TabletPreferenceFragment and its component a FragmentInjector,
 * or attaching throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.TabletPreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class ComponentFragmentBase extends BasePreferenceFragment implements GeneratedComponentManager {
    /**
     * Volatile so a manager published inside the synchronized block is seen fully built by threads
     * that read it without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager so concurrent first calls to generatedComponent build
     * only one manager.
     */
    public final Object lock = new Object();
    public boolean hasContext = false;
    public boolean injected = false;
    public InflaterContextWrapper componentContext;

    @Override
    public final void onAttach(Activity activity) {
        // Fragment.onAttach(Activity) only records that the super call was made.
        super.onAttach(activity);
        // Passes when no wrapper exists yet or when the existing wrapper's activity is the
        // attaching one, so a reattach to a different activity is rejected.
        TypefaceProvider.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The flag keeps the checks to one run even when both onAttach overloads are invoked for
        // the same attach.
        if (!injected) {
            injected = true;
            // nothing is injected; only the component and fragment types are checked
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            TabletPreferenceFragment fragment = (TabletPreferenceFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // nothing is injected; only the component and fragment types are checked
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            TabletPreferenceFragment fragment = (TabletPreferenceFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // cloning the LayoutInflater so it's context is the InflaterContextWrapper
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper per call, separate from the stored componentContext field.
        InflaterContextWrapper componentContext = new InflaterContextWrapper(inflater, this);
        return inflater.cloneInContext(componentContext);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops a second thread that was waiting on the lock from replacing it.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltUtils.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and hasContext is false; otherwise it
        // returns the stored wrapper, creating it first if needed.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            // Evaluated only when the wrapper is first created, so it decides getContext's null
            // behaviour for the fragment's lifetime.
            hasContext = HiltUtils.isGetContextFixEnabled(super.getContext());
        }
    }
}
