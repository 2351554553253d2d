package com.obvino.markdownhelperkeyboard.gemma.handwriting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
 * onTextSelected, SwitchingClickListener kind 19), the session's message line, and the pad the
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
    public final LinearLayout candidateRow;
    public final TextView message;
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
