/*
 * Immutable triple of a view, its bounds rectangle and its KeyboardGeometryGroup, with value
 * equality so it can serve as a list element or map key.
 */
package unnamed;

import android.graphics.RectF;
import com.obvino.core.ui.geometry.KeyboardGeometryGroup;
import android.view.View;

public final class PreviewItem {
    public final RectF bounds;
    public final KeyboardGeometryGroup group;
    public final View view;

    public PreviewItem(View view2, RectF rectF, KeyboardGeometryGroup keyEdge) {
        this.view = view2;
        this.bounds = rectF;
        this.group = keyEdge;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewItem)) {
            return false;
        }
        PreviewItem previewItem = (PreviewItem) obj;
        // view and bounds use equals, so separate RectF objects with the same coordinates match,
        // while group is compared by identity.
        return this.view.equals(previewItem.view) && this.bounds.equals(previewItem.bounds) && this.group == previewItem.group;
    }

    public final int hashCode() {
        // The three hashes are combined with the usual 31 multiplier, in the same field order that
        // equals checks.
        return this.group.hashCode() + ((this.bounds.hashCode() + (this.view.hashCode() * 31)) * 31);
    }

    public final String toString() {
        View view2 = this.view;
        RectF rectF = this.bounds;
        KeyboardGeometryGroup keyEdge = this.group;
        return "PreviewItem(view=" + view2 + ", bounds=" + rectF + ", group=" + keyEdge + ")";
    }
}
