package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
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

    /**
     * Shows the history window over anchor's window, placed as FloatingCursorController places the
     * cursor pad: the view is built once with this controller's callbacks (FunctionRef kind 9, the
     * move and resize gesture of KeyboardActionHandler kind 4, the item actions of ReceiverFunction
     * kind 2), its bounds come from the position and size saved under prefsPrefix(), and the
     * window is tied to anchor's window token. Guesses: the saved size defaults to 360 x 300 dp near
     * the top (as the cursor pad's) and is at least 200 x 240 dp (the gesture's minimum); the move
     * band's long press and the history switch have no known target, so they are left unset.
     */
    public final void show(View anchor) {
        ClipboardHistoryView view = this.historyView;
        if (view == null) {
            view = new ClipboardHistoryView(this.context,
                    new FunctionRef(0, this, ClipboardController.class, "toggleSelectionMode", "toggleSelectionMode()V", 0, (byte) 9),
                    new KeyboardActionHandler(1, this, ClipboardController.class, "handle", "handle(Landroid/view/MotionEvent;)V", 0, (byte) 4),
                    null, null,
                    new ReceiverFunction(2, this, ClipboardController.class, "onItemAction", "onItemAction(Lcom/obvino/core/data/clipboard/ClipboardItem;Lunnamed/ClipboardCallback;)V", 0, (byte) 2));
            this.historyView = view;
        }
        this.isLandscape = this.context.getResources().getConfiguration().orientation == 2;
        this.screenBounds = new StateHolder2(this.windowManager).getSafeBounds(anchor);
        String prefix = prefsPrefix();
        BoundsCalculator saved = new BoundsCalculator(this.prefs.getFloat(prefix + "x", 0.5F), this.prefs.getFloat(prefix + "y", 0.1F),
                Math.max(this.prefs.getFloat(prefix + "width", 360.0F), 200.0F), Math.max(this.prefs.getFloat(prefix + "height", 300.0F), 240.0F));
        this.bounds = saved.calculate(this.context.getResources().getDisplayMetrics().density, 240, this.screenBounds.left, this.screenBounds.top, this.screenBounds.width(), this.screenBounds.height());
        if (view.getParent() == null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(this.bounds.width, this.bounds.height, 1002, 16777256, -3);
            params.token = anchor.getWindowToken();
            params.gravity = 51;
            params.setTitle("Floating clipboard history");
            this.layoutParams = params;
            this.windowManager.addView(view, params);
        }
        updateLayout();
        loadHistory();
    }

    /** Takes the history window off the screen (the toolbar action closes the window it opened). */
    public final void dismiss() {
        ClipboardHistoryView view = this.historyView;
        if (view != null && view.getParent() != null) {
            this.windowManager.removeViewImmediate(view);
        }
        this.layoutParams = null;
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
