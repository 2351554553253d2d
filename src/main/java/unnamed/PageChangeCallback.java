package unnamed;

/** Hears a pager's scroll state, scroll position and page selection. */
public interface PageChangeCallback {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
