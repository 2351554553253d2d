/*
 * Draws a 3x3 grid for the key editor. Petal and special flicks find their cell through
 * cellsByDirection, which the constructor fills. Two-step, long-press and pair targets use
 * tfbiCell instead. updateEntry stores a label by cell and bindTarget sets selectedTarget; both
 * call invalidate so that onDraw repaints. onDraw looks cells up with freshly built GridCell
 * objects, so finding labels, icons and the highlight depends on GridCell equality by row and
 * column.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.view.TfbiFlickDirection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.FlickGestureState;
import unnamed.GridCell;
import unnamed.LongPressFlick;
import unnamed.Petal;
import unnamed.SpecialFlick;
import unnamed.TwoStepFlick;
import unnamed.TwoStepFlickPair;

/**
 * The key editor's 3x3 flick grid: each cell shows the label (or, when it has one, the icon id) of
 * one flick direction of the key, and the selected flick target's cell is highlighted.
 */
public final class FlickGridEditorView extends View {
    /** The flick entries of the key that the grid shows. */
    public List entries = new ArrayList();
    /**
     * When this is null, no cell is highlighted.
     */
    public FlickGestureState selectedTarget;
    /**
     * Label text by GridCell, written by updateEntry.
     */
    public final Map keyLabels = new LinkedHashMap();
    /**
     * Drawable resource id by GridCell; a cell that has an icon shows the icon instead of its
     * label.
     */
    public final Map keyIcons = new LinkedHashMap();
    public final Map cellsByDirection = new LinkedHashMap();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlickGridEditorView(Context context) {
        this(context, null);
    }

    public FlickGridEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two far-up directions take the side cells of the middle row, so cells (2,0) and
        // (2,2) have no petal direction. Directions with the same name get the same cell here as
        // in tfbiCell.
        this.cellsByDirection.put(FlickDirection.UP_LEFT, new GridCell(0, 0));
        this.cellsByDirection.put(FlickDirection.UP, new GridCell(0, 1));
        this.cellsByDirection.put(FlickDirection.UP_RIGHT, new GridCell(0, 2));
        this.cellsByDirection.put(FlickDirection.UP_LEFT_FAR, new GridCell(1, 0));
        this.cellsByDirection.put(FlickDirection.TAP, new GridCell(1, 1));
        this.cellsByDirection.put(FlickDirection.UP_RIGHT_FAR, new GridCell(1, 2));
        this.cellsByDirection.put(FlickDirection.DOWN, new GridCell(2, 1));
        // The line width is 1 dp and the text size is 16 dp. For example, density 2.0 gives a 2 px
        // line and 32 px text.
        float density = context.getResources().getDisplayMetrics().density;
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(density);
        this.linePaint.setColor(Color.GRAY);
        // An alpha of 64 out of 255 keeps the highlight translucent, so the cell's text shows
        // through it.
        this.selectedPaint.setColor(Color.argb(64, 33, 150, 243));
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(16 * density);
    }

    /** The grid cell of a flick target, or null for a target the grid has no cell for. */
    public GridCell cellOf(FlickGestureState target) {
        // The exhaustive when in FlickDirectionMapper lists seven FlickDirection values, and the
        // constructor maps each of them, so these two branches find a cell.
        if (target instanceof Petal) {
            return (GridCell) this.cellsByDirection.get(((Petal) target).direction);
        }
        if (target instanceof SpecialFlick) {
            return (GridCell) this.cellsByDirection.get(((SpecialFlick) target).direction);
        }
        if (target instanceof TwoStepFlick) {
            return tfbiCell(((TwoStepFlick) target).direction);
        }
        if (target instanceof LongPressFlick) {
            return tfbiCell(((LongPressFlick) target).direction);
        }
        // A pair is highlighted at its second direction.
        if (target instanceof TwoStepFlickPair) {
            return tfbiCell(((TwoStepFlickPair) target).second);
        }
        // Other target kinds get no highlight, and updateEntry ignores them.
        return null;
    }

    /**
     * Builds a new cell on each call. TfbiFlickDirection has nine values and eight of them have
     * cases here, so default is reached only by TAP, which maps to the centre.
     */
    private static GridCell tfbiCell(TfbiFlickDirection direction) {
        switch (direction) {
            case UP_LEFT: return new GridCell(0, 0);
            case UP: return new GridCell(0, 1);
            case UP_RIGHT: return new GridCell(0, 2);
            case LEFT: return new GridCell(1, 0);
            case RIGHT: return new GridCell(1, 2);
            case DOWN_LEFT: return new GridCell(2, 0);
            case DOWN: return new GridCell(2, 1);
            case DOWN_RIGHT: return new GridCell(2, 2);
            default: return new GridCell(1, 1);
        }
    }

    /** Selects target and redraws the grid with its cell highlighted. */
    public void bindTarget(FlickGestureState target) {
        this.selectedTarget = target;
        invalidate();
    }

    /** Shows text in the cell of target. */
    public void updateEntry(FlickGestureState target, String text) {
        // A target without a cell stores nothing and causes no redraw. Labels are keyed by cell,
        // so targets that share a cell overwrite each other; for example, a Petal UP and a
        // TwoStepFlick UP both write to (0,1).
        GridCell cell = cellOf(target);
        if (cell != null) {
            this.keyLabels.put(cell, text);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is a third of the view in each direction; for example, a 300x240 view gives
        // 100x80 cells.
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // The selected cell is worked out once per draw, not once per cell.
        GridCell selected = this.selectedTarget != null ? cellOf(this.selectedTarget) : null;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                GridCell cell = new GridCell(row, column);
                float left = column * cellWidth;
                float top = row * cellHeight;
                if (cell.equals(selected)) {
                    // The fill is drawn before the outline, so the grid line stays on top of the
                    // highlight.
                    canvas.drawRect(left, top, left + cellWidth, top + cellHeight, this.selectedPaint);
                }
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, this.linePaint);
                Object icon = this.keyIcons.get(cell);
                // The continue below skips the label, so an icon always replaces the text.
                Drawable drawable = icon != null ? ContextCompat.getDrawable(getContext(), (Integer) icon) : null;
                if (drawable != null) {
                    // The icon is a square half the shorter cell side, centred in the cell. For
                    // example, a 100x80 cell gives size 40, x = left + 30 and y = top + 20.
                    int size = (int) (Math.min(cellWidth, cellHeight) / 2);
                    int x = (int) (left + (cellWidth - size) / 2);
                    int y = (int) (top + (cellHeight - size) / 2);
                    drawable.setBounds(x, y, x + size, y + size);
                    drawable.draw(canvas);
                    continue;
                }
                Object label = this.keyLabels.get(cell);
                // A cell without a label draws an empty string.
                String text = label != null ? label.toString() : "";
                // ascent is negative, so subtracting half of ascent plus descent centres the text
                // vertically. For example, ascent -30 and descent 8 give a baseline 11 px below
                // the cell's middle.
                float baseline = top + cellHeight / 2 - (this.textPaint.ascent() + this.textPaint.descent()) / 2;
                canvas.drawText(text, left + cellWidth / 2, baseline, this.textPaint);
            }
        }
    }
}
