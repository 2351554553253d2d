/*
 * A global-layout listener that, by a kind code fixed at construction, keeps a popup in step with
 * its anchor after layout passes. Kind 0 handles an AppCompatSpinner and then unregisters itself.
 * The other kinds stay registered and either refresh their popup or dismiss it once the anchor is
 * no longer attached, visible or shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final byte kind;
    public final Object target;

    public LayoutWatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) this.target;
                if (!appCompatSpinner.getInternalPopup().b()) {
                    appCompatSpinner.o.n(appCompatSpinner.getTextDirection(), appCompatSpinner.getTextAlignment());
                }
                // When the observer is present, the listener removes itself, so this branch does
                // not run again on later layouts.
                ViewTreeObserver viewTreeObserver = appCompatSpinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    break;
                }
                break;
            case 1:
                s7 dropDownPopup = (s7) this.target;
                View view = dropDownPopup.P;
                // The popup is refreshed only while its anchor is attached and has some visible
                // area on screen; otherwise it is dismissed.
                if (view.isAttachedToWindow() && view.getGlobalVisibleRect(dropDownPopup.N)) {
                    dropDownPopup.s();
                    dropDownPopup.d();
                    break;
                } else {
                    dropDownPopup.dismiss();
                    break;
                }
            case 2:
                pq cascadingPopup = (pq) this.target;
                ArrayList arrayList = cascadingPopup.q;
                // Nothing happens when cascadingPopup.b() is false, the list is empty, or the
                // first entry's a.H is set. Otherwise, every entry is refreshed in list order if
                // the anchor is shown, and the whole popup is dismissed if it is not.
                if (!cascadingPopup.b() || arrayList.size() <= 0 || ((oq) arrayList.get(0)).a.H) {
                    return;
                }
                View anchor = cascadingPopup.x;
                if (anchor != null && anchor.isShown()) {
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((oq) arrayList.get(i)).a.d();
                    }
                    break;
                } else {
                    cascadingPopup.dismiss();
                    break;
                }
            default:
                xu3 standardPopup = (xu3) this.target;
                ad2 popupWindow = standardPopup.q;
                // Same pattern for a single popup: with the guard passed, a shown anchor refreshes
                // the window and a missing or hidden anchor dismisses it.
                if (standardPopup.b() && !popupWindow.H) {
                    View shownAnchor = standardPopup.v;
                    if (shownAnchor != null && shownAnchor.isShown()) {
                        popupWindow.d();
                        break;
                    } else {
                        standardPopup.dismiss();
                        break;
                    }
                }
                break;
        }
    }
}
