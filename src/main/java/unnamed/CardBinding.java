package unnamed;

import android.view.View;

/** The bound views of a card row: view is its root, a MaterialCardView (CardViewHolder). */
public final class CardBinding {
    public View view;
}
