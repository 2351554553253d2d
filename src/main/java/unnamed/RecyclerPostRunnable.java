/*
 * Defers a scroll check by one more pass through the RecyclerView's message queue: running it
 * posts a ScrollIfAtTopRunnable built from the stored service, RecyclerView and position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

public final class RecyclerPostRunnable implements Runnable {
    /**
     * Position passed on unchanged to the scroll check.
     */
    public final int position;
    public final RecyclerView recyclerView;
    public final View view;
    public final IMEService imeService;

    public RecyclerPostRunnable(View view, RecyclerView recyclerView, IMEService imeService, int position) {
        this.view = view;
        this.recyclerView = recyclerView;
        this.imeService = imeService;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.post(new ScrollIfAtTopRunnable(this.imeService, recyclerView, this.position, (byte) 0));
    }
}
