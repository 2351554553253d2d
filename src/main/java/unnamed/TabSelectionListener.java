package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Each callback receives the tab the event concerns.
 */
public interface TabSelectionListener {
	/// Called when a tab that was previously selected is re-selected.
	void onTabReselected(TabLayout.Tab aTabItem);

	/// Called when selected tab changes.
	void onTabSelected(TabLayout.Tab aTabItem);

	/// Called when previously selected tab becomes unselected.
	void onTabUnselected(TabLayout.Tab aTabItem);
}
