/*
 * Handles a long press on a list item. If the host has a long-click callback set, it gets the item
 * and position captured at construction. Both branches of type do the same thing, and the press is
 * reported as handled in every case.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final ExecutorHolder host;
    public final Candidate2 item;
    public final byte type;
    /**
     * The position is fixed when the listener is made and is not read from the view at click time.
     */
    public ItemLongClickListener(ExecutorHolder host, Candidate2 item, int position, byte type) {
        super();
        this.type = type;
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        byte type = this.type;
        int position = this.position;
        Candidate2 item = this.item;
        ExecutorHolder host = this.host;
        switch (type) {
            case 0:
                Function2 d = host.longClickListener;
                // When no callback is set, nothing runs, but the press is still consumed.
                if (d != null) {
                    d.invoke(item, position);
                }
                break;
            default:
                Function2 d2 = host.longClickListener;
                if (d2 != null) {
                    d2.invoke(item, position);
                }
                break;
        }


        // Returning true tells Android the long press was handled.
        return true;
    }
}
