/*
 * Preference fragment base that supplies a wrapped context and performs field injection once when
 * attached. Both onAttach overloads create the wrapper lazily and then inject; getContext hands
 * out that wrapper, and layout inflaters are cloned onto a fresh wrapper. The injected flag
 * records whether the base context was a Hilt context, and injectionDone limits injection to a
 * single run. Injection casts this to KeyboardThemeFragment and fills its store, handle and
 * provider fields from the fragment component.
 */
package unnamed;

import dagger.hilt.android.components.FragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardThemeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectablePreferenceFragment extends CommonPreferenceFragment {
    public InflaterContextWrapper hiltContext;
    public boolean injected = false;
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.hiltContext;
        // A retained fragment reattached to a different activity fails this check, since the
        // existing wrapper would still be tied to the old activity.
        TypefaceProvider.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        inject();
    }

    public final void initHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new InflaterContextWrapper(super.getContext(), this);
            // Computed once from the base context, at the same moment the wrapper is created.
            this.injected = HiltUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new context wrapper, so inflated views see the wrapped
        // context instead of the raw one.
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only before attachment while the flag is unset; otherwise the wrapper is
        // created on demand and returned.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initHiltContext();
        return this.hiltContext;
    }

    @Override
    public final void inject() {
        if (this.injectionDone) {
            return;
        }
        // Set before resolving the component, so a failure below is not retried on a later attach.
        this.injectionDone = true;
        FragmentComponent hiltWrapper_FragmentGetContextFix_HiltComponentManager = (FragmentComponent) generatedComponent();
        KeyboardThemeFragment keyboardThemeFragment = (KeyboardThemeFragment) this;
        ComponentHolder3 componentHolder3 = (ComponentHolder3) hiltWrapper_FragmentGetContextFix_HiltComponentManager;
        ApplicationComponentImpl applicationComponentImpl = componentHolder3.component;
        // The store comes from the application-wide provider, while the handle is created from
        // this fragment's own component holder.
        keyboardThemeFragment.preferenceStore = (PreferenceStore) applicationComponentImpl.preferenceStoreProvider.get();
        keyboardThemeFragment.handle = componentHolder3.createHandle();
        keyboardThemeFragment.dependencyProvider = applicationComponentImpl.dependencyProvider;
    }
}
