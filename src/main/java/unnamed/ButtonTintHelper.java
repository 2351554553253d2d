package unnamed;

import java.util.WeakHashMap;

/**
 * View helper state shared across the view code: the map of views to their running property
 * animators. Callers read it to have the helper set up before they touch a view.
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
}
