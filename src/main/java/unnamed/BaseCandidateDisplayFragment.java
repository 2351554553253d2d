/*
 * Base for a preference fragment that wraps its context in an InflaterContextWrapper and fills
 * CandidateDisplayPreferenceFragment's fields from the application component. Both onAttach
 * overloads first make sure the stored wrapper exists, then call inject. getContext hands out that
 * stored wrapper, while onGetLayoutInflater builds a fresh wrapper around the inflater, so views
 * inflated here see the component context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseCandidateDisplayFragment extends CommonPreferenceFragment {
    public boolean hasContext = false;
    public boolean injected = false;
    public InflaterContextWrapper componentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach, when no wrapper exists yet, or when the stored
        // wrapper's activity is the one now attaching; a fragment reattached to another activity
        // fails it.
        TypefaceProvider.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
     * Creates the wrapper only once, so later calls keep the context captured on first attach;
     * hasContext is likewise decided only at that moment.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new InflaterContextWrapper(super.getContext(), this);
            hasContext = HiltUtils.isGetContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // cloning the LayoutInflater so it's context is the InflaterContextWrapper
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and hasContext was not set;
        // after a detach with hasContext set, the stored wrapper is still returned.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call inject, so the flag keeps field assignment to a single run
        // per instance.
        if (!injected) {
            injected = true;

            ComponentHolder componentManager = (ComponentHolder) generatedComponent();
            // This cast requires the concrete subclass to be CandidateDisplayPreferenceFragment;
            // any other subclass throws ClassCastException on attach.
            CandidateDisplayPreferenceFragment fragment = (CandidateDisplayPreferenceFragment) this;

            ComponentHolder3 holder = (ComponentHolder3) componentManager;
            ApplicationComponentImpl applicationComponent = holder.component;
            PreferenceStore preferenceStore = (PreferenceStore) applicationComponent.preferenceStoreProvider.get();
            fragment.preferenceStore = preferenceStore;
            // A new handle is created by the holder at injection time rather than shared between
            // fragments.
            fragment.handle = holder.createHandle();
            fragment.dependencyProvider = applicationComponent.dependencyProvider;
        }
    }
}
