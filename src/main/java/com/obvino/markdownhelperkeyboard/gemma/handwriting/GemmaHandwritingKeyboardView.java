package com.obvino.markdownhelperkeyboard.gemma.handwriting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.emysti.edou.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.ActionRunner;
import unnamed.AxisTransform;
import unnamed.GemmaHandwritingSettings;
import unnamed.HandwritingPainter;
import unnamed.HandwritingPoint;
import unnamed.HandwritingSession;
import unnamed.HandwritingStroke;
import unnamed.SwitchingClickListener;

/**
 * The handwriting keyboard's view: a row of the recognized candidates (a tap hands the text to
 * onTextSelected, SwitchingClickListener kind 19), the session's message line, a row of the pad's
 * controls (plain buttons, each running the callback that the service set) and the pad the
 * strokes are drawn on. A finished stroke goes into the session's history, and the strokes are
 * recognized once the pen has rested for the settings' delay (ActionRunner's recognize kind).
 * The first commit only reads its drag threshold through dpToPx (ClickListenerAdapter kind 13)
 * and hands a chosen text to onTextSelected; the rest is written in its plainest form (a touch
 * adds each point it passes).
 */
public class GemmaHandwritingKeyboardView extends LinearLayout {
    /** Receives the recognized text the user picks; null when nobody listens. */
    public Function1 onTextSelected;
    public HandwritingSession session;
    public GemmaHandwritingSettings settings;
    /** The controls' callbacks: clear the strokes, undo a stroke, recognize now, commit the first result, close the pad. */
    public Function0 onClear;
    public Function0 onUndo;
    public Function0 onRecognize;
    public Function0 onCommit;
    public Function0 onClose;
    /** Sends a key code to the editor from the pad (its delete control). */
    public Function1 onKey;
    public final LinearLayout candidateRow;
    public final TextView message;
    public final LinearLayout controls;
    public final View pad;
    private final Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The pad's own coordinates, which the strokes are kept in. */
    private final AxisTransform sameX = new AxisTransform(1f, 0f, (byte) 0);
    private final AxisTransform sameY = new AxisTransform(1f, 0f, (byte) 1);
    private final Runnable recognize = () -> new ActionRunner(this.session, (byte) 3).invoke();

    public GemmaHandwritingKeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.candidateRow = new LinearLayout(context);
        addView(this.candidateRow);
        this.message = new TextView(context);
        addView(this.message);
        this.controls = new LinearLayout(context);
        addControl(R.string.gemma_handwriting_clear, v -> runControl(this.onClear));
        addControl(R.string.gemma_handwriting_undo, v -> {
            runControl(this.onUndo);
            // the strokes left are read again once the pen rests, as after a stroke;
            // with none left, the result row and message are emptied as Clear empties them
            if (!this.session.history.items.isEmpty()) {
                postDelayed(this.recognize, this.settings.autoRecognitionDelayMs);
            } else {
                this.session.candidates = new ArrayList<>();
                this.session.error = null;
                showState();
            }
        });
        addControl(R.string.gemma_handwriting_recognize, v -> runControl(this.onRecognize));
        addControl(R.string.gemma_handwriting_commit, v -> runControl(this.onCommit));
        addControl(R.string.gemma_handwriting_close, v -> runControl(this.onClose));
        addControl(R.string.gemma_handwriting_delete, v -> {
            removeCallbacks(this.recognize);
            this.onKey.invoke(KeyEvent.KEYCODE_DEL);
        });
        addView(this.controls);
        this.pad = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawStrokes(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return onPadTouch(event);
            }
        };
        addView(this.pad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) dpToPx(200)));
        this.ink.setStyle(Paint.Style.STROKE);
        this.ink.setStrokeCap(Paint.Cap.ROUND);
        this.ink.setStrokeJoin(Paint.Join.ROUND);
    }

    /** dp converted to pixels with the display density, e.g. 16 dp at density 2.0 gives 32. */
    public final float dpToPx(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** A plain labelled button of the controls row, an equal share of its width. */
    private void addControl(int label, View.OnClickListener action) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(action);
        this.controls.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Runs a control's callback; a pending recognition of the strokes is dropped first. */
    private void runControl(Function0 callback) {
        removeCallbacks(this.recognize);
        callback.invoke();
        this.pad.invalidate();
    }

    /** Draws the session's strokes and the one being drawn in the settings' pen. */
    private void drawStrokes(Canvas canvas) {
        if (this.session == null) {
            return;
        }
        this.ink.setColor(this.settings.penColorArgb);
        this.ink.setStrokeWidth(dpToPx(this.settings.penSizeDp));
        for (Object stroke : this.session.history.items) {
            HandwritingPainter.drawStroke(canvas, this.ink, ((HandwritingStroke) stroke).points, this.sameX, this.sameY);
        }
        HandwritingPainter.drawStroke(canvas, this.ink, this.session.buffer, this.sameX, this.sameY);
    }

    /**
     * Down starts a stroke in the session's buffer, moves add to it; up ends it as a new history
     * entry (a touch that doesn't move is a dot) and restarts the wait for recognition.
     */
    private boolean onPadTouch(MotionEvent event) {
        HandwritingSession session = this.session;
        if (session == null || !session.active) {
            return false;
        }
        HandwritingPoint point = new HandwritingPoint(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(this.recognize);
                session.buffer.clear();
                session.buffer.add(point);
                break;
            case MotionEvent.ACTION_MOVE:
                session.buffer.add(point);
                break;
            case MotionEvent.ACTION_UP:
                session.buffer.add(point);
                List strokes = new ArrayList(session.history.items);
                strokes.add(new HandwritingStroke(new ArrayList<>(session.buffer)));
                session.history.appendBounded(session.history.backHistory, session.history.items);
                session.history.forwardHistory.clear();
                session.history.items = strokes;
                session.history.version++;
                session.buffer.clear();
                session.onHistoryChanged();
                postDelayed(this.recognize, this.settings.autoRecognitionDelayMs);
                break;
            default:
                session.buffer.clear();
                break;
        }
        this.pad.invalidate();
        return true;
    }

    /** Shows the session's candidates, each a button that picks it, and its message. */
    public void showState() {
        this.candidateRow.removeAllViews();
        for (String candidate : this.session.candidates) {
            Button button = new Button(getContext());
            button.setText(candidate);
            button.setOnClickListener(new SwitchingClickListener(this, candidate, (byte) 19));
            this.candidateRow.addView(button);
        }
        this.message.setText(this.session.error);
        this.pad.invalidate();
    }
}
