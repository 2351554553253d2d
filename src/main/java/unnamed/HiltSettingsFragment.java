/*
 * Injection base for the settings preference fragment. It lazily creates one component manager,
 * wraps the fragment's context, and clones the layout inflater into that wrapper so that inflated
 * views see the wrapped context. Both onAttach overloads create the wrapper and then inject, and
 * injectOnce ensures injection happens a single time however often attach runs. getContext returns
 * the wrapper instead of the host context, and the ViewModel factory is passed through
 * HiltUtils.wrapFactory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.QwertyPreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSettingsFragment extends BasePreferenceFragment implements GeneratedComponentManager {
    /**
     * Created on the first initializeContextWrapper call and never replaced afterwards, so later
     * attaches reuse this first wrapper.
     */
    public InflaterContextWrapper componentContextWrapper;
    /**
     * volatile lets the unlocked first check in generatedComponent see a fully built manager once
     * another thread has assigned it.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set once, when the wrapper is created. While it is true, getContext keeps returning the
     * wrapper even when super.getContext() is null.
     */
    public boolean hasParentContext = false;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the component is fetched, so repeated onAttach calls inject only once.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.componentContextWrapper;
        // A repeated attach is accepted only for the same activity that the existing wrapper was
        // built on; any other activity makes checkState fail with this message.
        TypefaceProvider.checkState(inflaterContextWrapper == null || FragmentComponentManager.findActivity(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectOnce();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapper makes views inflated by this fragment see the
        // wrapped context instead of the host's context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void injectOnce() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        FragmentInjector injector = (FragmentInjector) generatedComponent();
        // Casts to the one concrete subclass, so any other subclass throws ClassCastException
        // here.
        QwertyPreferenceFragment fragment = (QwertyPreferenceFragment) this;
        injector.getClass();
    }

    @Override
    public Context getContext() {
        // Returns null before any attach has happened, because there is no parent context and no
        // wrapper yet.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initializeContextWrapper();
        return this.componentContextWrapper;
    }

    public final void initializeContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new InflaterContextWrapper(super.getContext(), this);
            this.hasParentContext = HiltUtils.checkContext(super.getContext());
        }
    }
}
