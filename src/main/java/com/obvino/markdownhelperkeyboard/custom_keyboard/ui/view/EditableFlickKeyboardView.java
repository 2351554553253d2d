package com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvino.custom_keyboard.data.GridPlacement;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.KeyItem;
import com.obvino.custom_keyboard.data.KeyModelsKt;
import com.obvino.custom_keyboard.data.KeyboardLayout;
import com.obvino.custom_keyboard.data.KeyboardLayoutItem;
import com.obvino.custom_keyboard.data.SpacerItem;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CycleColumnPlacement;
import unnamed.CycleState;
import unnamed.DispatchingTouchListener;
import unnamed.EditEventListener;
import unnamed.EditableFlickKeyView;
import unnamed.SwitchingClickListener;

/**
 * The keyboard preview of the custom keyboard editor. In edit mode its key taps and drags go to
 * the editor instead of typing; the editor registers itself as the listener while its view lives.
 */
public final class EditableFlickKeyboardView extends FrameLayout {
    public boolean editMode;
    public EditEventListener keyEditListener;
    public EditEventListener editEventListener;
    /** The grid that the shown keys are placed on, in units for flexible layouts, in cells otherwise. */
    public int gridColumns = 1;
    public int gridRows = 1;

    public EditableFlickKeyboardView(Context context) {
        super(context);
    }

    public EditableFlickKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sends key touches and key edits to the listener; null stops them. */
    public final void setOnKeyEditListener(EditEventListener listener) {
        this.keyEditListener = listener;
        this.editEventListener = listener;
        setOnTouchListener(new DispatchingTouchListener(this, (byte) 3));
    }

    /** The key view at (x, y) in this view's coordinates, the topmost when keys overlap, or null. */
    public final EditableFlickKeyView findKeyAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof EditableFlickKeyView && child.getVisibility() == View.VISIBLE
                    && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return (EditableFlickKeyView) child;
            }
        }
        return null;
    }

    /** The placement of the key shown for item, as the editor edits it, or null when it isn't shown. */
    public final CycleState findCycleState(KeyItem item) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditableFlickKeyView && item.getId().equals(((EditableFlickKeyView) child).keyId)) {
                return new CycleColumnPlacement(item.getPlacement());
            }
        }
        return null;
    }

    /**
     * Shows the layout's keys, one EditableFlickKeyView with its label a key item; a tap reports
     * the item (SwitchingClickListener kind 6); a spacer item shows as a plain cell. Guess: the first commit's drawing of the editor's
     * keys is not there; grid layouts are placed as KeyboardPreviewView places them (row, column
     * and spans as the placement).
     */
    public final void setKeyboard(KeyboardLayout layout) {
        removeAllViews();
        List<KeyboardLayoutItem> items = layout.getItems();
        if (items.isEmpty() && !com.obvino.custom_keyboard.data.KeyModelsKt.usesFlexiblePlacement(layout)) {
            items = new ArrayList<>();
            for (KeyData key : layout.getKeys()) {
                items.add(new KeyItem(key.getKeyId() != null ? key.getKeyId() : "", key, new GridPlacement(key.getRow(), key.getColumn(), key.getRowSpan(), key.getColSpan())));
            }
            gridColumns = Math.max(1, layout.getColumnCount());
            gridRows = Math.max(1, layout.getRowCount());
        } else {
            gridColumns = Math.max(1, layout.getColumnUnitCount());
            gridRows = Math.max(1, layout.getRowUnitCount());
        }
        for (KeyboardLayoutItem item : items) {
            if (item instanceof SpacerItem) {
                // a spacer or a deleted key's slot: a plain cell; in default mode a tap on a slot makes a key
                // there (onName), on a spacer selects it (SwitchingClickListener kind 5: onLabel)
                TextView cell = new TextView(getContext());
                cell.setTag(item.getPlacement());
                String id = item.getId();
                if (!editMode) {
                    cell.setOnClickListener(KeyModelsKt.isDeletedKeySlot((SpacerItem) item)
                            ? v -> { if (editEventListener != null) editEventListener.onName(id); }
                            : new SwitchingClickListener(this, id, (byte) 5));
                }
                addView(cell);
                continue;
            }
            if (!(item instanceof KeyItem)) continue;
            EditableFlickKeyView key = new EditableFlickKeyView(getContext());
            key.keyId = item.getId();
            key.setTag(item.getPlacement());
            TextView label = new TextView(getContext());
            label.setText(((KeyItem) item).getKeyData().getLabel());
            label.setGravity(Gravity.CENTER);
            key.addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            key.setOnClickListener(new SwitchingClickListener(this, item, (byte) 6));
            addView(key);
        }
    }

    /** The place that the current touch is over while placing, and whether it has left the cell it went down on. */
    private CycleState touchPlace;
    private boolean touchMoved;

    /**
     * While a key or spacer is being placed, every touch gives a place (onTouchEvent), on a key as on an empty cell;
     * else a touch that goes down on a key is this view's (DispatchingTouchListener kind 3: lifted there it selects
     * the key, on another key the two swap), and the editor doesn't scroll under it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean onKey = !editMode && findKeyAt(event.getX(), event.getY()) != null;
        if (onKey) getParent().requestDisallowInterceptTouchEvent(true);
        // a new touch starts a new drag, wherever it goes down: one lifted off every key reported no release, so its start key is dropped
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && keyEditListener instanceof KeyboardEditorFragment) ((KeyboardEditorFragment) keyEditListener).dragStartKeyId = null;
        return editMode || onKey || super.onInterceptTouchEvent(event);
    }

    /**
     * While placing, the key under the finger or else the grid's cell of two units there is the
     * place (a CycleColumnPlacement, as findCycleState gives a key's): a touch that moves to
     * another place reports it on each move (onBegin) and at its release (onEnd); a tap reports it
     * at its release (onUpdate).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode || editEventListener == null || getWidth() == 0 || getHeight() == 0) return super.onTouchEvent(event);
        EditableFlickKeyView key = findKeyAt(event.getX(), event.getY());
        int column = Math.max(0, Math.min(gridColumns - 1, (int) (event.getX() * gridColumns / getWidth())));
        int row = Math.max(0, Math.min(gridRows - 1, (int) (event.getY() * gridRows / getHeight())));
        CycleState place = new CycleColumnPlacement(key != null ? (GridPlacement) key.getTag()
                : new GridPlacement(row / 2 * 2, column / 2 * 2, 2, 2));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the editor scrolls: a drag here moves the place, not the screen
                getParent().requestDisallowInterceptTouchEvent(true);
                touchPlace = place;
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!place.equals(touchPlace)) {
                    touchPlace = place;
                    touchMoved = true;
                    editEventListener.onBegin(place);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchMoved) editEventListener.onEnd(place);
                else editEventListener.onUpdate(place);
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float cellWidth = (right - left) / (float) gridColumns;
        float cellHeight = (bottom - top) / (float) gridRows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof GridPlacement)) continue;
            GridPlacement at = (GridPlacement) child.getTag();
            int l = Math.round(at.getColumnUnits() * cellWidth), t = Math.round(at.getRowUnits() * cellHeight);
            int r = Math.round((at.getColumnUnits() + at.getColumnSpanUnits()) * cellWidth);
            int b = Math.round((at.getRowUnits() + at.getRowSpanUnits()) * cellHeight);
            child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            child.layout(l, t, r, b);
        }
    }
}
