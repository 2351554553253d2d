/*
 * Gives a preference fragment a Hilt component and context. A FragmentComponentManager is created
 * lazily and only once, a context wrapper is built on first attach, and the layout inflater and
 * the view-model factory are wrapped for Hilt. Both onAttach overloads build the wrapper before
 * fetching the component and mark injection done, so the component is fetched on the first attach
 * only.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.ZenzPreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class ZenzInjectedFragment extends BasePreferenceFragment implements GeneratedComponentManager {
   public InflaterContextWrapper componentManager;
   /**
    * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
    * made on another thread.
    */
   public volatile FragmentComponentManager componentHolder;
   public boolean contextFixDisabled = false;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      InflaterContextWrapper wrapper = this.componentManager;
      // Attaching to a different activity than the one behind the existing wrapper fails this
      // check.
      TypefaceProvider.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initComponentManager();
      // On the first attach only, the component is fetched and checked non-null as a
      // GeneratedEntryPoint. The cast also requires this instance to be a ZenzPreferenceFragment.
      if (!injected) {
         injected = true;
         GeneratedEntryPoint entryPoint = (GeneratedEntryPoint) generatedComponent();
         ZenzPreferenceFragment fragment = (ZenzPreferenceFragment) this;
         entryPoint.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      initComponentManager();

      if (!injected) {
         injected = true;
         GeneratedEntryPoint entryPoint = (GeneratedEntryPoint) generatedComponent();
         ZenzPreferenceFragment fragment = (ZenzPreferenceFragment) this;
         entryPoint.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater componentManager = super.onGetLayoutInflater(bundle);
      return componentManager.cloneInContext(new InflaterContextWrapper(componentManager, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the second check under componentLock stops two threads that both
      // saw null from creating two managers.
      if (componentHolder == null) {
         Object lock;
         lock = componentLock;
         synchronized (lock) {
            if (componentHolder == null) {
               componentHolder = new FragmentComponentManager(this);
            }
         }
      }

      return componentHolder.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return HiltUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Null is returned only when the base context is gone and the fix is not disabled. Otherwise
      // the cached wrapper is returned, built on demand.
      if (super.getContext() == null && !contextFixDisabled) {
         return null;
      }
      initComponentManager();
      return componentManager;
   }

   public final void initComponentManager() {
      if (componentManager == null) {
         Context context = super.getContext();
         componentManager = new InflaterContextWrapper(context, this);
         contextFixDisabled = HiltUtils.shouldDisableContextFix(super.getContext());
      }
   }
}
