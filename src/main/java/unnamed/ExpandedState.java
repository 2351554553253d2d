package unnamed;

/**
 * The panel state (IMEService.panelState) of an expanded panel; ImeActionRunnable kind 21
 * collapses the panel while its state is one.
 */
public final class ExpandedState {
}
