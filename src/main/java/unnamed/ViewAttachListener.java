/*
 * Attach-state listener whose byte mode selects both the kind of object held in target and what
 * happens on attach and detach. Modes 2, 3 and 6 act on attach: registering a touch-exploration
 * listener, or removing itself and then requesting insets or posting a runnable. On detach, mode 0
 * restores clip bounds and mode 2 unregisters the touch-exploration listener. Modes 4 and 5
 * unregister and clear a behavior's listener, while mode 1 and the default release a menu popup's
 * global layout listener and then remove this listener. Private fields of library classes are read
 * and written by name through LibraryAccess.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    /**
     * Values 0 to 6 have their own cases; any other value falls into the default detach branch for
     * a CascadingMenuPopup and does nothing on attach.
     */
    public final byte mode;
    /**
     * Its type depends on mode: ClipBoundsHelper (0), StandardMenuPopup (1), TextCallbackProvider
     * (2), View (3), a hide-on-scroll behavior (4, 5), FrameLayout (6), CascadingMenuPopup
     * (default). A mismatch throws ClassCastException at the cast.
     */
    public final Object target;


    public ViewAttachListener(Object obj, byte i) {
        this.mode = i;
        this.target = obj;
    }

    private final void ignoreAttach(View view) {
    }

    private final void ignoreDetach(View view) {
    }

    private final void ignoreAttachState(View view) {
    }

    private final void ignoreDetachState(View view) {
    }

    private final void ignoreView(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                TextCallbackProvider textCallbackProvider = (TextCallbackProvider) this.target;
                AccessibilityManager accessibilityManager = textCallbackProvider.accessibilityManager;
                // Registers only when a listener and a manager both exist and the provider is
                // attached; otherwise the attach does nothing.
                if (textCallbackProvider.touchExplorationListener != null && accessibilityManager != null && textCallbackProvider.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener(textCallbackProvider.touchExplorationListener);
                    return;
                }
                return;
            case 3:
                View view2 = (View) this.target;
                // Removing itself first makes this a one-shot listener, so insets are requested
                // only on the first attach.
                view2.removeOnAttachStateChangeListener(this);
                WindowInsetsHelper.requestInsets(view2);
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                ((FrameLayout) this.target).removeOnAttachStateChangeListener(this);
                view.post(new DeferredRunnable(view, (byte) 13));
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 acts only on detach, handing the helper's recyclerView to
                // ClipBoundsManager.restoreClipBounds.
                ClipBoundsManager.restoreClipBounds(((ClipBoundsHelper) this.target).recyclerView);
                return;
            case 1:
                Object popup = this.target;
                Class<?> popupType = LibraryAccess.type("androidx.appcompat.view.menu.StandardMenuPopup");
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver) LibraryAccess.get(popup, popupType, "mTreeObserver");
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws on listener removal, so
                    // the popup's stored observer is first replaced with the view's current one.
                    if (!viewTreeObserver.isAlive()) {
                        LibraryAccess.set(popup, popupType, "mTreeObserver", view.getViewTreeObserver());
                    }
                    ((ViewTreeObserver) LibraryAccess.get(popup, popupType, "mTreeObserver")).removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) LibraryAccess.get(popup, popupType, "mGlobalLayoutListener"));
                }
                // Runs even when no observer was stored, so this listener fires at most once.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 2:
                TextCallbackProvider textCallbackProvider = (TextCallbackProvider) this.target;
                AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener = textCallbackProvider.touchExplorationListener;
                // The provider's listener field is left set, so a later attach in mode 2 can
                // register it again.
                if (touchExplorationStateChangeListener != null) {
                    AccessibilityManager accessibilityManager = textCallbackProvider.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                return;
            case 4:
            case 5:
                // Mode 4 serves a HideBottomViewOnScrollBehavior and mode 5 a
                // HideViewOnScrollBehavior; their accessibility manager and touch-exploration
                // listener are private fields of the served behavior.
                Object behavior = this.target;
                // Mode 4 uses the behavior class directly, while mode 5 looks its class up by
                // name.
                Class<?> behaviorType = this.mode == 4 ? HideBottomViewOnScrollBehavior.class : LibraryAccess.type("com.google.android.material.behavior.HideViewOnScrollBehavior");
                AccessibilityManager.TouchExplorationStateChangeListener behaviorListener = (AccessibilityManager.TouchExplorationStateChangeListener) LibraryAccess.get(behavior, behaviorType, "touchExplorationListener");
                if (behaviorListener != null) {
                    AccessibilityManager behaviorAccessibilityManager = (AccessibilityManager) LibraryAccess.get(behavior, behaviorType, "accessibilityManager");
                    if (behaviorAccessibilityManager != null) {
                        behaviorAccessibilityManager.removeTouchExplorationStateChangeListener(behaviorListener);
                        // Clearing the field makes a repeated detach a no-op.
                        LibraryAccess.set(behavior, behaviorType, "touchExplorationListener", null);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                return;
            default:
                // Same steps as mode 1, but against the fields of a CascadingMenuPopup.
                Object menu = this.target;
                Class<?> menuType = LibraryAccess.type("androidx.appcompat.view.menu.CascadingMenuPopup");
                ViewTreeObserver viewTreeObserver2 = (ViewTreeObserver) LibraryAccess.get(menu, menuType, "mTreeObserver");
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        LibraryAccess.set(menu, menuType, "mTreeObserver", view.getViewTreeObserver());
                    }
                    ((ViewTreeObserver) LibraryAccess.get(menu, menuType, "mTreeObserver")).removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) LibraryAccess.get(menu, menuType, "mGlobalLayoutListener"));
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
