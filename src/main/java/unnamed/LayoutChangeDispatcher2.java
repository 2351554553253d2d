/*
 * A single layout-change listener whose role the constructor chooses. In kind 0 it removes itself
 * on the first layout change, requests insets for the view and tells the fragment that layout is
 * ready, so all of this runs once. In kind 1 it calls the tab view's onViewShown on every layout
 * change while the view is VISIBLE.
 */
package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutListFragment;

public final class LayoutChangeDispatcher2 implements View.OnLayoutChangeListener {
    // 0: notifies a shortcut list fragment once; 1: forwards to a tab view.
    public final byte kind;
    public final Object target;
    public final View view;

    public LayoutChangeDispatcher2(View view, PhysicalKeyboardShortcutListFragment fragment) {
        this.kind = 0;
        this.view = view;
        this.target = fragment;
    }

    public LayoutChangeDispatcher2(TabItemView tabView, View view) {
        this.kind = 1;
        this.target = tabView;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.kind == 0) {
            v.removeOnLayoutChangeListener(this);

            WindowInsetsHelper.requestInsets(this.view);
            ((PhysicalKeyboardShortcutListFragment) this.target).onLayoutReady();
        } else {
            // Views that are not VISIBLE are skipped, and the listener stays registered for later
            // layouts.
            if (this.view.getVisibility() == View.VISIBLE) {
                ((TabItemView) this.target).onViewShown(this.view);
            }
        }
    }
}
