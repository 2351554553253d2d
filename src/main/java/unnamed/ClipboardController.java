package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.WindowManager;

import com.obvino.core.data.clipboard.ClipboardItem;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The floating clipboard history window: holds the history list, the window bounds that its
 * gestures move (saved per orientation under prefsPrefix()), and the busy state of an item action
 * that itemHandler runs.
 */
public final class ClipboardController {
    public final Context context;
    public final SharedPreferences prefs;
    public final TriFunction itemHandler;
    public final Function0 historySource;
    public final WindowManager windowManager;

    public ClipboardHistoryView historyView;
    public WindowManager.LayoutParams layoutParams;
    public List<ClipboardItem> content = Collections.emptyList();
    public ClipboardItem selectedEntry;
    public boolean selectionMode;
    public boolean busy;
    public boolean disabled;
    public long requestCounter;
    public boolean isMoveTarget;
    public boolean isLandscape;
    public GestureSession gestureSession;
    public Bounds bounds;
    public Rect screenBounds = new Rect();

    public ClipboardController(Context context, SharedPreferences prefs, TriFunction itemHandler, Function0 historySource) {
        this.context = context;
        this.prefs = prefs;
        this.itemHandler = itemHandler;
        this.historySource = historySource;
        this.windowManager = (WindowManager) context.getSystemService(WindowManager.class);
    }

    /** Keys differ per orientation, so portrait and landscape keep separate positions and sizes. */
    public final String prefsPrefix() {
        return StringFormatter.concat("floating_clipboard_", this.isLandscape ? "landscape" : "portrait", "_");
    }

    @SuppressWarnings("unchecked")
    public final void loadHistory() {
        Object items = this.historySource.invoke();
        this.content = items != null ? (List<ClipboardItem>) items : Collections.<ClipboardItem>emptyList();
        refresh();
    }

    public final void refresh() {
        ClipboardHistoryView view = this.historyView;
        if (view != null) {
            view.submitItems(this.content);
        }
    }

    public final void onGlobalLayoutChanged() {
        updateLayout();
    }

    /** Moves the placed window to the current bounds. */
    public final void updateLayout() {
        ClipboardHistoryView view = this.historyView;
        WindowManager.LayoutParams params = this.layoutParams;
        Bounds bounds = this.bounds;
        if (view == null || params == null || bounds == null || view.getParent() == null) {
            return;
        }
        params.x = bounds.x;
        params.y = bounds.y;
        params.width = bounds.width;
        params.height = bounds.height;
        this.windowManager.updateViewLayout(view, params);
    }
}
