package unnamed;

import android.view.View;

/** Posted after the window layout changed (kind 0): the view lays itself out again. */
public final class PostLayoutRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public PostLayoutRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
