/*
 * Hilt-style base for a preference fragment that wraps its context, lazily builds one component
 * manager and injects dependencies once. Both onAttach overloads create the wrapped component
 * context and then run injectOnce. injectOnce takes the component and sets a preference store and
 * a Gemma model store on the concrete GemmaPreferenceFragment. getContext returns the wrapper
 * instead of the host context, and layout inflaters are cloned with a wrapper as well.
 * generatedComponent uses double-checked locking on a volatile field so that concurrent callers
 * share one manager.
 */
package unnamed;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSettingsFragment2 extends BasePreferenceFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public InflaterContextWrapper componentContext;
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        // Fragment.onAttach(Activity) only records that the super call was made.
        super.onAttach(activity);
        InflaterContextWrapper wrapper = this.componentContext;
        // A fragment attached again must use the same activity as its existing wrapper. A fragment
        // retained across activities fails this check, because the wrapper is never rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater keeps the original's settings but resolves its context through a
        // wrapper tied to this fragment.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids taking the lock once a manager exists. The second check inside
        // the lock stops two racing threads from each creating one.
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
        // Before attach, and while no ready context has been seen, this returns null instead of
        // building a wrapper around a null base. Once contextInjected is true, the wrapper is
        // returned even when super.getContext() is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        createComponentContext();
        return this.componentContext;
    }

    public final void createComponentContext() {
        // The wrapper is built only once; later calls keep the first one even if the host context
        // changes.
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            this.contextInjected = HiltUtils.isContextReady(super.getContext());
        }
    }

    public final void injectOnce() {
        if (!this.injectionDone) {
            // The flag is set before injecting, so a second attach through either overload does
            // not inject again.
            this.injectionDone = true;
            ComponentHolder3 holder = (ComponentHolder3) ((ComponentEntryPoint) generatedComponent());
            // Only a subclass that is a GemmaPreferenceFragment can pass this cast; any other
            // subclass throws ClassCastException on first attach.
            GemmaPreferenceFragment fragment = (GemmaPreferenceFragment) this;
            ApplicationComponentImpl component = holder.component;
            // Both fields are taken from the component's providers at injection time.
            fragment.preferenceStore = (PreferenceStore) component.preferenceStoreProvider.get();
            fragment.gemmaModelStore = (GemmaModelStore) component.gemmaModelStoreProvider.get();
        }
    }
}
