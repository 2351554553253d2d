package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

/** The morse keyboard's button that swaps the dot and dash paddles; selected while swapped. */
public final class MorseToggleButton extends AppCompatButton {
    public MorseToggleButton(Context context) {
        super(context);
        setText("\u21c4");
        setAllCaps(false);
    }
}
