/*
 * Base fragment for the advanced preference screen that injects the concrete fragment's
 * dependencies when it attaches. Each onAttach overload first builds an InflaterContextWrapper
 * around the host context if none exists yet, then calls inject. Because inject checks the
 * injected flag, its body runs once per instance. getContext and onGetLayoutInflater hand out
 * wrapped contexts tied to this fragment. inject casts itself to AdvancedPreferenceFragment and
 * fills its preference store, handle and dependency provider from the generated component.
 */
package unnamed;

import dagger.hilt.android.components.FragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.AdvancedPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltAdvancedPreferenceFragment extends CommonPreferenceFragment {
    public InflaterContextWrapper componentContext;
    public boolean hasParentContext;
    public boolean injected;

    public HiltAdvancedPreferenceFragment() {
        this.hasParentContext = false;
        this.injected = false;
    }

    /**
     * Creates the wrapper only on the first call; hasParentContext records, at that moment,
     * whether the current context is a direct parent, and getContext consults it later.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.hasParentContext = HiltUtils.isDirectParent(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper context = this.componentContext;
        // Rejects a re-attach to a different activity: once a wrapper exists, the activity it
        // resolves to must be the one being passed now.
        TypefaceProvider.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and no direct parent was recorded;
        // otherwise it creates the cached wrapper if needed and returns it.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that views inflated from it receive a context wrapped for this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            FragmentComponent componentWrapper = (FragmentComponent) generatedComponent();
            AdvancedPreferenceFragment advancedPreferenceFragment = (AdvancedPreferenceFragment) this;
            ComponentHolder3 componentHolder3 = (ComponentHolder3) componentWrapper;
            advancedPreferenceFragment.preferenceStore = (PreferenceStore) componentHolder3.component.preferenceStoreProvider.get();
            advancedPreferenceFragment.handle = componentHolder3.createHandle();
            advancedPreferenceFragment.dependencyProvider = componentHolder3.component.dependencyProvider;
        }
    }
}
