package com.obvino.morse_keyboard;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ActionClickListener2;
import unnamed.Command;
import unnamed.DispatchingTouchListener;
import unnamed.KeyLongClickListener;
import unnamed.MorseDragListener;
import unnamed.MorseInputState;
import unnamed.MorseKeyboardLayout;
import unnamed.MorseLayoutConfig;
import unnamed.MorseMap;
import unnamed.MorseSettings;
import unnamed.MorseStyle;
import unnamed.MorseSymbol;
import unnamed.RecognitionState;
import unnamed.SingleArgFunction;

/**
 * The morse keyboard: a signal key (a tap is a dot, a hold a dash with the straight key), the
 * current signal, and rows of command keys. A signal is committed when the boundary time passes
 * after its last mark with the key up: its output goes to onOutput, a command output to the command listener.
 */
public class MorseKeyboardView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler repeatHandler = new Handler(Looper.getMainLooper());
    /** Each new mark shows and restarts the boundary time. */
    public final MorseInputState inputState = new MorseInputState(signal -> {
        refresh();
        if (((String) signal).length() > 0) restartTimer();
        return Unit.INSTANCE;
    });
    public MorseSettings state = new MorseSettings(false, new MorseLayoutConfig(), MorseStyle.STRAIGHT, 15, true, 600, 200,
            false, 100, 100, 8, false, false, 600, 50, false);
    public Function0 canHandleInput = () -> Boolean.TRUE;
    public Function0 performKeyFeedback = () -> Unit.INSTANCE;
    public Function1 actionListener = command -> Unit.INSTANCE;
    public Function1 onOutput = output -> Unit.INSTANCE;
    private Function1 onDeleteRepeat = started -> Unit.INSTANCE;
    /** Told true when the signal key goes down and false when it is let go. */
    public Function1 onPressedChanged = pressed -> Unit.INSTANCE;
    public SingleArgFunction keyInterceptor;
    public Function2 onSymbolDropped;
    public Object activeGesture;
    public View anchorView;
    public Function0 anchorProvider = () -> this;
    public boolean isPressing;
    public boolean longPressFired;
    public boolean holdActive;
    public boolean alternateMode;
    public boolean deletePressed;
    public boolean deleteRepeated;
    public boolean deleteRepeatNotified;
    public long longPressTimeout = state.straightThresholdMs;
    /** True while the signal key is down. */
    private boolean keyDown;
    public final Runnable longPressRunnable = () -> {
        longPressFired = true;
        keyArea().performLongClick();
    };
    public CountDownTimer timer = newTimer();
    public final Button keyArea;
    private final TextView signalView;
    private final LinearLayout sideKeys;
    private List<MorseMap> maps = new ArrayList<>();

    public MorseKeyboardView(Context context) {
        this(context, null);
    }

    public MorseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        signalView = new TextView(context);
        signalView.setGravity(Gravity.CENTER);
        column.addView(signalView, new LinearLayout.LayoutParams(-1, -2));
        keyArea = new Button(context);
        keyArea.setAllCaps(false);
        keyArea.setOnClickListener(v -> signalMark(false));
        keyArea.setOnLongClickListener(new KeyLongClickListener(this, (byte) 1));
        // the press is timed by the first commit's signal key listener (DispatchingTouchListener kind 7): held for
        // longPressTimeout, the straight key's dash threshold (morse_straight_threshold_ms), it is a dash, not at the view's own long press
        keyArea.setLongClickable(false);
        View.OnTouchListener press = new DispatchingTouchListener(this, (byte) 7);
        keyArea.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            boolean edge = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            if (edge) {
                onPressedChanged.invoke(action == MotionEvent.ACTION_DOWN);
                // a press keeps the letter open: the boundary time runs from the key's release
                keyDown = action == MotionEvent.ACTION_DOWN;
                timer.cancel();
            }
            if (action == MotionEvent.ACTION_DOWN) longPressTimeout = state.straightThresholdMs;
            boolean handled = press.onTouch(v, event);
            if (edge && !keyDown && inputState.signal.length() > 0) restartTimer();
            return handled;
        });
        column.addView(keyArea, new LinearLayout.LayoutParams(-1, 0, 1f));
        sideKeys = new LinearLayout(context);
        sideKeys.setOrientation(LinearLayout.VERTICAL);
        column.addView(sideKeys, new LinearLayout.LayoutParams(-1, -2));
        addView(column, new LayoutParams(-1, -1));
        refreshKeys();
    }

    private Button keyArea() {
        return keyArea;
    }

    private CountDownTimer newTimer() {
        return new CountDownTimer(state.boundaryMs, state.boundaryMs) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                commit();
            }
        };
    }

    /** A tap on the signal key: a dot, or a dash in the alternate mode. */
    private void signalMark(boolean dash) {
        if (!((Boolean) canHandleInput.invoke())) return;
        performKeyFeedback.invoke();
        inputState.append(dash != alternateMode ? '-' : '.');
    }

    private void restartTimer() {
        timer.cancel();
        if (state.autoBoundary && !keyDown) {
            inputState.setPending(true);
            timer = newTimer();
            timer.start();
        }
    }

    public final void setOnOutput(Function1 listener) {
        this.onOutput = listener;
    }

    public final void setOnCommand(Function1 listener) {
        this.actionListener = listener;
    }

    public final Function1 getOnDeleteRepeat() {
        return onDeleteRepeat;
    }

    public final String getSignal() {
        return inputState.signal;
    }

    /** A signal that no entry of the map is or starts with. */
    public final boolean getHasInvalidSignal() {
        MorseMap map = inputState.map;
        return inputState.signal.length() > 0 && !inputState.isKnownSignal()
                && (map == null || map.entriesStartingWith(inputState.signal).isEmpty());
    }

    /** Shows the maps of [layout] and [maps]; the one with [selectedId] becomes current. */
    public final void setMaps(MorseKeyboardLayout layout, List<MorseMap> maps, String selectedId) {
        List<MorseMap> all = new ArrayList<>(maps);
        for (MorseMap map : layout.maps) {
            boolean known = false;
            for (MorseMap shown : all) known |= shown.id.equals(map.id);
            if (!known) all.add(map);
        }
        this.maps = all;
        switchMap(selectedId);
    }

    public final void switchMap(String id) {
        MorseMap selected = maps.isEmpty() ? null : maps.get(0);
        for (MorseMap map : maps) {
            if (map.id.equals(id)) selected = map;
        }
        inputState.map = selected;
        resetInput();
        refreshKeys();
    }

    /** A key other than the signal key was pressed: the signal waits for no boundary. */
    public final void handleKeyPress() {
        timer.cancel();
    }

    /** Commits the signal: a command output goes to the command listener, any other to onOutput. */
    public final void commit() {
        timer.cancel();
        inputState.setPending(false);
        MorseMap map = inputState.map;
        RecognitionState output = map != null ? map.lookup(inputState.signal) : null;
        inputState.signal = "";
        refresh();
        if (output instanceof Command) {
            actionListener.invoke(((Command) output).action);
        } else if (output != null) {
            onOutput.invoke(output);
        }
    }

    public final void commitCharacter(Character character) {
        onOutput.invoke(new unnamed.ReadingState(String.valueOf(character)));
    }

    public final void resetInput() {
        timer.cancel();
        inputState.setPending(false);
        inputState.signal = "";
        refresh();
    }

    /** Stops all timing; [clearInput] also drops the signal, [commitPending] commits it first. */
    public final void reset(boolean clearInput, boolean commitPending) {
        cancelPress();
        cancelHold();
        stopDeleteRepeat();
        if (commitPending) commit();
        if (clearInput) resetInput();
        timer.cancel();
    }

    public final void refresh() {
        signalView.setText(inputState.signal.replace('.', '・').replace('-', '−'));
    }

    /** Rebuilds the command keys from the settings and relabels the signal key. */
    public final void refreshKeys() {
        keyArea.setText(alternateMode ? "− / ・" : "・ / −");
        sideKeys.removeAllViews();
        int position = 0;
        for (List<MorseSymbol> row : state.sideKeys.rows) {
            LinearLayout rowView = new LinearLayout(getContext());
            for (MorseSymbol symbol : row) {
                Button key = new Button(getContext());
                key.setAllCaps(false);
                key.setText(localizedString(symbol.labelRes()));
                key.setOnDragListener(new MorseDragListener(this, position++, key));
                key.setOnClickListener(new ActionClickListener2(this, symbol, key, (byte) 4));
                rowView.addView(key, new LinearLayout.LayoutParams(0, -2, 1f));
            }
            sideKeys.addView(rowView, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    public final void cancelPress() {
        handler.removeCallbacks(longPressRunnable);
        isPressing = false;
    }

    public final void cancelHold() {
        holdActive = false;
        handler.removeCallbacks(longPressRunnable);
    }

    public final void stopDeleteRepeat() {
        repeatHandler.removeCallbacksAndMessages(null);
        if (deleteRepeatNotified) onDeleteRepeat.invoke(Boolean.FALSE);
        deletePressed = false;
        deleteRepeated = false;
        deleteRepeatNotified = false;
    }

    public final String localizedString(int resId) {
        return getContext().getString(resId);
    }

    /** Marks [slot] while a dragged command key hovers over it. */
    public static void setDropHighlight(TextView slot, MorseKeyboardView view, boolean highlighted) {
        slot.setActivated(highlighted);
        slot.setAlpha(highlighted ? 0.6f : 1f);
    }
}
