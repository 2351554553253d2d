/*
 * Presenter that swaps a menu item's action view into a Toolbar and back. accepts expands the
 * item: it attaches toolbar.q and the item's action view, tags the action view with viewType 2,
 * moves every other child except toolbar.j into the list toolbar.N, and records the item as
 * expandedItem. canHandle collapses it: it removes toolbar.r and toolbar.q, re-adds the children
 * kept in N, clears expandedItem and marks the item collapsed. initialize and setEnabled keep
 * expandedItem consistent with the current menu. State saving, sub-menus and restore do nothing
 * here.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements PersistableView {
    public MenuBuilder menu;
    public MenuItemImpl expandedItem;
    public final Toolbar toolbar;

    @Override // unnamed.PersistableView
    public final void restore(MenuBuilder menuInterface, boolean closing) {
    }

    @Override // unnamed.PersistableView
    public final boolean canHandle(MenuItemImpl menuItemData) {
        Toolbar toolbar = this.toolbar;
        // An action view implementing CollapsibleView is told about the collapse through its
        // wrapped view before it is removed.
        View expandedView = toolbar.r;
        if (expandedView instanceof CollapsibleView) {
            ((CollapsibleViewWrapper) (CollapsibleView) expandedView).wrappedView.onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.r);
        toolbar.removeView(toolbar.q);
        toolbar.r = null;
        ArrayList<View> arrayList = toolbar.N;
        // accepts stored children while walking from the last child down, so re-adding from the
        // end of N restores their original order. For example, A, B, C are stored as [C, B, A] and
        // re-added as A, B, C.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            toolbar.addView(arrayList.get(size));
        }
        // Clearing N means a second collapse re-adds nothing.
        arrayList.clear();
        this.expandedItem = null;
        toolbar.requestLayout();
        // The item flag changes only after the views have moved, and the item's menu is notified
        // through onItemActionChanged(false).
        menuItemData.actionViewExpanded = false;
        menuItemData.menu.onItemActionChanged(false);
        toolbar.u();
        return true;
    }

    @Override // unnamed.PersistableView
    public final boolean isActive() {
        return false;
    }

    @Override // unnamed.PersistableView
    public final Parcelable saveState() {
        return null;
    }

    @Override // unnamed.PersistableView
    public final void restoreState(Parcelable parcelable) {
    }

    @Override // unnamed.PersistableView
    public final boolean handleEvent(SubMenuData subMenu) {
        return false;
    }

    @Override // unnamed.PersistableView
    public final boolean accepts(MenuItemImpl menuItemData) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        ViewParent parent = toolbar.q.getParent();
        // A view is removed from any other parent first, because addView throws
        // IllegalStateException for a view that already has one. The check against toolbar also
        // keeps repeated expansion from adding it twice.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.q);
            }
            toolbar.addView(toolbar.q);
        }
        View actionView = menuItemData.getActionView();
        toolbar.r = actionView;
        this.expandedItem = menuItemData;
        ViewParent parent2 = actionView.getParent();
        if (parent2 != toolbar) {
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(toolbar.r);
            }
            ToolbarLayoutParams layoutParams = Toolbar.h();
            // vertical part of the button gravity, aligned to start
            layoutParams.gravity = (toolbar.w & 112) | 8388611;
            // viewType 2 marks the action view so the sweep below leaves it in the toolbar.
            layoutParams.viewType = 2;
            toolbar.r.setLayoutParams(layoutParams);
            toolbar.addView(toolbar.r);
        }
        // Walks the children backward so removeViewAt does not shift the indexes still to be
        // visited. Every child's layout params must be ToolbarLayoutParams, or the cast throws.
        for (int childCount = toolbar.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = toolbar.getChildAt(childCount);
            if (((ToolbarLayoutParams) childAt.getLayoutParams()).viewType != 2 && childAt != toolbar.j) {
                toolbar.removeViewAt(childCount);
                toolbar.N.add(childAt);
            }
        }
        toolbar.requestLayout();
        menuItemData.actionViewExpanded = true;
        menuItemData.menu.onItemActionChanged(false);
        View view = toolbar.r;
        if (view instanceof CollapsibleView) {
            ((CollapsibleViewWrapper) (CollapsibleView) view).wrappedView.onActionViewExpanded();
        }
        toolbar.u();
        return true;
    }

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override // unnamed.PersistableView
    public final int getId() {
        return 0;
    }

    @Override // unnamed.PersistableView
    public final void initialize(Context context, MenuBuilder menuInterface) {
        MenuBuilder menuInterface2 = this.menu;
        if (menuInterface2 != null) {
            MenuItemImpl menuItemData = this.expandedItem;
            if (menuItemData != null) {
                menuInterface2.collapseItem(menuItemData);
            }
        }
        this.menu = menuInterface;
    }

    @Override // unnamed.PersistableView
    public final void setEnabled(boolean enabled) {
        if (this.expandedItem != null) {
            MenuBuilder menuInterface = this.menu;
            if (menuInterface != null) {
                int size = menuInterface.items.size();
                for (int i = 0; i < size; i++) {
                    if (this.menu.getItem(i) == this.expandedItem) {
                        return;
                    }
                }
            }
            canHandle(this.expandedItem);
        }
    }
}
