package com.obvino.morse_keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MorseKeyboardView extends FrameLayout {
    public MorseKeyboardView(Context context) {
        this(context, null);
    }

    public MorseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
