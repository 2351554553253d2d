package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * The candidate panel: a header row that expands, when the panel is tall enough, to show the
 * candidate rows (FunctionRef kinds 5 and 6 toggle it and ask for a new layout).
 */
public final class CandidatePanelLayout extends FrameLayout {
    /** Whether the panel shows the extended row under the candidates. */
    public static final class Config {
        public boolean showExtendedRow;
    }

    public final Config config = new Config();
    /** The area the panel may use, from its last size change. */
    public final Rect bounds = new Rect();
    public boolean expanded;
    /** An expansion asked for before the panel was laid out; dropped once it expands or collapses. */
    public Boolean pendingExpansion;

    public CandidatePanelLayout(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    /** The header row's height in dp. */
    public int headerHeight() {
        return 40;
    }

    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void collapse(boolean clearPending) {
        expanded = false;
        if (clearPending) {
            pendingExpansion = null;
        }
    }

    public void resetScroll() {
        scrollTo(0, 0);
    }

    public void requestRelayout() {
        requestLayout();
        invalidate();
    }
}
