/*
 * Mirrors page-change events onto a weakly held TabLayout, keeping the previous and current scroll
 * states so the flags passed to setScrollPosition and selectTab depend on how a scroll began. Each
 * callback does nothing once the layout has been collected.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements PageChangeCallback {
    public final WeakReference tabLayoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // The current state moves into previousScrollState before the new state is stored, and the
        // layout's h0 field then receives the new state.
        this.previousScrollState = this.scrollState;
        this.scrollState = i;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.h0 = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            int i2 = this.scrollState;
            // Both flags are true outside state 2. In state 2, the first flag needs a previous
            // state of 1 and the second needs a previous state other than 0, so previous 0 with
            // current 2 gives false and false.
            boolean z = i2 != 2 || this.previousScrollState == 1;
            boolean z3 = i2 != 2 || this.previousScrollState != 0;
            tabLayout.setScrollPosition(i, f, z, z3, false);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        // Skips a tab that is already selected and any index beyond the last tab.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != i && i < tabLayout.getTabCount()) {
            int i2 = this.scrollState;
            // The flag is true when the state is 0, or when state 2 followed state 0.
            tabLayout.selectTab(tabLayout.getTabAt(i), i2 == 0 || (i2 == 2 && this.previousScrollState == 0));
        }
    }
}
