/*
 * Builds, caches and shows a menu popup for a MenuBuilder anchored to a view. getPopup picks a
 * cascading popup when the display's smaller side is at least the configured minimum width, and a
 * standard popup otherwise. gravity, overlapAnchor and presenterCallback are copied into the popup
 * only when it is built, so they must be set before the first getPopup or showAt. Dismissal clears
 * the cached popup and forwards to dismissListener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import androidx.appcompat.view.menu.MenuBuilder;

import com.emysti.edou.R;

public class PopupMenuHelper {
   public final Context context;
   public final MenuBuilder menu;
   public View anchorView;
   public final boolean overflowOnly;
   public final int styleAttr;
   public MenuPopupBase popup;
   public PresenterCallback presenterCallback;
   public PopupWindow.OnDismissListener dismissListener;
   /**
    * 8388611 is Gravity.START.
    */
   public int gravity = 8388611;
   public boolean overlapAnchor;
   /**
    * Every popup built here reports dismissal through this listener, which routes it to
    * onPopupDismissed.
    */
   public final PopupWindow.OnDismissListener forwardingListener = this::onPopupDismissed;

   public PopupMenuHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int styleAttr, int i) {
      this.context = context;
      this.menu = menu;
      this.anchorView = anchorView;
      this.overflowOnly = overflowOnly;
      this.styleAttr = styleAttr;
   }

   public final MenuPopupBase getPopup() {
      MenuPopupBase result = this.popup;
      if (result == null) {
         // "window" is the WindowManager service name.
         Display defaultDisplay = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
         Point point = new Point();
         defaultDisplay.getRealSize(point);
         // The smaller of the real width and height does not change with rotation, so the popup
         // type is the same in portrait and landscape.
         int min = Math.min(point.x, point.y);
         Resources resources = this.context.getResources();
         // Wide screens get the cascading popup, narrow ones the standard one.
         if (min >= resources.getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
            View view = this.anchorView;
            CascadingPopup cascadingPopup = new CascadingPopup(this.context, view, this.styleAttr, this.overflowOnly);
            cascadingPopup.addMenu(this.menu);
            cascadingPopup.setOnDismissListener(this.forwardingListener);
            cascadingPopup.setAnchorView(view);
            cascadingPopup.setCallback(this.presenterCallback);
            cascadingPopup.setOverlapAnchor(this.overlapAnchor);
            cascadingPopup.setGravity(this.gravity);
            result = cascadingPopup;
         } else {
            MenuPopupBase standardPopup = new StandardPopup(this.context, this.menu, this.anchorView, this.styleAttr, this.overflowOnly);
            standardPopup.addMenu(this.menu);
            standardPopup.setOnDismissListener(this.forwardingListener);
            standardPopup.setAnchorView(this.anchorView);
            standardPopup.setCallback(this.presenterCallback);
            standardPopup.setOverlapAnchor(this.overlapAnchor);
            standardPopup.setGravity(this.gravity);
            result = standardPopup;
         }
         // The popup is cached until it is dismissed, so later calls reuse it with the settings it
         // was built with.
         this.popup = result;
      }
      return result;
   }

   public final boolean isShowing() {
      ShowablePopup showable = this.popup;
      // Returns false when no popup has been built yet.
      return showable != null && showable.isShowing();
   }

   public void onPopupDismissed() {
      // Dropping the cache makes the next getPopup build a fresh popup from the current fields.
      this.popup = null;
      PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
      if (onDismissListener != null) {
         onDismissListener.onDismiss();
      }
   }

   public final void showAt(int x, int y, boolean z, boolean z2) {
      MenuPopupBase popup = getPopup();
      popup.setShowTitle(z2);
      if (z) {
         View view = this.anchorView;
         int absoluteGravity = Gravity.getAbsoluteGravity(this.gravity, view.getLayoutDirection());
         // Mask 7 keeps the horizontal gravity, and 5 means RIGHT. The offset is moved left by the
         // anchor's width, so a 200 px anchor with x 300 gives an offset of 100.
         if ((absoluteGravity & 7) == 5) {
            x -= view.getWidth();
         }
         popup.setHorizontalOffset(x);
         popup.setVerticalOffset(y);
         // Half of a 48 dp square. At density 2.0 halfSize is 48, so the epicenter box reaches 48
         // px on each side of the point.
         int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0f / 2.0f);
         popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
      }
      // When z is false, the popup is shown with whatever offsets it already has.
      popup.show();
   }
}
