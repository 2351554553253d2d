/*
 * Implements every callback of the flick keyboard action listener with no effect beyond a null
 * check. getClass() throws NullPointerException for a null argument. The boolean flags are
 * ignored. It suits places that need a listener but should not react to key actions.
 */
package unnamed;

import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.custom_keyboard.view.FlickKeyboardView;

public final class NoOpKeyboardActionListener implements FlickKeyboardView.OnKeyboardActionListener {
    
    /**
     * Each method below applies the same check to its only object argument.
     */
    @Override
    public final void onAction(KeyAction action, boolean action2) {
        action.getClass();
    }
    
    @Override
    public final void onActionLongPress(KeyAction action) {
        action.getClass();
    }
    
    @Override
    public final void onActionUpAfterLongPress(KeyAction action) {
        action.getClass();
    }
    
    @Override
    public final void onFlickActionLongPress(KeyAction action) {
        action.getClass();
    }
    
    @Override
    public final void onFlickActionUpAfterLongPress(KeyAction action, boolean action2) {
        action.getClass();
    }
    
    @Override
    public final void onFlickDirectionChanged(FlickDirection flickDirection) {
        flickDirection.getClass();
    }
    
    @Override
    public final void onLongPressActionCanceled(KeyAction action) {
        action.getClass();
    }
    
    @Override
    public final void onPress(KeyAction action) {
        action.getClass();
    }
}
