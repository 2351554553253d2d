/*
 * Holds the views of one row: a ConstraintLayout root, a start icon, an end icon and a title text.
 * The constructor stores each reference as given, and every field is final.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {
    public final ImageView endIcon;
    public final ConstraintLayout root;
    public final ImageView startIcon;
    public final TextView titleText;

    public RowBinding(ConstraintLayout root, ImageView startIcon, ImageView endIcon, TextView titleText) {
        this.root = root;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
    }
}
