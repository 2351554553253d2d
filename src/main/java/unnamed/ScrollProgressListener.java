package unnamed;

/** Told how far a scrolling view has moved and when its layout changes. */
public interface ScrollProgressListener {
    void onScrollProgress(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void onLayoutChanged(boolean changed, int width, int height, int orientation);
}
