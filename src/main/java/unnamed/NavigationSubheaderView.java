/*
 * Menu subheader view that shows a menu item's title in a label. Its visibility follows the item's
 * own visibility and an expanded flag. Setting the item, the expanded flag or the
 * only-when-expanded flag each recomputes visibility.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.emysti.edou.R;

public final class NavigationSubheaderView extends FrameLayout implements ExpandableBottomSheet {

    public final TextView label;

    public boolean expanded;

    public boolean onlyShowWhenExpanded;

    public MenuItemImpl itemData;

    public ColorStateList textColor;

    public NavigationSubheaderView(Context context) {
        super(context);
        // Inflates with attachToRoot set to true, so the layout becomes a child of this
        // FrameLayout and findViewById can locate the label.
        LayoutInflater.from(context).inflate(R.layout.m3_navigation_menu_subheader, this, true);

        label = findViewById(R.id.navigation_menu_subheader_label);
    }

    @Override
    public final void setItemData(MenuItemImpl itemData) {
        this.itemData = itemData;
        // Forces the item to be non-checkable before its title is copied into the label.
        itemData.setCheckable(false);
        label.setText(itemData.getTitle());
        updateVisibility();
    }

    public final void updateVisibility() {
        if (itemData != null) {
            // For example, a visible item with onlyShowWhenExpanded set is GONE while collapsed
            // and VISIBLE once expanded, and a hidden item stays GONE. Before setItemData is
            // called, nothing changes.
            this.setVisibility(itemData.isVisible() && (expanded || !onlyShowWhenExpanded) ? VISIBLE : GONE);
        }
    }

    @Override
    public MenuItemImpl getItemData() {
        return itemData;
    }

    public void setCheckable(boolean checkable) {
    }

    public void setChecked(boolean checked) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateVisibility();
    }

    public void setIcon(Drawable icon) {
        // Do nothing
    }

    @Override
    public void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded) {
        this.onlyShowWhenExpanded = onlyShowWhenExpanded;
        updateVisibility();
    }

    public void setTextAppearance(int textAppearance) {
        label.setTextAppearance(textAppearance);

        // Re-applies a color that was set earlier, because the appearance may carry its own color;
        // the saved color wins whichever setter is called first.
        if (textColor != null) {
            label.setTextColor(textColor);
        }
    }

    public void setTextColor(ColorStateList color) {
        textColor = color;

        // A null color is stored but leaves the label's current color in place.
        if (color != null) {
            label.setTextColor(color);
        }
    }

    public void setTitle(CharSequence title) {
        // Do nothing
    }
}
