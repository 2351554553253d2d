/*
 * Base for a preference fragment that gets its dependencies through Hilt when attached and hands
 * out a wrapped context. Either onAttach overload first builds the InflaterContextWrapper through
 * ensureComponentContext, then calls inject. inject fills the fragment's preferenceStore, handle
 * and dependencyProvider from the generated component. getContext and onGetLayoutInflater then
 * serve contexts tied to this fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CandidateConversionPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase2 extends CommonPreferenceFragment {

    public boolean disableFallback = false;
    public InflaterContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        InflaterContextWrapper context = this.componentContext;
        // On a repeated attach, the activity behind the existing wrapper must be the one now
        // attaching; a first attach has no wrapper yet and passes.
        TypefaceProvider.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    /**
     * Builds the wrapper only once, from the host context at that moment, and records the fallback
     * setting at the same time; later attaches reuse this wrapper.
     */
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
        return R.cloneInContext(new InflaterContextWrapper(R, this));
    }

    @Override
    public final Context getContext() {
        // With no host context, the fragment returns null unless fallback is disabled; in that
        // case the kept wrapper is still returned.
        if (super.getContext() == null && !disableFallback) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    // Injects the fragment's dependencies once
    @Override
    public final void inject() {
        if (!injected) {
            // Both onAttach methods call this, so the flag keeps injection to a single run.
            injected = true;

            CandidateConversionPreferenceFragmentInjector generatedComponent = (CandidateConversionPreferenceFragmentInjector) generatedComponent();
            // The cast requires this object to be a CandidateConversionPreferenceFragment; any
            // other subclass throws ClassCastException here.
            CommonPreferenceFragment fragment = (CandidateConversionPreferenceFragment) this;
            ComponentHolder3 holder3 = (ComponentHolder3) generatedComponent;

            ApplicationComponentImpl impl = holder3.component;
            fragment.preferenceStore = (PreferenceStore) impl.preferenceStoreProvider.get();
            fragment.handle = holder3.createHandle();
            fragment.dependencyProvider = impl.dependencyProvider;
        }

    }
}
