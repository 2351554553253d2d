/*
 * Base activity that owns a LifecycleRegistry and sends key events through androidx
 * KeyEventDispatcher, so unhandled-key listeners on the decor view see each event before the view
 * hierarchy does. superDispatchKeyEvent is the hook that KeyEventDispatcher calls back into to
 * reach the Activity's default dispatch. onCreate injects ReportFragment into the activity, and
 * onSaveInstanceState moves the registry to CREATED before the framework saves state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public abstract class BaseKeyActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
  public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

  @Override
  public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
    // Calling getClass throws NullPointerException on a null event, so it works as a non-null
    // check; the same idiom recurs throughout these files.
    keyEvent.getClass();
    // Goes straight to Activity's dispatch, which keeps KeyEventDispatcher from re-entering the
    // override below.
    return super.dispatchKeyEvent(keyEvent);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent keyEvent) {
    keyEvent.getClass();
    View decorView = getWindow().getDecorView();
    decorView.getClass();
    // KeyEventDispatcher's unhandled-key listeners get the first chance; an event they consume never reaches the window.
    if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
      return true;
    }
    // This activity is passed both as the component and as the window callback.
    return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent);
  }

  @Override
  public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
    event.getClass();
    View decorView = getWindow().getDecorView();
    decorView.getClass();
    // Shortcut events get the same listener pre-check, then fall back to the Activity's default
    // shortcut handling.
    if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
      return true;
    }
    return super.dispatchKeyShortcutEvent(event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reading the companion makes sure ReportFragment is initialized before use.
    ReportFragment.Companion companion = ReportFragment.Companion;
    ReportFragment.injectIfNeededIn(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.getClass();
    // Moving a started or resumed registry down to CREATED dispatches the pause and stop events
    // before the state is written.
    this.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    super.onSaveInstanceState(outState);
  }


}
