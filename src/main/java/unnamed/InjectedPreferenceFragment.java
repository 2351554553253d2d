/*
 * Attaches a preference fragment to Hilt. On attach it builds one context wrapper, then copies a
 * preference store, a handle and a dependency provider from the fragment component into the
 * fragment's fields. getContext and onGetLayoutInflater hand out InflaterContextWrapper instances
 * built around this fragment. Both onAttach overloads call initComponentManager before inject, so
 * the wrapper exists before injection runs.
 */
package unnamed;

import dagger.hilt.android.components.FragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.ClipboardShortcutPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for {@link ClipboardShortcutPreferenceFragment}.
 */
public abstract class InjectedPreferenceFragment extends CommonPreferenceFragment {

   /**
    * Context wrapper handed out by {@link #getContext()}.
    */
   public InflaterContextWrapper componentManager;
   /**
    * Read from HiltUtils when the wrapper is built. When true, getContext returns the wrapper even
    * after the base context is gone.
    */
   public boolean contextFixDisabled = false;
   /**
    * Guards inject so the fields are filled only on the first attach.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      InflaterContextWrapper wrapper = componentManager;
      // Reattaching to a different activity fails here, because the wrapper built at the first
      // attach still refers to the old one.
      TypefaceProvider.checkState(
              wrapper == null
                      || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initComponentManager();
      inject();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      initComponentManager();
      inject();
   }

   /**
    * Initialize the component manager if not already initialized.
    */
   public final void initComponentManager() {
      // The wrapper is built from the base context on first use and kept, so a later base context
      // does not replace it.
      if (componentManager == null) {
         Context context = super.getContext();
         componentManager = new InflaterContextWrapper(context, this);
         contextFixDisabled = HiltUtils.shouldDisableContextFix(super.getContext());
      }
   }

   /**
    * Wraps the fragment instance into a context wrapper to be used by any view inflater.
    */
   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      final LayoutInflater componentManager = super.onGetLayoutInflater(bundle);
      // A new wrapper around the inflater is made on every call, unlike the single cached one that
      // getContext returns.
      return componentManager.cloneInContext(
              new InflaterContextWrapper(componentManager, this));
   }

   /**
    * Returns the Hilt injected context of this.
    */
   @Override
   public final Context getContext() {
      if (super.getContext() == null && !contextFixDisabled) {
         return null;
      }
      initComponentManager();
      return componentManager;
   }

   /**
    * Injects the fields of the fragment once.
    */
   @Override
   public final void inject() {
      if (!injected) {
         injected = true;
         FragmentComponent injector = (FragmentComponent) generatedComponent();
         // Because of this cast, injection works only when this instance is a
         // ClipboardShortcutPreferenceFragment; otherwise it throws ClassCastException.
         CommonPreferenceFragment fragment = (ClipboardShortcutPreferenceFragment) this;
         ComponentHolder3 fragmentComponentHolder = (ComponentHolder3) injector;
         ApplicationComponentImpl applicationComponentImpl = fragmentComponentHolder.component;
         // The store comes from the application component's provider, while the handle is made
         // fresh from this fragment's component.
         fragment.preferenceStore = (PreferenceStore) applicationComponentImpl.preferenceStoreProvider.get();
         fragment.handle = fragmentComponentHolder.createHandle();
         fragment.dependencyProvider = applicationComponentImpl.dependencyProvider;
      }
   }

}
