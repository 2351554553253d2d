package com.obvino.qwerty_keyboard.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.obvino.core.domain.listener.KeyTouchCancelReason;
import com.obvino.core.domain.listener.QwertyKeyTouchCancelListener;
import com.obvino.core.domain.qwerty.QWERTYKey;
import com.obvino.qwerty_keyboard.glide.QwertyKeyProximity;
import com.obvino.qwerty_keyboard.R;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import unnamed.QwertyFlickHandler;

/**
 * The QWERTY keyboard: qwerty_layout's keys in a ConstraintLayout. A press reports the key; lifting
 * the finger reports a tap with the key's character (upper case while the listener has shift on), or, after a
 * downward flick on a character key, its shifted character. Holding a key reports a long press.
 */
public class QWERTYKeyboardView extends ConstraintLayout {
    private final Map<View, QWERTYKey> keys = new LinkedHashMap<>();
    private QwertyFlickHandler qwertyKeyListener;
    private QwertyKeyTouchCancelListener keyTouchCancelListener;
    private boolean shifted;
    private View pressedView;
    private QWERTYKey pressedKey;
    private float downY;
    private boolean longPressed;
    private final Runnable longPressRunnable = () -> {
        if (pressedKey != null) {
            onDelayedAction(this, pressedKey.ordinal());
        }
    };

    public QWERTYKeyboardView(Context context) {
        this(context, null);
    }

    public QWERTYKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.qwerty_layout, this, true);
        for (QWERTYKey key : QWERTYKey.values()) {
            int id = getResources().getIdentifier(key.getResourceName(), "id", context.getPackageName());
            View view = id != 0 ? findViewById(id) : null;
            if (view != null) {
                keys.put(view, key);
            }
        }
    }

    public final void setOnQWERTYKeyListener(QwertyFlickHandler listener) {
        this.qwertyKeyListener = listener;
    }

    public final void setOnQwertyKeyTouchCancelListener(QwertyKeyTouchCancelListener listener) {
        this.keyTouchCancelListener = listener;
    }

    public final void setSpaceKeyText(String text) {
        setKeyText(QWERTYKey.QWERTYKeySpace, text);
    }

    public final void setReturnKeyText(String text) {
        setKeyText(QWERTYKey.QWERTYKeyReturn, text);
    }

    /** Romaji input: the keys take labels (IMEService.buildQwertyKeys). */
    public final void setRomajiKeyboard(Map<QWERTYKey, String> labels) {
        for (Map.Entry<QWERTYKey, String> label : labels.entrySet()) {
            setKeyText(label.getKey(), label.getValue());
        }
    }

    /** English input again: shift off and the keys take labels. */
    public final void resetQWERTYKeyboard(Map<QWERTYKey, String> labels) {
        setShifted(false);
        setRomajiKeyboard(labels);
    }

    /**
     * The number row (qwerty_show_number_keys_buttons_preference), as the settings' keyboard preview lays it out
     * (KeyboardPreviewView): without it the digit keys are gone and the four other rows share the height.
     */
    public final void setNumberRowShown(boolean shown) {
        for (Map.Entry<View, QWERTYKey> entry : keys.entrySet()) {
            Character character = entry.getValue().getChar();
            if (character != null && Character.isDigit(character)) {
                entry.getKey().setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
        ((Guideline) findViewById(R.id.guideline_number_row)).setGuidelinePercent(shown ? 0.2f : 0f);
        ((Guideline) findViewById(R.id.guideline_q_row)).setGuidelinePercent(shown ? 0.4f : 0.25f);
        ((Guideline) findViewById(R.id.guideline_a_row)).setGuidelinePercent(shown ? 0.6f : 0.5f);
        ((Guideline) findViewById(R.id.guideline_z_row)).setGuidelinePercent(shown ? 0.8f : 0.75f);
    }

    private void setKeyText(QWERTYKey key, String text) {
        for (Map.Entry<View, QWERTYKey> entry : keys.entrySet()) {
            if (entry.getValue() == key && entry.getKey() instanceof TextView) {
                ((TextView) entry.getKey()).setText(text);
            }
        }
    }

    /** A key view as the text it shows. */
    public static String transformTextView(TextView textView) {
        return textView.getText().toString();
    }

    /** A (view, key) pair as its key. */
    public static Object transformPair(Pair pair) {
        return pair.getSecond();
    }

    /** The squared distance between two key centres: glide typing picks the nearest key by it. */
    public static Integer resolveProximity(QwertyKeyProximity target, QwertyKeyProximity key) {
        int dx = key.getCenterX() - target.getCenterX();
        int dy = key.getCenterY() - target.getCenterY();
        return dx * dx + dy * dy;
    }

    /** The horizontal distance between two key centres, which breaks ties between equally near keys. */
    public static Integer refineProximity(QwertyKeyProximity target, QwertyKeyProximity key) {
        return Math.abs(key.getCenterX() - target.getCenterX());
    }

    /** Runs a key's delayed action: the long press of the key with the given ordinal, if still held. */
    public static void onDelayedAction(QWERTYKeyboardView view, int keyOrdinal) {
        QWERTYKey key = view.pressedKey;
        if (key != null && key.ordinal() == keyOrdinal && !view.longPressed) {
            view.longPressed = true;
            if (view.qwertyKeyListener != null) {
                view.qwertyKeyListener.onLongPressQWERTYKey(key);
            }
        }
    }

    /** Shift on or off (the service's ShiftState): the letters show and type upper case while on. */
    public final void setShifted(boolean value) {
        shifted = value;
        for (Map.Entry<View, QWERTYKey> entry : keys.entrySet()) {
            Character character = entry.getValue().getChar();
            if (character != null && Character.isLetter(character) && entry.getKey() instanceof TextView) {
                String label = String.valueOf(character.charValue());
                ((TextView) entry.getKey()).setText(value ? label.toUpperCase(Locale.ROOT) : label);
            }
        }
    }

    private View keyViewAt(float x, float y) {
        Rect rect = new Rect();
        for (View view : keys.keySet()) {
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getHitRect(rect);
            if (rect.contains((int) x, (int) y)) {
                return view;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                View view = keyViewAt(event.getX(), event.getY());
                if (view == null) {
                    return true;
                }
                pressedView = view;
                pressedKey = keys.get(view);
                downY = event.getY();
                longPressed = false;
                view.setPressed(true);
                if (qwertyKeyListener != null) {
                    qwertyKeyListener.onPressedQWERTYKey(pressedKey);
                }
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_UP: {
                QWERTYKey key = pressedKey;
                float dy = event.getY() - downY;
                clearPress();
                if (key == null) {
                    return true;
                }
                Character character = key.getChar();
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2f;
                if (character != null && dy > slop) {
                    if (qwertyKeyListener != null) {
                        qwertyKeyListener.onFlickDownQWERTYKey(key, Character.toUpperCase(character));
                    }
                    return true;
                }
                if (character != null && shifted) {
                    character = Character.toUpperCase(character);
                }
                if (qwertyKeyListener != null) {
                    qwertyKeyListener.onTapQWERTYKey(key, character);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                QWERTYKey key = pressedKey;
                clearPress();
                if (key != null && keyTouchCancelListener != null) {
                    keyTouchCancelListener.onQwertyKeyTouchCanceled(key, KeyTouchCancelReason.ACTION_CANCEL);
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void clearPress() {
        removeCallbacks(longPressRunnable);
        if (pressedView != null) {
            pressedView.setPressed(false);
        }
        pressedView = null;
        pressedKey = null;
    }
}
