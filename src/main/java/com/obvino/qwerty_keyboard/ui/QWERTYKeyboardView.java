package com.obvino.qwerty_keyboard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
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
import com.obvino.qwerty_keyboard.glide.QwertyInputPointerPoint;
import com.obvino.qwerty_keyboard.glide.QwertyInputPointers;
import com.obvino.qwerty_keyboard.glide.QwertyKeyProximity;
import com.obvino.qwerty_keyboard.glide.QwertyKeyboardProximityInfo;
import com.obvino.qwerty_keyboard.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import unnamed.GlideStrokeRenderer;
import unnamed.GlideTypingCoroutine;
import unnamed.GlideTypingEngine;
import unnamed.QwertyFlickHandler;
import unnamed.RenderTarget;

/**
 * The QWERTY keyboard: qwerty_layout's keys in a ConstraintLayout. A press reports the key; lifting
 * the finger reports a tap with the key's character (upper case while the listener has shift on), or, after a
 * downward flick on a character key, its shifted character. Holding a key reports a long press.
 * While glide input is on, a drag from a letter key onto another letter key is a glide: its stroke is drawn over
 * the keys (GlideStrokeRenderer) and decoded into words when the finger lifts (GlideTypingCoroutine).
 */
public class QWERTYKeyboardView extends ConstraintLayout {
    private final Map<View, QWERTYKey> keys = new LinkedHashMap<>();
    private QwertyFlickHandler qwertyKeyListener;
    private QwertyKeyTouchCancelListener keyTouchCancelListener;
    private boolean shifted;
    /**
     * The 123 key's number and symbol layout: the letter keys, row by row (at-mark key included), type these instead
     * until the default-layout key brings the letters back. Guess: the first commit names the keys, not the symbols.
     */
    private static final Map<QWERTYKey, Character> NUMBER_KEYS = new EnumMap<>(QWERTYKey.class);
    static {
        String symbols = "1234567890" + "-/:;()$&@\"" + ".,?!'#%";
        for (QWERTYKey key : QWERTYKey.values()) {
            if (key.compareTo(QWERTYKey.QWERTYKeyQ) >= 0 && key.compareTo(QWERTYKey.QWERTYKeyM) <= 0 && key.getChar() != null) {
                NUMBER_KEYS.put(key, symbols.charAt(NUMBER_KEYS.size()));
            }
        }
    }
    private boolean numberLayout;
    private View pressedView;
    private QWERTYKey pressedKey;
    private float downY;
    private boolean longPressed;
    private final Runnable longPressRunnable = () -> {
        if (pressedKey != null) {
            onDelayedAction(this, pressedKey.ordinal());
        }
    };

    /** The glide decoder (a GlideTypingEngine) while glide input is on (IMEService.setSpecialInputMode); null: no glide. */
    public Object decoder;
    /** The name of the layout that a glide is decoded on, or null where glide doesn't apply (romaji input). */
    public Function0 layoutNameProvider;
    /** Where a glide is decoded, and who takes its result (a GlideResult). */
    public CoroutineScope glideScope;
    public Function1 glideResultListener;
    /** Draws the stroke of a glide over the keys. */
    public GlideStrokeRenderer strokeRenderer = new StrokeDrawer();
    private final List<QwertyInputPointerPoint> stroke = new ArrayList<>();
    private boolean gliding;
    private Canvas strokeCanvas;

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

    /**
     * The cursor, emoji and 、。 keys (the QWERTY screen's switches, off until set), shown or gone as the settings'
     * keyboard preview (KeyboardPreviewView) shows them.
     */
    public final void setSideKeysShown(boolean cursor, boolean emoji, boolean kutouten) {
        findViewById(R.id.cursor_left).setVisibility(cursor ? View.VISIBLE : View.GONE);
        findViewById(R.id.cursor_right).setVisibility(cursor ? View.VISIBLE : View.GONE);
        findViewById(R.id.key_emoji).setVisibility(emoji ? View.VISIBLE : View.GONE);
        findViewById(R.id.key_touten).setVisibility(kutouten ? View.VISIBLE : View.GONE);
        findViewById(R.id.key_kuten).setVisibility(kutouten ? View.VISIBLE : View.GONE);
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

    /** The number and symbol layout (the 123 key) or the letters again (the default-layout key); the 123 key hides on it. */
    public final void setNumberLayout(boolean value) {
        numberLayout = value;
        findViewById(R.id.switch_number_layout).setVisibility(value ? View.GONE : View.VISIBLE);
        setShifted(shifted);
    }

    public final boolean isNumberLayout() {
        return numberLayout;
    }

    /** What a key types: on the number layout a letter key's digit or symbol, else its own character. */
    private Character charOf(QWERTYKey key) {
        return numberLayout && NUMBER_KEYS.containsKey(key) ? NUMBER_KEYS.get(key) : key.getChar();
    }

    /** Shift on or off (the service's ShiftState): the letters show and type upper case while on. */
    public final void setShifted(boolean value) {
        shifted = value;
        for (Map.Entry<View, QWERTYKey> entry : keys.entrySet()) {
            Character character = charOf(entry.getValue());
            if (character != null && NUMBER_KEYS.containsKey(entry.getValue()) && entry.getKey() instanceof TextView) {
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
                stroke.clear();
                gliding = false;
                stroke.add(new QwertyInputPointerPoint((int) event.getX(), (int) event.getY()));
                if (qwertyKeyListener != null) {
                    qwertyKeyListener.onPressedQWERTYKey(pressedKey);
                }
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (pressedKey != null && glideLayout() != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        stroke.add(new QwertyInputPointerPoint((int) event.getHistoricalX(i), (int) event.getHistoricalY(i)));
                    }
                    stroke.add(new QwertyInputPointerPoint((int) event.getX(), (int) event.getY()));
                    View over = keyViewAt(event.getX(), event.getY());
                    // a glide starts when the finger reaches another letter key; until then the touch is a tap
                    if (!gliding && over != null && over != pressedView && isLetter(pressedKey) && isLetter(keys.get(over))) {
                        gliding = true;
                        removeCallbacks(longPressRunnable);
                        pressedView.setPressed(false);
                    }
                    if (gliding) {
                        invalidate();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (gliding) {
                    stroke.add(new QwertyInputPointerPoint((int) event.getX(), (int) event.getY()));
                    finishGlide();
                    clearPress();
                    return true;
                }
                QWERTYKey key = pressedKey;
                float dy = event.getY() - downY;
                clearPress();
                if (key == null) {
                    return true;
                }
                Character character = charOf(key);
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
                stroke.clear();
                gliding = false;
                invalidate();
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

    private static boolean isLetter(QWERTYKey key) {
        return key != null && key.getChar() != null && Character.isLetter(key.getChar());
    }

    /** The layout a glide is decoded on, or null while glide input is off or doesn't apply. */
    private String glideLayout() {
        if (numberLayout || decoder == null || glideScope == null || layoutNameProvider == null) {
            return null;
        }
        return (String) layoutNameProvider.invoke();
    }

    /** The stroke goes to the decoder with the letter keys' centres and sizes; its words go to glideResultListener. */
    private void finishGlide() {
        QwertyInputPointers pointers = new QwertyInputPointers(new ArrayList<>(stroke));
        stroke.clear();
        gliding = false;
        invalidate();
        String layout = glideLayout();
        if (layout == null) {
            return;
        }
        Map<Character, QwertyKeyProximity> centers = new LinkedHashMap<>();
        float width = 0f, height = 0f;
        for (Map.Entry<View, QWERTYKey> entry : keys.entrySet()) {
            View view = entry.getKey();
            if (isLetter(entry.getValue()) && view.getVisibility() == View.VISIBLE) {
                centers.put(Character.toLowerCase(entry.getValue().getChar()), new QwertyKeyProximity(view.getLeft() + view.getWidth() / 2, view.getTop() + view.getHeight() / 2));
                width += view.getWidth();
                height += view.getHeight();
            }
        }
        if (centers.isEmpty()) {
            return;
        }
        GlideTypingEngine engine = (GlideTypingEngine) decoder;
        engine.setLayout(layout, centers);
        QwertyKeyboardProximityInfo info = new QwertyKeyboardProximityInfo(getWidth(), getHeight(), width / centers.size(), height / centers.size());
        engine.launchDecode(glideScope, new GlideTypingCoroutine(this, pointers, info, (byte) 0), glideResultListener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (gliding && strokeRenderer != null) {
            strokeCanvas = canvas;
            // the view's own canvas: no GL texture or framebuffer, the view's size
            strokeRenderer.renderStroke(new ArrayList<>(stroke), new RenderTarget(0, 0, getWidth(), getHeight()), 1f, 1f);
            strokeCanvas = null;
        }
    }

    /** Draws a stroke as a line through its points on the canvas being drawn, alpha its opacity, weightMultiplier its width. */
    private final class StrokeDrawer implements GlideStrokeRenderer {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void renderStroke(List points, RenderTarget target, float alpha, float weightMultiplier) {
            Canvas canvas = strokeCanvas;
            if (canvas == null || points.size() < 2) {
                return;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                QwertyInputPointerPoint point = (QwertyInputPointerPoint) points.get(i);
                float x = Math.max(0, Math.min(point.getX(), target.width)), y = Math.max(0, Math.min(point.getY(), target.height));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(0xFF1E88E5);
            paint.setAlpha(Math.round(alpha * 255));
            paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density * weightMultiplier);
            canvas.drawPath(path, paint);
        }
    }
}
