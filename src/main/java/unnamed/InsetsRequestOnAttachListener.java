/*
 * One-shot attach listener: the first attach removes the listener and asks the view to have window
 * insets applied again.
 */
package unnamed;

import android.view.View;

public final class InsetsRequestOnAttachListener implements View.OnAttachStateChangeListener {
   @Override
   public final void onViewAttachedToWindow(View v) {
      v.removeOnAttachStateChangeListener(this);
      v.requestApplyInsets();
   }

   @Override
   public final void onViewDetachedFromWindow(View v) {
   }
}
