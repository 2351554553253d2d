/*
 * A MenuItem that holds no state. Every getter returns 0, '\0', false or null, and every setter
 * ignores its argument and returns null instead of the item itself.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Because setters return null, chained calls such as setTitle(t).setIcon(i) throw
 * NullPointerException at the second call; call each setter separately.
 */
public final class EmptyMenuItem implements MenuItem {

    @Override
    public final int getItemId() {
        // 0 equals Menu.NONE, so id, order and group all read as unset.
        return 0;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final MenuItem setTitle(CharSequence title) {
        return null;
    }

    @Override
    public final MenuItem setTitle(int titleRes) {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        // The title is always null, so code that shows or measures titles must handle null.
        return null;
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener menuItemClickListener) {
        return null;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    /**
     * No effect; the show-as-action mode is never stored.
     */
    @Override
    public final void setShowAsAction(int actionEnum) {
    }

    @Override
    public final MenuItem setShowAsActionFlags(int actionFlags) {
        return null;
    }

    @Override
    public final MenuItem setActionView(View view) {
        return null;
    }

    @Override
    public final MenuItem setActionView(int resId) {
        return null;
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final MenuItem setIcon(int iconRes) {
        return null;
    }

    @Override
    public final MenuItem setIcon(Drawable icon) {
        return null;
    }

    @Override
    public final Intent getIntent() {
        return null;
    }

    @Override
    public final Drawable getIcon() {
        return null;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        return null;
    }

    @Override
    public final char getAlphabeticShortcut() {
        // '\0' means no shortcut is set; the numeric shortcut getter returns the same.
        return '\0';
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c) {
        return null;
    }

    @Override
    public final char getNumericShortcut() {
        return '\0';
    }

    @Override
    public final MenuItem setNumericShortcut(char c) {
        return null;
    }

    @Override
    public final MenuItem setShortcut(char numericShortcut, char alphaShortcut) {
        return null;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        return null;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence title) {
        return null;
    }

    @Override
    public final boolean isCheckable() {
        return false;
    }

    @Override
    public final MenuItem setCheckable(boolean checkable) {
        return null;
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final MenuItem setChecked(boolean checked) {
        return null;
    }

    @Override
    public final MenuItem setVisible(boolean visible) {
        return null;
    }

    @Override
    public final boolean isVisible() {
        // Reports hidden and, below, disabled as well, so menus that respect these flags skip the
        // item.
        return false;
    }

    @Override
    public final MenuItem setEnabled(boolean enabled) {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean hasSubMenu() {
        // hasSubMenu and getSubMenu agree: false and null.
        return false;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener actionExpandListener) {
        return null;
    }

    @Override
    public final boolean expandActionView() {
        // false signals that the expand or collapse did not happen, which fits the null action
        // view.
        return false;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        return null;
    }
}
