package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list prefetch request: the list it is for, whether it must run now, the scroll velocity and
 * the distance to the item. KeyComparator kind 24 orders them.
 */
public final class PrefetchTask {
    public RecyclerView view;
    public boolean immediate;
    public int velocity;
    public int distance;
}
