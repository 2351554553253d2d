/*
 * Commits one stored character to a Morse keyboard view when run, so the commit can be posted and
 * carried out later. The char is boxed to a Character for the call.
 */
package unnamed;

import com.obvino.morse_keyboard.MorseKeyboardView;

public final class MorseCharRunnable implements Runnable {
    public final MorseKeyboardView view;
    public final char character;

    public MorseCharRunnable(MorseKeyboardView view, char character) {
        this.view = view;
        this.character = character;
    }

    @Override
    public final void run() {
        int defaultValue = MorseKeyboardView.DEFAULT_VALUE;
        Character c = character;
        view.commitCharacter(c);
    }
}
