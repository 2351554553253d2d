/*
 * Lets a Hilt-injected settings fragment hand out a wrapped context. generatedComponent creates
 * the FragmentComponentManager once under a lock. Each onAttach builds the InflaterContextWrapper
 * and marks injection done, and only the first attach fetches the component. getContext returns
 * that wrapper, onGetLayoutInflater clones the inflater around a fresh wrapper, and the view-model
 * factory is passed through HiltUtils.wrapFactory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.KanaPreferenceFragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for KanaPreferenceFragment. Both onAttach methods cast this to that class, so no other subclass can
 * extend it.
 */
public abstract class HiltPreferenceFragment4 extends BasePreferenceFragment implements GeneratedComponentManager {
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads; componentLock guards the creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set on the first attach through either overload, so the component lookup runs at most once
     * per instance.
     */
    public boolean injected = false;
    /**
     * Created lazily on first need and then reused for the fragment's lifetime.
     */
    public InflaterContextWrapper contextWrapper;
    public boolean disableGetContextFix = false;

    @Override
    public final void onAttach(Activity activity) {
        // Fragment.onAttach(Activity) only records that the super call was made.
        super.onAttach(activity);
        InflaterContextWrapper current = this.contextWrapper;
        // A wrapper from an earlier attach must belong to the same activity; a different one means
        // the fragment was retained across hosts, and checkState fails with the message.
        TypefaceProvider.checkState(current == null || FragmentComponentManager.findActivity(current) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The component is only fetched and null-checked through getClass; nothing else is
            // done with it here.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            KanaPreferenceFragment fragment = (KanaPreferenceFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            KanaPreferenceFragment fragment = (KanaPreferenceFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Builds a new wrapper on every call, separate from the cached contextWrapper.
        return inflater.cloneInContext(new InflaterContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock, so two threads racing here create only one manager.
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
        // Returns null while super.getContext() is null unless the fix is disabled, in which case the
        // wrapper is returned anyway.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Reached when the base context exists or the fix is disabled; builds the wrapper if
        // needed.
        initializeContextWrapper();
        return this.contextWrapper;
    }

    public final void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() because the overridden getContext calls this method, and
            // while contextWrapper is still null that would recurse without end.
            this.contextWrapper = new InflaterContextWrapper(super.getContext(), this);
            this.disableGetContextFix = HiltUtils.shouldDisableContextFix(super.getContext());
        }
    }
}
