package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.internal.Reflection;

public abstract class InjectedActivity extends u5 implements GeneratedComponentManager {

  public volatile x2 component;
  public final Object lock = new Object();
  public boolean injectionDone = false;

  public InjectedActivity() {
    // The cast means any subclass other than MainActivity fails with ClassCastException when
    // constructed.
    i(new ActivityContextListener((MainActivity) this, (byte) 1));
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().c();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
    ComponentEntryPoint entryPoint =
        (ComponentEntryPoint) EntryPoints.get(this, mf0.class);
    fd0 factory = entryPoint.getFactory();
    ApiClient adapter =
        new ApiClient(entryPoint.primary, entryPoint.secondary, (byte) 21);
    return new ei1(factory, delegate, adapter);
  }

  @Override
  public void onCreate(
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    x2 component = this.getComponent();
    t3 retainedManager = component.m;
    nh holder =
        ((r3) t3.a(retainedManager.j, retainedManager.k).A(Reflection.getOrCreateKotlinClass(r3.class))).c;
    // Kept so onDestroy clears the same holder.
    component.n = holder;
    // Supply the creation extras once, when the holder has none yet.
    if (holder.k == null) {
      zq2 extras = component.l.g();
      Preconditions.checkState(
          holder.j,
          "setExtras should only be called for an Activity that extends ComponentActivity");
      holder.k = extras;
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    nh holder =
        this.getComponent().n;
    // The holder is null if onCreate never set it, leaving nothing to clear.
    if (holder == null) {
      return;
    }
    // Cleared so a later onCreate supplies fresh extras.
    holder.k = null;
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
