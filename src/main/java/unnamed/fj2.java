package unnamed;

/** Hears a pager's selected page and scroll position. */
public interface fj2 {
    void onPageSelected(int position);

    void onScrolled(int position, float offset);
}
