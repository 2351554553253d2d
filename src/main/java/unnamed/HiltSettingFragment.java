/*
 * Base for a settings fragment that owns its Hilt component manager, creates it lazily, and wraps
 * its context and layout inflater so they carry this fragment. Either onAttach overload builds the
 * wrapper through ensureComponentContext and then fetches the generated component, only once
 * across both overloads. View models get a factory made by HiltUtils.wrapFactory around the
 * default factory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SumirePreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSettingFragment extends BasePreferenceFragment implements GeneratedComponentManager {
    public boolean disableFallback = false;
    public InflaterContextWrapper componentContext;
    /**
     * volatile, so a thread that sees a non-null value also sees a fully built manager;
     * componentLock guards its one-time creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        TypefaceProvider.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        if (!this.injected) {
            // Set before the component is fetched, so the two onAttach overloads inject at most once.
            this.injected = true;
            InjectionEntry injectionEntry = (InjectionEntry) generatedComponent();
            // The cast requires this object to be a SumirePreferenceFragment; any other subclass
            // throws ClassCastException here and in the Context overload.
            SumirePreferenceFragment fragment = (SumirePreferenceFragment) this;

        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;

            InjectionEntry injectionEntry = (InjectionEntry) generatedComponent();
            SumirePreferenceFragment fragment = (SumirePreferenceFragment) this;

        }
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            Context t = super.getContext();
            this.componentContext = new InflaterContextWrapper(t, this);
            disableFallback = HiltUtils.isFallbackDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater R = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a fresh wrapper instead of reusing componentContext.
        return R.cloneInContext(new InflaterContextWrapper(R, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked test avoids locking once the manager exists, and the second
        // test inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and fallback is not disabled; otherwise
        // it returns the wrapper, building it on demand.
        if (super.getContext() == null && !disableFallback) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
}
