/*
 * Declares a holder whose expanded state and show-only-when-expanded flag can be set.
 */
package unnamed;

public interface ExpandableBottomSheet extends ItemDataHolder {
    void setExpanded(boolean z);

    void setOnlyShowWhenExpanded(boolean z);
}
