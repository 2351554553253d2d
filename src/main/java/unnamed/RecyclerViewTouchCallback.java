/*
 * Builds the touch callback for a RecyclerView: it keeps the view, reuses the base class's item
 * helper and supplies a touch listener bound to itself.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewTouchCallback extends TouchCallbackBase {
    /**
     * Field initialisers run after super(recyclerView) returns, so baseItemHelper has already been
     * set by the base constructor when it is read here.
     */
    public final ItemHelper itemHelper = baseItemHelper;
    public final RecyclerTouchListener touchListener = new RecyclerTouchListener(this, (byte) 4);
    public final RecyclerView recyclerView;

    public RecyclerViewTouchCallback(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final TouchListenerBase getTouchCallback() {
        return touchListener;
    }
}
