package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of the cursor-move target pairs screen: the list of pairs and the text shown while it is empty. */
public final class CursorMoveTargetPairsBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public CursorMoveTargetPairsBinding(RecyclerView recyclerView, TextView emptyText) {
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
