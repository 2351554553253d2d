/*
 * Wraps the fragment's context for Hilt-style injection and fills the dependencies of a
 * ConversionEnginePreferenceFragment. Either onAttach overload builds the wrapped context once and
 * then injects. getContext and onGetLayoutInflater hand out wrapped contexts, so views and lookups
 * see the component. The isInjected flag makes injection run once however many attach calls
 * arrive.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.ConversionEnginePreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPreferenceFragment3 extends CommonPreferenceFragment {
    public InflaterContextWrapper componentContext;
    public boolean hasParentContext = false;
    public boolean isInjected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity: an existing wrapper must still resolve
        // to the same activity.
        TypefaceProvider.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    public final void initComponentContext() {
        // Runs only while no wrapper exists, so later calls keep the first wrapper and its
        // hasParentContext value.
        if (this.componentContext == null) {
            Context t = super.getContext();
            this.componentContext = new InflaterContextWrapper(t, this);
            this.hasParentContext = HiltUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless hasParentContext is set, in which case the wrapper is
        // still built and returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        if (!this.isInjected) {
            this.isInjected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The cast requires this instance to be a ConversionEnginePreferenceFragment; any
            // other subclass fails here with ClassCastException.
            CommonPreferenceFragment conversionEnginePreferenceFragment = (ConversionEnginePreferenceFragment) this;
            ComponentHolder3 componentHolder3 = (ComponentHolder3) injector;
            ApplicationComponentImpl applicationComponentImpl = componentHolder3.component;
            conversionEnginePreferenceFragment.preferenceStore = (PreferenceStore) applicationComponentImpl.preferenceStoreProvider.get();
            conversionEnginePreferenceFragment.handle = componentHolder3.createHandle();
            conversionEnginePreferenceFragment.dependencyProvider = applicationComponentImpl.dependencyProvider;
        }
    }
}
