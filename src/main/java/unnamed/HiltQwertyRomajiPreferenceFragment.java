/*
 * Base fragment for the QWERTY romaji preference screen that wraps its host context for a Hilt
 * component and runs a one-time injection step when it attaches. Each onAttach overload builds the
 * context wrapper lazily, then calls injectOnce. getContext and onGetLayoutInflater expose wrapped
 * contexts bound to this fragment. injectOnce fetches the generated component as a
 * ComponentHolder2 and sets the injected flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.QwertyPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.QwertyRomajiPreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltQwertyRomajiPreferenceFragment extends QwertyPreferenceFragment {
    public InflaterContextWrapper componentContext;
    public boolean hasParentContext;
    public boolean injected;

    public HiltQwertyRomajiPreferenceFragment() {
        this.hasParentContext = false;
        this.injected = false;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new InflaterContextWrapper(super.getContext(), this);
            // hasParentContext is computed only once, together with the wrapper, from the context
            // present at that first call.
            this.hasParentContext = HiltUtils.isDirectParent(super.getContext());
        }
    }

    /**
     * Both onAttach overloads may run for one attach. injectOnce guards against a second pass.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InflaterContextWrapper context = this.componentContext;
        // Fails if an existing wrapper resolves to a different activity than the one now
        // attaching.
        TypefaceProvider.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final Context getContext() {
        // With no host context and no recorded direct parent there is nothing to wrap, so null is
        // returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a fresh wrapper, so inflated views use this fragment's
        // component context.
        return onGetLayoutInflater.cloneInContext(new InflaterContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ComponentHolder2 componentHolder2 = (ComponentHolder2) generatedComponent();
            QwertyRomajiPreferenceFragment qwertyRomajiPreferenceFragment = (QwertyRomajiPreferenceFragment) this;
            // getClass dereferences the holder, so a null component throws here.
            componentHolder2.getClass();
        }
    }
}
