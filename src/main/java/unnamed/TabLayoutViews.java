/*
 * Holds the two buttons, the list and the text view of one tab layout, so callers can reach them
 * as fields.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TabLayoutViews {
    public final Button firstButton;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final Button secondButton;

    public TabLayoutViews(final LinearLayout linearLayout, final Button firstButton, final RecyclerView recyclerView, final TextView textView, final Button secondButton) {
        this.firstButton = firstButton;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.secondButton = secondButton;
    }

    /** The text shown while the list is empty. */
    public TextView getEmptyText() {
        // Same object as the textView field.
        return textView;
    }
}
