/*
 * Holds a tab's text, icon, description and views, and pushes changes to its TabItemView. select
 * and setIcon(int) need the tab attached to a TabLayout and call ErrorHelper.fail otherwise.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class LayoutTab {
    public CharSequence text;
    public int position;
    public TabLayout parent;
    public TabItemView tabView;
    public CharSequence contentDescription;
    public Drawable icon;
    public View customView;

    public final void select() {
        TabLayout parent = this.parent;
        if (parent != null) {
            parent.selectTab(this, true);
            return;
        }
        ErrorHelper.fail("Tab not attached to a TabLayout");
    }

    public final void setIcon(int resId) {
        View parent = this.parent;
        if (parent != null) {
            setIcon(DrawableLoader.load(parent.getContext(), resId));
            return;
        }
        ErrorHelper.fail("Tab not attached to a TabLayout");
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
        TabLayout parent = this.parent;
        // Needs parent to be set. All tab views are rebuilt only when tabGravity is 1 or mode is
        // 2; otherwise only this tab's view is refreshed.
        if (parent.tabGravity == 1 || parent.mode == 2) {
            parent.updateTabViews(true);
        }

        this.updateView();
    }

    public final void setText(String text) {
        // The text becomes the content description only when none was set and the text is
        // non-empty; tabView must be non-null on that path.
        if (TextUtils.isEmpty(contentDescription) && !TextUtils.isEmpty(text)) {
            tabView.setContentDescription(text);
        }

        this.text = text;
        updateView();
    }

    public final void updateView() {
        TabItemView tabView = this.tabView;
        if (tabView != null) {
            tabView.refresh();
        }
    }
}
