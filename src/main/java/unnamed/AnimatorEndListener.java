/*
 * Ends the AppCompat action mode bar's fade-out. It reads and writes AppCompatDelegateImpl's
 * fields by name through LibraryAccess to hide and empty the bar, close its popup or refresh its
 * parent's insets, then drop the finished fade and refresh the sub-decor's insets.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Kind 2: the end of the action mode bar's fade-out (MultiRoleAdapter, whose second is the
 * AppCompat delegate): the bar is hidden and emptied, its popup dismissed and the fade cleared.
 */
public final class AnimatorEndListener extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final byte kind;

    public AnimatorEndListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        // The owner must be a MultiRoleAdapter whose second is an AppCompatDelegate; anything else
        // fails with a ClassCastException.
        AppCompatDelegate controller = (AppCompatDelegate) ((MultiRoleAdapter) this.owner).second;
        Class<?> impl = LibraryAccess.type("androidx.appcompat.app.AppCompatDelegateImpl");
        View actionModeView = (View) LibraryAccess.get(controller, impl, "mActionModeView");
        actionModeView.setVisibility(View.GONE);
        PopupWindow popup = (PopupWindow) LibraryAccess.get(controller, impl, "mActionModePopup");
        if (popup != null) {
            popup.dismiss();
        } else if (actionModeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) actionModeView.getParent());
        }
        ((ViewGroup) actionModeView).removeAllViews();
        ((ViewPropertyAnimatorCompat) LibraryAccess.get(controller, impl, "mFadeAnim")).setListener(null);
        // The listener is cleared before the field is nulled, because after this line the field
        // read would return null.
        LibraryAccess.set(controller, impl, "mFadeAnim", null);
        ViewCompat.requestApplyInsets((View) LibraryAccess.get(controller, impl, "mSubDecor"));
    }
}
