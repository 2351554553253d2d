package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedActivity extends AppCompatActivity implements GeneratedComponentManager {

  public volatile x2 component;
  public final Object lock = new Object();
  public boolean injectionDone = false;

  public InjectedActivity() {
    // The cast means any subclass other than MainActivity fails with ClassCastException when
    // constructed.
    addOnContextAvailableListener(new ActivityContextListener((MainActivity) this, (byte) 1));
  }

  @Override
  public final Object generatedComponent() {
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
    x2 component = this.getComponent();
    t3 retainedManager = component.m;
    FlexibleStateHolder holder =
        t3.a(retainedManager.j, retainedManager.k).get(ComponentStopAction.class).scope;
    // Kept so onDestroy clears the same holder.
    component.n = holder;
    // Supply the creation extras once, when the holder has none yet.
    if (holder.holder == null) {
      CreationExtras extras = component.l.getDefaultViewModelCreationExtras();
      Preconditions.checkState(
          holder.frozen,
          "setExtras should only be called for an Activity that extends ComponentActivity");
      holder.holder = extras;
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    FlexibleStateHolder holder =
        this.getComponent().n;
    // The holder is null if onCreate never set it, leaving nothing to clear.
    if (holder == null) {
      return;
    }
    // Cleared so a later onCreate supplies fresh extras.
    holder.holder = null;
  }

  public final x2 getComponent() {
    // Double-checked locking. The volatile field publishes the component, and the lock ensures
    // only one x2 is created.
    if (this.component == null) {
      synchronized (lock) {
        if (this.component == null) {
          this.component = new x2(this);
        }
      }
    }

    return this.component;
  }
}
