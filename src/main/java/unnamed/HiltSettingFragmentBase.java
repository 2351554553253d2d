/*
 * Base preference fragment that wires in a Hilt component. getContext returns a wrapper context
 * built once by initHiltContext, and the layout inflater is cloned into a wrapper. Both onAttach
 * overloads build that context and then request the component and cast the fragment, only once,
 * guarded by injected. The component manager is created lazily under double-checked locking.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.morse.MorsePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSettingFragmentBase extends BasePreferenceFragment implements GeneratedComponentManager {
    /**
     * Set from HiltUtils.shouldRetainContext. When true, getContext keeps returning the wrapper
     * after super.getContext() becomes null.
     */
    public boolean contextReady = false;
    public InflaterContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            // Members injection of the concrete fragment.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            MorsePreferenceFragment morsePreferenceFragment = (MorsePreferenceFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Fragment.onAttach(Activity) only records that the super call was made.
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.componentContext;
        // A repeat attach is accepted only when it comes from the same activity the existing
        // wrapper belongs to.
        Preconditions.checkState(inflaterContextWrapper == null || FragmentComponentManager.findActivity(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            // Members injection of the concrete fragment.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            MorsePreferenceFragment morsePreferenceFragment = (MorsePreferenceFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflating through this clone gives inflated views the wrapper as their context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override // unnamed.GeneratedComponentOwner
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two managers.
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

    public final void initHiltContext() {
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.contextReady = HiltUtils.shouldRetainContext(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and none retained, returns null instead of wrapping null, which the
        // InflaterContextWrapper constructor would reject.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initHiltContext();
        return this.componentContext;
    }
}
