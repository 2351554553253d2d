/*
 * Draws the gojuon grid from gojuon_layout and handles its touches itself. Every AppCompatButton
 * found under the root becomes a character key and every ImageView a side key, and
 * onInterceptTouchEvent takes all touches so onTouchEvent can hit-test them with findKeyView. A
 * press stores the key in pressedView and pressedKey, reports Down and schedules the long press;
 * release reports Tap with the key's one-character label, and cancel reports the cancel reason and
 * then Null. The mode key cycles currentInputMode and key_5 toggles English caps; both are
 * followed by setInputModeSwitchState, which relabels the keys from the mode, the caps flag and
 * the stored sizes.
 */
package com.obvino.gojuon_keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.core.widgets.Optimizer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.state.InputMode;
import com.obvino.gojuon_keyboard.extenstions.AppCompatButtonKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import com.obvino.core.domain.listener.FlickListener;
import com.obvino.core.domain.state.GestureType;
import com.obvino.core.domain.listener.KeyTouchCancelListener;
import com.obvino.core.domain.listener.KeyTouchCancelReason;
import com.obvino.core.domain.listener.LongPressListener;

/**
 * The gojuon keyboard: every kana on its own key in an eleven by five grid (gojuon_layout), with
 * the mode key and the cursor keys beside it. A tap reports Down and then Tap with the key's
 * character; the character keys report the ten-key Key of their kana row, so the service treats
 * them like the ten-key keys. Holding a key reports a long press.
 */
public class GojuonKeyboardView extends ConstraintLayout {
    /**
     * Shared through getCurrentInputMode(). A caller that sets the mode there must call
     * setInputModeSwitchState() for the labels to follow.
     */
    private final AtomicReference<InputMode> currentInputMode = new AtomicReference<>(InputMode.ModeJapanese.INSTANCE);
    /**
     * Filled once by collectKeys, in layout order, with every button of the inflated tree.
     */
    private final List<AppCompatButton> characterKeys = new ArrayList<>();
    /**
     * Every ImageView of the tree, the mode key included; keyFor finds the cursor keys by their
     * index here.
     */
    private final List<View> sideKeys = new ArrayList<>();
    private FlickListener flickListener;
    private LongPressListener longPressListener;
    private KeyTouchCancelListener keyTouchCancelListener;
    /**
     * Empty until setModeLetterSizes is called, so every mode starts at 18 sp.
     */
    private Map<InputMode, Float> letterSizes = Collections.emptyMap();
    /**
     * Text size of key_10 only.
     */
    private float specialTextSize = 14f;
    /**
     * English caps: key_5 (⇧ in the English labels, ⇪ in the caps labels) turns it on and off and types nothing.
     * Guess: a lock that stays on until key_5 again (no one-shot shift; only the two label tables show the states).
     */
    private boolean englishCaps;
    private View pressedView;
    private Key pressedKey;
    /**
     * Set when the long-press runnable fires for the current press, so it reports once; each new
     * press clears it.
     */
    private boolean longPressed;
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips a press already released (pressedKey null) or already reported.
            if (pressedKey != null && !longPressed) {
                longPressed = true;
                if (longPressListener != null) {
                    longPressListener.onLongPress(pressedKey);
                }
            }
        }
    };

    public GojuonKeyboardView(Context context) {
        this(context, null);
    }

    public GojuonKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the grid's percent places resolve directly: on the linear solver each measure takes over its 1000 pooled
        // variables, which a second gojuon view (the split or floating slot's), made before the first grew them, overflows
        setOptimizationLevel(getOptimizationLevel() | Optimizer.OPTIMIZATION_GRAPH);
        // The order matters: collectKeys needs the inflated tree, and the relabel loop only
        // reaches keys already in characterKeys.
        LayoutInflater.from(context).inflate(R.layout.gojuon_layout, this, true);
        collectKeys(this);
        setInputModeSwitchState();
    }

    private void collectKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Buttons are checked first. A ViewGroup that is neither a button nor an image is
            // searched in turn, depth first.
            if (child instanceof AppCompatButton) {
                characterKeys.add((AppCompatButton) child);
            } else if (child instanceof ImageView) {
                sideKeys.add(child);
            } else if (child instanceof ViewGroup) {
                collectKeys((ViewGroup) child);
            }
        }
    }

    public final void setOnFlickListener(FlickListener listener) {
        this.flickListener = listener;
    }

    public final void setOnLongPressListener(LongPressListener listener) {
        this.longPressListener = listener;
    }

    public final void setOnKeyTouchCancelListener(KeyTouchCancelListener listener) {
        this.keyTouchCancelListener = listener;
    }

    public final AtomicReference<InputMode> getCurrentInputMode() {
        return currentInputMode;
    }

    /** Relabels every key and the mode key for the mode in getCurrentInputMode(). */
    public final void setInputModeSwitchState() {
        InputMode mode = currentInputMode.get();
        Float stored = letterSizes.get(mode);
        float size = stored != null ? stored : 18f;
        for (AppCompatButton button : characterKeys) {
            // key_10 keeps its Japanese label in every mode, sized by the special-key text size.
            if (button.getId() == R.id.key_10) {
                AppCompatButtonKt.setGojuonKeyTextJapanese(button, button.getId(), specialTextSize);
                continue;
            }
            // The caps flag only counts in English mode. Mode changes do not reset it.
            if (mode instanceof InputMode.ModeEnglish && englishCaps) {
                AppCompatButtonKt.setGojuonKeyTextEnglishCaps(button, button.getId(), size);
            } else if (mode instanceof InputMode.ModeEnglish) {
                AppCompatButtonKt.setGojuonKeyTextEnglish(button, button.getId(), size);
            } else if (mode instanceof InputMode.ModeNumber) {
                AppCompatButtonKt.setGojuonKeyTextNumber(button, button.getId(), size);
            } else {
                AppCompatButtonKt.setGojuonKeyTextJapanese(button, button.getId(), size);
            }
        }
        View modeKey = findViewById(R.id.key_switch_key_mode);
        // Checked by type, so without that ImageView only the character keys are relabelled.
        if (modeKey instanceof ImageView) {
            int icon = mode instanceof InputMode.ModeEnglish ? com.obvino.core.R.drawable.input_mode_english_select_gojuon
                    : mode instanceof InputMode.ModeNumber ? com.obvino.core.R.drawable.input_mode_number_select_gojuon
                    : com.obvino.core.R.drawable.input_mode_japanese_select_gojuon;
            ((ImageView) modeKey).setImageResource(icon);
        }
    }

    /** Per-mode letter sizes in sp; a mode without an entry uses 18 sp. */
    public final void setModeLetterSizes(Map<InputMode, Float> sizes) {
        this.letterSizes = sizes;
        setInputModeSwitchState();
    }

    /** Scales the character keys to the given height and width percentages. */
    public final void setKeySizeScale(int heightPercent, int widthPercent) {
        for (AppCompatButton button : characterKeys) {
            ViewGroup.LayoutParams params = button.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) params;
                // The fractions are of eleven columns and six rows of the parent. Example:
                // widthPercent 80 gives 1/11 × 0.8 ≈ 0.073 of the width, and heightPercent 100
                // gives 1/6 ≈ 0.167 of the height.
                lp.matchConstraintPercentWidth = (1f / 11f) * widthPercent / 100f;
                lp.matchConstraintPercentHeight = (1f / 6f) * heightPercent / 100f;
                // Setting the params back makes the layout apply the new percentages.
                button.setLayoutParams(lp);
            }
        }
    }

    /** Sizes the side keys in dp, their icons as a percentage, and their labels in sp. */
    public final void setSpecialKeySizing(int widthDp, int heightDp, int iconScalePercent, float textSizeSp) {
        float density = getResources().getDisplayMetrics().density;
        this.specialTextSize = textSizeSp;
        for (View view : sideKeys) {
            // Minimum sizes in pixels: dp times density, rounded.
            view.setMinimumWidth(Math.round(widthDp * density));
            view.setMinimumHeight(Math.round(heightDp * density));
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The icon scale is clamped to 10..100, and the rest of the height is split
                // between both sides. Example: 48 dp at density 2 is 96 px; 60 percent leaves 40,
                // so the padding is 96 × 40 / 200 ≈ 19 px per side and the icon gets about 58 px.
                int pad = Math.round(heightDp * density * (100 - Math.max(10, Math.min(100, iconScalePercent))) / 200f);
                view.setPadding(pad, pad, pad, pad);
            }
        }
        // Relabels so key_10 takes the new special text size.
        setInputModeSwitchState();
    }

    /** Styles a label of the mode chip row: centred, one line, the special-key text size. */
    public static Unit populateChipRowItem(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        // A fixed 14 sp: as a static method it cannot read specialTextSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        // Returns Unit so Kotlin callers can use it as a function returning Unit.
        return Unit.INSTANCE;
    }

    /** The ten-key row key of a character key, from its column in the grid. */
    private static Key rowKeyFor(int keyNumber) {
        Key[] rows = {Key.KeyKutouten, Key.KeyWA, Key.KeyRA, Key.KeyYA, Key.KeyMA, Key.KeyHA, Key.KeyNA,
                Key.KeyTA, Key.KeySA, Key.KeyKA, Key.KeyA};
        // Five keys per column, numbered from 1. key_1 to key_5 give column 0 (KeyKutouten),
        // key_11 gives column 2 (KeyRA) and key_55 gives column 10 (KeyA); a number past 55 falls
        // back to KeyA.
        int column = (keyNumber - 1) / 5;
        return column >= 0 && column < rows.length ? rows[column] : Key.KeyA;
    }

    private Key keyFor(View view) {
        // Tested before the side-key lookup, since the mode key is an ImageView too.
        if (view.getId() == R.id.key_switch_key_mode) {
            return Key.SideKeyInputMode;
        }
        if (view instanceof AppCompatButton) {
            String name = getResources().getResourceEntryName(view.getId());
            // Each button id must end in an underscore and a number, as key_23 (column 4, KeyMA);
            // without a number, parseInt throws.
            int number = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
            return number == 10 ? Key.KeyDakutenSmall : rowKeyFor(number);
        }
        int index = sideKeys.indexOf(view);
        // Index 1 is the left cursor key. Any other index, including -1 for a view not in the
        // list, maps to the right cursor key.
        return index == 1 ? Key.SideKeyCursorLeft : Key.SideKeyCursorRight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is taken from the children, so the buttons get no clicks of their own and
        // this view hit-tests them instead.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                View view = findKeyView(this, event.getX(), event.getY(), 0f, 0f);
                if (view == null) {
                    // A press outside any key is still consumed; pressedKey stays null, so the
                    // release that follows reports nothing.
                    return true;
                }
                pressedView = view;
                pressedKey = keyFor(view);
                longPressed = false;
                view.setPressed(true);
                if (flickListener != null) {
                    // Down carries no character; the character is only read on release.
                    flickListener.onFlick(GestureType.Down.INSTANCE, pressedKey, null);
                }
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Read before clearPress, which clears both fields and cancels the pending long
                // press.
                View view = pressedView;
                Key key = pressedKey;
                clearPress();
                if (view == null || key == null) {
                    return true;
                }
                // a held mode key has run its long press instead, as the ten-key's
                if (key == Key.SideKeyInputMode && !longPressed) {
                    // Cycles Japanese, English, Number and back to Japanese. The mode key still
                    // reports Tap below, with a null character, since it is not a TextView.
                    InputMode mode = currentInputMode.get();
                    currentInputMode.set(mode instanceof InputMode.ModeJapanese ? InputMode.ModeEnglish.INSTANCE
                            : mode instanceof InputMode.ModeEnglish ? InputMode.ModeNumber.INSTANCE
                            : InputMode.ModeJapanese.INSTANCE);
                    setInputModeSwitchState();
                }
                // Returns before the Tap report, so the caps key types nothing.
                if (view.getId() == R.id.key_5 && currentInputMode.get() instanceof InputMode.ModeEnglish) {
                    englishCaps = !englishCaps;
                    setInputModeSwitchState();
                    return true;
                }
                // Only a label of exactly one character is passed on; longer labels and image keys
                // report null. A long-pressed character key still reports Tap.
                Character character = null;
                if (view instanceof TextView) {
                    CharSequence text = ((TextView) view).getText();
                    if (text != null && text.length() == 1) {
                        character = text.charAt(0);
                    }
                }
                if (flickListener != null) {
                    flickListener.onFlick(GestureType.Tap.INSTANCE, key, character);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                Key key = pressedKey;
                clearPress();
                // The cancel listener is told before the Null report. A cancel with no key pressed
                // reports nothing.
                if (key != null) {
                    if (keyTouchCancelListener != null) {
                        keyTouchCancelListener.onKeyTouchCanceled(key, KeyTouchCancelReason.ACTION_CANCEL);
                    }
                    if (flickListener != null) {
                        flickListener.onFlick(GestureType.Null.INSTANCE, key, null);
                    }
                }
                return true;
            }
            default:
                // Moves are consumed but ignored: the key stays the one under the first touch even
                // if the finger slides off it.
                return true;
        }
    }

    private void clearPress() {
        // Stops a pending long press from firing after the key is released.
        removeCallbacks(longPressRunnable);
        if (pressedView != null) {
            pressedView.setPressed(false);
        }
        pressedView = null;
        pressedKey = null;
    }

    private View findKeyView(ViewGroup group, float x, float y, float offsetX, float offsetY) {
        // Children are tried from last to first, so where keys overlap, the one drawn on top wins.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            // Both INVISIBLE and GONE views are skipped.
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // The offsets add up the parents' left and top, since getLeft and getTop are relative
            // to each view's own parent. Translation and scroll are not counted.
            float left = offsetX + child.getLeft();
            float top = offsetY + child.getTop();
            // Bounds are half-open: a touch on a key's right or bottom edge belongs to the next
            // key.
            if (x < left || x >= left + child.getWidth() || y < top || y >= top + child.getHeight()) {
                continue;
            }
            if (child instanceof AppCompatButton || child instanceof ImageView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                // A group under the touch that holds no key returns null, and the search goes on
                // with the siblings below it.
                View found = findKeyView((ViewGroup) child, x, y, left, top);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
