/*
 * Zero-argument callback bound to a MorseKeyboardView, with kind picking the action. Kinds 0 to 2
 * act on the view and return Unit, while 3, 4 and any other kind return a view or a number.
 */
package unnamed;

import android.view.View;

import com.obvino.morse_keyboard.MorseKeyboardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MorseViewAction implements Function0 {
    public final byte kind;
    public final MorseKeyboardView view;

    public MorseViewAction(MorseKeyboardView morseKeyboardView, byte b) {
        this.kind = b;
        this.view = morseKeyboardView;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        MorseKeyboardView morseKeyboardView = this.view;
        switch (b) {
            case 0:
                morseKeyboardView.refresh();
                return unit;
            case 1:
                morseKeyboardView.commit();
                return unit;
            case 2:
                morseKeyboardView.reset(true, false);
                morseKeyboardView.timer.cancel();
                morseKeyboardView.refresh();
                return unit;
            case 3:
                View view = morseKeyboardView.anchorView;
                // Without an anchor the root view is returned instead, so a null anchor is never
                // returned.
                if (view == null) {
                    view = morseKeyboardView.getRootView();
                }
                return view;
            case 4:
                return (View) morseKeyboardView.anchorProvider.invoke();
            default:
                int[] iArr = new int[2];
                morseKeyboardView.keyArea.getLocationOnScreen(iArr);
                // Index 1 of getLocationOnScreen is the y coordinate, so this returns the key
                // area's top edge in screen pixels.
                return Integer.valueOf(iArr[1]);
        }
    }
}
