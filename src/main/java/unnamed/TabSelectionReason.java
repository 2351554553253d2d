/*
 * Enumerates why a tab selection happened, such as startup, user input or layout changes.
 */
package unnamed;

public enum TabSelectionReason {
    InitialRestore,
    InitialDefault,
    UserTabClick,
    UserNextTab,
    MoveToStableId,
    LayoutsChangedKeepStableId,
    LayoutsChangedFallbackIndex;
}
