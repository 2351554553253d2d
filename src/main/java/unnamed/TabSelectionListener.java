package unnamed;

/**
 * Each callback receives the tab the event concerns.
 */
public interface TabSelectionListener {
	/// Called when a tab that was previously selected is re-selected.
	void onTabReselected(TabItem aTabItem);

	/// Called when selected tab changes.
	void onTabSelected(TabItem aTabItem);

	/// Called when previously selected tab becomes unselected.
	void onTabUnselected(TabItem aTabItem);
}
