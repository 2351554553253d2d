package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's fast scroll bars as the merged scroll callback (ScrollCallback kind 1) updates them:
 * which bars show, their thumbs' centre and size in the track, and the bar state (0 hidden, 1
 * shown). A new state redraws the list.
 */
public final class ScrollbarPainter {
    public final RecyclerView recyclerView;
    public final int minTrackSize;
    public int verticalTrackHeight;
    public int horizontalTrackWidth;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public int verticalThumbPosition;
    public int verticalThumbHeight;
    public int horizontalThumbPosition;
    public int horizontalThumbWidth;
    public byte state;

    public ScrollbarPainter(RecyclerView recyclerView, int minTrackSize) {
        this.recyclerView = recyclerView;
        this.minTrackSize = minTrackSize;
    }

    public final void setState(int state) {
        this.state = (byte) state;
        this.recyclerView.invalidate();
    }
}
