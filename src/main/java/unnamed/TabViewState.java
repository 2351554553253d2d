/*
 * Value holder pairing a view with its background drawable and padding rectangle. equals and
 * hashCode call methods on view and padding, so those two must not be null. The background may be
 * null and then hashes as 0.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TabViewState {
    public final View view;
    public final Drawable background;
    public final Rect padding;

    public TabViewState(final View view, final Drawable background, final Rect padding) {
        this.view = view;
        this.background = background;
        this.padding = padding;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        boolean equal = false;
        if (!(o instanceof TabViewState)) {
            return false;
        }
        final TabViewState tabViewState = (TabViewState) o;
        // Rect.equals compares the four coordinates, so two separate rects with the same edges
        // match.
        if (this.view.equals(tabViewState.view) && Objects2.areEqual(this.background, tabViewState.background) && this.padding.equals(tabViewState.padding)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.view.hashCode();
        final Drawable background = this.background;
        int hashCode2;
        if (background == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = background.hashCode();
        }
        // With a view hash of 2, a null background and a padding hash of 5, the result is 5 +
        // (2*31 + 0)*31 = 1927.
        return this.padding.hashCode() + (hashCode * 31 + hashCode2) * 31;
    }

    @Override
    public final String toString() {
        return "TabViewState(view=" + this.view + ", background=" + this.background + ", padding=" + this.padding + ")";
    }
}
