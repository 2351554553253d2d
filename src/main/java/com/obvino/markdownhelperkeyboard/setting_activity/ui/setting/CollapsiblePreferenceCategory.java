package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

/**
 * A preference category whose header folds its preferences away and back. It starts expanded;
 * tapping the header toggles it, and a deep link to a preference inside expands it.
 */
public class CollapsiblePreferenceCategory extends PreferenceCategory {
    private boolean expanded = true;

    public CollapsiblePreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsiblePreferenceCategory(Context context) {
        super(context);
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Shows or hides every preference of the category. The list animates the change itself, so
     * animate only tells whether the caller expects it to.
     */
    public final void setExpanded(boolean expanded, boolean animate) {
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        for (int i = 0; i < getPreferenceCount(); i++) {
            getPreference(i).setVisible(expanded);
        }
        notifyChanged();
    }

    /** The header stays clickable, unlike a plain category's. */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    protected void onClick() {
        setExpanded(!this.expanded, true);
    }
}
