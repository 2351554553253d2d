/*
 * Turns touches on a grid of keys into gesture events. TenKey intercepts every touch, finds the
 * key under the finger by hit rectangle, reports Down, then on release reports a Tap or a flick
 * chosen from the finger's larger displacement, along with the character characterFor resolves for
 * that key, gesture and mode. A posted runnable fires the long press unless the finger moves past
 * twice the touch slop or lifts first. Press state shared by the touch handlers lives in
 * pressedView, pressedKey, the down coordinates and longPressed. Every setter that changes the
 * mode, guide flags or letter sizes re-runs applyMode to relabel the character buttons.
 */
package com.obvino.tenkey;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.listener.FlickListener;
import com.obvino.core.domain.listener.KeyTouchCancelListener;
import com.obvino.core.domain.listener.KeyTouchCancelReason;
import com.obvino.core.domain.listener.LongPressListener;
import com.obvino.core.domain.state.GestureType;
import com.obvino.core.domain.state.InputMode;
import com.obvino.core.ui.input_mode_witch.InputModeSwitch;
import com.obvino.tenkey.databinding.KeyboardLayoutBinding;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.KanaDirection;
import unnamed.KanaGroup;
import unnamed.KanaKeyTables;

/**
 * The ten-key (twelve-key flick) keyboard: keyboard_layout's keys in a ConstraintLayout. A press
 * reports Down; lifting the finger reports Tap, or the flick in the direction the finger moved,
 * with the character that the key gives in the current mode for that direction. Holding a key
 * reports a long press. The mode key cycles Japanese, English and number and tells its listener.
 */
public class TenKey extends ConstraintLayout {
    /** English and number characters per key, in the order centre, left, up, right, down. */
    private static final String[] ENGLISH = {"@#/&_", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz", "'\"()", ".,?!"};
    /**
     * Read like ENGLISH: the character at index 0 is the tap, then left, up, right and down; a row
     * shorter than five gives null for the missing directions.
     */
    private static final String[] NUMBER = {"1☆♪→", "2¥$€", "3%゜#", "4○*・", "5+×÷", "6<=>", "7「」:", "8〒々〆", "9^|\\", "0〜…", ".,-/"};
    /**
     * Used only for KeyKutouten in Japanese mode: four characters, so FlickBottom (index 4) gives
     * null.
     */
    private static final String KUTOUTEN = "、。？！";
    /**
     * Paired by position with the character views built in the constructor; both arrays hold
     * eleven entries, so their order must stay in step.
     */
    private static final Key[] CHARACTER_KEYS = {Key.KeyA, Key.KeyKA, Key.KeySA, Key.KeyTA, Key.KeyNA, Key.KeyHA,
            Key.KeyMA, Key.KeyYA, Key.KeyRA, Key.KeyWA, Key.KeyKutouten};

    private final KeyboardLayoutBinding binding;
    /**
     * Insertion order matters: keyViewAt tests views in this order and returns the first hit, and
     * applyMode and setKeySizeScale walk it too.
     */
    private final Map<View, Key> keys = new LinkedHashMap<>();
    private InputMode currentMode = InputMode.ModeJapanese.INSTANCE;
    private FlickListener flickListener;
    private LongPressListener longPressListener;
    private KeyTouchCancelListener keyTouchCancelListener;
    private boolean flickGuideJapanese = true;
    private boolean flickGuideEnglish = true;
    private boolean flickGuideNumber = true;
    private int keyLetterSizeDelta;
    /**
     * Empty until setModeLetterSizes, so applyMode falls back to 18sp and a guide at 60% of that.
     */
    private Map<InputMode, Float> letterSizes = Collections.emptyMap();
    private Map<InputMode, Float> guideLetterSizes = Collections.emptyMap();
    /**
     * Set on ACTION_DOWN over a key and cleared by clearPress; together with downX and downY they
     * describe the one press in progress.
     */
    private View pressedView;
    private Key pressedKey;
    private float downX;
    private float downY;
    /**
     * Set by onDelayedAction so the long press fires once per press; the mode key's release reads
     * it to skip switching after a long press.
     */
    private boolean longPressed;
    /**
     * Reads pressedKey when it runs, not when posted, and passes its ordinal so onDelayedAction
     * can check the same key is still held.
     */
    private final Runnable longPressRunnable = () -> {
        if (pressedKey != null) {
            onDelayedAction(this, pressedKey.ordinal());
        }
    };

    public TenKey(Context context) {
        this(context, null);
    }

    public TenKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as parent attaches the layout's keys as its children, which the
        // hit tests and layout params below rely on.
        binding = KeyboardLayoutBinding.inflate(LayoutInflater.from(context), this);
        View[] characterViews = {binding.key1, binding.key2, binding.key3, binding.key4, binding.key5, binding.key6,
                binding.key7, binding.key8, binding.key9, binding.key11, binding.key12};
        for (int i = 0; i < characterViews.length; i++) {
            keys.put(characterViews[i], CHARACTER_KEYS[i]);
        }
        keys.put(binding.keySmallLetter, Key.KeyDakutenSmall);
        keys.put(binding.keyReturn, Key.SideKeyPreviousChar);
        keys.put(binding.keySoftLeft, Key.SideKeyCursorLeft);
        keys.put(binding.keyMoveCursorRight, Key.SideKeyCursorRight);
        keys.put(binding.sideKeySymbolModeContainer, Key.SideKeySymbol);
        keys.put(binding.keySwitchKeyMode, Key.SideKeyInputMode);
        keys.put(binding.keyDelete, Key.SideKeyDelete);
        keys.put(binding.keySpace, Key.SideKeySpace);
        keys.put(binding.keyEnter, Key.SideKeyEnter);
        // Labels the keys for the initial Japanese mode with the default sizes.
        applyMode();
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

    public final void setOnInputModeChangedListener(InputModeSwitch.OnInputModeChangedListener listener) {
        binding.keySwitchKeyMode.setOnInputModeChangedListener(listener);
    }

    public final InputMode getCurrentMode() {
        return currentMode;
    }

    /** Shows mode on the keys and the mode key without telling the mode listener. */
    public final void setCurrentMode(InputMode mode) {
        this.currentMode = mode;
        // Keeps the mode key in step, so its next nextMode cycles on from this mode.
        binding.keySwitchKeyMode.setInputMode(mode);
        applyMode();
    }

    /** Whether the keys show their flick characters, for Japanese, English and number mode. */
    public final void setFlickGuideEnabled(boolean japanese, boolean english, boolean number) {
        this.flickGuideJapanese = japanese;
        this.flickGuideEnglish = english;
        this.flickGuideNumber = number;
        applyMode();
    }

    /** Added in sp to the letter size of every character key. */
    public final void setKeyLetterSizeDelta(int delta) {
        this.keyLetterSizeDelta = delta;
        applyMode();
    }

    /** Per-mode letter sizes in sp for the key's main letter and for its flick guide. */
    public final void setModeLetterSizes(Map<InputMode, Float> centerSizes, Map<InputMode, Float> guideSizes) {
        this.letterSizes = centerSizes;
        this.guideLetterSizes = guideSizes;
        applyMode();
    }

    /** Scales every key to the given width and height percentages. */
    public final void setKeySizeScale(int widthPercent, int heightPercent) {
        for (View view : keys.keySet()) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) params;
                // Percentages scale the base fractions: 100 and 100 give 0.2 of the width and 0.25
                // of the height; a width of 80 gives 0.16. Views without ConstraintLayout params
                // keep their size.
                lp.matchConstraintPercentWidth = 0.2f * widthPercent / 100f;
                lp.matchConstraintPercentHeight = 0.25f * heightPercent / 100f;
                view.setLayoutParams(lp);
            }
        }
    }

    /** Runs a key's delayed action: the long press of the key with the given ordinal, if still held. */
    public static void onDelayedAction(TenKey view, int keyOrdinal) {
        Key key = view.pressedKey;
        // The ordinal check stops a stale runnable acting for a different key; the flag keeps it
        // to one long press per press.
        if (key != null && key.ordinal() == keyOrdinal && !view.longPressed) {
            view.longPressed = true;
            if (view.longPressListener != null) {
                view.longPressListener.onLongPress(key);
            }
        }
    }

    private boolean guideEnabled() {
        if (currentMode instanceof InputMode.ModeEnglish) {
            return flickGuideEnglish;
        }
        // Any mode that is neither English nor number uses the Japanese flag.
        return currentMode instanceof InputMode.ModeNumber ? flickGuideNumber : flickGuideJapanese;
    }

    /** Labels the character keys for the current mode and sizes their letters. */
    private void applyMode() {
        Float stored = letterSizes.get(currentMode);
        Float storedGuide = guideLetterSizes.get(currentMode);
        // The delta applies only to a stored or default main size: no stored size and a delta of 2
        // give 20sp, and a default guide of 12sp.
        float size = (stored != null ? stored : 18f) + keyLetterSizeDelta;
        float guideSize = storedGuide != null ? storedGuide : size * 0.6f;
        boolean guide = guideEnabled();
        for (Map.Entry<View, Key> entry : keys.entrySet()) {
            // Only AppCompatButton views are relabelled; other views in the map keep their layout
            // text.
            if (!(entry.getKey() instanceof AppCompatButton)) {
                continue;
            }
            AppCompatButton button = (AppCompatButton) entry.getKey();
            Character center = characterFor(entry.getValue(), GestureType.Tap.INSTANCE);
            // Keys with no tap character are left unlabelled.
            if (center == null) {
                continue;
            }
            // For a row "abc" the label is "a", then a new line with "bc", since right and down
            // have no character.
            StringBuilder label = new StringBuilder().append(center.charValue());
            if (guide) {
                GestureType[] flicks = {GestureType.FlickLeft.INSTANCE, GestureType.FlickTop.INSTANCE,
                        GestureType.FlickRight.INSTANCE, GestureType.FlickBottom.INSTANCE};
                StringBuilder rest = new StringBuilder();
                for (GestureType flick : flicks) {
                    Character character = characterFor(entry.getValue(), flick);
                    if (character != null) {
                        rest.append(character.charValue());
                    }
                }
                if (rest.length() > 0) {
                    label.append('\n').append(rest);
                }
            }
            // With the guide shown the two lines share one size, the mean of main and guide: 20sp
            // and 12sp give 16sp.
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, guide ? (size + guideSize) / 2f : size);
            button.setText(label);
        }
    }

    /** The character that key gives for gesture in the current mode, or null when it has none. */
    private Character characterFor(Key key, GestureType gesture) {
        return characterFor(key, gesture, currentMode);
    }

    /** The character that key gives for gesture in mode, or null when it has none. */
    public static Character characterFor(Key key, GestureType gesture, InputMode currentMode) {
        int index = key.ordinal();
        // The key's ordinal picks the table row, so only keys at or below KeyKutouten's ordinal
        // have characters.
        if (index > Key.KeyKutouten.ordinal()) {
            return null;
        }
        // Tap and every other non-flick gesture, such as Down or Null, map to 0, the centre; 1 to
        // 4 follow the table order left, up, right, down.
        int direction = gesture instanceof GestureType.FlickLeft ? 1 : gesture instanceof GestureType.FlickTop ? 2
                : gesture instanceof GestureType.FlickRight ? 3 : gesture instanceof GestureType.FlickBottom ? 4 : 0;
        String characters;
        if (currentMode instanceof InputMode.ModeEnglish) {
            characters = ENGLISH[index];
        } else if (currentMode instanceof InputMode.ModeNumber) {
            characters = NUMBER[index];
        } else if (key == Key.KeyKutouten) {
            characters = KUTOUTEN;
        } else {
            // Japanese keys other than KeyKutouten read the kana table by group and direction; a
            // direction the map lacks yields null.
            Map byDirection = (Map) KanaKeyTables.kanaByGroup.get(KanaGroup.values()[index]);
            return (Character) byDirection.get(KanaDirection.values()[direction]);
        }
        // Row "pqrs" with FlickBottom: direction 4 is not below length 4, so null.
        return direction < characters.length() ? characters.charAt(direction) : null;
    }

    private View keyViewAt(float x, float y) {
        Rect rect = new Rect();
        for (View view : keys.keySet()) {
            // Hidden or gone keys cannot be pressed, even when their rectangle holds the point.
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
        // Every touch stays with this view, so child keys never handle their own; the pressed look
        // is set by hand below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                View view = keyViewAt(event.getX(), event.getY());
                // A touch outside every key is still consumed; pressedKey stays null, so its
                // release reports nothing.
                if (view == null) {
                    return true;
                }
                pressedView = view;
                pressedKey = keys.get(view);
                downX = event.getX();
                downY = event.getY();
                longPressed = false;
                view.setPressed(true);
                if (flickListener != null) {
                    flickListener.onFlick(GestureType.Down.INSTANCE, pressedKey, null);
                }
                // Cancelled by clearPress on release or cancel, and by a move beyond the slop.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Twice the system touch slop; moving past it drops the long press but the press
                // stays live until release.
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2f;
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    removeCallbacks(longPressRunnable);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Captured before clearPress nulls pressedKey.
                Key key = pressedKey;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                clearPress();
                if (key == null) {
                    return true;
                }
                // The mode key reports no gesture on release; it advances the switch itself and
                // relabels the keys.
                if (key == Key.SideKeyInputMode) {
                    // a held mode key has run its long press instead
                    if (!longPressed) {
                        binding.keySwitchKeyMode.nextMode();
                        currentMode = binding.keySwitchKeyMode.getInputMode();
                        applyMode();
                    }
                    return true;
                }
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2f;
                GestureType gesture;
                // the delete key flicks too: its directions run the delete key flick settings' actions
                if ((!key.isCharacterKey() && key != Key.SideKeyDelete) || Math.max(Math.abs(dx), Math.abs(dy)) <= slop) {
                    gesture = GestureType.Tap.INSTANCE;
                } else if (Math.abs(dx) >= Math.abs(dy)) {
                    gesture = dx < 0 ? GestureType.FlickLeft.INSTANCE : GestureType.FlickRight.INSTANCE;
                } else {
                    gesture = dy < 0 ? GestureType.FlickTop.INSTANCE : GestureType.FlickBottom.INSTANCE;
                }
                if (flickListener != null) {
                    // The character is null for keys and directions without one.
                    flickListener.onFlick(gesture, key, characterFor(key, gesture));
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                Key key = pressedKey;
                clearPress();
                if (key != null) {
                    if (keyTouchCancelListener != null) {
                        keyTouchCancelListener.onKeyTouchCanceled(key, KeyTouchCancelReason.ACTION_CANCEL);
                    }
                    if (flickListener != null) {
                        // Reports a Null gesture after the cancel reason so the listener sees the
                        // press end.
                        flickListener.onFlick(GestureType.Null.INSTANCE, key, null);
                    }
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void clearPress() {
        removeCallbacks(longPressRunnable);
        // Does not reset longPressed; the mode-key release reads it after this call, and the next
        // ACTION_DOWN resets it.
        if (pressedView != null) {
            pressedView.setPressed(false);
        }
        pressedView = null;
        pressedKey = null;
    }
}
