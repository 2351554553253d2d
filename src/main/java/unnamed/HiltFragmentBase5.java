/*
 * Base for a settings fragment that builds a Hilt component lazily and injects its two
 * dependencies exactly once, from whichever onAttach overload runs first. The fragment's context
 * is wrapped in an InflaterContextWrapper, and that wrapper is what getContext and layout
 * inflation hand out. The injected flag limits injection to a single pass, and componentLock
 * guards creation of the component manager. Both attach paths cast this to
 * ExternalDictionarySettingsFragment, so any other subclass fails there with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragmentBase5 extends BasePreferenceFragment implements GeneratedComponentManager {
    public InflaterContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Creates the wrapped context only on the first call; later calls keep the first wrapper.
     */
    public final void inject() {
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            // contextReady records HiltUtils.isGetContextFixDisabled, and getContext later uses it
            // to decide whether to return the wrapper while detached.
            this.contextReady = HiltUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.componentContext;
        // Fails when a wrapper already exists for a different activity, which means the fragment
        // was kept and attached again elsewhere.
        TypefaceProvider.checkState(inflaterContextWrapper == null || FragmentComponentManager.findActivity(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Both overloads share this flag, so the dependencies are assigned at most once even when
        // both overloads run.
        if (!this.injected) {
            this.injected = true;
            ExternalDictionarySettingsFragment externalDictionarySettingsFragment = (ExternalDictionarySettingsFragment) this;
            // generatedComponent builds the component on first use, and its application component
            // supplies both dependencies.
            ApplicationComponentImpl applicationComponentImpl = ((ComponentHolder3) ((GeneratedComponent2) generatedComponent())).component;
            externalDictionarySettingsFragment.storeProvider = applicationComponentImpl.dictionarySourceStoreProvider;
            externalDictionarySettingsFragment.compatibilityValidatorProvider = applicationComponentImpl.compatibilityValidatorProvider;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            ExternalDictionarySettingsFragment externalDictionarySettingsFragment = (ExternalDictionarySettingsFragment) this;
            ApplicationComponentImpl applicationComponentImpl = ((ComponentHolder3) ((GeneratedComponent2) generatedComponent())).component;
            externalDictionarySettingsFragment.storeProvider = applicationComponentImpl.dictionarySourceStoreProvider;
            externalDictionarySettingsFragment.compatibilityValidatorProvider = applicationComponentImpl.compatibilityValidatorProvider;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context wrapper around the inflater that is tied to this
        // fragment.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check stops two threads from each building a manager.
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
        // Returns null while there is no base context, unless contextReady allows the stored
        // wrapper; otherwise it makes sure the wrapper exists first.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        inject();
        return this.componentContext;
    }
}
