/*
 * Gives a preference fragment a lazily built InflaterContextWrapper as its context and fills its
 * dependencies from the generated component on attach. Either onAttach overload builds the wrapper
 * through initComponentContext and then calls inject. The injected flag makes inject run only once
 * per instance. getContext and onGetLayoutInflater both hand out wrapped contexts, so code that
 * reads the fragment's context or inflates its views goes through the wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GeneralInfoPreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltPreferenceFragment extends CommonPreferenceFragment {
    public boolean contextCreated = false;
    public boolean injected = false;
    public InflaterContextWrapper componentManager;

    /**
     * Builds the wrapper only on the first call, and later calls keep it. contextCreated stores
     * HiltUtils.isHiltContext for the base context at that moment.
     */
    public final void initComponentContext() {
        if (componentManager == null) {
            Context superContext = super.getContext();
            componentManager = new InflaterContextWrapper(superContext, this);
            contextCreated = HiltUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper manager = componentManager;
        // The wrapper may already exist only if it was made for this same activity.
        TypefaceProvider.checkState(
                manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new InflaterContextWrapper(layoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // With no base context this returns null, unless contextCreated was set earlier, in which
        // case the wrapper built then is returned.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initComponentContext();
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Setting injected before the casts means the fields are filled at most once. The
            // casts require the component to be a ComponentHolder3 and this instance to be a
            // GeneralInfoPreferenceFragment.
            ComponentHolder componentHolder = (ComponentHolder) generatedComponent();
            GeneralInfoPreferenceFragment fragment = (GeneralInfoPreferenceFragment) this;
            ComponentHolder3 componentHolder1 = (ComponentHolder3) componentHolder;
            fragment.preferenceStore = (PreferenceStore) componentHolder1.component.preferenceStoreProvider.get();
            fragment.handle = componentHolder1.createHandle();
            fragment.dependencyProvider = componentHolder1.component.dependencyProvider;
        }
    }
}
