/*
 * Base activity that wires Hilt injection. The constructor registers a context-available listener,
 * the component manager is built lazily on first use, and view-model creation goes through Hilt's
 * activity factory, which wraps the default one. onCreate takes the SavedStateHandleHolder from
 * the component and gives it this activity's default creation extras when it has none; onDestroy
 * clears that holder. The constructor casts this to MainActivity, so any other subclass fails with
 * ClassCastException during construction.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedActivity extends AppCompatActivity implements GeneratedComponentManager {

  public volatile ActivityComponentManager component;
  public SavedStateHandleHolder savedStateHandleHolder;
  public final Object lock = new Object();
  public boolean injectionDone = false;

  public InjectedActivity() {
    addOnContextAvailableListener(new ActivityContextListener((MainActivity) this, (byte) 1));
  }

  @Override
  public final Object generatedComponent() {
    // Goes through getComponent, so a call before onCreate also builds the manager.
    return getComponent().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, delegate);
  }

  @Override
  public void onCreate(
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityComponentManager component = this.getComponent();
    SavedStateHandleHolder holder = component.getSavedStateHandleHolder();
    this.savedStateHandleHolder = holder;
    // Supply the creation extras once, when the holder has none yet.
    if (holder.isInvalid()) {
      holder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder =
        this.savedStateHandleHolder;
    // The holder is still null if the activity is destroyed before onCreate stored it, and then
    // there is nothing to clear.
    if (holder == null) {
      return;
    }
    holder.clear();
  }

  public final ActivityComponentManager getComponent() {
    // Double-checked locking. The volatile field publishes the component, and the lock ensures
    // only one manager is created.
    if (this.component == null) {
      synchronized (lock) {
        if (this.component == null) {
          this.component = new ActivityComponentManager(this);
        }
      }
    }

    return this.component;
  }
}
