package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BaseKeyActivity extends Activity implements LifecycleOwner, SavedStateOwner {
  public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

  @Override
  public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
    keyEvent.getClass();
    return super.dispatchKeyEvent(keyEvent);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent keyEvent) {
    keyEvent.getClass();
    View decorView = getWindow().getDecorView();
    decorView.getClass();
    // ButtonTintHelper gets the first chance; an event it consumes never reaches the window.
    if (ButtonTintHelper.dispatch(decorView, keyEvent)) {
      return true;
    }
    return DurationKt.dispatchToWindow(this, decorView, this, keyEvent);
  }

  @Override
  public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
    event.getClass();
    View decorView = getWindow().getDecorView();
    decorView.getClass();
    if (ButtonTintHelper.dispatch(decorView, event)) {
      return true;
    }
    return super.dispatchKeyShortcutEvent(event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reading the field makes sure AppConfig is initialized before use.
    int value = AppConfig.value;
    ActivityInitializer.initialize(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.getClass();
    // Lifecycle drops to CREATED before the superclass saves state.
    this.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    super.onSaveInstanceState(outState);
  }


}
