/*
 * Long-press handler with two modes chosen by kind. Kind 0 starts a drag of a key whose id is the
 * listener string; any other kind enters a dash on a Morse keyboard view.
 */
package unnamed;

import android.content.ClipData;
import android.view.View;

import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view.EditableFlickKeyboardView;
import com.obvino.morse_keyboard.MorseKeyboardView;

public final class KeyLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final Object listener;

    public KeyLongClickListener(Object obj, byte b) {
        this.kind = b;
        this.listener = obj;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                // The prefixed id serves as both the clip label and its plain-text item, and the
                // dragged view itself is passed as local state.
                String concat = "keyId:".concat((String) this.listener);
                ClipData clipData = new ClipData(concat, new String[]{"text/plain"}, new ClipData.Item(concat));
                v.startDragAndDrop(clipData, new View.DragShadowBuilder(v), v, 0);
                return true;
            default:
                MorseKeyboardView morseKeyboardView = (MorseKeyboardView) this.listener;
                // Returning false leaves the long press unconsumed when input is not allowed or
                // the style is not STRAIGHT. Returning true below consumes it once the dash is
                // appended.
                if (!((Boolean) morseKeyboardView.canHandleInput.invoke()).booleanValue()) {
                    return false;
                }
                MorseSettings morseState = morseKeyboardView.state;
                if (morseState.style != MorseStyle.STRAIGHT) {
                    return false;
                }
                morseKeyboardView.cancelPress();
                morseKeyboardView.performKeyFeedback.invoke();
                morseKeyboardView.inputState.append('-');
                return true;
        }
    }
}
