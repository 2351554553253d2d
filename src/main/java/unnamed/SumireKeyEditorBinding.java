package unnamed;

import android.widget.Spinner;

import com.obvino.custom_keyboard.view.FlickKeyboardView;

/** The views of the Sumire special key editor: the key and mode spinners and the keyboard preview. */
public final class SumireKeyEditorBinding {
    public final Spinner nameSpinner;
    public final Spinner modeSpinner;
    public final FlickKeyboardView keyboardView;

    public SumireKeyEditorBinding(Spinner nameSpinner, Spinner modeSpinner, FlickKeyboardView keyboardView) {
        this.nameSpinner = nameSpinner;
        this.modeSpinner = modeSpinner;
        this.keyboardView = keyboardView;
    }
}
