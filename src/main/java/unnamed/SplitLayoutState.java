package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obvino.core.ui.font.KeyboardFontSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * What the split layout changed, so that leaving split mode puts it back: the split moves the top
 * list, tabs, container and side list into an overlay above the main list. The service keeps the
 * state while split mode lasts; the action handler captures and restores the views' layout,
 * backgrounds, tabs and list managers through its fields.
 */
public final class SplitLayoutState {
    public final RecyclerView topList;
    public final TabLayout tabs;
    public final ConstraintLayout container;
    public final RecyclerView sideList;
    /** The main list, whose height and scroll bars the split changes. */
    public final View root;
    public final View tabsView;
    public final View listView;

    public boolean applied;
    public int alpha = 255;
    public int savedHeight;
    public boolean savedVerticalScroll;
    public Pair scrollBarState = new Pair(Boolean.TRUE, Boolean.TRUE);
    public List backgrounds = Collections.emptyList();
    public List paddings = Collections.emptyList();
    public List tabViews = Collections.emptyList();
    public List slots = Collections.emptyList();
    public Drawable tabIndicator;
    public int tabMode;
    public int tabGravity;
    public ColorStateList tabRippleColor;
    public View overlayView;
    public RecyclerView.LayoutManager savedLayoutManager;
    public Parcelable savedLayoutState;
    public KeyboardFontSnapshot fontSnapshot;

    /** Scrolling the main list, a new overlay layout or new top list items apply the state again. */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            refresh();
        }
    };
    public final View.OnLayoutChangeListener overlayListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> refresh();
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }
    };

    public SplitLayoutState(RecyclerView topList, TabLayout tabs, ConstraintLayout container, RecyclerView mainList, RecyclerView sideList) {
        this.topList = topList;
        this.tabs = tabs;
        this.container = container;
        this.sideList = sideList;
        this.root = mainList;
        this.tabsView = tabs;
        this.listView = topList;
    }

    /** The alpha of the moved views' backgrounds while the split lasts: 0 hides them. */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Records the moved views' paddings, which restoring puts back. */
    public void captureState() {
        List captured = new ArrayList();
        for (View view : new View[] {topList, tabs, container, sideList}) {
            captured.add(new Pair(view, new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom())));
        }
        paddings = captured;
    }

    /** Applies the background alpha to the moved views while the split is applied. */
    public void refresh() {
        if (!applied) {
            return;
        }
        for (View view : new View[] {topList, tabs, container, sideList}) {
            // A copy takes the alpha, so the captured backgrounds stay as they were.
            Drawable background = view.getBackground();
            if (background != null && background.getAlpha() != alpha) {
                Drawable.ConstantState constantState = background.getConstantState();
                Drawable copy = constantState != null ? constantState.newDrawable().mutate() : background.mutate();
                copy.setAlpha(alpha);
                view.setBackground(copy);
            }
        }
    }
}
