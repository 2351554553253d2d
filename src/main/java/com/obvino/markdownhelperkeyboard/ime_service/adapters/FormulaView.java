/*
 * Sizes and draws a formula candidate from its presentation, or one line of fallback text when
 * there is none. onMeasure picks the layout (the presentation's own, or one built by layOut when
 * the expression is a MathNode), caches it in the layout field, and sizes the view to its width
 * and to ascent plus descent, plus padding. onDraw reuses that cached layout, so a draw reflects
 * the state of the last measure. Every setter requests a new layout as well as a redraw, except
 * the colour setter, which only redraws.
 */
package com.obvino.markdownhelperkeyboard.ime_service.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.DrawOp;
import unnamed.FormulaLayout;
import unnamed.FormulaPresentation;
import unnamed.FormulaStyle;
import unnamed.KeyboardHelper;
import unnamed.Line;
import unnamed.MathNode;
import unnamed.TextItem2;
import unnamed.ViewRef;

/**
 * Draws a formula candidate: the laid-out text runs and lines of its presentation, centred
 * vertically on the formula's baseline, or the fallback text when there is no presentation. A
 * presentation without a layout has its expression laid out at this view's text size; the layout
 * code measures text with this view's paint.
 */
public class FormulaView extends View {
    /** Paint flags every formula paint uses. */
    public static final int stableFlags = Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG;

    /**
     * Shared by measuring, laying out and drawing; each text path sets its own size and typeface,
     * while the colour set by setFormulaTextColor stays across them.
     */
    public final Paint paint = new Paint(stableFlags);
    private FormulaPresentation presentation;
    private String fallbackText;
    /**
     * Cached by onMeasure and read by onDraw; null when there is no presentation, or when it has
     * no layout and its expression is not a MathNode, and then the fallback text is drawn.
     */
    private FormulaLayout layout;
    private float textSizePx;

    public FormulaView(Context context) {
        this(context, null);
    }

    public FormulaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at 16 sp; with a scaled density of 2 that is 32 px.
        setFormulaTextSizeSp(16f);
    }

    public final void setPresentation(FormulaPresentation presentation) {
        this.presentation = presentation;
        requestLayout();
        invalidate();
    }

    public final void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
        requestLayout();
        invalidate();
    }

    public final void setFormulaTextSizeSp(float sizeSp) {
        this.textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public final void setFormulaTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width;
        float height;
        FormulaPresentation current = this.presentation;
        // A presentation's own layout is used as is; otherwise the expression is laid out again on
        // each measure.
        layout = current == null ? null : current.layout != null ? current.layout : layOut(current.expression);
        if (layout != null) {
            width = layout.width;
            // Ascent is a positive distance above the baseline here, which is how onDraw's
            // baseline calculation uses it.
            height = layout.ascent + layout.descent;
        } else {
            paint.setTextSize(textSizePx);
            paint.setTypeface(Typeface.DEFAULT);
            width = fallbackText == null ? 0f : paint.measureText(fallbackText);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // FontMetrics ascent is negative, so this is the full line height, even when
            // fallbackText is null and the width is 0.
            height = metrics.descent - metrics.ascent;
        }
        // The width and height are rounded up before padding is added, so 40.2 px becomes 41 px
        // and no text is clipped; resolveSize lets an EXACTLY spec win and caps the result at an
        // AT_MOST size.
        int desiredWidth = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(height) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FormulaLayout layout = this.layout;
        if (layout == null) {
            drawFallback(canvas);
            return;
        }
        // Centres the layout inside the padding but pins it to the left padding when it is wider
        // than the space; e.g. a width of 200, padding of 10 on each side and a layout width of
        // 120 give left = 10 + 30 = 40.
        float left = getPaddingLeft() + Math.max(0f, (getWidth() - getPaddingLeft() - getPaddingRight() - layout.width) / 2f);
        float contentHeight = layout.ascent + layout.descent;
        // Centres the content box, then moves down by ascent to reach the baseline; e.g. a height
        // of 60, no padding, an ascent of 14 and a descent of 6 give 20 + 14 = 34. This is not
        // clamped, so content taller than the view overflows equally at the top and bottom.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight) / 2f + layout.ascent;
        for (Object operation : layout.operations) {
            DrawOp drawOp = (DrawOp) operation;
            // Item offsets are relative to the left edge and baseline computed above; each text
            // item sets its own size and weight.
            if (drawOp instanceof TextItem2) {
                TextItem2 text = (TextItem2) drawOp;
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(text.size);
                paint.setTypeface(text.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                canvas.drawText(text.text, left + text.x, baseline + text.y, paint);
            } else if (drawOp instanceof Line) {
                // Lines use the same origin and change only the stroke width, keeping the paint's
                // current colour.
                Line line = (Line) drawOp;
                paint.setStrokeWidth(line.strokeWidth);
                canvas.drawLine(left + line.startX, baseline + line.startY, left + line.endX, baseline + line.endY, paint);
            }
        }
    }

    /** The expression laid out with this paint's line metrics at the text size; null unless it is a formula tree. */
    private FormulaLayout layOut(Object expression) {
        if (!(expression instanceof MathNode)) {
            return null;
        }
        paint.setTextSize(textSizePx);
        paint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent and descent are passed as fractions of the text size, e.g. -14.8 and 3.9 at 16 px
        // become 0.925 and about 0.244.
        FormulaStyle style = new FormulaStyle(-metrics.ascent / textSizePx, metrics.descent / textSizePx);
        return KeyboardHelper.TYPE_FOUR.layoutFormula((MathNode) expression, textSizePx, style, new ViewRef(this));
    }

    private void drawFallback(Canvas canvas) {
        String text = this.fallbackText;
        if (text == null || text.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSizePx);
        paint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text);
        float x = getPaddingLeft() + Math.max(0f, (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2f);
        // Because ascent is negative, this puts the middle of the line box at the middle of the
        // view; unlike x, it ignores padding.
        float y = (getHeight() - metrics.ascent - metrics.descent) / 2f;
        canvas.drawText(text, x, y, paint);
    }
}
