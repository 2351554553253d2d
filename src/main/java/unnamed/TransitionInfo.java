/*
 * Mutable holder grouping a view, a name, its captured TransitionValues, a WindowId, and the
 * Transition and Animator tied to them.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class TransitionInfo {
  public View view;
  public String name;
  public TransitionValues values;
  public WindowId windowId;
  public Transition transition;
  public Animator animator;
}
