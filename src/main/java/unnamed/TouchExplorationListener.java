/*
 * Reacts to touch exploration being switched on or off by changing whether the flick state's
 * accessibility target is important for accessibility, but only when its text view has input type
 * 0.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final FlickState state;

    public TouchExplorationListener(FlickState flickState) {
        this.state = flickState;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        FlickState flickState = this.state;
        TextView textView = flickState.textView;
        // Nothing happens while no text view is attached.
        if (textView != null) {
            // Input type 0 is InputType.TYPE_NULL; any other type leaves the target's importance
            // unchanged. When exploration turns off, the value 1 marks the target important again.
            if (textView.getInputType() != 0) {
                return;
            }
            // Non-editable text: hide the target from accessibility while touch exploration is on.
            flickState.accessibilityTarget.setImportantForAccessibility(enabled ? 2 : 1);
        }
    }
}
