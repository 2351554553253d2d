/*
 * One-shot pre-draw listener that, just before the next frame, replays an expandable behavior's
 * current expanded state onto the view. It does so only if the behavior's state still matches the
 * hint recorded at construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final View view;
  public final int expandedComponentIdHint;
  public final ExpandedComponent expandedComponent;
  public final ExpandableBehavior behavior;

  public ExpandableBehaviorPreDrawListener(
      ExpandableBehavior behavior,
      View view,
      int expandedComponentIdHint,
      ExpandedComponent expandedComponent) {
    this.behavior = behavior;
    this.view = view;
    this.expandedComponentIdHint = expandedComponentIdHint;
    this.expandedComponent = expandedComponent;
  }

  @Override
  public final boolean onPreDraw() {
    // Unregisters first, so each registration fires at most once, even when the state check below
    // fails.
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    if (behavior.currentState == expandedComponentIdHint) {
      // The component must be both a View and a FloatingActionButton, or these casts throw
      // ClassCastException.
      behavior.onExpandedStateChange(
          (View) expandedComponent,
          view,
          ((FloatingActionButton) expandedComponent).expandableWidgetHelper.expanded,
          false);
    }
    // Returning false cancels the current drawing pass, so the frame is redrawn with the updated
    // state.
    return false;
  }
}
