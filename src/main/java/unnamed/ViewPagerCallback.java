/*
 * Page change callback tied to one ViewPager2, with its behaviour chosen by kind. Kind 0 keeps the
 * pager's current item in step with scrolling and selection. Other kinds ignore scroll state; on
 * selection they clear focus and move it to the inner RecyclerView if the pager still holds it.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerCallback extends ViewPager2.OnPageChangeCallback {
    public final byte kind;
    public final ViewPager2 pager;

    public ViewPagerCallback(ViewPager2 viewPager2, byte b) {
        this.kind = b;
        this.pager = viewPager2;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 0:
                // 0 is ViewPager2's idle scroll state, so the current item is updated only once
                // scrolling has settled.
                if (i == 0) {
                    this.pager.updateCurrentItem();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                ViewPager2 viewPager2 = this.pager;
                // The item is changed and accessibility is notified only when the index differs,
                // so selecting the same page again does nothing.
                if (viewPager2.mCurrentItem != i) {
                    viewPager2.mCurrentItem = i;
                    viewPager2.mAccessibilityProvider.onSetNewCurrentItem();
                    return;
                }
                return;
            default:
                ViewPager2 viewPager22 = this.pager;
                viewPager22.clearFocus();
                if (viewPager22.hasFocus()) {
                    // 2 is View.FOCUS_FORWARD, which hands focus to the RecyclerView when clearing
                    // it left focus inside the pager.
                    viewPager22.mRecyclerView.requestFocus(2);
                    return;
                }
                return;
        }
    }
}
