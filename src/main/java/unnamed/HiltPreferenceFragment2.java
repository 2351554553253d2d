/*
 * Gives a preference fragment a wrapped context and one-time dependency injection. Both onAttach
 * overloads first create the InflaterContextWrapper if needed. They then call inject, which fills
 * the preference store, handle and dependency provider of the UtilityCandidatePreferenceFragment
 * that this must be. getContext and onGetLayoutInflater hand out wrapped versions of the host
 * context and inflater.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UtilityCandidatePreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPreferenceFragment2 extends CommonPreferenceFragment {

    public InflaterContextWrapper injectedContext;
    public boolean isContextAvailable = false;
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper inflaterContextWrapper = this.injectedContext;
        // Passes only when no wrapper exists yet or the existing one resolves to this same
        // activity.
        TypefaceProvider.checkState(inflaterContextWrapper == null || FragmentComponentManager.findActivity(inflaterContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        inject();
    }

    /**
     * Builds the wrapper once and keeps it on later calls; isContextAvailable is read from
     * HiltUtils only at that moment.
     */
    public final void ensureInjected() {
        if (this.injectedContext == null) {
            this.injectedContext = new InflaterContextWrapper(super.getContext(), this);
            this.isContextAvailable = HiltUtils.isFallbackDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host has no context and isContextAvailable is false.
        if (super.getContext() == null && !this.isContextAvailable) {
            return null;
        }
        ensureInjected();
        return this.injectedContext;
    }

    @Override
    public final void inject() {
        if (!this.injectionDone) {
            // Set before the work is done, so a second onAttach skips injection.
            this.injectionDone = true;
            ComponentHolder generatedComponentHolder = (ComponentHolder) generatedComponent();
            // A subclass other than UtilityCandidatePreferenceFragment fails this cast with
            // ClassCastException.
            UtilityCandidatePreferenceFragment utilityCandidatePreferenceFragment = (UtilityCandidatePreferenceFragment) this;
            ComponentHolder3 fragmentComponent = (ComponentHolder3) generatedComponentHolder;
            ApplicationComponentImpl applicationComponentImpl = fragmentComponent.component;
            utilityCandidatePreferenceFragment.preferenceStore = (PreferenceStore) applicationComponentImpl.preferenceStoreProvider.get();
            utilityCandidatePreferenceFragment.handle = fragmentComponent.createHandle();
            utilityCandidatePreferenceFragment.dependencyProvider = applicationComponentImpl.dependencyProvider;
        }
    }
}
