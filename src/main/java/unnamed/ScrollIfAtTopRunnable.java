/*
 * Runnable that scrolls a RecyclerView by dy pixels, but only if the IMEService has
 * autoScrollEnabled set, the view is shown and the list is already at its top. All three
 * conditions are read when run() executes, not at construction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

public final class ScrollIfAtTopRunnable implements Runnable {
    public final byte actionType;
    public final int dy;
    public final RecyclerView view;
    public final IMEService service;

    public ScrollIfAtTopRunnable(IMEService iMEService, RecyclerView recyclerView, int i, byte b) {
        this.actionType = b;
        this.service = iMEService;
        this.view = recyclerView;
        this.dy = i;
    }

    @Override
    public final void run() {
        byte b = this.actionType;
        int i = this.dy;
        RecyclerView recyclerView = this.view;
        IMEService iMEService = this.service;
        // Every actionType takes the same path; canScrollVertically(-1) is false only when the
        // list cannot move further up.
        switch (b) {
            case 0:
                if (iMEService.autoScrollEnabled && recyclerView.isShown() && !recyclerView.canScrollVertically(-1)) {
                    recyclerView.scrollBy(0, i);
                    return;
                }
                return;
            default:
                if (iMEService.autoScrollEnabled && recyclerView.isShown() && !recyclerView.canScrollVertically(-1)) {
                    recyclerView.scrollBy(0, i);
                    return;
                }
                return;
        }
    }
}
