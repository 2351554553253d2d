package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The toggle callback of a switch list, called with the row's item and the new state: a
 * ReceiverFunction for physical keyboard shortcuts, a SwitchFunction for text macros.
 */
public final class ToggleListAdapter {
    public final Function2 toggleAction;

    public ToggleListAdapter(Function2 toggleAction) {
        this.toggleAction = toggleAction;
    }
}
