/*
 * Base for a preference fragment that builds its dependency component lazily and injects into
 * itself once on attach. Either onAttach overload first wraps the fragment's context in an
 * InflaterContextWrapper. On the first attach only, it then takes the injector from the generated
 * component and copies the converter holder provider into repositoryProvider. getContext and the
 * layout inflater hand out wrapped contexts, and the view model factory is wrapped through
 * HiltUtils.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SplitKeyboardPreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragmentBase extends BasePreferenceFragment implements GeneratedComponentManager {
    public boolean hasBaseContext = false;
    public volatile FragmentComponentManager componentManager;
    public InflaterContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper contextWrapper = this.componentContext;
        // Rejects a second attach to a different activity: a saved wrapper must resolve to this
        // same activity, or checkState fails with the given message.
        TypefaceProvider.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The injected flag keeps injection to one run, since both onAttach overloads reach this
        // code.
        if (!this.injected) {
            this.injected = true;
            SplitKeyboardFragmentInjector injector = (SplitKeyboardFragmentInjector) generatedComponent();
            ((SplitKeyboardPreferenceFragment) this).repositoryProvider = ((ComponentHolder3) injector).component.converterHolderProvider;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            SplitKeyboardFragmentInjector injector = (SplitKeyboardFragmentInjector) generatedComponent();
            ((SplitKeyboardPreferenceFragment) this).repositoryProvider = ((ComponentHolder3) injector).component.converterHolderProvider;
        }
    }

    public final void initializeComponentContext() {
        // Built only once, so later calls keep the first wrapper.
        if (this.componentContext == null) {
            Context parent = super.getContext();
            this.componentContext = new InflaterContextWrapper(parent, this);
            // Stores the HiltUtils flag that getContext checks when the underlying context is
            // gone.
            this.hasBaseContext = HiltUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that views inflated by this fragment get a context wrapped around
        // the fragment.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock builds only one manager when threads race.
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
        return HiltUtils.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless the stored flag is set; otherwise returns the wrapper,
        // creating it first if needed.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
