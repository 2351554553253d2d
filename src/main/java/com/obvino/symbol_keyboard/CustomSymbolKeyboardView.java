package com.obvino.symbol_keyboard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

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

    /** The keyboard's toggle: the keyboard shows itself selected while it is checked. */
    public static void p(CustomSymbolKeyboardView view, CompoundButton button, boolean checked) {
        view.setSelected(checked);
    }

    /**
     * A repeating key: the action runs on press and, once the key is held past the long-press
     * timeout, every 50 ms until release; repeating tells whether the repeat has started.
     */
    public static boolean onKeyTouch(Ref.BooleanRef repeating, Handler handler, Function0 action, CustomSymbolKeyboardView view, View key, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                repeating.element = false;
                key.setPressed(true);
                action.invoke();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        repeating.element = true;
                        action.invoke();
                        handler.postDelayed(this, 50L);
                    }
                }, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacksAndMessages(null);
                key.setPressed(false);
                return true;
            default:
                return true;
        }
    }
}
