/*
 * Moves a floating keyboard popup so that it stays inside the bounds ValueHolder reports for the
 * IME root view, then saves the final position in preferences. Nothing happens once the popup is
 * no longer showing. The floating binding's root is used when the IME binding or its root is null.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout;

public final class PopupPositionTask implements Runnable {
   public final PopupWindow popup;
   public final IMEService service;
   public final FloatingKeyboardBinding binding;
   public final int[] location;
   /**
    * addedOffset is added to the stored y and subtractedOffset is taken from it before clamping,
    * while x uses location[0] unchanged.
    */
   public final int addedOffset;
   public final int subtractedOffset;

   public PopupPositionTask(FloatingKeyboardPopup popup, IMEService service, FloatingKeyboardBinding binding, int[] location,
                            int addedOffset, int subtractedOffset) {
      this.popup = popup;
      this.service = service;
      this.binding = binding;
      this.location = location;
      this.addedOffset = addedOffset;
      this.subtractedOffset = subtractedOffset;
   }

   @Override
   public final void run() {
      PopupWindow popup = this.popup;
      if (!popup.isShowing()) {
         return;
      }
      IMEService service = this.service;
      Object systemService = service.getSystemService(WindowManager.class);
      WindowManager manager = (WindowManager) systemService;
      ValueHolder holder = new ValueHolder(manager);
      ImeWindowBinding imeBinding = service.imeBinding;
      InkTouchDispatchFrameLayout root;
      if (imeBinding == null || (root = imeBinding.rootView) == null) {
         root = binding.rootView;
      }
      Rect rect = holder.visibleBounds(root);
      // Keep the popup inside the visible bounds.
      int[] location = this.location;
      int x = location[0];
      int left = rect.left;
      int maxX = rect.right - popup.getContentView().getWidth();
      int left1 = rect.left;
      // If the content is wider than the bounds, the upper limit would fall below the left edge,
      // so it is raised to rect.left. Example: with left 0 and right 1080, a width of 300 gives a
      // limit of 780, and a width of 1200 gives -120, which becomes 0.
      int clampedX = RangeUtils.clamp(x, left, maxX < left1 ? left1 : maxX);
      int y = location[1] + addedOffset - subtractedOffset;
      int top = rect.top;
      int maxY = rect.bottom - popup.getContentView().getHeight();
      int top1 = rect.top;
      int clampedY = RangeUtils.clamp(y, top, maxY < top1 ? top1 : maxY);
      IMEService.movePopup(popup, clampedX, clampedY);
      service.getAppPreference();
      // The clamped values, not the requested ones, are saved as the floating position.
      PreferenceStore.setFloatingPositionX(clampedX);
      service.getAppPreference();
      PreferenceStore.setFloatingPositionY(clampedY);
   }
}
