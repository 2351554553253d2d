/*
 * Gives a preference fragment a Hilt-aware context and injects its dependencies when it attaches.
 * Both onAttach overloads create the wrapped context lazily and then inject. getContext and the
 * layout inflater hand out wrapped contexts instead of the raw ones. The injected flag limits
 * injection to one run, and the cast in inject means the instance must be an
 * AiConversionPreferenceFragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.AiConversionPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPreferenceFragment extends CommonPreferenceFragment {
    public InflaterContextWrapper componentContext;
    public boolean hasContext = false;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper wrapper = this.componentContext;
        // A wrapper left over from an earlier attach must belong to the same activity, so a
        // fragment retained across activities fails this check.
        TypefaceProvider.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    public final void ensureContext() {
        // The wrapper is built on first need and reused afterwards. hasContext records whether the
        // base context was available at that moment.
        if (this.componentContext == null) {
            Context baseContext = super.getContext();
            this.componentContext = new InflaterContextWrapper(baseContext, (CommonPreferenceFragment) this);
            this.hasContext = HiltUtils.isContextAvailable(super.getContext());
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper, so views it inflates see the fragment's wrapped
        // context.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before attach, with no base context and none recorded earlier, null is returned instead
        // of a wrapper built around null.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        this.ensureContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        // This guard stops a second attach from injecting again.
        if (!this.injected) {
            this.injected = true;
            Object component = this.generatedComponent();
            AiConversionPreferenceFragment fragment = (AiConversionPreferenceFragment) this;
            ComponentHolder3 holder = (ComponentHolder3) component;
            ApplicationComponentImpl appComponent = holder.component;

            // The preference store comes from the application component's provider, the handle is
            // newly created by the holder, and the dependency provider is shared from the
            // component.
            fragment.preferenceStore = (PreferenceStore) appComponent.preferenceStoreProvider.get();

            fragment.handle = holder.createHandle();
            fragment.dependencyProvider = appComponent.dependencyProvider;
        }

    }
}
