package com.obvino.symbol_keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The symbol, emoji and clipboard keyboard. */
public class CustomSymbolKeyboardView extends FrameLayout {
    private String defaultEmojiSkinTone = "";

    public CustomSymbolKeyboardView(Context context) {
        this(context, null);
    }

    public CustomSymbolKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The skin tone that emoji are shown in unless one is picked for them. */
    public final String getDefaultEmojiSkinTone() {
        return defaultEmojiSkinTone;
    }

    public final void setDefaultEmojiSkinTone(String tone) {
        this.defaultEmojiSkinTone = tone;
    }
}
