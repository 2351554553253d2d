/*
 * Hilt base for the dictionary preference screen. Attaching first builds a component context
 * wrapping the host once, then injects once: it gets the generated component, reaches the
 * application component through it, and stores two of its providers on the fragment. getContext,
 * layout inflation and the view-model factory all go through that wrapper or component, so
 * initContext must have run before componentContext is read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DictionaryPreferenceFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase4 extends BasePreferenceFragment implements GeneratedComponentManager {
	public ContextWrapper componentContext;
	public volatile FragmentComponentManager componentManager;
	public boolean disableContextFix;
	/**
	 * Guards the one-time creation of componentManager.
	 */
	public final Object componentLock;
	public boolean injected;
	public HiltFragmentBase4(){
        this.disableContextFix = false;
        this.componentLock = new Object();
        this.injected = false;
    }
	@Override public final void onAttach( Activity activity)    {
        super.onAttach(activity);
         ContextWrapper componentContext = this.componentContext;
         boolean b;
        // Reattaching to the same activity passes. An existing wrapper whose activity differs from
        // the new one fails checkState.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            b = false;
        }
        else {
            b = true;
        }
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectOnce();
    }
	@Override
	public final void onAttach( Context context)    {
        super.onAttach(context);
        this.initContext();
        this.injectOnce();
    }
	@Override public final LayoutInflater onGetLayoutInflater( Bundle bundle)    {
         LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views are inflated through a Hilt context wrapper over this fragment instead of the bare host
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
	@Override public final Object generatedComponent()    {
        // componentManager is volatile, so the recheck inside the lock sees another thread's write
        // and only one FragmentComponentManager is ever built.
        if (this.componentManager == null) {
             Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
	@Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
	@Override
	public final Context getContext()    {
        // With the fix enabled, a detached fragment reports null. With it disabled, the wrapper
        // built at attach is still returned.
        if (super.getContext() == null && !this.disableContextFix) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }
	/**
	 * Builds the wrapper and reads the fix flag only on the first call; later calls keep them even
	 * if the host changes.
	 */
	public final void initContext()    {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
	/**
	 * The flag is set before the work, so a repeated onAttach or a re-entrant call does not inject
	 * twice.
	 */
	public final void injectOnce()    {
        if (!this.injected) {
            this.injected = true;
             DictionaryFragmentInjector injector = (DictionaryFragmentInjector)this.generatedComponent();
             DictionaryPreferenceFragment dictionaryPreferenceFragment = (DictionaryPreferenceFragment)this;
             ApplicationComponentImpl applicationComponentImpl = ((ComponentHolder3)injector).component;
             PreferenceStore preferenceStore = (PreferenceStore )applicationComponentImpl.preferenceStoreProvider.get();
             dictionaryPreferenceFragment.storeProvider = applicationComponentImpl.dictionarySourceStoreProvider;
             dictionaryPreferenceFragment.validatorProvider = applicationComponentImpl.compatibilityValidatorProvider;
        }
    }
}
