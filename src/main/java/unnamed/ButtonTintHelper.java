package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import java.util.WeakHashMap;

/**
 * View helper state shared across the view code: the map of views to their running property
 * animators. Callers read it to have the helper set up before they touch a view. It also tells
 * accessibility services that a view's content changed.
 */
public final class ButtonTintHelper {
    public static final WeakHashMap a = new WeakHashMap();
    public static final WeakHashMap viewMap = a;
    public static final WeakHashMap viewCache = a;
    public static final WeakHashMap trackedViews = a;
    public static final WeakHashMap viewStates = a;
    public static final WeakHashMap tintMap = a;

    private ButtonTintHelper() {
    }

    /**
     * Tells accessibility services, when any is on, that the view's content changed in the given
     * way: a live region sends the event itself, any other view through its parent.
     */
    public static void setEnabledFlag(int changeType, View view) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (!manager.isEnabled()) {
            return;
        }
        if (view.getAccessibilityLiveRegion() != View.ACCESSIBILITY_LIVE_REGION_NONE) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            view.sendAccessibilityEventUnchecked(event);
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }
}
