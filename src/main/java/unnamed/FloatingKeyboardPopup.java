/*
 * A PopupWindow that adds its content view to the WindowManager itself, with its own LayoutParams,
 * instead of using PopupWindow's own window. isShowing is true exactly while those params exist:
 * showAtLocation creates them and dismiss or a failed add clears them. The update overloads all go
 * through updatePosition. It measures the content within the safe bounds from StateHolder2, clamps
 * the anchor so the window fits, and calls updateViewLayout only when the position or size
 * changed. The layout listener is added on show and removed on dismiss.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** PopupWindow whose content view is added directly through the WindowManager. */
public final class FloatingKeyboardPopup extends PopupWindow {

  public final FloatingKeyboardView contentView;

  public final WindowManager windowManager;

  public final StateHolder2 positionHelper;

  public final GlobalLayoutDispatcher layoutListener;

  public WindowManager.LayoutParams layoutParams;

  public View anchorView;

  public boolean updating;

  public int anchorX;

  public int anchorY;

  public PopupWindow.OnDismissListener dismissListener;

  public FloatingKeyboardPopup(FloatingKeyboardView contentView, int width) {
    // A height of -2 is WRAP_CONTENT; updatePosition later replaces it with a measured height.
    super(contentView, width, -2);

    this.contentView = contentView;
    this.windowManager = (WindowManager) contentView.getContext().getSystemService(WindowManager.class);
    WindowManager wm = this.windowManager;
    wm.getClass();
    this.positionHelper = new StateHolder2(wm);
    this.layoutListener = new GlobalLayoutDispatcher(this, (byte) 6);
    this.positionHelper.addLayoutListener(
      contentView,
      new PopupEventHandler(this, (byte) 0),
      new PopupEventHandler(this, (byte) 1));
  }

  @Override
  public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
    // The listener is kept here rather than passed to super, because dismiss below calls it
    // directly.
    this.dismissListener = listener;
  }

  @Override
  public boolean isShowing() {
    return layoutParams != null;
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    parent.getClass();
    // A second show while already showing is ignored.
    if (isShowing()) {
      return;
    }
    // The masks accept only left/top gravities. Gravity.START passes, since its low bits are 3,
    // but BOTTOM gives 0x50 & 0x30 = 0x10 and is rejected.
    int horizontalDirection = gravity & 3;
    int verticalDirection = gravity & 0x30;
    if (horizontalDirection == 3 && verticalDirection == 48) {
      this.anchorView = parent;
      FloatingKeyboardView content = contentView;
      content.setApplicationWindowView(parent);
      this.anchorX = x;
      this.anchorY = y;
      // The width and height of 1 are placeholders; updatePosition sets the real size before
      // addView.
      WindowManager.LayoutParams layoutParams =
        new WindowManager.LayoutParams(
          1,
          1,
          1000,
          16777256,
          PixelFormat.TRANSLUCENT);
      layoutParams.token = parent.getWindowToken();
      // 51 is 48 | 3, the same top/left combination, so x and y count from the top-left corner.
      layoutParams.gravity = 51;
      layoutParams.setTitle("Floating keyboard");
      this.positionHelper.getClass();
      StateHolder2.allowCutoutOverlap(layoutParams);
      // The params must be assigned before updatePosition, which returns at once while they are
      // null.
      this.layoutParams = layoutParams;
      try {
        updatePosition();
        windowManager.addView(content, layoutParams);
        content.getViewTreeObserver()
          .addOnGlobalLayoutListener(layoutListener);
      } catch (RuntimeException exception) {
        this.layoutParams = null;
        content.setApplicationWindowView((View) null);
        throw exception;
      }
    } else {
      // The error is reported, not thrown, and the popup stays hidden.
      ErrorReporter.report("Failed requirement.");
    }
  }

  @Override
  public void update(int x, int y, int width, int height) {
    this.anchorX = x;
    this.anchorY = y;
    // A width or height of -1 keeps the current value; the new x and y are clamped later by
    // updatePosition.
    if (width != -1) {
      setWidth(width);
    }
    if (height != -1) {
      setHeight(height);
    }
    updatePosition();
  }

  @Override
  public void update(int width, int height) {
    this.setWidth(width);
    this.setHeight(height);
    updatePosition();
  }

  @Override
  public void update() {
    updatePosition();
  }

  @Override
  public void dismiss() {
    // When nothing is showing this does nothing, so repeated dismiss calls notify the listener
    // only once.
    if (layoutParams != null) {
      FloatingKeyboardView contentView = this.contentView;
      ViewTreeObserver observer = contentView.getViewTreeObserver();
      // Listeners can't be removed through a dead observer, so that step is skipped.
      if (!observer.isAlive()) {
        observer = null;
      }
      if (observer != null) {
        observer.removeOnGlobalLayoutListener(this.layoutListener);
      }
      layoutParams = null;
      if (contentView.getParent() != null) {
        windowManager.removeViewImmediate(contentView);
      }
      contentView.setApplicationWindowView((View) null);
      PopupWindow.OnDismissListener listener = this.dismissListener;
      if (listener != null) {
        listener.onDismiss();
      }
    }
  }

  public final void updatePosition() {
    StateHolder2 positionHelper = this.positionHelper;
    WindowManager.LayoutParams params = this.layoutParams;
    // The updating flag makes nested calls return while a pass is running, and finally clears it
    // even on the early return below.
    if (params == null || this.updating) {
      return;
    }
    this.updating = true;
    try {
      View anchor = anchorView;
      FloatingKeyboardView view = contentView;
      if (anchor == null) {
        // With no anchor set, the safe bounds are taken from the content view itself.
        anchor = view;
      }
      Rect bounds = positionHelper.getSafeBounds((View) anchor);
      // Empty bounds leave the params unchanged.
      if (bounds.isEmpty()) {
        return;
      }
      // Uses the popup width when positive, otherwise the full bounds width, kept within 1..bounds
      // width. With bounds 1080 wide, a width of 1200 gives 1080 and -2 gives 1080.
      int measuredWidth =
        KeyboardUtils.coerceInInt(
          getWidth() > 0 ? getWidth() : bounds.width(),
          1,
          bounds.width());
      // The width is measured exactly and the height at most the bounds height.
      view.measure(
        View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824),
        View.MeasureSpec.makeMeasureSpec(bounds.height(), Integer.MIN_VALUE));
      int measuredHeight = KeyboardUtils.coerceInInt(view.getMeasuredHeight(), 1, bounds.height());
      // Clamping keeps the whole window inside the bounds. With left 0, right 1080 and width 1000,
      // an anchorX of 200 becomes 80, and that value is stored for later updates.
      this.anchorX = KeyboardUtils.coerceInInt(this.anchorX, bounds.left, bounds.right - measuredWidth);
      this.anchorY =
          KeyboardUtils.coerceInInt(this.anchorY, bounds.top, bounds.bottom - measuredHeight);
      // The old values are kept so updateViewLayout runs only when something changed; before
      // addView the parent is null, and addView uses these params directly.
      int previousX = params.x;
      int previousY = params.y;
      int previousWidth = params.width;
      int previousHeight = params.height;
      positionHelper.setWindowPosition(params, this.anchorX, this.anchorY);
      params.width = measuredWidth;
      params.height = measuredHeight;
      if (view.getParent() != null && (previousX != params.x
          || previousY != params.y
          || previousWidth != params.width
          || previousHeight != params.height)) {
        windowManager.updateViewLayout(view, params);
        // A runnable is posted for the next animation frame after the relayout.
        view.postOnAnimation(new PostLayoutRunnable(view, (byte) 0));
      }
    } finally {
      this.updating = false;
    }
  }

}
