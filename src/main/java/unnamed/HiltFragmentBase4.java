package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DictionaryPreferenceFragment;

public abstract class HiltFragmentBase4 extends BasePreferenceFragment implements ee1 {
	public cj4 componentContext;
	public volatile h9 componentManager;
	public boolean disableContextFix;
	public final Object componentLock;
	public boolean injected;
	public HiltFragmentBase4(){
        this.disableContextFix = false;
        this.componentLock = new Object();
        this.injected = false;
    }
	@Override public final void J( Activity activity)    {
        this.P = true;
         cj4 componentContext = this.componentContext;
         boolean b;
        // A repeat attach must bring the same activity that backs componentContext, or the check
        // fails.
        if (componentContext != null && h9.b(componentContext) != activity) {
            b = false;
        }
        else {
            b = true;
        }
        ew2.e(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectOnce();
    }
	@Override
	public final void K( Context context)    {
        super.K(context);
        this.initContext();
        this.injectOnce();
    }
	@Override public final LayoutInflater R( Bundle bundle)    {
         LayoutInflater layoutInflater = super.R(bundle);
        // Views are inflated through a cj4 wrapper over this fragment instead of the bare host
        // context.
        return layoutInflater.cloneInContext(new cj4(layoutInflater, this));
    }
	@Override public final Object c()    {
        // componentManager is volatile, so the recheck inside the lock sees another thread's write
        // and only one h9 is ever built.
        if (this.componentManager == null) {
             Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h9(this);
                }
            }
        }
        return this.componentManager.c();
    }
	@Override public final pj4 f()    {
        return iy1.z(this, super.f());
    }
	@Override
	public final Context t()    {
        // With no host context and disableContextFix unset, this returns null instead of wrapping
        // a null context.
        if (super.t() == null && !this.disableContextFix) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }
	public final void initContext()    {
        // The wrapper is built once. disableContextFix is taken from the host context at that
        // moment and never recomputed.
        if (this.componentContext == null) {
            this.componentContext = new cj4(super.t(), this);
            this.disableContextFix = iy1.G(super.t());
        }
    }
	public final void injectOnce()    {
        if (!this.injected) {
            // The flag is set before the lookup, so a re-entrant call cannot inject twice. The
            // casts require this to be a DictionaryPreferenceFragment.
            this.injected = true;
             DictionaryFragmentInjector injector = (DictionaryFragmentInjector)this.c();
             DictionaryPreferenceFragment dictionaryPreferenceFragment = (DictionaryPreferenceFragment)this;
             ApplicationComponentImpl applicationComponentImpl = ((ComponentHolder3)injector).component;
             PreferenceStore preferenceStore = (PreferenceStore )applicationComponentImpl.p0.get();
             dictionaryPreferenceFragment.H0 = applicationComponentImpl.d;
             dictionaryPreferenceFragment.I0 = applicationComponentImpl.z0;
        }
    }
}
