/*
 * When a SpinnerPopupWindow is dismissed, detaches the given layout watcher from the spinner's
 * view tree so it stops receiving global layout callbacks.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SpinnerPopupWindow popup;
    public final LayoutWatcher layoutListener;

    public PopupDismissListener(SpinnerPopupWindow popupWindow, LayoutWatcher layoutWatcher) {
        this.popup = popupWindow;
        this.layoutListener = layoutWatcher;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.popup.spinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Removal matches the listener instance, so this must be the same LayoutWatcher that
            // was added to the observer.
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
