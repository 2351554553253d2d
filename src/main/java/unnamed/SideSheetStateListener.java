/*
 * Accessibility command that, when performed, moves a side sheet to the state stored at
 * construction.
 */
package unnamed;

import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateListener implements AccessibilityViewCommand {
    public final SideSheetBehavior sideSheet;
    public final byte state;

    public SideSheetStateListener(SideSheetBehavior sideSheet, int i) {
        this.sideSheet = sideSheet;
        // Narrowing to byte wraps values outside -128 to 127, so only small state constants
        // survive unchanged; 3 stays 3.
        this.state = (byte) i;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        sideSheet.setState(state);
        // The view and arguments are ignored, and returning true reports the action as handled.
        return true;
    }
}
