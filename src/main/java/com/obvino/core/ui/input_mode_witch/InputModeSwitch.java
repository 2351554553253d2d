package com.obvino.core.ui.input_mode_witch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.obvino.core.R;
import com.obvino.core.domain.state.InputMode;

/**
 * The input-mode key of the ten-key keyboard. Its icon shows the current mode; each press moves
 * to the next mode (Japanese, English, number, then Japanese again) and tells the listener.
 */
public class InputModeSwitch extends AppCompatImageButton {
    /** Told the new mode after a press changed it. */
    public interface OnInputModeChangedListener {
        void onInputModeChanged(InputMode inputMode);
    }

    private InputMode inputMode = InputMode.ModeJapanese.INSTANCE;
    private OnInputModeChangedListener listener;

    public InputModeSwitch(Context context) {
        this(context, null);
    }

    public InputModeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateIcon();
    }

    public final InputMode getInputMode() {
        return inputMode;
    }

    /** Shows mode without telling the listener. */
    public final void setInputMode(InputMode mode) {
        this.inputMode = mode;
        updateIcon();
    }

    public final void setOnInputModeChangedListener(OnInputModeChangedListener listener) {
        this.listener = listener;
    }

    /** Moves to the next mode, updates the icon and tells the listener. */
    public final void nextMode() {
        InputMode next;
        if (inputMode instanceof InputMode.ModeJapanese) {
            next = InputMode.ModeEnglish.INSTANCE;
        } else if (inputMode instanceof InputMode.ModeEnglish) {
            next = InputMode.ModeNumber.INSTANCE;
        } else {
            next = InputMode.ModeJapanese.INSTANCE;
        }
        setInputMode(next);
        if (listener != null) {
            listener.onInputModeChanged(next);
        }
    }

    private void updateIcon() {
        int icon;
        if (inputMode instanceof InputMode.ModeEnglish) {
            icon = R.drawable.input_mode_english_select;
        } else if (inputMode instanceof InputMode.ModeNumber) {
            icon = R.drawable.input_mode_number_select;
        } else {
            icon = R.drawable.input_mode_japanese_select;
        }
        setImageResource(icon);
    }
}
