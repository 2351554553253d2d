package unnamed;

/** Something that redraws or reloads itself when asked. */
public interface RefreshTarget {
    void refresh();
}
